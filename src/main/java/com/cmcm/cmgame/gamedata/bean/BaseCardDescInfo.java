package com.cmcm.cmgame.gamedata.bean;

/**
 * Parsed description of one layout card, kept by CardDescManager under its tab and card id.
 */
public class BaseCardDescInfo {
}
