/*
 * Wraps a Bridge-backed native ad so it can be used as a TTFeedAd. The constructor takes the ad's
 * ValueSet from bridge.values() and registers the adapter with the bridge. From then on the bridge
 * reports show, click, render, video, download and dislike events through call(), which sends each
 * method id to whichever listener the app has set through the setters. Most data getters read keys
 * from the stored ValueSet, while actions such as rendering, view registration, dislike, download
 * control and video reporting go back out through bridge.call with their own method ids. Listeners
 * must be set before the matching event arrives, because events that find no listener are dropped.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.native_ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works in two directions: as a TTFeedAd for the app, and as a Bridge that receives callbacks from
 * the wrapped bridge.
 */
public class MediationNativeAdAdapter implements TTFeedAd, Bridge {

    /**
     * Null only if the constructor got null. Then valueSet also stays null, the ValueSet-based
     * getters fall back to null, 0 or an empty collection, and every bridge.call is skipped.
     */
    public Bridge bridge;
    public ValueSet valueSet;
    /**
     * Listener fields are null until set, and call() null-checks each one at the time of the
     * event, so replacing a listener affects only later events.
     */
    public TTAppDownloadListener downloadListener;
    public TTFeedAd.VideoAdListener videoAdListener;
    public TTFeedAd.VideoRewardListener videoRewardListener;
    public TTNativeAd.ExpressRenderListener expressRenderListener;
    public TTNativeAd.AdInteractionListener adInteractionListener;
    /**
     * Set by the TTAdDislike returned from getDislikeDialog and fed by events 8132, 8184 and 8185.
     */
    public TTAdDislike.DislikeInteractionCallback dislikeListener;
    /**
     * Set by setDislikeCallback and fed by the separate events 8188, 8189 and 8190, so neither
     * dislike path reaches the other's callback.
     */
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public MediationNativeAdAdapter(Bridge bridge) {
        this.bridge = bridge;
        if (bridge != null) {
            // valueSet is assigned only here in this class, so the getters see whatever the bridge
            // returned at construction.
            valueSet = bridge.values();
            MediationValueSetBuilder paramsBuilder = MediationValueSetBuilder.create();
            // Hands this adapter to the bridge under key 8031 through method 8304, giving the
            // bridge a target for the event callbacks handled in call().
            paramsBuilder.add(8031, this);
            bridge.call(8304, paramsBuilder.build(), Void.class);
        }
    }

