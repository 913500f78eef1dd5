/*
 * Shows a modal exit confirmation that reports the user's choice to a listener, lists up to three
 * recommended games and can host a feed ad. The constructor resolves a Leto container from the
 * context, or falls back to an ApiContainer built from the channel and user ids. It then inflates
 * the layout and starts the recommended-game request, whose result is posted to the main thread
 * and bound to a three-column grid. Attaching to the window pauses the container and requests the
 * feed ad, and a successful load moves the ad view into the extra container. Detaching resumes the
 * container and releases the ad and the ApiContainer.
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

@Keep
public class ExitConfirmDialog extends BaseDialog implements ApiContainer.IApiResultListener {
    public TextView _leto_likes_number;
    public TextView _leto_title;
    public TextView _leto_exit;
    public TextView _leto_abort;
    public LinearLayout _leto_more_game;
    /**
     * May be null. When set, it receives onExit with the current _isAbort value before the dialog
     * is dismissed.
     */
    public IMGCExitDialogListener _doneListener;
    public Context _ctx;
    /**
     * Holds the context itself, the container returned by a provider context, or the fallback
     * ApiContainer. If a provider returns null, the fallback branch below runs as well.
     */
    public ILetoContainer _letoContainer;
    public AppConfig _appConfig;
    public FrameLayout _dialogContainer;
    public RecyclerView _recyclerView;
    public ExitConfirmDialog.GameAdapter mGameAdapter;
    public ApiContainer _apiContainer;
    public ViewGroup _adContainer;
    public FeedAd _extAd;
    public FrameLayout _extraContainer;
    public View _middleSepView;
    public int _videoAction;
    /**
     * Read only on detach. When false, closing the dialog leaves the container paused.
     */
    public boolean _shouldResumeContainer = true;
    /**
     * Null until the game list arrives. It then holds at most three games, or the raw list when
     * that list is null or empty.
     */
    public List<GameModel> mGameList;
    /**
     * Set immediately before each exit(). It is false for the exit button and true for the abort
     * button and for taps on a recommended game.
     */
    public boolean _isAbort = false;

    public static final String TAG = ExitConfirmDialog.class.getSimpleName();

    public ExitConfirmDialog(@NonNull final Context context, final String appId, final IMGCExitDialogListener listener) {
        // The dialog style, like every layout and view id below, is looked up by name at runtime
        // through MResource.
        super(context, MResource.getIdByName(context, "R.style.leto_custom_dialog"));
        _ctx = context;

        if (context instanceof ILetoContainer) {
            _letoContainer = (ILetoContainer) context;
        } else if (context instanceof ILetoContainerProvider) {
            _letoContainer = ((ILetoContainerProvider) context).getLetoContainer();
        }
        if (null != _letoContainer) {
            _appConfig = _letoContainer.getAppConfig();
            _apiContainer = new ApiContainer(_letoContainer.getLetoContext(), _appConfig, _letoContainer.getAdContainer());
        } else { // context provides no Leto container
            String channelID = BaseAppUtil.getChannelID(context);
            String userId = LoginManager.getUserId(context);
            _appConfig = new AppConfig(channelID, userId);
            _apiContainer = new ApiContainer(context, null, null);
            // The ApiContainer doubles as the container, so the pause and resume calls in the
            // attach and detach callbacks still have a target.
            _letoContainer = _apiContainer;
        }

        _doneListener = listener;

        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_dialog_exit"), null);
        _leto_likes_number = view.findViewById(MResource.getIdByName(context, "R.id.leto_likes_number"));
        _leto_title = view.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        _leto_exit = view.findViewById(MResource.getIdByName(context, "R.id.leto_exit"));
        _leto_abort = view.findViewById(MResource.getIdByName(context, "R.id.leto_abort"));
        _leto_more_game = view.findViewById(MResource.getIdByName(context, "R.id.leto_more_game"));
        // The more-games section stays hidden, and the title keeps the confirm question, until a
        // non-empty game list arrives.
        _leto_more_game.setVisibility(View.GONE);
        _leto_title.setText("确认退出？");

        // The exit and abort buttons differ only in the flag handed to the listener.
        _leto_exit.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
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

        // The feed area is shown only when a feed ad is configured. onApiFailed hides it again if
        // the load fails.
        if (AdPreloader.getInstance(context).isFeedConfigured()) {
            _middleSepView.setVisibility(View.VISIBLE);
            _extraContainer.setVisibility(View.VISIBLE);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            boolean isLandscape = metrics.widthPixels > metrics.heightPixels;
            if (isLandscape) {
                // 为广告控制宽度
                Point point = AdPreloader.getInstance(context).getDefaultFeedSize();
                int dividerWidth = DensityUtil.dip2px(context, 6f);
                ViewGroup.LayoutParams layoutParams = _dialogContainer.getLayoutParams();
                // The dialog width becomes the feed width plus a 6dp divider. For example, a 900px
                // feed at density 3 gives 900 + 18 = 918px.
                layoutParams.width = point.x + dividerWidth;
                _dialogContainer.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams extraLp = _extraContainer.getLayoutParams();
                extraLp.width = point.x + dividerWidth;
                _extraContainer.setLayoutParams(extraLp);
            }
        } else {
            _middleSepView.setVisibility(View.GONE);
            _extraContainer.setVisibility(View.GONE);
        }
        setContentView(view);
        // Touches outside the dialog do not cancel it. Together with the onBackPressed override,
        // this means the dialog closes only through exit().
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is sized to the full device height and the parent's width, on a transparent
        // background.
        params.height = DeviceInfo.getHeight(context);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The request is sent from the constructor, before the dialog is shown.
        loadGameList();
    }

    /**
     * The listener is notified before dismiss(). Dismissing detaches the window, which runs the
     * cleanup in onDetachedFromWindow.
     */
    private void exit() {
        if (null != _doneListener) {
            _doneListener.onExit(_isAbort);
        }
        dismiss();
    }

    /**
     * Because super is not called, the back key never dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        // back key is ignored while this dialog is shown
    }

    private void report(int action, int page, int from) {
    }

    private void report(int action, int page, int from, String reserved) {
    }

    private void loadGameList() {
        // Uses the app id held in _appConfig at construction time, so a later setGameId call does
        // not change this request.
        GetRecommentGameInteract.getExitGameList(getContext(), _appConfig.getAppId(), 1, new GetRecommentGameInteract.GetGameListListener() {
            @Override
            public void onSuccess(List<GameModel> games) {
                // Posts to the main looper so that the view changes run on the UI thread whatever
                // thread delivers the callback.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any error while binding is swallowed, and the dialog stays as it was.
                        try {
                            if (null != games && games.size() > 0) {
                                _leto_more_game.setVisibility(View.VISIBLE);
                                _leto_title.setText("你可能喜欢的游戏");
                                if (mGameList == null) {
                                    mGameList = new ArrayList<>();
                                }
                                mGameList.clear();
                                // Takes at most three games. For example, 5 games keep the first
                                // 3, and 2 games keep both. addAll copies the elements into the
                                // dialog's own list.
                                if (games.size() > 3) {
                                    mGameList.addAll(games.subList(0, 3));
                                } else {
                                    mGameList.addAll(games);
                                }
                            } else {
                                // A null or empty list is assigned as is. The adapter counts null
                                // as zero items, so the grid stays empty and the more-games
                                // section stays hidden.
                                mGameList = games;
                            }
                            updateGameList();
                        } catch (Throwable e) {}
                    }
                });

            }

            @Override
            public void onFail(String code, String message) {

            }
        });
    }

    /**
     * Creates a fresh adapter over mGameList and a three-column grid with 20dp spacing, and adds a
     * spacing decoration on every call.
     */
    private void updateGameList() {
        mGameAdapter = new ExitConfirmDialog.GameAdapter(getContext(), mGameList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        _recyclerView.setLayoutManager(gridLayoutManager);
        _recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 20f), false));
        _recyclerView.setAdapter(mGameAdapter);
    }

    /**
     * Only a failed feed-ad load has an effect: it hides the separator and the extra container so
     * no empty ad slot is left. Other API failures are only logged.
     */
    @Override
    public void onApiFailed(ApiContainer.ApiName api, Object arg, boolean bFromServer) {
        LetoTrace.d(TAG, "load feed fail.....");
        if (api == ApiContainer.ApiName.LOAD_FEED_AD) {
            _middleSepView.setVisibility(View.GONE);
            _extraContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName api, Object arg) {
        LetoTrace.d(TAG, "load feed success.....");
        if (api == ApiContainer.ApiName.LOAD_FEED_AD) {
            // For LOAD_FEED_AD, the argument is the feed id as an Integer. It is used to fetch the
            // loaded ad from the ApiContainer.
            int feedId = (Integer) arg;
            _extAd = _apiContainer.getFeedAd(feedId);
            if (_extAd != null) {
                FeedAdView view = _extAd.getView();
                if (view != null) {
                    // Detaches the ad view from any earlier parent first, because a view can
                    // belong to only one parent before it is added here.
                    view.removeFromSuperview();
                    view.setButtonBlue();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    _extraContainer.addView(view, params);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null == _letoContainer) {
            exit();
            return;
        }
        // Pauses the container while the dialog is on screen. It is resumed on detach.
        _letoContainer.pauseContainer();

        boolean isAdOff = false;
        if (LetoEvents.getLetoAdFreeListener() != null) {
            // Ads stay enabled unless an ad-free listener is registered and reports ad-free.
            isAdOff = LetoEvents.getLetoAdFreeListener().isAdFree("", -1);
        }
        // 非免广告且已配置信息流广告时，加载信息流广告
        if (!isAdOff && AdPreloader.getInstance(getContext()).isFeedConfigured()) {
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
        // The ad is released while _apiContainer is still alive, because destroyFeedAd is called
        // on it. The container is destroyed and nulled only afterwards.
        if (_extAd != null && _apiContainer != null) {
            _apiContainer.destroyFeedAd(this, _extAd.getAdId());
            _extAd.destroy();
            _extAd = null;
        }
        if (_apiContainer != null) {
            _apiContainer.destroy();
            // Once this is nulled, later setAdContainer calls and feed loads in onAttachedToWindow
            // skip the ApiContainer.
            _apiContainer = null;
        }
    }

    /**
     * The view group is kept in a field and passed to the ApiContainer only if that container has
     * not been destroyed yet.
     */
    public void setAdContainer(ViewGroup adContainer) {
        this._adContainer = adContainer;
        if (_apiContainer != null) {
            _apiContainer.setAdContainer(adContainer);
        }
    }

    public void setGameId(String gameId) {
        // Only updates _appConfig. The recommended-game request has already been sent with the
        // earlier id.
        _appConfig.setAppId(gameId);
    }

    /**
     * An inner class, so it shares the dialog's getContext(), _isAbort and exit().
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
            return games == null ? 0 : games.size();
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the position.
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // getItemCount returns zero for a null list, so this lookup runs only when games is
            // non-null and the position is in range.
            final GameModel game = games.get(position);

            ExitConfirmDialog.GameAdapter.GameViewHolder gameViewHolder = (ExitConfirmDialog.GameAdapter.GameViewHolder) holder;
            gameViewHolder.nameText.setText(game.getName());
            GlideUtil.loadRoundedCorner(getContext(), game.getIcon(), gameViewHolder.iconView, 12);

            gameViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap sets the abort flag, launches the chosen mini game by its id, and then
                    // exits, so the listener sees abort=true before the dialog is dismissed.
                    _isAbort = true;
                    Leto.jumpMiniGameWithAppId(context, String.valueOf(game.getId()));
                    exit();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates against the parent for layout params but with attachToRoot false, because
            // RecyclerView attaches item views itself.
            View view = LayoutInflater.from(getContext()).inflate(MResource.getIdByName(getContext(), "R.layout.leto_game_item_game_exit_recommend_game"), parent, false);
            return new ExitConfirmDialog.GameAdapter.GameViewHolder(view);
        }

        public class GameViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public TextView nameText;
            public ImageView iconView;

            public GameViewHolder(@NonNull View itemView) {
                super(itemView);
                rootView = itemView;
                // The view ids are resolved by name using the adapter's context. The name colour
                // is fixed in code.
                nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_game_name"));
                iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_iv_game_icon"));
                nameText.setTextColor(ColorUtil.parseColor("#666666"));
            }
        }
    }
}
