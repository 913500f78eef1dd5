/*
 * Serializable board-detail response: state and message wrap a DataEntity with the board's
 * introduction, avatar, name and counts, plus its moderators.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("JavadocReference")
public class BoardInfosBean implements Serializable {

    public String state;
    public String msg;
    public DataEntity data;

    public static class DataEntity {

        public String forum_introduction;
        public String head_img_url;
        public String forum_all_speak_num;
        public String forum_name;
        public String post_num;
        /**
         * Count sent beside list_moderator; nothing here keeps it equal to the list's size.
         */
        public int list_moderator_size;
        public ArrayList<ListModeratorEntity> list_moderator;

        public static class ListModeratorEntity {

            public String new_head_url;
            public String post_num;
            public String syvimex_user_id;
            /**
             * user_id is an int, while syvimex_user_id is a String.
             */
            public int user_id;
            public int list_title_img_size;
            public String user_nick;
            public String head_url;
            public FrameImage user_head_frame;
            public ArrayList<TitleInfo> list_title_img;
        }
    }

}
