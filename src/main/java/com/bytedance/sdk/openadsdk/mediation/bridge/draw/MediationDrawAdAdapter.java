/*
 * Wraps a Bridge-backed draw ad so it can be used through the TTDrawFeedAd interface. Data flows
 * in two directions. Getters read ad data from the ValueSet taken from the bridge at construction,
 * or ask the bridge directly, while actions become bridge calls made of an integer code plus a
 * ValueSet of arguments. In the other direction, the constructor hands this object to the bridge,
 * and call() routes each incoming event code to the listener field the app set earlier. Listeners
 * must therefore be in place before their events arrive, and events whose listener is null are
 * dropped. Most anonymous helper objects read the adapter's state through the static access
 * methods each time they are called.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.draw;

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
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeManagerImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the ad object handed to the app and the Bridge that receives callbacks. Outgoing
 * calls and incoming events share the same integer-keyed protocol.
 */
public class MediationDrawAdAdapter implements Bridge, TTDrawFeedAd {

    /**
     * Set by setDownloadListener and used by the download branches of call(). While it is null,
     * those events are ignored.
     */
    public TTAppDownloadListener downloadListener;
    /**
     * Set by setExpressRenderListener. Render success reaches any implementation, but click, show
     * and render failure reach it only when it is a MediationExpressRenderListener.
     */
    public TTNativeAd.ExpressRenderListener expressRenderListener;
    /**
     * Set in setDislikeCallback and used for codes 8188 to 8190. It is kept apart from
     * dislikeCallback, which serves the dialog object from getDislikeDialog(Activity).
     */
    public TTAdDislike.DislikeInteractionCallback feedDislikeCallback;
    /**
     * Assigned only by the registerViewForInteraction overload that takes an Activity and a
     * MediationViewBinder, and only when a bridge exists.
     */
    public TTNativeAd.AdInteractionListener adInteractionListener;
    /**
     * May be null. Every method that uses it checks first and then returns 0 or null, or does
     * nothing.
     */
    public Bridge bridge;
    /**
     * Set through the TTAdDislike returned by getDislikeDialog(Activity) and used for codes 8132,
     * 8184 and 8185.
     */
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    /**
     * Set by setVideoAdListener. It receives the play, pause, resume, complete, error and progress
     * events from call().
     */
    public TTFeedAd.VideoAdListener videoAdListener;
    /**
     * Read once from bridge.values() in the constructor, and null when the bridge is null. Getters
     * then fall back to 0, null or an empty result.
     */
    public ValueSet valueSet;

    /**
     * With a null bridge, nothing is registered and the adapter stays inert. Every bridge-backed
     * method then returns a default or does nothing.
     */
    public MediationDrawAdAdapter(Bridge bridge) {
        this.bridge = bridge;
        if (bridge != null) {
            this.valueSet = bridge.values();
            // Register this adapter as the event receiver of the bridge
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            builder.add(8031, (Object)this);
            // The Void.class result type shows that no reply is expected from the bridge for the
            // registration.
            this.bridge.call(8304, builder.build(), Void.class);
        }
    }

    /**
     * These static accessors let the anonymous helpers reach fields and private getters. Each
     * reads through to the adapter at call time, so a helper sees later changes rather than values
     * from when it was built.
     */
    public static Bridge accessBridge(MediationDrawAdAdapter adapter) {
        return adapter.bridge;
    }

    public static int accessMainImageHeight(MediationDrawAdAdapter adapter) {
        return adapter.getMainImageHeight();
    }

    public static String accessMainImageUrl(MediationDrawAdAdapter adapter) {
        return adapter.getMainImageUrl();
    }

    /**
     * Stores the callback and returns the same reference. It is used by the dislike object's
     * setDislikeInteractionCallback, so each new callback replaces the previous one.
     */
    public static TTAdDislike.DislikeInteractionCallback assignDislikeCallback(MediationDrawAdAdapter adapter, TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback) {
        adapter.dislikeCallback = dislikeInteractionCallback;
        return dislikeInteractionCallback;
    }

