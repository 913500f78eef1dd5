/*
 * Loads and plays video ads for a media block id through a VideoDeploy created in the constructor,
 * with a VideoProxyCallback as its listener. Calls must come in the order load() then show().
 * load() sets alreadyCallLoad once its checks pass, isValid() needs both that flag and the
 * deploy's readiness, and show() clears the flag, so each showing needs a new load(). Every deploy
 * event is reposted through MainThreadScheduler to the caller's callback, and release() hands
 * cleanup to the deploy.
 */
package com.valretix.openapi.adT;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.valretix.ValreTixAdSDK;
import com.valretix.core.crew.ad.video.VideoDeploy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGVideoAd;
import com.valretix.openapi.base.BaseAd;
import com.valretix.openapi.other.LenovoVideoCallback;

public class MGVideoAdImpl extends BaseAd<MGVideoAd.VideoCallback> implements MGVideoAd {

    public VideoDeploy iDeploy;

    public MGVideoAdImpl(Activity context, String mediaBlockId, MGVideoAd.VideoCallback callback) {
        super(context, mediaBlockId, callback);
        // The 1 given to the deploy matches getAdType(). The proxy is bound to this instance, so
        // its events reach whatever mCallback holds when they fire.
        iDeploy = new VideoDeploy(1, context, mediaBlockId, new VideoProxyCallback());
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public boolean isValid() {
        // Example: on a new ad isValid() is false; after load() it follows iDeploy.isReady();
        // after show() it is false again until load() runs once more.
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isValid: false, by didn't call load()");
            return false;
        }
        return iDeploy.isReady();
    }

    @Override
    public void load() {
        // Checks run in a fixed order and stop at the first failure, which is posted to
        // onLoadedFailed after load() returns; the block id fails when it is null or empty.
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(6001, "ValreTixAdSDK(SDK) did not init.");
                    }
                }
            });
            return;
        }
        final Activity act = mActivity.get();
        if (act == null) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(4004, "Activity is null of destroy");
                    }
                }
            });
            return;
        }
        if (mMediaBlockId == null || TextUtils.isEmpty(mMediaBlockId)) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(4008, "media block id is null");
                    }
                }
            });
            return;
        }
        // The flag records that load() was accepted, and both show() and isValid() read it.
        alreadyCallLoad = true;
        iDeploy.load();
    }

    @Override
    public void show() {
        // Without an accepted load(), show() reports 2500 through onPlayFailed and never reaches
        // the deploy.
        if (!alreadyCallLoad) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onPlayFailed(2500, "please call load() first");
                    }
                }
            });
            return;
        }
        // Clearing the flag before showing makes each load() good for one show(); a second show()
        // without a new load() takes the 2500 path above.
        alreadyCallLoad = false;
        iDeploy.show(mActivity.get(), mMediaBlockId);
    }

    @Override
    public void release() {
        // Passes straight to the deploy and leaves alreadyCallLoad untouched.
        iDeploy.release();
    }

    /**
     * Forwards deploy callbacks to the media callback on the main thread.
     */
    public class VideoProxyCallback implements MGVideoAd.VideoCallback {
        @Override
        public void onClick() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onClick();
                    }
                }
            });
        }

        @Override
        public void onClose() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onClose();
                    }
                }
            });
        }

        @Override
        public void onLoaded() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoaded();
                    }
                }
            });
        }

        @Override
        public void onLoadedFailed(final int code, final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(code, message);
                    }
                }
            });
        }

        @Override
        public void onPlay() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    // When the media callback is the extended subtype checked here, it gets that
                    // subtype's start method instead, so on this path such a callback never
                    // receives onPlay.
                    if (mCallback != null) {
                        if (mCallback instanceof LenovoVideoCallback) {
                            ((LenovoVideoCallback) mCallback).onLenovoVideoStart();
                        } else {
                            mCallback.onPlay();
                        }
                    }
                }
            });

        }

        @Override
        public void onPlayFailed(final int code, final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onPlayFailed(code, message);
                    }
                }
            });
        }

        @Override
        public void onReward(final boolean success) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onReward(success);
                    }
                }
            });

        }
    }


}
