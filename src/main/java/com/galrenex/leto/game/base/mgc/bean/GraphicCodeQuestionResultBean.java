/*
 * Wraps a list of GraphicCodeQuestionBean items with an int expiration time. Each item also
 * carries its own long expiration_time, and nothing here keeps the two in step.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

import java.util.List;

/*******************************************************
外部调用: 获取验证码和题目(图形验证码)
 *******************************************************/

@Keep
public class GraphicCodeQuestionResultBean {

    public int expiration_time; //过期时间
    public List<GraphicCodeQuestionBean> verify_codes;//验证码题目列表

    public int getExpiration_time() {
        return expiration_time;
    }

    public List<GraphicCodeQuestionBean> getVerify_codes() {
        return verify_codes;
    }

    public void setExpiration_time(int expiration_time) {
        this.expiration_time = expiration_time;
    }

    public void setVerify_codes(List<GraphicCodeQuestionBean> verify_codes) {
        this.verify_codes = verify_codes;
    }
}
