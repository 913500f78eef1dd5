package com.pelnefen.game.fcm.model;

import androidx.annotation.Keep;

/** The anti-addiction settings the game server sends; FcmSpUtil keeps them as JSON. */
@Keep
public class FcmConfig {
}
