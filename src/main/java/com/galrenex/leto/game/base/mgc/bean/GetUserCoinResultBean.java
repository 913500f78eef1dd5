package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

/** The game server's answer to a coin-balance request (ILetoUserCoinListener). */
@Keep
public class GetUserCoinResultBean {
}
