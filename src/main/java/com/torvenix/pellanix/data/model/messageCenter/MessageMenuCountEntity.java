/*
 * Message subtype carrying a success flag and menu counts for notices, replies and system
 * messages, held in the inner ContentX object.
 */
package com.torvenix.pellanix.data.model.messageCenter;

import com.pellanix.basecommonlib.entity.Message;

public class MessageMenuCountEntity extends Message{
    /**
     * content : {"informSum":0,"replySum":0,"sysSum":0}
     * resultSucc : true
     */
    private ContentX content;
    private boolean resultSucc;


    /**
     * This is the only constructor, so there is no no-argument one; each instance starts with an
     * explicit result flag and null content.
     */
    public MessageMenuCountEntity(boolean resultSucc) {
        this.resultSucc = resultSucc;
    }


    public ContentX getContent() {
        return content;
    }

    public void setContent(ContentX content) {
        this.content = content;
    }

    public boolean isResultSucc() {
        return resultSucc;
    }

    public void setResultSucc(boolean resultSucc) {
        this.resultSucc = resultSucc;
    }

    /**
     * Not static, so each ContentX is tied to an enclosing MessageMenuCountEntity and must be
     * created as outer.new ContentX().
     */
    public class ContentX {
        /**
         * informSum : 0
         * replySum : 0
         * sysSum : 0
         */
        private int informSum;
        /**
         * The three sums are ints and read 0 until set.
         */
        private int replySum;
        private int sysSum;


        public int getInformSum() {
            return informSum;
        }

        public void setInformSum(int informSum) {
            this.informSum = informSum;
        }

        public int getReplySum() {
            return replySum;
        }

        public void setReplySum(int replySum) {
            this.replySum = replySum;
        }

        public int getSysSum() {
            return sysSum;
        }

        public void setSysSum(int sysSum) {
            this.sysSum = sysSum;
        }


    }
}
