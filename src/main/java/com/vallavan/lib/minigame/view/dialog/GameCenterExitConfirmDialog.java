/*
 * Shows a modal exit-confirmation dialog over a mini-game container, with exit and abort buttons,
 * up to three recommended games in a three-column grid, and an optional feed-ad slot. The
 * constructor resolves the game container, inflates and wires the layout, and starts the
 * recommended-game request. That request's result is posted to the main thread and bound through
 * updateGameList. Attaching to the window pauses the container and may request a feed ad, whose
 * callbacks fill or hide the extra container. Detaching resumes the container and releases the ad
 * and the ApiContainer.
 */
package com.vallavan.lib.minigame.view.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.dialog.IMGCExitDialogListener;
import com.pelnefen.game.base.interact.GetRecommentGameInteract;
import com.vallavan.lib.leto.LetoEvents;
import com.galrenex.leto.game.base.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.FeedAd;
import com.galrenex.leto.game.base.api.adext.FeedAdView;
import com.pelnefen.game.base.be.AdPreloader;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.interfaces.ILetoContainer;
import com.galrenex.leto.game.base.interfaces.ILetoContainerProvider;
import com.galrenex.leto.game.base.login.LoginManager;
import com.vallavan.lib.leto.mgc.dialog.BaseDialog;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.view.recycleview.GridSpacingItemDecoration;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that also listens for ApiContainer results, so it can be passed directly to loadFeedAd
 * and destroyFeedAd.
 */
@Keep
public class GameCenterExitConfirmDialog extends BaseDialog implements ApiContainer.IApiResultListener {
    public static final String TAG = GameCenterExitConfirmDialog.class.getSimpleName();
    public Context _ctx;
    public IMGCExitDialogListener _doneListener;

    public TextView _leto_likes_number;
    public TextView _leto_title;
    public TextView _leto_exit;
    public TextView _leto_abort;
    public LinearLayout _leto_more_game;
    /**
     * Never null once the constructor returns: when the context yields no container, the
     * ApiContainer itself is assigned here.
     */
    public ILetoContainer _letoContainer;
    public ApiContainer _apiContainer;
    public AppConfig _appConfig;
    public int _videoAction;
    public RecyclerView _recyclerView;
    /**
     * Holds at most three games on success; it may instead be replaced by the null or empty list
     * the request returned.
     */
    public List<GameModel> mGameList;
    public GameAdapter mGameAdapter;
    public FrameLayout _extraContainer;
    public FrameLayout _dialogContainer;
    public ViewGroup _adContainer;
    /**
     * Read in onDetachedFromWindow; while it is false, the container stays paused after the dialog
     * goes away.
     */
    public boolean _shouldResumeContainer = true;
    public FeedAd _extAd;
    public View _middleSepView;
    /**
     * Passed to the listener by exit(): false from the exit button, true from the abort button and
     * from a game tile.
     */
    public boolean _isAbort = false;

