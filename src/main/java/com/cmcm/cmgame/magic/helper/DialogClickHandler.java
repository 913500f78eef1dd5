/*
 * Acts on a tap on a popup item according to its click type. Type 1 uses the item's on_click value
 * as a URL, and type 2 passes it as the H5 game argument. Any other type, or a null item, does
 * nothing.
 */
package com.cmcm.cmgame.magic.helper;

import android.content.Context;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.activity.CommonWebviewActivity;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class DialogClickHandler {

    public static void handleClick(Context context, PopItemBean popItem) {
        if (popItem == null) {
            return;
        }
        int clickType = popItem.getClick_type();
        String urlOrPackageName = popItem.getOn_click();
        if (clickType == 1) {
            // Open Url
            CommonWebviewActivity.start(context, urlOrPackageName, 0);
        } else if (clickType == 2) {
            // Start H5 game
            try {
                CmGameSdk.startH5Game(urlOrPackageName);
            } catch (Exception ignored) {
            }
        }
    }
}
