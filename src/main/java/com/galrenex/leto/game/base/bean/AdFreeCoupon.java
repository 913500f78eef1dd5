/*
 * Holds four int counts for a coupon, read and written through the public fields or the matching
 * getters and setters. Every value defaults to 0 and none is range-checked, so negative values
 * pass through unchanged.
 */
package com.galrenex.leto.game.base.bean;

import androidx.annotation.Keep;

@Keep
public class AdFreeCoupon {

   public int count;
   public int duration;
   public int video;
   public int video_need;

    public int getCount() {
        return count;
    }

    public int getDuration() {
        return duration;
    }

    public int getVideo() {
        return video;
    }

    public int getVideo_need() {
        return video_need;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public void setVideo_need(int video_need) {
        this.video_need = video_need;
    }
}
