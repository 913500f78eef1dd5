/*
 * Inflates a fixed online-play entry for the search page and, when an online-play URL is
 * configured, makes the whole view open it through JumpRouter. The bundle carries jump type 4 and
 * a fixed name and title.
 */
package com.torvenix.pellanix.mvp.ui.view.item.searchpage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.pellanix.help.R;
import app.util.JumpRouter;

public class BmSearchOnlinePlayItem extends RelativeLayout {
    public BmSearchOnlinePlayItem(Context context) {
        super(context);
        initView();
    }

    public BmSearchOnlinePlayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmSearchOnlinePlayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.adapter_online_play_list, this);
        // Checked once at construction: an empty URL here leaves the view without a click listener
        // even if the URL is set afterwards.
        if(!TextUtils.isEmpty(BmConstants.PlayOfOnlineURL)){
            setOnClickListener(view -> {
                // Re-checked per click, so clearing the URL after construction makes taps do
                // nothing.
                if(!TextUtils.isEmpty(BmConstants.PlayOfOnlineURL)){
                    Bundle bundle = new Bundle();
                    // Same jump type 4 as the mini-game entry; only the URL and the name and title
                    // text differ.
                    bundle.putInt("jumpType", 4);
                    bundle.putString("name", "在线玩");
                    bundle.putString("title", "在线玩");
                    JumpRouter.openJumpUrl(getContext(), BmConstants.PlayOfOnlineURL,bundle);
                }
            });
        }
    }
}
