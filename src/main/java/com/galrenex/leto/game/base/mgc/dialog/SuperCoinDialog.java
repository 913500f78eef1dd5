/*
 * Shows a reward dialog where the user claims coins either normally after a rewarded video or
 * through a super reward that requires installing and trying the app advertised in that video. The
 * constructor resolves an ILetoContainer and builds an ApiContainer, which plays the video, loads
 * a feed ad and reports back through onApiSuccess and onApiFailed. Super-reward progress lives in
 * superRewardClick, installedApp, _openTimeStamp and hasSuperAward. These are set in turn by the
 * super button, the install receiver, the open-app click and onResume. Successful grants end in
 * onCoinAdded, and failed grants mostly close through exitWithMsg.
 */
package com.galrenex.leto.game.base.mgc.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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

import com.vallavan.lib.leto.LetoEvents;
import com.galrenex.leto.game.base.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.FeedAd;
import com.galrenex.leto.game.base.api.adext.FeedAdView;
import com.galrenex.leto.game.base.be.BaseFeedAd;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.bean.LetoError;
import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.event.DataRefreshEvent;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.interfaces.ILetoContainer;
import com.galrenex.leto.game.base.interfaces.ILetoContainerProvider;
import com.galrenex.leto.game.base.listener.ILetoSuperRewardListener;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.mgc.RewardVideoManager;
import com.galrenex.leto.game.base.mgc.bean.AddCoinResultBean;
import com.galrenex.leto.game.base.mgc.bean.CoinDialogScene;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.mgc.thirdparty.IMintage;
import com.galrenex.leto.game.base.mgc.thirdparty.MintageRequest;
import com.galrenex.leto.game.base.mgc.thirdparty.MintageResult;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.galrenex.leto.game.base.mgc.util.MGCDialogUtil;
import com.galrenex.leto.game.base.statistic.GameStatisticManager;
import com.galrenex.leto.game.base.statistic.StatisticEvent;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.MainHandler;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IApiResultListener so the ApiContainer can hand video and feed-ad results back to
 * this dialog.
 */
@Keep
public class SuperCoinDialog extends BaseDialog implements ApiContainer.IApiResultListener {
    public static final String TAG = SuperCoinDialog.class.getSimpleName();
    public ImageView _iconView;
    public ImageView _backIconView;
    public TextView _titleLabel;
    public TextView _descLabel;
    public TextView _btnNormalVideo;
    public TextView _btnSuperVideo;
    public TextView _btnSuperVideoDesc;
    public ImageView _btnClose;

    public LinearLayout _videoLayout, _openAppLayout;
    public TextView _openAppTv;
    public ViewGroup _adContainer;
    public View _rootView;
    /**
     * Paused while the dialog is attached and resumed on detach; when the activity supplies no
     * container, the ApiContainer itself is assigned here.
     */
    public ILetoContainer _letoContainer;
    public FrameLayout _extraContainer;
    public Activity _ctx;
    public Bitmap _iconBitmap;
    public boolean _customLogic;
    /**
     * Feeds getScene, so a grant is reported with a different scene once a video has finished;
     * onApiFailed clears it again.
     */
    public boolean _videoViewed;
    public IMGCCoinDialogListener _doneListener;
    /**
     * When true, both claim buttons just close the dialog instead of starting a video.
     */
    public boolean _videoAsClose;
    /**
     * Set only by onCoinAdded, and it is what lets the back key close the dialog.
     */
    public boolean _coinAdded;
    public boolean _baseCoinAdded;
    public int _coin, _videoRatio, _addCoinRatio;
    /**
     * Checked on detach; clearing it leaves the container paused after the dialog goes away.
     */
    public boolean _shouldResumeContainer = true;
    public String _loading;
    public String _confirm;
    public String _close;
    public String _leto_mgc_dollar;
    public String _leto_mgc_video_coin_failed;
    public String _leto_mgc_video_add_coin_failed;
    public String _leto_mgc_view_video;
    public String _leto_mgc_get_now;

