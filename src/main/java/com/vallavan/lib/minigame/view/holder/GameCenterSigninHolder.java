/*
 * Shows a sign-in card: the user's coin balance, its converted money value, a withdraw button and
 * a seven-column grid of sign-in entries. The constructor wires the views, creates a main-looper
 * `Handler` and an inner `SigninListAdapter` that has no list of its own and reads the holder's
 * `data` field. Each `bind` stores the new `GameCenterData`, loads the title icon and requests the
 * sign-in status through `ApiUtil`. A successful response is handed to the main thread, which
 * fills the coin texts, copies the returned sign-in list onto the stored `data` and refreshes the
 * grid. A failure shows the message as a toast.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.SigninStatusResultBean;
import com.vallavan.lib.minigame.util.ApiUtil;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.mgc.WithdrawActivity;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

/**
 * 可复用的ItemHolder
 */
public class GameCenterSigninHolder extends CommonViewHolder<GameCenterData> {
    public View splitView;
    public TextView titleView;
    public TextView coinsNumView;
    public TextView coinsMoneyView;
    public TextView withdrawView;

    public TextView signinView;
    public TextView signinVideoView;
    public ScrollRecyclerView recyclerView;
    public SigninListAdapter adapter;
    public View coinsLayout;
    /**
     * Shared with the inner adapter, which takes its item count and cell data from this field.
     * `bind` replaces it, and the status callback writes the returned sign-in list into it.
     */
    public GameCenterData data;
    /**
     * Bound to the main looper; the status callback posts its view updates through it so every
     * view change happens on the main thread.
     */
    public Handler handler;
    public Context context;
    public String loadingText;

    public int status = 0;

