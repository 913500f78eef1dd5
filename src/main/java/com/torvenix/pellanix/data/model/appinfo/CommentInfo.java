package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.comment.CommentScore;

/**
 * Comment reply with a page, a score and a board, each null until set.
 */
public class CommentInfo extends RequestStatusInfo {

    private CommentPage commentPage;
    private CommentScore score;
    private CommentBoard board;

    /**
     * Sets the request flag through the parent setter; no other field is filled.
     */
    public CommentInfo(boolean reqResult) {
        setReqResult(reqResult);
    }

    public CommentPage getCommentPage() {
        return commentPage;
    }

    public void setCommentPage(CommentPage commentPage) {
        this.commentPage = commentPage;
    }

    public CommentScore getScore() {
        return score;
    }

    public void setScore(CommentScore score) {
        this.score = score;
    }

    public CommentBoard getBoard() {
        return board;
    }

    public void setBoard(CommentBoard board) {
        this.board = board;
    }

}