    /**
     * The context may be a container itself or a provider of one; a provider returning null falls
     * through to the standalone branch below.
     */
    public GameCenterExitConfirmDialog(@NonNull Context context, String gameId, IMGCExitDialogListener listener) {
        super(context, MResource.getIdByName(context, "R.style.leto_custom_dialog"));
        this._ctx = context;
        if (context instanceof ILetoContainer) {
            _letoContainer = (ILetoContainer) context;
        } else if (context instanceof ILetoContainerProvider) {
            _letoContainer = ((ILetoContainerProvider) context).getLetoContainer();
        }
        // With a host container, the config and ad container are taken from it. Otherwise a config
        // is built from the channel and user ids, and the new ApiContainer also serves as the
        // container for pause and resume.
        if (_letoContainer != null) {
            _appConfig = _letoContainer.getAppConfig();
            _apiContainer = new ApiContainer(_letoContainer.getLetoContext(), _appConfig, _letoContainer.getAdContainer());
        } else {
            _appConfig = new AppConfig(BaseAppUtil.getChannelID(context), LoginManager.getUserId(context));
            _apiContainer = new ApiContainer(context, null, null);
            _letoContainer = _apiContainer;
        }

        this._doneListener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_dialog_game_center_exit"), null);
        _leto_likes_number = view.findViewById(MResource.getIdByName(context, "R.id.leto_likes_number"));
        _leto_title = view.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        _leto_exit = view.findViewById(MResource.getIdByName(context, "R.id.leto_exit"));
        _leto_abort = view.findViewById(MResource.getIdByName(context, "R.id.leto_abort"));
        _leto_more_game = view.findViewById(MResource.getIdByName(context, "R.id.leto_more_game"));
        // The more-games label stays hidden until loadGameList receives a non-empty list.
        _leto_more_game.setVisibility(View.GONE);
        _leto_title.setText("确认退出？");

        _leto_exit.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The flag is set before exit() because exit() reads it when notifying the
                // listener.
                _isAbort = false;
                exit();
                return true;
            }
        });
        _leto_abort.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                _isAbort = true;
                exit();
                return true;
            }
        });
        _recyclerView = view.findViewById(MResource.getIdByName(context, "R.id.leto_games_view"));
        _extraContainer = view.findViewById(MResource.getIdByName(context, "R.id.leto_extra_container"));
        _dialogContainer = view.findViewById(MResource.getIdByName(context, "R.id.leto_dialog_container"));
        _middleSepView = view.findViewById(MResource.getIdByName(context, "R.id.leto_middle_sep"));
        // Only the layout for the ad area is prepared here; the ad itself is requested later in
        // onAttachedToWindow.
        if (AdPreloader.getInstance(context).isFeedConfigured()) {
            _middleSepView.setVisibility(View.VISIBLE);
            _extraContainer.setVisibility(View.VISIBLE);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // A square screen counts as portrait, because landscape needs the width to be strictly
            // greater than the height.
            boolean isLandscape = dm.widthPixels <= dm.heightPixels ? false : true;
            if (isLandscape) {
                //需要手机横向屏自行适配，调整背景位置
                Point sz = AdPreloader.getInstance(context).getDefaultFeedSize();
                int padding = DensityUtil.dip2px(context, 6);
                ViewGroup.LayoutParams dlp = _dialogContainer.getLayoutParams();
                // Example: a default feed width of 600 px with a density of 2 gives 12 px of
                // padding, so both the dialog container and the ad container become 612 px wide.
                dlp.width = sz.x + padding;
                _dialogContainer.setLayoutParams(dlp);
                ViewGroup.LayoutParams rlp = _extraContainer.getLayoutParams();
                rlp.width = sz.x + padding;
                _extraContainer.setLayoutParams(rlp);
            }
        } else {
            _middleSepView.setVisibility(View.GONE);
            _extraContainer.setVisibility(View.GONE);
        }
        setContentView(view);

        // Together with the empty onBackPressed, this leaves the buttons and game tiles as the
        // ways to close the dialog through exit().
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Height is taken from the device height and width from MATCH_PARENT on the window's
        // attribute object, with a transparent background so only the layout's own drawing shows.
        layoutParams.height = DeviceInfo.getHeight(context);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The request starts before show(), using the app id the config holds at this moment.
        loadGameList();
    }

    /**
     * dismiss() detaches the window, which runs onDetachedFromWindow to resume the container and
     * release the ad.
     */
    private void exit() {
        if (this._doneListener != null) {
            this._doneListener.onExit(_isAbort);
        }
        this.dismiss();
    }

    private void loadGameList() {
        GetRecommentGameInteract.getExitGameList(getContext(), _appConfig.getAppId(), 1, new GetRecommentGameInteract.GetGameListListener() {
            @Override
            public void onSuccess(List<GameModel> games) {
                // The callback thread is not guaranteed here, so view updates are posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (games != null && games.size() > 0) {
                                //更多好友热玩 标签显示判断
                                _leto_more_game.setVisibility(View.VISIBLE);
                                _leto_title.setText("你可能喜欢的游戏");
                                if(mGameList == null){
                                    mGameList = new ArrayList<>();
                                }
                                mGameList.clear();
                                // Example: a list of five games keeps only indices 0 to 2, which
                                // fills exactly one row of the three-column grid.
                                if (games.size() > 3) {
                                    mGameList.addAll(games.subList(0, 3));
                                } else {
                                    mGameList.addAll(games);
                                }
                            } else {
                                // For a null or empty result, the title and label stay unchanged,
                                // and the adapter reports zero items.
                                mGameList = games;
                            }
                            updateGameList();
                        } catch (Throwable e) {
                        }
                    }
                });

            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
            }
        });
    }


    /**
     * A fresh adapter is built over the current mGameList each time, with a three-column grid and
     * 20 dp spacing.
     */
    private void updateGameList() {
        mGameAdapter = new GameAdapter(getContext(), mGameList);
        _recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        _recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 20), false));
        _recyclerView.setAdapter(mGameAdapter);
    }


    @Override
    public void onBackPressed() {
        // back key does not close the dialog
    }


    @Override
    public void onApiFailed(ApiContainer.ApiName apiName, Object extraData, boolean isPreload) {
        // Hiding both the separator and the container removes the gap that would otherwise be
        // reserved for the ad.
        LetoTrace.d(TAG, "load feed fail.....");
        if (apiName == ApiContainer.ApiName.LOAD_FEED_AD) {
            _middleSepView.setVisibility(View.GONE);
            _extraContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName apiName, Object extraData) {
        LetoTrace.d(TAG, "load feed success.....");

        if (apiName == ApiContainer.ApiName.LOAD_FEED_AD) {
            // For a feed load, extraData carries the ad id as an Integer, which is used to fetch
            // the loaded ad from the ApiContainer.
            int adId = (Integer) extraData;
            _extAd = _apiContainer.getFeedAd(adId);
            if (_extAd != null) {
                FeedAdView fav = _extAd.getView();
                if (fav != null) {
                    // The ad view is detached from any earlier parent before being added, full
                    // width and wrapped height (-1, -2).
                    fav.removeFromSuperview();
                    fav.setButtonBlue();
                    _extraContainer.addView(fav, new FrameLayout.LayoutParams(-1, -2));
                }
            }
        }
    }

    private void report(int index, int total, int success, String msg) {

    }

    private void report(int index, int total, int dismiss) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (_letoContainer == null) {
            exit();
            return;
        }
        // The container is paused while the dialog is shown; onDetachedFromWindow resumes it.
        _letoContainer.pauseContainer();


        // A feed ad is requested only when a feed is configured and no ad-free listener reports
        // ad-free status. Results come back to this dialog through onApiSuccess or onApiFailed.
        if ((LetoEvents.getLetoAdFreeListener() == null ||
                !LetoEvents.getLetoAdFreeListener().isAdFree("", -1))
                && AdPreloader.getInstance(getContext()).isFeedConfigured()) {
            if (_apiContainer != null) {
                _apiContainer.loadFeedAd(this);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (_letoContainer != null && _shouldResumeContainer) {
            _letoContainer.resumeContainer();
        }
        // The ad is released before the ApiContainer is destroyed, and both fields are nulled, so
        // a repeated detach skips this cleanup.
        if (_extAd != null && _apiContainer != null) {
            _apiContainer.destroyFeedAd(this, _extAd.getAdId());
            _extAd.destroy();
            _extAd = null;
        }
        if (_apiContainer != null) {
            _apiContainer.destroy();
            _apiContainer = null;
        }
    }


    /**
     * After detach, _apiContainer is null, so the container is only stored and not forwarded.
     */
    public void setAdContainer(ViewGroup container) {
        _adContainer = container;
        if (_apiContainer != null) {
            _apiContainer.setAdContainer(container);
        }
    }

    /**
     * This changes the config's app id only; the recommendation request already started by the
     * constructor keeps the earlier id.
     */
    public void setGameId(String gameId) {
        this._appConfig.setAppId(gameId);
    }

    /**
     * Binds the trimmed game list to grid tiles, each tile showing a name and a rounded icon with
     * a 12 radius.
     */
    public class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        public List<GameModel> games;

        public GameAdapter(Context context, List<GameModel> games) {
            this.context = context;
            this.games = games;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, which covers the case where the callback stored a null
            // result.
            return games == null ? 0 : games.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GameModel game = games.get(position);
            GameViewHolder viewHolder = (GameViewHolder) holder;
            viewHolder.nameView.setText(game.getName());
            GlideUtil.loadRoundedCorner(GameCenterExitConfirmDialog.this.getContext(), game.getIcon(), viewHolder.iconView, 12);
            // A tile tap marks the exit as an abort, launches the chosen game by its id, and then
            // closes the dialog through exit().
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _isAbort = true;
                    Leto.jumpMiniGameWithAppId(context, String.valueOf(game.getId()));
                    exit();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(GameCenterExitConfirmDialog.this.getContext());
            // Tiles are inflated against the parent without attaching, so RecyclerView itself adds
            // them.
            View view = inflater.inflate(MResource.getIdByName(GameCenterExitConfirmDialog.this.getContext(), "R.layout.leto_game_item_game_exit_recommend_game"), parent, false);
            GameCenterExitConfirmDialog.GameAdapter.GameViewHolder viewHolder = new GameCenterExitConfirmDialog.GameAdapter.GameViewHolder(view);
            return viewHolder;
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply positions, so they change whenever the list contents change.
            return position;
        }

        public class GameViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public ImageView iconView;
            /**
             * This field holds the same view as the base class itemView and is set in the
             * constructor.
             */
            public View itemView;

            public GameViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                // Resource ids are looked up through the adapter's context, which is the dialog
                // context passed in updateGameList.
                nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_game_name"));
                iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_iv_game_icon"));
                // Every tile's name gets the same fixed gray text color, whatever color the layout
                // defines.
                nameView.setTextColor(ColorUtil.parseColor("#666666"));
            }

        }

    }
}