    public GameCenterSigninHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        // Assigned to both the field and a local; the withdraw click reads the field through
        // `GameCenterSigninHolder.this.context`.
        final Context context = this.context = itemView.getContext();
        splitView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        coinsNumView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coins_num"));
        coinsMoneyView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coins_money"));
        withdrawView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_drawcash"));
        signinView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_signin"));
        signinVideoView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_signin_video"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_recyclerView"));
        coinsLayout = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_ll_coins"));
        // Hidden until a status response carrying coins arrives. Only the success callback makes
        // it visible, and nothing in this class hides it again afterwards.
        coinsLayout.setVisibility(View.GONE);
        withdrawView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                WithdrawActivity.start(GameCenterSigninHolder.this.context);
                return true;
            }
        });
        // Seven fixed columns: seven entries fill one row, and an eighth wraps onto a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false));
        // Created before any `bind`; while `data` is null, `getItemCount` returns 0, so the grid
        // starts empty.
        adapter = new SigninListAdapter();
        recyclerView.setAdapter(adapter);
        handler = new Handler(Looper.getMainLooper());

        loadingText = context.getString(MResource.getIdByName(context, "R.string.leto_loading"));
    }

    public static GameCenterSigninHolder createHolder(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_signin"), parent, false);
        return new GameCenterSigninHolder(view, listener);
    }

    @Override
    public void bind(GameCenterData data, int pos) {
        // Stored before the request so the callback can write to it. The callback reads this field
        // when it runs, so the list lands on whatever object is bound at that moment.
        this.data = data;
        if (pos == 0) {
            splitView.setVisibility(View.GONE);
        } else {
            splitView.setVisibility(View.VISIBLE);
        }
        Context context = itemView.getContext();
        // When the icon URL is empty, no image load is started.
        if (!TextUtils.isEmpty(data.getIcon())) {
            GlideUtil.loadImageResource(context, data.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    // `setCompoundDrawables` uses the drawable's own bounds, so they are set
                    // explicitly to a 19 dp square before attaching the icon to the left of the
                    // title.
                    drawable.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                    titleView.setCompoundDrawables(drawable, null, null, null);
                }
            });
        }
        // A new status request is issued on every bind; the callback uses the context local taken
        // from the item view.
        ApiUtil.getSigninStatus(context, new HttpCallbackDecode<SigninStatusResultBean>(context, null) {
            @Override
            public void onDataSuccess(SigninStatusResultBean data) {
                // A null response is ignored: no texts change and the grid is not refreshed.
                if (data != null) {
                    try {
                        // View updates are posted to the main-looper handler; anything thrown
                        // while posting is swallowed.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (data != null) {
                                    if (data.getCoins() != null) {
                                        // The coin count is shown as a plain integer string.
                                        coinsNumView.setText("" + data.getCoins().getCoins());

                                        // 换算人民币
                                        if (data.getCoins().getCoins() >= 100) {
                                            // A positive `MGCSharedModel.coinRmbRatio` is used as
                                            // the divisor, and the float cast keeps the fraction.
                                            // With zero or a negative value, the fixed 10000 below
                                            // applies instead, so 2500 coins gives 0.25.
                                            if (MGCSharedModel.coinRmbRatio > 0) {
                                                coinsMoneyView.setText(
                                                        String.format(
                                                                "%s%.02f%s",
                                                                context.getString(MResource.getIdByName(context, "R.string.leto_mgc_about")),
                                                                (float) data.getCoins().getCoins() / MGCSharedModel.coinRmbRatio,
                                                                context.getString(MResource.getIdByName(context, "R.string.leto_mgc_dollar"))
                                                        ));
                                            } else {
                                                coinsMoneyView.setText(
                                                        String.format(
                                                                "%s%.02f%s",
                                                                context.getString(MResource.getIdByName(context, "R.string.leto_mgc_about")),
                                                                data.getCoins().getCoins() / 10000f,
                                                                context.getString(MResource.getIdByName(context, "R.string.leto_mgc_dollar"))
                                                        ));
                                            }
                                        } else {
                                            // Under 100 coins the value is a literal 0 with no
                                            // decimals, so 99 coins shows the two resource strings
                                            // around "0".
                                            coinsMoneyView.setText(
                                                    String.format(
                                                            "%s0%s",
                                                            context.getString(MResource.getIdByName(context, "R.string.leto_mgc_about")),
                                                            context.getString(MResource.getIdByName(context, "R.string.leto_mgc_dollar"))
                                                    ));
                                        }
                                        // The coin row only becomes visible when the response
                                        // includes a coins object.
                                        coinsLayout.setVisibility(View.VISIBLE);
                                    }
                                    // The stored list is replaced only when the response carries
                                    // one; otherwise the previous sign-in list on `data` stays.
                                    if (GameCenterSigninHolder.this.data != null && data.getSignlist() != null) {
                                        GameCenterSigninHolder.this.data.setSigninList(data.getSignlist());
                                    }
                                    // The grid is refreshed after every non-null response, even
                                    // when no coins or list came back.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // The failure message from the request is shown as a short toast; the coin row and
                // grid are left as they were.
                ToastUtil.s(context, msg);
            }


            @Override
            public void onFinish() {
            }

        });
    }

    /**
     * A non-static inner class, so it reads the outer holder's `data`, `parent` and
     * `switchListener` rather than holding its own copies.
     */
    public class SigninListAdapter extends RecyclerView.Adapter<GameSigninHolder> {
        public SigninListAdapter() {
        }

        @NonNull
        @Override
        public GameSigninHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // `data` is non-null here, because RecyclerView creates cells only when `getItemCount`
            // is above 0, and that requires `data` and its sign-in list to be set.
            return GameSigninHolder.createHolder(itemView.getContext(), parent, data.getCompact(), switchListener);
        }

        @Override
        public int getItemCount() {
            if (data != null && data.getSigninList() != null) {
                return data.getSigninList().size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull GameSigninHolder holder, int position) {
            // Each cell receives the whole `GameCenterData` plus its position rather than a single
            // entry, and then the outer holder's `parent` via `setParent`.
            holder.bind(data, position);
            holder.setParent(GameCenterSigninHolder.this.parent);
        }
    }
}
