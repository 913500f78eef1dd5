package com.vallavan.lib.minigame.bean;

import androidx.annotation.Keep;

/** A partner game's detail page: the game's facts and badges, and the player's registration and record in it. */
@Keep
public class PPGameDetail {
    private String icon;
    private String name;
    private String round;
    private String amount;
    private String size;
    private int left_days;
    private boolean verified;
    private boolean virus_free;
    private boolean ad_free;
    private boolean registered;
    private String device_no;
    private String game_rules;
    private String nickname;
    private String won;
    private String recharge;
    private String game_id;
    private boolean is_new_user;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getRound() {
        return round;
    }

    public String getAmount() {
        return amount;
    }

    public String getSize() {
        return size;
    }

    public int getLeft_days() {
        return left_days;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isVirus_free() {
        return virus_free;
    }

    public boolean isAd_free() {
        return ad_free;
    }

    public boolean isRegistered() {
        return registered;
    }

    public String getDevice_no() {
        return device_no;
    }

    public String getGame_rules() {
        return game_rules;
    }

    public String getNickname() {
        return nickname;
    }

    public String getWon() {
        return won;
    }

    public String getRecharge() {
        return recharge;
    }

    public String getGame_id() {
        return game_id;
    }

    public boolean isIs_new_user() {
        return is_new_user;
    }
}
