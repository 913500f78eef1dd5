/*
 * Pairs FeedScript with FeedTheater for the Director base; callFail ignores every code and
 * message.
 */
package com.valretix.core.crew.ad.feed;

import com.valretix.core.crew.Director;

public class FeedDirector extends Director{
    public FeedDirector() {
        super(new FeedScript(),new FeedTheater());
    }

    @Override
    public void callFail(int code, String msg) {

    }
}