    public Handler _handler;
    public FeedAd _extAd;
    public BaseFeedAd _feedAd;
    public ApiContainer _apiContainer;
    public AdConfig _adConfig;
    public CoinDialogScene _dialogScene;
    public AppConfig _appConfig;
    /**
     * Created by listenerInstall; isRegister tracks whether it is currently registered, so detach
     * unregisters it only when needed.
     */
    public BroadcastReceiver installBroadcastReceiver;
    public boolean isRegister = false;
    public boolean hasSuperAward = false;//是否可领取超级奖励
    /**
     * Package name read from the install broadcast, later used to launch the app for the trial.
     */
    public String adPackageName;
    public boolean installedApp = false;
    public boolean superRewardClick = false;//是否点击了超级倍数 不点击为普通
    public int _waitSeconds = 5;//试玩app多少s才能领超级奖励
    /**
     * These defaults stay unless benefitSettings carries a super reward with a nonzero money
     * value, in which case initView recomputes both.
     */
    public int _superRewardCoin = 3000;//超级奖励最终金币数
    public float _superRewardMoney = 0.3f;//超级奖励人民币
    // 关闭按钮倒计时
    public TextView _closeCountdownLabel;
    public int _secondLeft = 3;  // 倒计时3s
    public long _openTimeStamp;  // 什么时候打开的，记录下时间

    /**
     * Stores the amounts and listener, resolves a container from the activity either directly or
     * through a provider, then builds the ApiContainer that runs videos and feed ads for this
     * dialog.
     */
    public SuperCoinDialog(@NonNull Activity context, String title, int coin, int videoRatio, CoinDialogScene scene, IMGCCoinDialogListener listener) {
        super(context, MResource.getIdByName(context, "R.style.leto_custom_dialog"));

        _coin = coin;
        _videoRatio = videoRatio;
        _doneListener = listener;
        _handler = new Handler();
        _ctx = context;
        if (context instanceof ILetoContainer) {
            _letoContainer = (ILetoContainer) context;
        } else if (context instanceof ILetoContainerProvider) {
            _letoContainer = ((ILetoContainerProvider) context).getLetoContainer();
        }

        // With a container, the ApiContainer is built from its context, config and ad container;
        // otherwise config comes from the channel ID and logged-in user, and the ApiContainer is
        // used as the container so pause and resume calls have a target.
        if (_letoContainer != null) {
            _appConfig = _letoContainer.getAppConfig();
            _apiContainer = new ApiContainer(_letoContainer.getLetoContext(), _appConfig, _letoContainer.getAdContainer());
        } else {
            _appConfig = new AppConfig(BaseAppUtil.getChannelID(context), LoginManager.getUserId(context));
            _apiContainer = new ApiContainer(context);
            _letoContainer = _apiContainer;
        }

        // The video scene is set before initView, so any video started from the buttons already
        // carries it.
        _apiContainer.setVideoScene(CoinDialogScene.getVideoScene(scene));
        _dialogScene = scene;

        initView(context);

        // These strings are resolved by name after initView and are read only by later callbacks,
        // not during view setup.
        _loading = context.getString(MResource.getIdByName(context, "R.string.leto_loading"));
        _confirm = context.getString(MResource.getIdByName(context, "R.string.leto_confirm"));
        _close = context.getString(MResource.getIdByName(context, "R.string.leto_close"));
        _leto_mgc_dollar = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_dollar"));
        _leto_mgc_video_coin_failed = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_video_coin_failed"));
        _leto_mgc_video_add_coin_failed = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_video_add_coin_failed"));
        _leto_mgc_view_video = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_view_video"));
        _leto_mgc_get_now = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_get_now"));
        updateButtons();
    }

    /**
     * Asks the third-party mintage hook to grant coin, failing at once without a hook or with a
     * non-positive amount. An errCode of 0 counts as success, and the amount in the result is the
     * one shown, not the requested one.
     */
    private void doThirdpartySignin(int coin) {
        Context context = getContext();

        showLoading(false, _loading);
        IMintage imintage = LetoEvents.getThirdpartyMintage();
        if (imintage == null || coin <= 0) {
            // 上报失败
            onCoinAddFailed(_leto_mgc_video_add_coin_failed);
            return;
        }

        imintage.requestMintage(context, new MintageRequest(context, _appConfig.getAppId(), coin) {
            @Override
            public void notifyMintageResult(MintageResult result) {
                if (result.getErrCode() == 0) {
                    onCoinAdded(result.getCoin());
                } else {
                    onCoinAddFailed(_leto_mgc_video_add_coin_failed);
                }
            }
        });
    }

