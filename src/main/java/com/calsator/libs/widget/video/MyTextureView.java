/*
 * Sizes a TextureView for a video from its pixel size, the parent's measured size, the view's
 * rotation and scaleMode. setVideoSize and setRotation request a new layout only when their value
 * really changes. onMeasure swaps the measure specs for 90 and 270 degree rotation and fits the
 * video's aspect into them. It then scales the result to cover the parent in mode 2 or falls back
 * to the raw video size in mode 3.
 */
package com.calsator.libs.widget.video;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

public class MyTextureView extends TextureView {
    /**
     * Pixel size of the video, zero until setVideoSize; while either is zero the scale modes are
     * skipped and getDefaultSize decides.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    // 1 fits the parent's aspect, 2 crops to fill the parent, 3 keeps the video size
    private int scaleMode;

    public MyTextureView(Context context) {
        super(context);
        videoWidth = 0;
        videoHeight = 0;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        // Repeating the same size does not trigger a new layout.
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        // Rotation changes which spec counts as width in onMeasure, so a new value needs a new
        // layout.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rotation = (int) getRotation();
        int widthDimension = videoWidth;
        int heightDimension = videoHeight;
        // Read from the parent's last measure; while either is zero, the scale-mode steps are
        // skipped.
        int viewHeight = ((View) getParent()).getMeasuredHeight();
        int viewWidth = ((View) getParent()).getMeasuredWidth();

        if (viewWidth != 0 && viewHeight != 0 && widthDimension != 0 && heightDimension != 0) {
            if (scaleMode == 1) {
                int w = viewWidth;
                int h = viewHeight;
                if (rotation == 90 || rotation == 270) {
                    w = viewHeight;
                    h = viewWidth;
                }
                // Mode 1 sets the height so the video takes the parent's aspect: width 1280 in a
                // 1080 x 1920 parent gives 1280 * 1920 / 1080 = 2275.
                int newWidth = widthDimension * h / w;
                heightDimension = newWidth;
            }
        }

        // At 90 or 270 degrees the specs are swapped, so the size is measured for the view before
        // rotation.
        if (rotation == 90 || rotation == 270) {
            int tempMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempMeasureSpec;
        }

        // These defaults stand when either dimension is zero.
        int w = getDefaultSize(widthDimension, widthMeasureSpec);
        int h = getDefaultSize(heightDimension, heightMeasureSpec);
        if (widthDimension > 0 && heightDimension > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            // The video is letterboxed inside both exact sizes, keeping its aspect.
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                int widthFactor = widthDimension * heightSpecSize;
                int heightFactor = widthSpecSize * heightDimension;
                // A 1280 x 720 video in an exact 1080 x 1920 area gives 2457600 against 777600, so
                // w = 1080 and h = 777600 / 1280 = 607.
                if (widthFactor < heightFactor) {
                    w = widthFactor / heightDimension;
                    h = heightSpecSize;
                } else if (widthFactor > heightFactor) {
                    w = widthSpecSize;
                    h = heightFactor / widthDimension;
                } else {
                    w = widthSpecSize;
                    h = heightSpecSize;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // With only the width exact, the height follows the video's aspect.
                h = widthSpecSize * heightDimension / widthDimension;
                // When the derived height exceeds the limit, it is capped and the width is scaled
                // down to match.
                if (heightSpecMode == MeasureSpec.AT_MOST && h > heightSpecSize) {
                    h = heightSpecSize;
                    w = heightSpecSize * widthDimension / heightDimension;
                } else {
                    w = widthSpecSize;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // With only the height exact, the width follows the video's aspect and is capped
                // in the same way.
                w = heightSpecSize * widthDimension / heightDimension;
                if (widthSpecMode == MeasureSpec.AT_MOST && w > widthSpecSize) {
                    w = widthSpecSize;
                    h = widthSpecSize * heightDimension / widthDimension;
                } else {
                    h = heightSpecSize;
                }
            } else {
                // With neither spec exact, the video's own size is used, capped first by the
                // height limit and then by the width limit.
                w = widthDimension;
                h = heightDimension;
                if (heightSpecMode == MeasureSpec.AT_MOST && heightDimension > heightSpecSize) {
                    w = heightSpecSize * widthDimension / heightDimension;
                    h = heightSpecSize;
                }

                if (widthSpecMode == MeasureSpec.AT_MOST && w > widthSpecSize) {
                    w = widthSpecSize;
                    h = widthSpecSize * heightDimension / widthDimension;
                }
            }
        }

        if (viewWidth != 0 && viewHeight != 0 && widthDimension != 0 && heightDimension != 0) {
            if (scaleMode != 3) {
                if (scaleMode == 2) {
                    int parentWidth = viewWidth;
                    int parentHeight = viewHeight;
                    if (rotation == 90 || rotation == 270) {
                        parentWidth = viewHeight;
                        parentHeight = viewWidth;
                    }
                    // Mode 2 compares height-to-width ratios and stretches the short side to the
                    // parent: a 1080 x 607 result in a 1080 x 1920 parent gives w = 1920 / 607 *
                    // 1080 = 3416 and h = 1920.
                    double videoRatio = (double) heightDimension / (double) widthDimension;
                    double viewRatio = (double) parentHeight / (double) parentWidth;
                    if (videoRatio > viewRatio) {
                        h = (int) ((double) parentWidth / (double) w * (double) h);
                        w = parentWidth;
                    } else if (videoRatio < viewRatio) {
                        w = (int) ((double) parentHeight / (double) h * (double) w);
                        h = parentHeight;
                    }
                }
            } else {
                // Mode 3 ignores the specs and uses the raw video size.
                w = widthDimension;
                h = heightDimension;
            }
        }
        setMeasuredDimension(w, h);
    }
}
