/*
 * Carries a comment authority list as one raw string, which is neither parsed nor validated, so
 * callers must interpret its format.
 */
package com.torvenix.pellanix.data.model.userinfo;

public class CommentLimitInfo {
    private String comment_authority_list;

    public String getComment_authority_list() {
        return comment_authority_list;
    }

    public void setComment_authority_list(String comment_authority_list) {
        this.comment_authority_list = comment_authority_list;
    }
}
