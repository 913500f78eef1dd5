package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

/**
 * 乐透金币数变化监听接口.
 */
@Keep
public interface ILetoCoinListener {
    /**
     * 金币改变回调
     * @param coinType  金币类型
     * @param coins     金币数
     */
    public void onCoin(String coinType, int coins);
}