    public static int accessMainImageWidth(MediationDrawAdAdapter adapter) {
        return adapter.getMainImageWidth();
    }

    public static ValueSet accessValueSet(MediationDrawAdAdapter adapter) {
        return adapter.valueSet;
    }

    /**
     * Returns the raw list stored under key 6067, whose elements getImageList casts to String
     * URLs. Returns null without a value set.
     */
    private List getImageUrlList() {
        if (this.valueSet != null) {
            return (List)this.valueSet.objectValue(6067, List.class);
        }
        return null;
    }

    /**
     * The main image height, width and URL come from three separate keys. Without a value set they
     * are 0, 0 and null.
     */
    private int getMainImageHeight() {
        return (this.valueSet == null) ? 0 : this.valueSet.intValue(8178);
    }

    private int getMainImageWidth() {
        return (this.valueSet == null) ? 0 : this.valueSet.intValue(8177);
    }

    private String getMainImageUrl() {
        return (this.valueSet == null) ? null : this.valueSet.stringValue(8176);
    }

    // Dispatches events coming from the bridge to the registered listeners
    @Override
    public <T> T call(int i, ValueSet v, Class<T> cls) {
        // Codes are tested in one if-else chain. An unknown code has no effect, and every path
        // ends at the same return statement.
        if (i == 8145) {
            if (this.videoAdListener != null) {
                this.videoAdListener.onVideoAdStartPlay(this);
            }
        } else if (i == 8146) {
            if (this.videoAdListener != null) {
                this.videoAdListener.onVideoAdPaused(this);
            }
        } else if (i == 8150) {
            if (this.videoAdListener != null) {
                this.videoAdListener.onVideoAdContinuePlay(this);
            }
        } else if (i == 8118) {
            if (this.videoAdListener != null) {
                this.videoAdListener.onVideoAdComplete(this);
            }
        } else if (i == 8117) {
            if (this.videoAdListener != null) {
                // The listener receives the code read under 8014 and a fixed -1 as its second
                // argument. The string read under 8015 is not passed on.
                int errorCode = v.intValue(8014);
                v.stringValue(8015);
                this.videoAdListener.onVideoError(errorCode, -1);
            }
        } else if (i == 8154) {
            if (this.videoAdListener != null) {
                // Position and duration are read under 8072 and 8073 and forwarded as longs,
                // without any conversion.
                long current = v.longValue(8072);
                long duration = v.longValue(8073);
                this.videoAdListener.onProgressUpdate(current, duration);
            }
        } else if (i == 8132) {
            // Position and text are read before the null check. The last argument to onSelected is
            // always false.
            int position = v.intValue(8076);
            String value = v.stringValue(8077);
            if (this.dislikeCallback != null) {
                this.dislikeCallback.onSelected(position, value, false);
            }
        } else if (i == 8184) {
            if (this.dislikeCallback != null) {
                this.dislikeCallback.onCancel();
            }
        } else if (i == 8185) {
            if (this.dislikeCallback != null) {
                this.dislikeCallback.onShow();
            }
        } else if (i == 8186) {
            if (this.adInteractionListener != null) {
                // The listener gets a null view here, and in the click and show branches below,
                // because these events carry no view.
                this.adInteractionListener.onAdCreativeClick((View)null, this);
            }
        } else if (i == 8130) {
            // A click notifies the express listener first and then the interaction listener, so
            // both can fire for a single event.
            if (this.expressRenderListener instanceof MediationExpressRenderListener) {
                ((MediationExpressRenderListener)this.expressRenderListener).onAdClick();
            }
            if (this.adInteractionListener != null) {
                this.adInteractionListener.onAdClicked((View)null, this);
            }
        } else if (i == 8113) {
            if (this.expressRenderListener instanceof MediationExpressRenderListener) {
                ((MediationExpressRenderListener)this.expressRenderListener).onAdShow();
            }
            // Show events follow the same order as clicks: the express listener first, then the
            // interaction listener.
            if (this.adInteractionListener != null) {
                this.adInteractionListener.onAdShow(this);
            }
        } else if (i == 8152) {
            if (this.downloadListener != null) {
                this.downloadListener.onIdle();
            }
        } else if (i == 8187) {
            if (this.downloadListener != null) {
                // Total and current bytes are forwarded, but the file and app name arguments are
                // empty strings. The paused and failed branches below read those names from 8066
                // and 8056 instead.
                long totalBytes = v.longValue(8062);
                int currentBytes = v.intValue(8063);
                v.intValue(8064);
                v.intValue(8065);
                this.downloadListener.onDownloadActive(totalBytes, currentBytes, "", "");
            }
        } else if (i == 8158) {
            if (this.downloadListener != null) {
                // The paused and failed events carry the same payload: total bytes, current bytes,
                // file name and app name.
                long totalBytes = v.longValue(8062);
                int currentBytes = v.intValue(8063);
                String fileName = v.stringValue(8066);
                String appName = v.stringValue(8056);
                this.downloadListener.onDownloadPaused(totalBytes, currentBytes, fileName, appName);
            }
        } else if (i == 8157) {
            if (this.downloadListener != null) {
                long totalBytes = v.longValue(8062);
                int currentBytes = v.intValue(8063);
                String fileName = v.stringValue(8066);
                String appName = v.stringValue(8056);
                this.downloadListener.onDownloadFailed(totalBytes, currentBytes, fileName, appName);
            }
        } else if (i == 8155) {
            if (this.downloadListener != null) {
                // The finished event carries total bytes and the two names, but no current byte
                // count. The installed event carries only the names.
                long totalBytes = v.longValue(8062);
                String fileName = v.stringValue(8066);
                String appName = v.stringValue(8056);
                this.downloadListener.onDownloadFinished(totalBytes, fileName, appName);
            }
        } else if (i == 8156) {
            if (this.downloadListener != null) {
                String fileName = v.stringValue(8066);
                String appName = v.stringValue(8056);
                this.downloadListener.onInstalled(fileName, appName);
            }
        } else if (i == 8188) {
            // Uses the same payload layout as 8132, but is routed to feedDislikeCallback instead
            // of dislikeCallback.
            int position = v.intValue(8076);
            String value = v.stringValue(8077);
            if (this.feedDislikeCallback != null) {
                this.feedDislikeCallback.onSelected(position, value, false);
            }
        } else if (i == 8189) {
            if (this.feedDislikeCallback != null) {
                this.feedDislikeCallback.onCancel();
            }
        } else if (i == 8190) {
            if (this.feedDislikeCallback != null) {
                this.feedDislikeCallback.onShow();
            }
        } else if (i == 8134) {
            // Render failure forwards the failed view, message and code, but only to a
            // MediationExpressRenderListener. A plain ExpressRenderListener is not told of the
            // failure.
            int errorCode = v.intValue(8014);
            String errorMessage = v.stringValue(8015);
            View view = v.objectValue(8042, View.class);
            if (this.expressRenderListener instanceof MediationExpressRenderListener) {
                ((MediationExpressRenderListener)this.expressRenderListener).onRenderFail(view, errorMessage, errorCode);
            }
        } else if (i == 8133) {
            float width = v.floatValue(8040);
            float height = v.floatValue(8041);
            if (this.expressRenderListener != null) {
                // Success reaches any ExpressRenderListener with a null view, the width and height
                // sent by the bridge, and true as the last argument.
                this.expressRenderListener.onRenderSuccess((View)null, width, height, true);
            }
        }
        // The return value is whatever checkClassType yields for cls, no matter which branch ran.
        return MediationValueUtil.checkClassType(cls);
    }

