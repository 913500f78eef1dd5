/*
 * Pairs VideoScript with VideoTheater; callFail does nothing, so failures sent there are dropped.
 */
package com.valretix.core.crew.ad.video;

import com.valretix.core.crew.Director;

public class VideoDirector extends Director {

    public VideoDirector() {
        super(new VideoScript(), new VideoTheater());
    }


    @Override
    public void callFail(int code, String msg) {
    }

}