    /**
     * Same flow as doThirdpartySignin: loading shown first, immediate failure without a hook or
     * with coin of zero or less, then errCode 0 means success with the result's coin.
     */
    private void addThirdpartyCoin(int coin) {
        Context context = getContext();

        showLoading(false, _loading);
        IMintage imintage = LetoEvents.getThirdpartyMintage();
        if (imintage == null || coin <= 0) {
            // 上报失败
            onCoinAddFailed(_leto_mgc_video_add_coin_failed);
            return;
        }

        imintage.requestMintage(context, new MintageRequest(context, _appConfig.getAppId(), coin) {
            @Override
            public void notifyMintageResult(MintageResult result) {

                if (result.getErrCode() == 0) {
                    onCoinAdded(result.getCoin());
                } else {
                    onCoinAddFailed(_leto_mgc_video_add_coin_failed);
                }
            }
        });
    }

    /**
     * Chooses how a normal reward is granted: through the mintage hook when
     * MGCSharedModel.thirdpartyCoin is set and a hook is registered, otherwise through the server
     * call with the current _coin and an empty string as the channelId argument.
     */
    private void addCoin() {
        IMintage imintage = LetoEvents.getThirdpartyMintage();
        if (MGCSharedModel.thirdpartyCoin && imintage != null) {
            // 第三方处理奖励发放
            addThirdpartyCoin(_coin);
        } else {
            addCoin("", _coin);
        }
    }

    /**
     * Combines the dialog scene with whether a video has finished, so the value changes after
     * onApiSuccess handles SHOW_VIDEO.
     */
    private int getScene() {
        return CoinDialogScene.getScene(_dialogScene, _videoViewed);
    }

    /**
     * Sends a coin log with the app config's identifiers and the current coin-float setting; does
     * nothing when no config is present.
     */
    private void report(int action, int coin, int scene) {
        if (_appConfig != null) {
            GameStatisticManager.statisticCoinLog(getContext(), _appConfig.getAppId(), action, _appConfig.getClientKey(),
                    _appConfig.getPackageType(), _appConfig.getMgcGameVersion(),
                    MGCSharedModel.shouldShowCoinFloat(getContext()), coin, 0, scene, _appConfig.getCompact(), 0);
        }
    }

