/*
 * Carries the user's answer to a graphic verification code together with that code's id, both as
 * strings.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

@Keep
public class GraphicCodeVerifyRequestBean {
    public String verify_code_answer;
    /**
     * Kept as a String here, while GraphicCodeSelectItem stores the code id as a long.
     */
    public String verify_code_id;

    public String getVerify_code_answer() {
        return verify_code_answer;
    }

    public void setVerify_code_answer(String verify_code_answer) {
        this.verify_code_answer = verify_code_answer;
    }

    public String getVerify_code_id() {
        return verify_code_id;
    }

    public void setVerify_code_id(String verify_code_id) {
        this.verify_code_id = verify_code_id;
    }
}
