/*
 * Holds one reward option: a text string, an id and three int amounts named dou_num, min_num and
 * max_num, with plain getters and setters.
 */
package com.torvenix.braroria.bean;

public class RewardDefaultDouList {
    public String default_words;
    public int dou_num;
    public int id;
    /**
     * Nothing here checks that min_num is at most max_num or that dou_num lies between them;
     * callers must do so if it matters.
     */
    public int max_num;
    public int min_num;

    public String getDefault_words() {
        return default_words;
    }

    public int getDou_num() {
        return dou_num;
    }

    public int getId() {
        return id;
    }

    public int getMax_num() {
        return max_num;
    }

    public int getMin_num() {
        return min_num;
    }

    public void setDefault_words(String default_words) {
        this.default_words = default_words;
    }

    public void setDou_num(int dou_num) {
        this.dou_num = dou_num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public void setMin_num(int min_num) {
        this.min_num = min_num;
    }
}
