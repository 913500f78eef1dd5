/*
 * Inflates a fixed mini-game entry for the search page and, when a mini-game URL is configured,
 * makes the whole view open it through JumpRouter. The bundle carries jump type 4 and a fixed name
 * and title.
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

public class BmSearchMiniGameItem extends RelativeLayout {
    public BmSearchMiniGameItem(Context context) {
        super(context);
        initView();
    }

    public BmSearchMiniGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmSearchMiniGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.adapter_mini_game_item, this);
        // Checked once at construction: if the URL is empty then, no listener is attached and
        // setting it later does not make this view clickable.
        if(!TextUtils.isEmpty(BmConstants.PlayOfMiniGameURL)){
            setOnClickListener(view -> {
                // Checked again at click time, so a URL cleared after construction turns the click
                // into a no-op.
                if(!TextUtils.isEmpty(BmConstants.PlayOfMiniGameURL)){
                    Bundle bundle = new Bundle();
                    // Jump type 4 with the same name and title is what JumpRouter receives for
                    // this entry.
                    bundle.putInt("jumpType", 4);
                    bundle.putString("name", "小游戏");
                    bundle.putString("title", "小游戏");
                    JumpRouter.openJumpUrl(getContext(), BmConstants.PlayOfMiniGameURL,bundle);
                }
            });
        }
    }
}