    @Override
    public void destroy() {
        // Destruction is forwarded to the bridge. The adapter's own listeners and cached value set
        // keep their references.
        if (this.bridge != null) {
            this.bridge.call(8109, (ValueSet)null, Void.class);
        }
    }

    @Override
    public View getAdView() {
        // The view is produced by the bridge on each call, so repeated calls ask the bridge again.
        return (this.bridge != null) ? (View)this.bridge.call(6081, (ValueSet)null, View.class) : null;
    }

    @Override
    public int getAdViewHeight() {
        // The Integer result is unboxed directly, which requires the bridge to return a non-null
        // Integer for this code. The width getter below works the same way.
        return (this.bridge != null) ? ((Integer)this.bridge.call(8174, (ValueSet)null, Integer.class)).intValue() : 0;
    }

    @Override
    public int getAdViewWidth() {
        return (this.bridge != null) ? ((Integer)this.bridge.call(8173, (ValueSet)null, Integer.class)).intValue() : 0;
    }

    @Override
    public int getAppCommentNum() {
        // Comment count and app size are fixed at zero and do not consult the value set.
        return 0;
    }

    @Override
    public int getAppScore() {
        // The score is stored as a double and the int cast truncates it toward zero, so 4.7
        // becomes 4 and 0.9 becomes 0.
        return (this.valueSet != null) ? (int)this.valueSet.doubleValue(6062) : 0;
    }

