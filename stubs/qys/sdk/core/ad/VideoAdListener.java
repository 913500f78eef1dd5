// Stand-in for the QYS ad SDK (qys.sdk.core), which no registry serves.
package qys.sdk.core.ad;

/**
 * Events of a reward video.
 */
public interface VideoAdListener {
    void onAdSuccess();

    void onAdReady();

    void onAdClick();

    void onVideoComplete();

    void onAdClose();

    void onAdError(int code, String message);
}
