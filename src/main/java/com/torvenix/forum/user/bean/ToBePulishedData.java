/*
 * Holds one audit record as plain strings, with optional nested video data and image data, and
 * offers a getter and a setter for each field. The fields are public, so callers can read or write
 * them directly without going through the accessors. No value is parsed, checked or defaulted
 * here: any field that is never set stays null, and times, sizes, states and ids stay in the text
 * form they were stored in. VideoDataBean adds a play length, a video URL and title, and an image
 * URL and size. ImgDataBean carries only an image URL and size.
 */
package com.torvenix.forum.user.bean;

public class ToBePulishedData {

    public String audit_id;
    /**
     * Nested video block. It stays null unless it is set, and nothing here requires that
     * video_data or img_data be present.
     */
    public VideoDataBean video_data;
    public String title;
    public String target_id;
    public String create_time;
    public String audit_explain;
    public String target_type;
    public String forum_id;
    public String forum_name;
    public String audit_tips;
    /**
     * Kept as text. Callers that branch on the state have to compare strings, not numbers.
     */
    public String audit_state;
    /**
     * Nested image block. Like video_data, it is null until it is assigned.
     */
    public ImgDataBean img_data;

    public String getAudit_id() {
        return audit_id;
    }

    public void setAudit_id(String audit_id) {
        this.audit_id = audit_id;
    }

    public VideoDataBean getVideo_data() {
        return video_data;
    }

    public void setVideo_data(VideoDataBean video_data) {
        this.video_data = video_data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAudit_explain() {
        return audit_explain;
    }

    public void setAudit_explain(String audit_explain) {
        this.audit_explain = audit_explain;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public ImgDataBean getImg_data() {
        return img_data;
    }

    public void setImg_data(ImgDataBean img_data) {
        this.img_data = img_data;
    }

    public String getForum_id() {
        return forum_id;
    }

    public void setForum_id(String forum_id) {
        this.forum_id = forum_id;
    }

    public String getForum_name() {
        return forum_name;
    }

    public void setForum_name(String forum_name) {
        this.forum_name = forum_name;
    }

    public String getAudit_tips() {
        return audit_tips;
    }

    public void setAudit_tips(String audit_tips) {
        this.audit_tips = audit_tips;
    }

    public String getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(String audit_state) {
        this.audit_state = audit_state;
    }

    /**
     * Video payload with its image URL and image dimensions. Every value is a String, so a caller
     * that needs a number must parse it and handle empty or non-numeric text itself.
     */
    public static class VideoDataBean {

        public String video_play_length;
        public String video_url;
        /**
         * Spelled img_weight and kept as it is. Renaming it would change the accessor names that
         * callers rely on.
         */
        public String img_weight;
        public String video_title;
        public String img_url;
        public String img_height;

        public String getVideo_play_length() {
            return video_play_length;
        }

        public void setVideo_play_length(String video_play_length) {
            this.video_play_length = video_play_length;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getImg_weight() {
            return img_weight;
        }

        public void setImg_weight(String img_weight) {
            this.img_weight = img_weight;
        }

        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getImg_height() {
            return img_height;
        }

        public void setImg_height(String img_height) {
            this.img_height = img_height;
        }
    }

    /**
     * Image-only payload with the same three image fields that VideoDataBean carries, also stored
     * as strings.
     */
    public static class ImgDataBean {

        public String img_weight;
        public String img_url;
        public String img_height;

        public String getImg_weight() {
            return img_weight;
        }

        public void setImg_weight(String img_weight) {
            this.img_weight = img_weight;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getImg_height() {
            return img_height;
        }

        public void setImg_height(String img_height) {
            this.img_height = img_height;
        }
    }
}