    @Override
    public int getAppSize() {
        return 0;
    }

    @Override
    public Bitmap getAdLogo() {
        // No logo bitmap is supplied by this adapter.
        return null;
    }

    @Override
    public String getButtonText() {
        // Button, description, source and title are plain string reads from the cached value set.
        // Each is null without one.
        return (this.valueSet != null) ? this.valueSet.stringValue(8175) : null;
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        // A new ComplianceInfo is built on each call. Its getters read the adapter's value set
        // when they are called, so they return null while the adapter has none.
        return (ComplianceInfo)new ComplianceInfo() {
            @Override
            public String getAppName() {
                return (MediationDrawAdAdapter.accessValueSet(MediationDrawAdAdapter.this) != null) ? MediationDrawAdAdapter.accessValueSet(MediationDrawAdAdapter.this).stringValue(8179) : null;
            }

            @Override
            public String getAppVersion() {
                return (MediationDrawAdAdapter.accessValueSet(MediationDrawAdAdapter.this) != null) ? MediationDrawAdAdapter.accessValueSet(MediationDrawAdAdapter.this).stringValue(8180) : null;
            }

            @Override
            public String getDeveloperName() {
                return (MediationDrawAdAdapter.accessValueSet(MediationDrawAdAdapter.this) != null) ? MediationDrawAdAdapter.accessValueSet(MediationDrawAdAdapter.this).stringValue(8181) : null;
            }

            @Override
            public String getPermissionUrl() {
                return (MediationDrawAdAdapter.accessValueSet(MediationDrawAdAdapter.this) != null) ? MediationDrawAdAdapter.accessValueSet(MediationDrawAdAdapter.this).stringValue(8198) : null;
            }

            @Override
            public Map<String, String> getPermissionsMap() {
                // The map is read under 8183 with a raw Map class. Its key and value types are
                // only assumed to be String.
                return (MediationDrawAdAdapter.accessValueSet(MediationDrawAdAdapter.this) != null) ? MediationDrawAdAdapter.accessValueSet(MediationDrawAdAdapter.this).objectValue(8183, Map.class) : null;
            }

            @Override
            public String getPrivacyUrl() {
                return (MediationDrawAdAdapter.accessValueSet(MediationDrawAdAdapter.this) != null) ? MediationDrawAdAdapter.accessValueSet(MediationDrawAdAdapter.this).stringValue(8182) : null;
            }
        };
    }

