/*
 * Chooses which floating widget to show over an activity from static flags in MGCSharedModel. A
 * coin widget appears only when initOK is set and coins are enabled for that kind of game:
 * coinEnabledH5 for H5 games, coinEnabled otherwise. When a coin widget is shown, timer_type 2
 * selects NewCoinFloatView, 3 selects RedpacketCoinFloatView, and any other value selects
 * CoinFloatView. Otherwise DefaultCoinFloat is shown. All three overloads share this rule and
 * differ only in how H5 is decided and whether padding is passed on.
 */
package com.vallavan.lib.leto.mgc.coin;

import android.app.Activity;

import androidx.annotation.Keep;

import com.vallavan.lib.leto.main.LetoActivity;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;

@Keep
public class CoinFloatFactory {

    public static BaseCoinFloat showFloat(Activity activity) {
        // Any activity that is not a LetoActivity, or a subclass of it, counts as H5 here.
        boolean isH5 = !(activity instanceof LetoActivity);
        // Example: with initOK true, isH5 true and coinEnabledH5 false, the result is
        // DefaultCoinFloat even when coinEnabled is true.
        boolean showCoinView = MGCSharedModel.initOK && ((isH5 && MGCSharedModel.coinEnabledH5) || (!isH5 && MGCSharedModel.coinEnabled));
        if (showCoinView) {
            // show Coin View
            if (MGCSharedModel.timer_type == 2) {
                return NewCoinFloatView.show(activity);
            } else if (MGCSharedModel.timer_type == 3) {
                return RedpacketCoinFloatView.show(activity);
            }
            return CoinFloatView.show(activity);
        } else {
            // show Default Float View, non-coin
            return DefaultCoinFloat.show(activity);
        }
    }

    /**
     * The caller states whether the game is H5 instead of having it inferred from the activity
     * type.
     */
    public static BaseCoinFloat showFloat(Activity activity, boolean isH5) {
        boolean showCoinView = MGCSharedModel.initOK && ((isH5 && MGCSharedModel.coinEnabledH5) || (!isH5 && MGCSharedModel.coinEnabled));
        if (showCoinView) {
            // show Coin View
            if (MGCSharedModel.timer_type == 2) {
                return NewCoinFloatView.show(activity);
            } else if (MGCSharedModel.timer_type == 3) {
                return RedpacketCoinFloatView.show(activity);
            }
            return CoinFloatView.show(activity);
        } else {
            // show Default Float View, non-coin
            return DefaultCoinFloat.show(activity);
        }
    }

    /**
     * The four padding values are forwarded to the show method of whichever widget is chosen,
     * including the default one.
     */
    public static BaseCoinFloat showFloat(Activity activity, boolean isH5, int left, int top, int right, int bottom) {
        boolean showCoinView = MGCSharedModel.initOK && ((isH5 && MGCSharedModel.coinEnabledH5) || (!isH5 && MGCSharedModel.coinEnabled));
        if (showCoinView) {
            // show Coin View
            if (MGCSharedModel.timer_type == 2) {
                return NewCoinFloatView.show(activity, left, top, right, bottom);
            } else if (MGCSharedModel.timer_type == 3) {
                return RedpacketCoinFloatView.show(activity, left, top, right, bottom);
            }
            return CoinFloatView.show(activity, left, top, right, bottom);
        } else {
            // show Default Float View, non-coin
            return DefaultCoinFloat.show(activity, left, top, right, bottom);
        }
    }
}
