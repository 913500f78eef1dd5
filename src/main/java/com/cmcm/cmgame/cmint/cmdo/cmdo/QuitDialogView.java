/*
 * Builds the quit dialog: close, cancel and quit buttons plus a grid of up to 12 recommended games
 * taken from the provider. After construction, initView must be called to wire the buttons, set
 * the HTML tip, build the grid and fill it. Tapping a game goes through GameClickListener to
 * GameAdapter2.host, which is this view. Its onGameStart dismisses the dialog and then reports the
 * game id to the owner.
 */
package com.cmcm.cmgame.cmint.cmdo.cmdo;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.GameStartListener;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.ui.adapter.delegate.ItemDelegate;
import com.cmcm.cmgame.ui.adapter.list.ListAdapter;
import com.cmcm.cmgame.ui.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有推荐游戏的弹窗
 */
public class QuitDialogView extends BaseDialogView implements View.OnClickListener,
        GameStartListener {
    /**
     * tipView, gameRecyclerView and gameAdapter stay null until initView runs.
     */
    public TextView tipView;
    public RecyclerView gameRecyclerView;
    public ListAdapter<String> gameAdapter;

    public QuitDialogView(@NonNull DialogOwner owner, @NonNull GameListProvider provider) {
        super(owner, provider);
    }

    public static RecyclerView getGameRecyclerView(QuitDialogView dialog) {
        return dialog.gameRecyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_dialog_game_quit_none_ad;
    }

    public void initView() {
        findView(R.id.cmgame_sdk_iv_close_btn).setOnClickListener(this);
        findView(R.id.cmgame_sdk_tv_cancel_btn).setOnClickListener(this);
        findView(R.id.cmgame_sdk_tv_quit_btn).setOnClickListener(this);
        tipView = findView(R.id.cmgame_sdk_tv_tv_recommend_tip);
        // The string resource is parsed as HTML, so its markup shows as styled text.
        tipView.setText(Html.fromHtml(getContext().getResources().getString(R.string.cmgame_sdk_label_game_recommend_2)));
        gameRecyclerView  = findView(R.id.rec_game_listview);
        // initRecyclerView must come before refreshRecommend, because refreshRecommend calls
        // setData on the adapter that initRecyclerView creates.
        initRecyclerView();
        refreshRecommend();
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogWidth() {
        return getResources2().getDimensionPixelOffset(R.dimen.cmgame_sdk_dialog_game_quit_none_ad_width);
    }

    @NonNull
    private List<String> loadRecommendGames() {
        final List<String> gameList = this.getGameList();
        // An empty provider list yields an empty new list, which makes refreshRecommend hide the
        // tip and the grid.
        if (gameList == null || gameList.isEmpty()) {
            return new ArrayList<>();
        }

        // Keeps at most the first 12 ids: 20 games give the ids at positions 0 to 11, and 5 games
        // give all 5. Copying into a new ArrayList detaches the result from the provider's list,
        // since subList is only a view of it.
        return new ArrayList<>(gameList.subList(0, Math.min(12, gameList.size())));
    }

    private void refreshRecommend() {
        List<String> recommendGames = loadRecommendGames();
        // The tip and the grid are shown or hidden together, so the tip never appears above an
        // empty list.
        if (recommendGames.size() > 0) {
            tipView.setVisibility(View.VISIBLE);
            gameRecyclerView.setVisibility(View.VISIBLE);
            gameAdapter.setData(recommendGames);
        } else {
            tipView.setVisibility(View.GONE);
            gameRecyclerView.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initRecyclerView() {
        gameAdapter = new ListAdapter<>();
        // The dialog itself is the delegate's host, so game taps reach onGameStart below.
        gameAdapter.addItemDelegate(new GameAdapter2(QuitDialogView.this));
        // This integer is used as the GridLayoutManager span count.
        int maxRow = getResources2().getInteger(R.integer.cmgamesdk_quit_game_rec_game_row);
        gameRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), maxRow));
        gameRecyclerView.setAdapter(gameAdapter);

        // The spacing decoration is added by a posted AddDecorationTask, so it runs on a later
        // pass of the view's message queue rather than inside initView.
        gameRecyclerView.post(new AddDecorationTask(this));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Close and cancel both only dismiss. Only the quit button calls quit, which reaches
        // owner.onQuit. Other ids are ignored.
        if (viewId == R.id.cmgame_sdk_iv_close_btn) {
            dismissView();
        } else if (viewId == R.id.cmgame_sdk_tv_cancel_btn) {
            dismissView();
        } else if (viewId == R.id.cmgame_sdk_tv_quit_btn) {
            quit();
        }
    }

    @Override
    public void onGameStart(String gameId) {
        // Dismisses before notifying the owner, so the owner's onDismiss runs ahead of
        // onGameStart.
        dismissView();
        notifyGameStart(gameId);
    }

    /**
     * Delegate that renders each game id as a cell with an icon and a name, and hands taps to
     * host.
     */
    public static class GameAdapter2 extends
            ItemDelegate<String, GameAdapter2.GameViewHolder> {
        public GameStartListener host;

        public GameAdapter2(GameStartListener host) {
            this.host = host;
        }

        public static GameStartListener getHost(GameAdapter2 adapter) {
            return adapter.host;
        }

        @Override
        public boolean isForItem(String object, int position) {
            // Returning true makes this delegate claim every item in the list.
            return true;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.cmgame_sdk_dialog_game_quit_none_ad_gamid_layout;
        }

        @Override
        public void bindItem(GameViewHolder holder, String gameId, int position) {
            // Item details come from GameInfoCache by id, and the square icon URL is loaded into
            // the icon view.
            GameInfo gameInfo = GameInfoCache.getGameInfo(gameId);
            ImageLoader.load(holder.icon.getContext(), gameInfo.getIconUrlSquare(), holder.icon);
            holder.nameView.setText(gameInfo.getName());
            // A new listener is made on every bind, so a recycled cell always reports the id it
            // currently shows.
            holder.itemView.setOnClickListener(new GameClickListener(this, gameId));
        }

        @Override
        public GameViewHolder createViewHolder(View itemView) {
            return new GameViewHolder(itemView);
        }

        /**
         * Holds the icon and name views, looked up once per cell, so binding does not search the
         * view tree again.
         */
        public static class GameViewHolder extends RecyclerView.ViewHolder {
            public final ImageView icon;
            public final TextView nameView;

            public GameViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.game_icon);
                nameView = itemView.findViewById(R.id.game_name);
            }

            public static ImageView getIcon(GameViewHolder holder) {
                return holder.icon;
            }

            public static TextView getNameView(GameViewHolder holder) {
                return holder.nameView;
            }
        }
    }
}
