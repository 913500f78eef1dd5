/*
 * One graphic verification question: its ID, an expiration time, a list of image strings and a
 * title. expiration_time is a long here, while GraphicCodeQuestionResultBean uses an int, and
 * neither class fixes the unit. The list is stored and returned as given.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

import java.util.List;

/******************************************************
 外部调用: 获取验证码和题目(图形验证码)
 ******************************************************/

@Keep
public class GraphicCodeQuestionBean {

    public String verify_code_id;//图形验证码ID
    public long expiration_time;//过期时间
    public List<String> verify_code_list;//验证码图片列表
    public String verify_code_title; //验证码题目

    public long getExpiration_time() {
        return expiration_time;
    }

    public String getVerify_code_id() {
        return verify_code_id;
    }

    public List<String> getVerify_code_list() {
        return verify_code_list;
    }

    public String getVerify_code_title() {
        return verify_code_title;
    }

    public void setExpiration_time(long expiration_time) {
        this.expiration_time = expiration_time;
    }

    public void setVerify_code_id(String verify_code_id) {
        this.verify_code_id = verify_code_id;
    }

    public void setVerify_code_list(List<String> verify_code_list) {
        this.verify_code_list = verify_code_list;
    }

    public void setVerify_code_title(String verify_code_title) {
        this.verify_code_title = verify_code_title;
    }
}
