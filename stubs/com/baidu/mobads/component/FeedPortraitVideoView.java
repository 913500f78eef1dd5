// Stand-in for the Baidu Mobads SDK (com.baidu.mobads), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.baidu.mobads.component;

import android.content.Context;
import android.widget.FrameLayout;

/** The portrait video view of a feed ad. */
public class FeedPortraitVideoView extends FrameLayout {
    public FeedPortraitVideoView(Context context) {
        super(context);
    }
}
