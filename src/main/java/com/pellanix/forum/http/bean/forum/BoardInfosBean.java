/*
 * Nests a DataEntity under data, next to msg and state Strings. DataEntity carries forum text
 * fields and a moderator list, and each ListModeratorEntity carries its own FrameImage and
 * TitleInfo list.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class BoardInfosBean implements Serializable {
    public DataEntity data;
    public String msg;
    public String state;

    public static class DataEntity {
        public String forum_name;
        public String head_img_url;
        public String forum_introduction;
        public String forum_all_speak_num;
        public String post_num;
        /**
         * list_moderator_size is stored apart from list_moderator; nothing here keeps the two in
         * step.
         */
        public int list_moderator_size;
        public ArrayList<ListModeratorEntity> list_moderator;

        /**
         * One moderator; user_id is an int while syvimex_user_id is a string.
         */
        public static class ListModeratorEntity {
            public String syvimex_user_id;
            public String new_head_url;
            public String head_url;
            public FrameImage user_head_frame;
            public String user_nick;
            public String post_num;
            public int user_id;
            public ArrayList<TitleInfo> list_title_img;
            /**
             * list_title_img_size is likewise held apart from list_title_img and is not derived
             * from it.
             */
            public int list_title_img_size;
        }
    }
}