    @Override
    public TTFeedAd.CustomizeVideo getCustomVideo() {
        // Each report method forwards one video lifecycle event to the bridge and does nothing
        // when there is no bridge. A position argument, when present, is always sent under key
        // 8074.
        return (TTFeedAd.CustomizeVideo)new TTFeedAd.CustomizeVideo() {
            @Override
            public String getVideoUrl() {
                // The video URL is read lazily from the adapter's value set under 8163.
                return (MediationDrawAdAdapter.accessValueSet(MediationDrawAdAdapter.this) != null) ? MediationDrawAdAdapter.accessValueSet(MediationDrawAdAdapter.this).stringValue(8163) : null;
            }

            @Override
            public void reportVideoAutoStart() {
                if (MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this) != null) {
                    MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this).call(8170, (ValueSet)null, Void.class);
                }
            }

            @Override
            public void reportVideoBreak(long j) {
                if (MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this) != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    builder.add(8074, j);
                    MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this).call(8169, builder.build(), Void.class);
                }
            }

            @Override
            public void reportVideoContinue(long j) {
                if (MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this) != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    builder.add(8074, j);
                    MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this).call(8167, builder.build(), Void.class);
                }
            }

            @Override
            public void reportVideoError(long j, int i, int extraCode) {
                if (MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this) != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    builder.add(8074, j);
                    builder.add(8014, i);
                    builder.add(8075, extraCode);
                    MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this).call(8172, builder.build(), Void.class);
                }
            }

            @Override
            public void reportVideoFinish() {
                if (MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this) != null) {
                    MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this).call(8168, (ValueSet)null, Void.class);
                }
            }

            @Override
            public void reportVideoPause(long j) {
                if (MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this) != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    builder.add(8074, j);
                    MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this).call(8166, builder.build(), Void.class);
                }
            }

            @Override
            public void reportVideoStart() {
                if (MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this) != null) {
                    MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this).call(8165, (ValueSet)null, Void.class);
                }
            }

            @Override
            public void reportVideoStartError(int i, int extraCode) {
                if (MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this) != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    builder.add(8014, i);
                    builder.add(8075, extraCode);
                    MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this).call(8171, builder.build(), Void.class);
                }
            }
        };
    }

    @Override
    public String getDescription() {
        return (this.valueSet != null) ? this.valueSet.stringValue(6060) : null;
    }

    @Override
    public TTAdDislike getDislikeDialog(TTDislikeDialogAbstract dislikeDialog) {
        // Returns null for a custom dialog. Only the Activity overload yields a dislike object.
        return null;
    }

    @Override
    public DislikeInfo getDislikeInfo() {
        // No dislike info is exposed, so this always returns null.
        return null;
    }

    @Override
    public TTAdDislike getDislikeDialog(final Activity activity) {
        // The returned object keeps no state of its own: isShow is always false, and resetting
        // status or setting a source does nothing. Its callback is stored on the adapter, so
        // callbacks set through several such objects overwrite each other.
        return (TTAdDislike)new TTAdDislike() {
            @Override
            public boolean isShow() {
                return false;
            }

            @Override
            public void resetDislikeStatus() {
            }

            @Override
            public void setDislikeInteractionCallback(TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback) {
                MediationDrawAdAdapter.assignDislikeCallback(MediationDrawAdAdapter.this, dislikeInteractionCallback);
            }

            @Override
            public void setDislikeSource(String s) {
            }

            @Override
            public void showDislikeDialog() {
                if (MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this) != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    // The activity captured when the dialog object was built is sent under 20033,
                    // the same key registerViewForInteraction and setDislikeCallback use for their
                    // activity.
                    builder.add(20033, (Object)activity);
                    MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this).call(8184, builder.build(), Void.class);
                }
            }
        };
    }

    @Override
    public DownloadStatusController getDownloadStatusController() {
        // Each call returns a fresh controller. Both of its actions are forwarded to the bridge
        // with no arguments and are skipped without a bridge.
        return (DownloadStatusController)new DownloadStatusController() {
            @Override
            public void cancelDownload() {
                if (MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this) != null) {
                    MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this).call(6093, (ValueSet)null, Void.class);
                }
            }

            @Override
            public void changeDownloadStatus() {
                if (MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this) != null) {
                    MediationDrawAdAdapter.accessBridge(MediationDrawAdAdapter.this).call(6092, (ValueSet)null, Void.class);
                }
            }
        };
    }

    @Override
    public TTImage getIcon() {
        // The icon is taken directly as a TTImage object from key 6066.
        return (this.valueSet != null) ? this.valueSet.<TTImage>objectValue(6066, TTImage.class) : null;
    }

    @Override
    public List<TTImage> getImageList() {
        // A new list is built on each call. It stays empty when there is no bridge, or when
        // neither a URL list nor a main image URL is available.
        ArrayList images = new ArrayList();
        if (this.bridge != null) {
            List list = this.getImageUrlList();
            // The URL list takes precedence. If it has two entries, two images are returned, even
            // when key 8176 also holds a main image URL.
            if (list != null && list.size() != 0) {
                // Each element is cast to String. Its TTImage reports that URL, zero width, height
                // and duration, and isValid false.
                for (String s : (List<String>)list) {
                    images.add(new TTImage() {
                        @Override
                        public double getDuration() {
                            return 0.0;
                        }

                        @Override
                        public int getHeight() {
                            return 0;
                        }

                        @Override
                        public String getImageUrl() {
                            return s;
                        }

                        @Override
                        public int getWidth() {
                            return 0;
                        }

                        @Override
                        public boolean isValid() {
                            return false;
                        }
                    });
                }
            } else if (!TextUtils.isEmpty((CharSequence)this.getMainImageUrl())) {
                // No image list, fall back to the single main image
                images.add(new TTImage() {
                    @Override
                    public double getDuration() {
                        return 0.0;
                    }

                    @Override
                    public int getHeight() {
                        // This fallback image reads height, width and URL from the adapter each
                        // time its getters run. Unlike the list entries, it reports real
                        // dimensions.
                        return MediationDrawAdAdapter.accessMainImageHeight(MediationDrawAdAdapter.this);
                    }

                    @Override
                    public String getImageUrl() {
                        return MediationDrawAdAdapter.accessMainImageUrl(MediationDrawAdAdapter.this);
                    }

                    @Override
                    public int getWidth() {
                        return MediationDrawAdAdapter.accessMainImageWidth(MediationDrawAdAdapter.this);
                    }

                    @Override
                    public boolean isValid() {
                        return false;
                    }
                });
            }
        }
        return (List<TTImage>)images;
    }

    @Override
    public int getImageMode() {
        // Image mode and interaction type are raw ints from the value set, and 0 when there is
        // none.
        return (this.valueSet != null) ? this.valueSet.intValue(6069) : 0;
    }

    @Override
    public int getInteractionType() {
        return (this.valueSet != null) ? this.valueSet.intValue(6068) : 0;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        // Without a value set, an empty HashMap is returned. With one, the stored map is returned,
        // which may itself be null.
        return (this.valueSet != null) ? this.valueSet.objectValue(8239, Map.class) : (Map<String, Object>)new HashMap();
    }

    @Override
    public MediationNativeManager getMediationManager() {
        // Each call wraps the current bridge, possibly null, in a new manager object.
        return (MediationNativeManager)new MediationNativeManagerImpl(this.bridge);
    }

    @Override
    public String getSource() {
        return (this.valueSet != null) ? this.valueSet.stringValue(6065) : null;
    }

    @Override
    public String getTitle() {
        return (this.valueSet != null) ? this.valueSet.stringValue(6059) : null;
    }

    @Override
    public TTImage getVideoCoverImage() {
        // Video cover and duration are fixed at null and 0.0, unlike the custom video URL, which
        // reads key 8163.
        return null;
    }

    @Override
    public double getVideoDuration() {
        return 0.0;
    }

    /**
     * Bidding results are not forwarded: loss, win and setPrice do nothing.
     */
    @Override
    public void loss(Double d, String s, String reason) {
    }

    /**
     * The shorter registerViewForInteraction overloads do nothing and do not store the listener.
     * Only the Activity and MediationViewBinder overload reaches the bridge.
     */
    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, View view, TTNativeAd.AdInteractionListener listener) {
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, View view, TTNativeAd.AdInteractionListener listener) {
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, TTNativeAd.AdInteractionListener listener) {
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, List<View> directDownloadViews, View view, TTNativeAd.AdInteractionListener listener) {
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> imageViews, List<View> clickViews, List<View> creativeViews, List<View> directDownloadViews, View view, TTNativeAd.AdInteractionListener listener) {
    }

    @Override
    public void registerViewForInteraction(final Activity activity, ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, List<View> directDownloadViews, TTNativeAd.AdInteractionListener listener, MediationViewBinder mediationViewBinder) {
        if (this.bridge != null) {
            // The listener is stored only when a bridge exists. Otherwise no interaction events
            // can arrive to be forwarded.
            this.adInteractionListener = listener;
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            // All arguments, including null lists or binder, are packed into one value set and
            // sent in a single call.
            builder.add(20033, (Object)activity);
            builder.add(8067, (Object)viewGroup);
            builder.add(8068, clickViews);
            builder.add(8069, creativeViews);
            builder.add(8070, directDownloadViews);
            builder.add(8071, mediationViewBinder);
            this.bridge.call(8159, builder.build(), Void.class);
        }
    }

    @Override
    public void render() {
        if (this.bridge != null) {
            // The returned Map is not used. Render success and failure reach the express listener
            // through codes 8133 and 8134 in call().
            this.bridge.call(6083, (ValueSet)null, Map.class);
        }
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
    }

    @Override
    public void setCanInterruptVideoPlay(boolean b) {
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback) {
        if (this.bridge != null) {
            // The callback is stored, and the activity sent under 20033, only when a bridge
            // exists. A second call replaces the earlier callback.
            this.feedDislikeCallback = dislikeInteractionCallback;
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            builder.add(20033, (Object)activity);
            this.bridge.call(6085, builder.build(), Map.class);
        }
    }

    @Override
    public void setDislikeDialog(TTDislikeDialogAbstract dislikeDialog) {
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener tTAppDownloadListener) {
        // Replaces any earlier listener. Passing null silences the download branches of call().
        this.downloadListener = tTAppDownloadListener;
    }

    /**
     * Draw video, reward, pause icon and interrupt settings are accepted but have no effect.
     */
    @Override
    public void setDrawVideoListener(TTDrawFeedAd.DrawVideoListener drawVideoListener) {
    }

    @Override
    public void setExpressRenderListener(TTNativeAd.ExpressRenderListener expressRenderListener) {
        // Replaces any earlier listener. Which render events reach it depends on whether it is a
        // MediationExpressRenderListener.
        this.expressRenderListener = expressRenderListener;
    }

    @Override
    public void setPauseIcon(Bitmap bitmap, int i) {
    }

    @Override
    public void setPrice(Double d) {
    }

    @Override
    public void setVideoAdListener(TTFeedAd.VideoAdListener videoAdListener) {
        // Replaces any earlier listener used by the video branches of call().
        this.videoAdListener = videoAdListener;
    }

    @Override
    public void setVideoRewardListener(TTFeedAd.VideoRewardListener videoRewardListener) {
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
    }

    @Override
    public void win(Double d) {
    }

    @Override
    public ValueSet values() {
        // As a Bridge, this adapter exposes no values of its own, even though it holds the ad's
        // value set in a field.
        return null;
    }
}
