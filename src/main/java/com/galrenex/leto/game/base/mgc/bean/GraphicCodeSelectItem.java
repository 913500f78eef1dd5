/*
 * Holds one picture of a graphic verification code: its image URL, its position, the id of the
 * code it belongs to, and whether the user has picked it.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

@Keep
public class GraphicCodeSelectItem {
    public boolean status;
    public String picUrl;
    public int index;
    public long verify_code_id;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getVerify_code_id() {
        return verify_code_id;
    }

    public void setVerify_code_id(long verify_code_id) {
        this.verify_code_id = verify_code_id;
    }

    /**
     * The selection accessors read and write the public status field; there is no separate
     * selection field.
     */
    public boolean isSelected() {
        return status;
    }

    public void setSelected(boolean selected) {
        status = selected;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
