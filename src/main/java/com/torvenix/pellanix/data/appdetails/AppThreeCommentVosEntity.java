/*
 * Pairs a comment count with a list of comment entities. The count is a separate int that setting
 * the list does not change, so the two can disagree.
 */
package com.torvenix.pellanix.data.appdetails;
import com.torvenix.pellanix.basecommons.bean.CommentVosEntity;

import java.util.List;

public class AppThreeCommentVosEntity {

    private int commentNum;
    private List<CommentVosEntity> commentVos;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public List<CommentVosEntity> getCommentVos() {
        return commentVos;
    }

    public void setCommentVos(List<CommentVosEntity> commentVos) {
        this.commentVos = commentVos;
    }
}