    @Override
    public <T> T call(int method, ValueSet valueSet, Class<T> returnType) {
        // Dispatches an incoming event by method id. Ids that match no branch are ignored, and
        // every path ends at the same return.
        if (method == 8113) {
            // Only the MediationExpressRenderListener subtype hears show, click and render-failure
            // events; a plain ExpressRenderListener receives only render success.
            if (expressRenderListener instanceof MediationExpressRenderListener) {
                ((MediationExpressRenderListener) expressRenderListener).onAdShow();
            }
            if (adInteractionListener != null) {
                adInteractionListener.onAdShow(this);
            }
        } else if (method == 8130) {
            if (expressRenderListener instanceof MediationExpressRenderListener) {
                ((MediationExpressRenderListener) expressRenderListener).onAdClick();
            }
            if (adInteractionListener != null) {
                // No view is available here, so null is passed as the clicked view.
                adInteractionListener.onAdClicked(null, this);
            }
        } else if (method == 8132) {
            // Reads the chosen item's id from key 8076 and its text from 8077, then passes false
            // as the third argument.
            final int id = valueSet.intValue(8076);
            final String value = valueSet.stringValue(8077);
            if (dislikeListener != null) {
                dislikeListener.onSelected(id, value, false);
            }
        } else if (method == 8133) {
            float width = valueSet.floatValue(8040);
            float height = valueSet.floatValue(8041);
            if (expressRenderListener != null) {
                // The size comes from keys 8040 and 8041; the view is passed as null and the last
                // argument is always true.
                expressRenderListener.onRenderSuccess(null, width, height, true);
            }
        } else if (method == 8134) {
            int code = valueSet.intValue(8014);
            String errorMessage = valueSet.stringValue(8015);
            View view = valueSet.objectValue(8042, View.class);
            if (expressRenderListener instanceof MediationExpressRenderListener) {
                ((MediationExpressRenderListener) expressRenderListener).onRenderFail(view, errorMessage, code);
            }
        } else if (method == 8145) {
            if (videoAdListener != null) {
                videoAdListener.onVideoAdStartPlay(this);
            }
        } else if (method == 8146) {
            if (videoAdListener != null) {
                videoAdListener.onVideoAdPaused(this);
            }
        } else if (method == 8150) {
            if (videoAdListener != null) {
                videoAdListener.onVideoAdContinuePlay(this);
            }
        } else if (method == 8118) {
            if (videoAdListener != null) {
                videoAdListener.onVideoAdComplete(this);
            }
        } else if (method == 8117) {
            if (videoAdListener != null) {
                int err = valueSet.intValue(8014);
                String msg = valueSet.stringValue(8015);
                // Only the error code from key 8014 is passed on, with -1 as the extra code.
                videoAdListener.onVideoError(err, -1);
            }
        } else if (method == 8152) {
            if (downloadListener != null) {
                downloadListener.onIdle();
            }
        } else if (method == 8187) {
            if (downloadListener != null) {
                final long contentLength = valueSet.longValue(8062);
                final int percent = valueSet.intValue(8063);
                valueSet.intValue(8064);
                valueSet.intValue(8065);
                // Only the total length from 8062 and the percentage from 8063 are passed on; the
                // file and app names are sent as empty strings.
                downloadListener.onDownloadActive(contentLength, percent, "", "");
            }
        } else if (method == 8155) {
            if (downloadListener != null) {
                final long contentLength = valueSet.longValue(8062);
                // The finished, installed, failed and paused events share the same keys: length
                // 8062, percentage 8063, file name 8066 and app name 8056.
                final String name = valueSet.stringValue(8066);
                final String appName = valueSet.stringValue(8056);
                downloadListener.onDownloadFinished(contentLength, name, appName);
            }
        } else if (method == 8156) {
            if (downloadListener != null) {
                final String name = valueSet.stringValue(8066);
                final String appName = valueSet.stringValue(8056);
                downloadListener.onInstalled(name, appName);
            }
        } else if (method == 8157) {
            if (downloadListener != null) {
                final long contentLength = valueSet.longValue(8062);
                final int percent = valueSet.intValue(8063);
                final String name = valueSet.stringValue(8066);
                final String appName = valueSet.stringValue(8056);
                downloadListener.onDownloadFailed(contentLength, percent, name, appName);
            }
        } else if (method == 8158) {
            if (downloadListener != null) {
                final long contentLength = valueSet.longValue(8062);
                final int percent = valueSet.intValue(8063);
                final String name = valueSet.stringValue(8066);
                final String appName = valueSet.stringValue(8056);
                downloadListener.onDownloadPaused(contentLength, percent, name, appName);
            }
        } else if (method == 8186) {
            if (adInteractionListener != null) {
                // Passes null as the view, as ordinary clicks do, but unlike 8130 this event does
                // not reach the express render listener.
                adInteractionListener.onAdCreativeClick(null, this);
            }
        } else if (method == 8154) {
            if (videoAdListener != null) {
                // The current position from 8072 and the total duration from 8073 are forwarded
                // unchanged.
                long current = valueSet.longValue(8072);
                long duration = valueSet.longValue(8073);
                videoAdListener.onProgressUpdate(current, duration);
            }
        } else if (method == 8188) {
            // onSelected for the callback given to setDislikeCallback
            final int id = valueSet.intValue(8076);
            final String value = valueSet.stringValue(8077);
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(id, value, false);
            }
        } else if (method == 8189) {
            // onCancel for the callback given to setDislikeCallback
            if (dislikeCallback != null) {
                dislikeCallback.onCancel();
            }
        } else if (method == 8190) {
            // onShow for the callback given to setDislikeCallback
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
            }
        } else if (method == 8184) {
            if (dislikeListener != null) {
                dislikeListener.onCancel();
            }
        } else if (method == 8185) {
            if (dislikeListener != null) {
                dislikeListener.onShow();
            }
        } else if (method == 6107) {
            if (videoRewardListener != null) {
                // The countdown value comes from key 20055.
                int countDown = valueSet.intValue(20055);
                videoRewardListener.onFeedRewardCountDown(countDown);
            }
        }
        // The return value is computed from returnType alone, whichever branch ran.
        return MediationValueUtil.checkClassType(returnType);
    }

    @Override
    public ValueSet values() {
        // Returns null, so this adapter exposes no values of its own through the Bridge interface.
        return null;
    }

    @Override
    public String getTitle() {
        // Like the other ValueSet getters, this reads one key on each call and falls back to null
        // or 0 when there is no ValueSet.
        return valueSet != null ? valueSet.stringValue(6059) : null;
    }

    @Override
    public String getDescription() {
        return valueSet != null ? valueSet.stringValue(6060) : null;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public TTImage getIcon() {
        return valueSet != null ? valueSet.objectValue(6066, TTImage.class) : null;
    }

    @Override
    public List<TTImage> getImageList() {
        // Always returns a non-null list, which is empty when bridge is null or no URL is found. A
        // URL list under key 6067 takes priority; the single URL under 8176 is used only when that
        // list is missing or empty.
        List<TTImage> list = new ArrayList<>();
        if (bridge != null) {
            // The raw List is assigned to List<String>, so each element must be a String, because
            // the enhanced for loop casts every element.
            final List<String> strings = readImageList();
            if (strings != null && strings.size() != 0) {
                for (final String imageUrl : strings) {
                    // Entries built from the list carry only a URL: width, height and duration are
                    // 0, and isValid is false.
                    list.add(new TTImage() {
                        @Override
                        public boolean isValid() {
                            return false;
                        }

                        @Override
                        public int getWidth() {
                            return 0;
                        }

                        @Override
                        public String getImageUrl() {
                            return imageUrl;
                        }

                        @Override
                        public int getHeight() {
                            return 0;
                        }

                        @Override
                        public double getDuration() {
                            return 0;
                        }
                    });
                }
            } else {
                // single
                final String url = readImageUrl();
                // Null and zero-length URLs both leave the list empty.
                if (!TextUtils.isEmpty(url)) {
                    list.add(new TTImage() {
                        @Override
                        public boolean isValid() {
                            return false;
                        }

                        @Override
                        public int getWidth() {
                            // Unlike the list entries, this image reads its width, height and URL
                            // from keys 8177, 8178 and 8176 on every call instead of capturing
                            // them.
                            return readImageWidth();
                        }

                        @Override
                        public String getImageUrl() {
                            return readImageUrl();
                        }

                        @Override
                        public int getHeight() {
                            return readImageHeight();
                        }

                        @Override
                        public double getDuration() {
                            return 0;
                        }
                    });
                }
            }
        }
        return list;
    }

    private String readImageUrl() {
        // Key 8176 is also re-read by the single-image fallback's getImageUrl.
        return valueSet != null ? valueSet.stringValue(8176) : null;
    }

    private int readImageWidth() {
        return valueSet != null ? valueSet.intValue(8177) : 0;
    }

    private int readImageHeight() {
        return valueSet != null ? valueSet.intValue(8178) : 0;
    }

    private List readImageList() {
        // A raw List read from key 6067; its element type is not checked here.
        return valueSet != null ? valueSet.objectValue(6067, List.class) : null;
    }

    @Override
    public TTImage getVideoCoverImage() {
        return null;
    }

    @Override
    public String getButtonText() {
        return valueSet != null ? valueSet.stringValue(8175) : null;
    }

    @Override
    public int getImageMode() {
        return valueSet != null ? valueSet.intValue(6069) : 0;
    }

    @Override
    public int getInteractionType() {
        return valueSet != null ? valueSet.intValue(6068) : 0;
    }

    @Override
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> views,
                                           List<View> creativeViews, List<View> clickViews,
                                           AdInteractionListener listener, MediationViewBinder viewBinder) {
        // The listener is stored only when a bridge exists. The activity and each view list go
        // under separate keys and are sent together with method 8159.
        if (bridge != null) {
            this.adInteractionListener = listener;
            MediationValueSetBuilder params = MediationValueSetBuilder.create();
            params.add(20033, activity);
            params.add(8067, container);
            params.add(8068, views);
            params.add(8069, creativeViews);
            params.add(8070, clickViews);
            params.add(8071, viewBinder);
            bridge.call(8159, params.build(), Void.class);
        }
    }

    @Override
    public void setExpressRenderListener(ExpressRenderListener listener) {
        // Consulted when the bridge reports render results, show and click, so a listener set
        // after render() misses any outcome reported before it was set.
        this.expressRenderListener = listener;
    }

    @Override
    public TTAdDislike getDislikeDialog(final Activity activity) {
        // Each call returns a new wrapper, but all wrappers write the same dislikeListener field,
        // so the callback set last receives events from every dialog.
        return new TTAdDislike() {
            @Override
            public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
                dislikeListener = callback;
            }

            @Override
            public void showDislikeDialog() {
                if (bridge != null) {
                    MediationValueSetBuilder params = MediationValueSetBuilder.create();
                    params.add(20033, activity);
                    // Only the activity is sent; the choice, cancel and show results come back
                    // through call() events 8132, 8184 and 8185.
                    bridge.call(8184, params.build(), Void.class);
                }
            }

            @Override
            public boolean isShow() {
                // Always reports false, because dialog visibility is not tracked here.
                return false;
            }

            @Override
            public void resetDislikeStatus() {

            }

            @Override
            public void setDislikeSource(String s) {

            }
        };
    }

    @Override
    public int getAdViewWidth() {
        if (bridge != null) {
            // The bridge's Integer answer is unboxed, so it must not be null when a bridge exists.
            return bridge.call(8173, null, Integer.class);
        }
        return 0;
    }

    @Override
    public int getAdViewHeight() {
        if (bridge != null) {
            return bridge.call(8174, null, Integer.class);
        }
        return 0;
    }

    @Override
    public DislikeInfo getDislikeInfo() {
        return null;
    }

    @Override
    public void setDislikeCallback(Activity activity, final TTAdDislike.DislikeInteractionCallback callback) {
        if (bridge != null) {
            // As in registerViewForInteraction, the callback is kept only when a bridge exists;
            // results arrive later through events 8188 to 8190.
            this.dislikeCallback = callback;
            MediationValueSetBuilder params = MediationValueSetBuilder.create();
            params.add(20033, activity);
            bridge.call(6085, params.build(), Map.class);
        }
    }

    @Override
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {

    }

    @Override
    public TTAdDislike getDislikeDialog(TTDislikeDialogAbstract dialog) {
        return null;
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {

    }

    @Override
    public void render() {
        if (bridge != null) {
            // The render outcome comes back through call() events 8133 and 8134, so
            // setExpressRenderListener should be called first.
            bridge.call(6083, null, Map.class);
        }
    }

    @Override
    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    @Override
    public void setVideoRewardListener(VideoRewardListener listener) {
        this.videoRewardListener = listener;
    }

    @Override
    public int getAppSize() {
        return valueSet != null ? valueSet.intValue(6064) : 0;
    }

    @Override
    public int getAppScore() {
        // The cast truncates the double score toward zero, so 4.7 becomes 4 and -0.5 becomes 0.
        return valueSet != null ? (int) valueSet.doubleValue(6062) : 0;
    }

    @Override
    public int getAppCommentNum() {
        return 0;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        // The empty mutable map is returned only when there is no ValueSet; with one, the result
        // is whatever key 8239 holds.
        return valueSet != null ? valueSet.objectValue(8239, Map.class) : new HashMap<String, Object>();
    }

    @Override
    public double getVideoDuration() {
        return 0;
    }

    @Override
    public void destroy() {
        if (bridge != null) {
            // Forwards method 8109 and leaves the adapter's listeners and stored ValueSet as they
            // are.
            bridge.call(8109, null, Void.class);
        }
    }

    @Override
    public String getSource() {
        return valueSet != null ? valueSet.stringValue(6065) : null;
    }

    @Override
    public MediationNativeManager getMediationManager() {
        // Returns a new manager on each call, each wrapping the same bridge, which may be null.
        return new MediationNativeManagerImpl(bridge);
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    @Override
    public DownloadStatusController getDownloadStatusController() {
        // A new stateless controller is created per call; it forwards cancel as method 6093 and
        // status change as 6092.
        return new DownloadStatusController() {
            @Override
            public void cancelDownload() {
                if (bridge != null) {
                    bridge.call(6093, null, Void.class);
                }
            }

            @Override
            public void changeDownloadStatus() {
                if (bridge != null) {
                    bridge.call(6092, null, Void.class);
                }
            }
        };
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        // The returned object reads each field from the adapter's valueSet when called, using keys
        // 8179 to 8183 and 8198.
        return new ComplianceInfo() {
            @Override
            public String getAppName() {
                return valueSet != null ? valueSet.stringValue(8179) : null;
            }

            @Override
            public String getAppVersion() {
                return valueSet != null ? valueSet.stringValue(8180) : null;
            }

            @Override
            public String getDeveloperName() {
                return valueSet != null ? valueSet.stringValue(8181) : null;
            }

            @Override
            public String getPrivacyUrl() {
                return valueSet != null ? valueSet.stringValue(8182) : null;
            }

            @Override
            public Map<String, String> getPermissionsMap() {
                return valueSet != null ? valueSet.objectValue(8183, Map.class) : null;
            }

            @Override
            public String getPermissionUrl() {
                return valueSet != null ? valueSet.stringValue(8198) : null;
            }
        };
    }

    @Override
    public void loss(Double price, String lossReason, String winBidder) {

    }

    @Override
    public void win(Double winPrice) {

    }

    @Override
    public void setPrice(Double price) {

    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {

    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View view, AdInteractionListener listener) {

    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {

    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, AdInteractionListener listener) {

    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> clickViews1, View dislikeView, AdInteractionListener listener) {

    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> clickViews1, List<View> disLikeViews, View closeView, AdInteractionListener listener) {

    }

    @Override
    public CustomizeVideo getCustomVideo() {
        // Each report is forwarded as its own method id from 8165 to 8172. Positions go under key
        // 8074, error codes under 8014 and extra codes under 8075.
        return new CustomizeVideo() {
            @Override
            public void reportVideoStart() {
                if (bridge != null) {
                    bridge.call(8165, null, Void.class);
                }
            }

            @Override
            public void reportVideoPause(long position) {
                if (bridge != null) {
                    MediationValueSetBuilder params = MediationValueSetBuilder.create();
                    params.add(8074, position);
                    bridge.call(8166, params.build(), Void.class);
                }
            }

            @Override
            public void reportVideoContinue(long position) {
                if (bridge != null) {
                    MediationValueSetBuilder params = MediationValueSetBuilder.create();
                    params.add(8074, position);
                    bridge.call(8167, params.build(), Void.class);
                }
            }

            @Override
            public void reportVideoFinish() {
                if (bridge != null) {
                    bridge.call(8168, null, Void.class);
                }
            }

            @Override
            public void reportVideoBreak(long position) {
                if (bridge != null) {
                    MediationValueSetBuilder params = MediationValueSetBuilder.create();
                    params.add(8074, position);
                    bridge.call(8169, params.build(), Void.class);
                }
            }

            @Override
            public void reportVideoAutoStart() {
                if (bridge != null) {
                    bridge.call(8170, null, Void.class);
                }
            }

            @Override
            public void reportVideoError(long position, int errorCode, int extraCode) {
                if (bridge != null) {
                    MediationValueSetBuilder params = MediationValueSetBuilder.create();
                    params.add(8074, position);
                    params.add(8014, errorCode);
                    params.add(8075, extraCode);
                    bridge.call(8172, params.build(), Void.class);
                }
            }

            @Override
            public void reportVideoStartError(int errorCode, int extraCode) {
                if (bridge != null) {
                    MediationValueSetBuilder params = MediationValueSetBuilder.create();
                    params.add(8014, errorCode);
                    params.add(8075, extraCode);
                    bridge.call(8171, params.build(), Void.class);
                }
            }

            @Override
            public String getVideoUrl() {
                if (bridge != null) {
                    // Asks the bridge for the URL with method 8163; returns null without a bridge.
                    return bridge.call(8163, null, String.class);
                }
                return null;
            }
        };
    }
}