    /**
     * Colors prefix and suffix white and the number orange. The prefix 普通领取, a space and 领取 make
     * exactly 7 characters, hence the fixed offset; for coin 300 the text is 12 characters, with
     * spans 0–7 white, 7–10 orange and 10–12 white.
     */
    private void setNormalTitle(int coin) {
        String title = String.format("普通领取 领取%d金币", coin);
        int stringLength = title.length();
        SpannableString spannableString = new SpannableString(title);
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(ColorUtil.parseColor("#FF9500"));
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(whiteSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(yellowSpan, 7, 7 + String.valueOf(coin).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 7 + String.valueOf(coin).length(), stringLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        _titleLabel.setText(spannableString);
    }

    /**
     * Same span layout as setNormalTitle; 超级加倍 with the space and 领取 is also 7 characters, so
     * offset 7 still marks where the number starts.
     */
    private void setSuperMultiTitle(int coin) {
        String title = String.format("超级加倍 领取%d金币", coin);
        int stringLength = title.length();
        SpannableString spannableString = new SpannableString(title);
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(ColorUtil.parseColor("#FF9500"));
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(whiteSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(yellowSpan, 7, 7 + String.valueOf(coin).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 7 + String.valueOf(coin).length(), stringLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        _titleLabel.setText(spannableString);
    }

    /**
     * Results come back through onApiSuccess or onApiFailed with this dialog as listener; nothing
     * happens once detach has destroyed the container.
     */
    private void showVideo() {
        if (_apiContainer != null) {
            _apiContainer.showVideo(this);
        }
    }


    // 倒计时结束后显示关闭按钮
    public Runnable _closeCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            _secondLeft--;
            if (_secondLeft > 0) {
                _closeCountdownLabel.setText(String.valueOf(_secondLeft));
                _handler.postDelayed(_closeCountdownRunnable, 1000);
            } else {
                _closeCountdownLabel.setVisibility(View.INVISIBLE);
                _btnClose.setVisibility(View.VISIBLE);
            }
        }
    };

    public void close() {
        dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (_letoContainer == null) {
            exitWithMsg(_leto_mgc_video_coin_failed);
        } else {
            _letoContainer.pauseContainer();

            if (LetoEvents.getLetoAdFreeListener() == null || !LetoEvents.getLetoAdFreeListener().isAdFree("", -1)) {
                _apiContainer.loadFeedAd(this);
            }
            reportShow(getContext());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (_letoContainer != null && _shouldResumeContainer) {
            _letoContainer.resumeContainer();
        }

        if (_extAd != null && _apiContainer != null) {
            _apiContainer.destroyFeedAd(this, _extAd.getAdId());
            _extAd.destroy();
            _extAd = null;
        }

        if (_apiContainer != null) {
            _apiContainer.destroy();
            _apiContainer = null;
        }
        if (_ctx != null) {
            if (installBroadcastReceiver != null && isRegister) {
                _ctx.unregisterReceiver(installBroadcastReceiver);
            }
        }

    }

    private void exit() {
        dismiss();
    }

    /**
     * Hides any loading indicator, shows msg as a toast, then dismisses.
     */
    private void exitWithMsg(String msg) {
        dismissLoading();
        ToastUtil.s(getContext(), msg);

        exit();
    }

    @Override
    public void onBackPressed() {
        if (_coinAdded) {
            exit();
        }
    }


    public void setTitle(String title) {
        _titleLabel.setText(title);
    }

    /**
     * Inflates the layout, wires every button, fills in super-reward amounts from
     * MGCSharedModel.benefitSettings and starts the close countdown; it runs from the constructor
     * before the string fields are loaded.
     */
    public void initView(Context context) {
        _rootView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_mgc_dialog_super_coin"), null);

        _extraContainer = _rootView.findViewById(MResource.getIdByName(context, "R.id.leto_extra_container"));
        _iconView = _rootView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        _backIconView = _rootView.findViewById(MResource.getIdByName(context, "R.id.leto_icon_back"));
        _titleLabel = _rootView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        _descLabel = _rootView.findViewById(MResource.getIdByName(context, "R.id.leto_descript"));
        _btnNormalVideo = _rootView.findViewById(MResource.getIdByName(context, "R.id.leto_normal_claim"));
        _btnSuperVideo = _rootView.findViewById(MResource.getIdByName(context, "R.id.leto_video"));
        _btnClose = _rootView.findViewById(MResource.getIdByName(context, "R.id.leto_close"));
        // 关闭倒计时
        _closeCountdownLabel = _rootView.findViewById(MResource.getIdByName(context, "R.id.leto_close_countdown"));

        _videoLayout = _rootView.findViewById(MResource.getIdByName(context, "R.id.leto_video_operate"));
        _openAppLayout = _rootView.findViewById(MResource.getIdByName(context, "R.id.leto_open_app"));
        _openAppTv = _rootView.findViewById(MResource.getIdByName(context, "R.id.leto_open_app_tv"));
        _btnSuperVideoDesc = _rootView.findViewById(MResource.getIdByName(context, "R.id.leto_super_video_desc"));
        // The open-app row stays hidden until an install is detected, a reward is granted or
        // onResume switches to it.
        _openAppLayout.setVisibility(View.GONE);
        // A positive wait time replaces the default, anything else gives 5 seconds. A nonzero
        // reward_money sets both the money and the coin amount, the coins being coinRmbRatio times
        // the money truncated to int; a ratio of 1000 and 0.5 gives 500 coins.
        if (MGCSharedModel.benefitSettings != null && MGCSharedModel.benefitSettings.getSuperReward() != null) {//超级奖励对应值
            if (MGCSharedModel.benefitSettings.getSuperReward().getOpen_app_wait_time() > 0) {
                _waitSeconds = MGCSharedModel.benefitSettings.getSuperReward().getOpen_app_wait_time();
            } else {
                _waitSeconds = 5;
            }
            if (MGCSharedModel.benefitSettings.getSuperReward().getReward_money() != 0) {
                _superRewardCoin = (int) (MGCSharedModel.coinRmbRatio * MGCSharedModel.benefitSettings.getSuperReward().getReward_money());
                _superRewardMoney = MGCSharedModel.benefitSettings.getSuperReward().getReward_money();
            }

        }


        setSuperMultiTitle(_superRewardCoin);
        _descLabel.setText(String.format("超级加倍即可领取%d金币，%d金币=%.1f元，可立即到账", _superRewardCoin, _superRewardCoin, _superRewardMoney));
        _btnSuperVideoDesc.setText(String.format("安装视频内app领取%d金币", _superRewardCoin));
        // The row's action follows progress: before the super reward is unlocked it launches the
        // installed app and stamps the time for onResume, or grants a normal reward if nothing was
        // installed; once hasSuperAward is set it asks the server for the super reward.
        _openAppLayout.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                LetoTrace.d(TAG, "click open button..");
                if (!hasSuperAward) {//尚未满足超级奖励条件
                    if (installedApp) {
                        _openTimeStamp = System.currentTimeMillis();
                        BaseAppUtil.openAppByPackageName(_ctx, adPackageName);
                    } else {
                        //普通奖励
                        addCoin();
                    }
                } else {//领取超级奖励
                    // Both callbacks move to the main thread before touching views, because the
                    // request can complete on another thread.
                    MGCApiUtil.getSuperReward(_ctx, new ILetoSuperRewardListener() {
                        @Override
                        public void onFail(String errCode, String errMsg) {
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    onCoinAddFailed(String.format(_leto_mgc_video_add_coin_failed + "(errCode=" + errCode + ")"));
                                }
                            });
                        }

                        @Override
                        public void onSuccess() {
                            MainHandler.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    //超级奖励状态校对
                                    MGCSharedModel.surplus_num = MGCSharedModel.surplus_num - 1;
                                    MGCSharedModel.user_finish_num = MGCSharedModel.user_finish_num + 1;
                                    MGCSharedModel.user_today_finish_num = MGCSharedModel.user_today_finish_num + 1;
                                    onCoinAdded(_superRewardCoin);
                                }
                            });

                        }
                    });
                    //已经打开去下载领奖励
                    GameStatisticManager.statisticBenefitLog(_ctx, BaseAppUtil.getChannelID(_ctx), StatisticEvent.LETO_BENEFITS_MODULE_CLICK.ordinal(),
                            0, 0, 0, 0, "m_super_withdraw", 0);
                }
                return true;
            }
        });
        // Clearing superRewardClick makes onApiSuccess grant a normal reward as soon as the video
        // ends.
        _btnNormalVideo.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                superRewardClick = false;
                if (_videoAsClose) {
                    close();
                } else {
                    showVideo();
                }
                return true;
            }
        });

        // The super button also starts listening for an app install, since the super reward
        // depends on installing the app from the video; onApiSuccess grants nothing on this path.
        _btnSuperVideo.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                superRewardClick = true;
                if (_videoAsClose) {
                    close();
                } else {
                    showVideo();
                    listenerInstall();
                }
                reportClick(_ctx);
                return true;
            }
        });

        // Starts invisible and is revealed by _closeCountdownRunnable.
        _btnClose.setVisibility(View.INVISIBLE);
        _btnClose.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                close();
                return true;
            }
        });
        // 关闭倒计时
        _closeCountdownLabel.setVisibility(View.VISIBLE);
        _closeCountdownLabel.setText(String.valueOf(_secondLeft));
        _handler.postDelayed(_closeCountdownRunnable, 1000);

        setContentView(_rootView);
        // Touching outside cancels the dialog even though the back key is held off until a reward
        // is granted.
        setCanceledOnTouchOutside(true);

        Window dlgwin = getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();

        dlgwin.setGravity(Gravity.CENTER);

        lp.width = DeviceInfo.getWidth(context);

    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName api, Object param) {

        LetoTrace.d(TAG, "video end ......");
        if (api == ApiContainer.ApiName.SHOW_VIDEO) {
            _videoViewed = true;
            if (!superRewardClick) {//播完视频没有点按钮发放普通奖励
                if (_dialogScene == CoinDialogScene.COIN_FLOAT_REDPAKET) {
                    _coin = (int) RewardVideoManager.getRewardedVideoCoinNumber(getContext());
                    LetoTrace.d("reward video coin float add coin number:" + _coin);
                }
                addCoin();
            }
        } else if (api == ApiContainer.ApiName.LOAD_FEED_AD) {
            int account = (Integer) param;
            _extAd = _apiContainer.getFeedAd(account);
            if (_extAd != null) {
                FeedAdView extView = _extAd.getView();
                if (extView != null) {
                    extView.removeFromSuperview();
                    _extraContainer.addView(extView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    @Override
    public void onApiFailed(ApiContainer.ApiName api, Object param, boolean notify) {
        if (notify) {
            _videoViewed = false;
            dismissLoading();
            ToastUtil.s(_ctx, _ctx.getString(MResource.getIdByName(_ctx, "R.string.leto_mgc_need_view_video_complete")));
        }
    }

    /**
     * Kept in a field and forwarded to the ApiContainer while it still exists.
     */
    public void setAdContainer(ViewGroup container) {
        _adContainer = container;

        if (_apiContainer != null) {
            _apiContainer.setAdContainer(container);
        }
    }

    /**
     * Marks the grant, swaps the buttons for one 完成 row whose new listener only dismisses, hides
     * loading, reports the grant when third-party mode is active, posts a refresh event and tells
     * _doneListener of success and amount, all while the dialog stays open.
     */
    private void onCoinAdded(int coin) {
        _coinAdded = true;
        _titleLabel.setText(String.format("恭喜您获得%d金币", coin));
        _videoLayout.setVisibility(View.GONE);
        _openAppLayout.setVisibility(View.VISIBLE);
        _openAppTv.setText("完成");
        _openAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dismissLoading();
        IMintage imintage = LetoEvents.getThirdpartyMintage();
        if (MGCSharedModel.thirdpartyCoin && imintage != null) {
            int scene = getScene();
            // 上报成功
            MGCApiUtil.reportThirdpartyMintage(getContext(), _appConfig.getAppId(), 0, coin, scene);
        }
        // 通知个人中心刷新信息
        EventBus.getDefault().post(new DataRefreshEvent());
        if (_doneListener != null) {
            _doneListener.onExit(true, coin);
        }
    }

    private void onCoinAddFailed(String msg) {
        exitWithMsg(msg);
    }

    /**
     * The reply's add_coins, not the requested count, is what gets shown; a null reply counts as
     * failure.
     */
    private void addCoin(String channelId, int coins) {
        Context context = getContext();

        int scene = getScene();
        MGCApiUtil.addCoin(context, BaseAppUtil.getChannelID(context), coins, channelId, scene, new HttpCallbackDecode<AddCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(AddCoinResultBean data) {
                if (data != null) {
                    onCoinAdded(data.getAdd_coins());
                } else {
                    onCoinAddFailed(_leto_mgc_video_add_coin_failed);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // A coin-limit error is handled apart: loading is hidden and a limit dialog is
                // shown whose button closes this one, with no error toast.
                if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(LetoError.MGC_COIN_LIMIT)) {
                    SuperCoinDialog.this.dismissLoading();
                    MGCDialogUtil.showCoinLimit(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            exit();
                        }
                    });

                    return;
                }

                // Only the play-game scene shows the server's own message, falling back to a
                // sign-in failure string when it is empty; other scenes use the generic add-coin
                // failure text.
                if (_dialogScene == CoinDialogScene.PLAY_GAME) {
                    if (TextUtils.isEmpty(msg)) {
                        onCoinAddFailed(_ctx.getResources().getString(MResource.getIdByName(_ctx, "R.string.leto_mgc_signin_fail")));
                    } else {
                        onCoinAddFailed(msg);
                    }
                } else {
                    onCoinAddFailed(_leto_mgc_video_add_coin_failed);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // 通知个人中心刷新信息
                EventBus.getDefault().post(new DataRefreshEvent());


            }
        });

    }

    private void updateButtons() {

    }

    /**
     * 监听app安装，安装完成后切换到打开app的界面
     */
    public void listenerInstall() {
        if (isRegister) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        installBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent arg1) {
                LetoTrace.d(TAG, "recv: install");
                try {
                    String packageName = "";
                    if (TextUtils.equals(arg1.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
                        packageName = arg1.getData().getSchemeSpecificPart();
                    } else if (TextUtils.equals(arg1.getAction(), Intent.ACTION_PACKAGE_REPLACED)) {
                        packageName = arg1.getData().getSchemeSpecificPart();
                    }
                    if (!TextUtils.isEmpty(packageName)) {
                        adPackageName = packageName;
                        _openAppLayout.setVisibility(View.VISIBLE);
                        _videoLayout.setVisibility(View.GONE);
                        _descLabel.setText(String.format("打开APP，试玩%d秒钟，提现%.1f元，可立即到账", _waitSeconds, _superRewardMoney));
                        installedApp = true;
                    }
                    if (_ctx != null) {
                        _ctx.unregisterReceiver(installBroadcastReceiver);
                        isRegister = false;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // A failed registration is only logged and leaves isRegister false, so a later tap can
            // register again.
            _ctx.registerReceiver(installBroadcastReceiver, filter);
            isRegister = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断下载app奖励是否完成，并更新弹窗显示
     */
    public void onResume() {
        LetoTrace.d(TAG, "onResume....");
        if (superRewardClick) {//点击了超级奖励 按钮
            if (installedApp) {//已经安装app
                // If the app has not been launched yet, _openTimeStamp is still 0 and nothing
                // changes.
                if (_openTimeStamp > 0) {//已经打开过app
                    //试玩超过等待时间，显示领取超级奖励
                    if (System.currentTimeMillis() - _openTimeStamp > _waitSeconds * 1000) {
                        LetoTrace.d(TAG, String.format("open app > %ds....", _waitSeconds));
                        _openAppTv.setText(String.format("领取%d金币提现%.1f元", _superRewardCoin, _superRewardMoney));
                        _descLabel.setText(String.format("打开APP，试玩%d秒钟，提现%.1f元，可立即到账", _waitSeconds, _superRewardMoney));
                        hasSuperAward = true;
                    } else {//试玩时间不足
                        // _coin is refreshed here, but the title keeps showing the super amount.
                        _coin = (int) RewardVideoManager.getRewardedVideoCoinNumber(getContext());
                        setSuperMultiTitle(_superRewardCoin);
                        hasSuperAward = false;
                        _openAppLayout.setVisibility(View.VISIBLE);
                        _videoLayout.setVisibility(View.GONE);
                        _descLabel.setText(String.format("打开APP，试玩%d秒钟，提现%.1f元，可立即到账", _waitSeconds, _superRewardMoney));
                        _openAppTv.setText(String.format("试玩时间不足%d秒，打开继续体验", _waitSeconds));

                    }
                }
            } else {//没有安装app，或者没有下载完app，显示普通奖励
                // Without an install the open-app row acts as a normal claim, because installedApp
                // is false and its click goes to addCoin with this _coin.
                _coin = (int) RewardVideoManager.getRewardedVideoCoinNumber(getContext());
                setNormalTitle(_coin);
                hasSuperAward = false;
                _openAppLayout.setVisibility(View.VISIBLE);
                _videoLayout.setVisibility(View.GONE);
                _descLabel.setText("未完成下载安装");
                _openAppTv.setText("普通领取");
            }
        }
    }

    /**
     * 上报弹窗显示埋点
     */
    private void reportShow(Context context) {
        GameStatisticManager.statisticBenefitLog(context, BaseAppUtil.getChannelID(context), StatisticEvent.LETO_BENEFITS_MODULE_SHOW.ordinal(),
                0, 0, 0, 0, "m_super_multi", 0);
    }

    private void reportClick(Context context) {
        GameStatisticManager.statisticBenefitLog(context, BaseAppUtil.getChannelID(context), StatisticEvent.LETO_BENEFITS_MODULE_CLICK.ordinal(),
                0, 0, 0, 0, "m_super_multi", 0);
    }

}
