package com.pelnefen.game.base.listener;

/** Told when the SDK's ad module has finished its start. */
public interface ILetoInitListener {
    void onInitSuccess();
}
