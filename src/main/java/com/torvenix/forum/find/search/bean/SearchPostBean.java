/*
 * Holds one post record as plain mutable data. Every field is public and also has a getter/setter
 * pair, so callers may read it either way; share_url is the one field where the two ways differ.
 * Media on the post sits in three lists of nested static types (videos, images and title images).
 * Separate int size and count fields sit beside those lists, and nothing here keeps them in step
 * with the lists. The bean also carries isPlaying and videoStartTime, which change only through
 * their setters or by direct assignment.
 */
package com.torvenix.forum.find.search.bean;

import java.util.List;

/**
 * There is no explicit constructor, so the default one leaves every String and List null, every
 * int and long 0, and isPlaying false until a setter or direct assignment fills them.
 */
public class SearchPostBean {

    /**
     * The post id is an int here, while ids such as b_forum_id and b_user_id are Strings, so
     * comparing them needs a conversion on one side.
     */
    public int id;
    public String user_nick;
    /**
     * Kept as an unparsed String; no format is checked or converted in this class.
     */
    public String create_time;
    /**
     * State flags such as this one are Strings, not booleans, so tests against them are string
     * comparisons, and a missing value stays null rather than false.
     */
    public String top_state;
    public String selected_state;
    public String post_content;
    /**
     * The nine b_channel fields are separate Strings with no shared array or loop; adding a tenth
     * means a new field plus its own getter and setter.
     */
    public String b_channel_one;
    public String b_channel_two;
    public String b_channel_three;
    public String b_channel_four;
    public String b_channel_five;
    public String b_channel_six;
    public String b_channel_seven;
    public String b_channel_eight;
    public String b_channel_nine;
    /**
     * Counters are primitive ints, so an absent value reads as 0 and cannot be told apart from a
     * real zero.
     */
    public int browse_num;
    public int comment_num;
    public int upvote_num;
    /**
     * upvote_state and upvote_num are stored separately; changing one through its setter leaves
     * the other as it was, so a toggle must update both.
     */
    public String upvote_state;
    public String user_delete_state;
    public int video_play_num;
    public String lock_state;
    /**
     * b_forum_name and b_forum_id are separate Strings; nothing here checks that they describe the
     * same forum.
     */
    public String b_forum_name;
    public String activity_state;
    public String bbs_show_state;
    public String ios_show_state;
    public String android_show_state;
    public String b_forum_id;
    public String post_show_state;
    public String b_user_id;
    public int syvimex_dou_num;
    /**
     * Independent of post_content; setting one never changes the other.
     */
    public String post_content_introduction;
    /**
     * audit_state and audit_state_value are two independent Strings with no mapping between them
     * in this class.
     */
    public String audit_state;
    public String new_head_url;
    public String audit_state_value;
    /**
     * list_video_num, list_title_img_size and list_b_img_size are set independently of
     * list_b_video, list_title_img and list_b_img. Nothing here recomputes them, so after a list
     * is edited the matching count must be set by hand if callers rely on it.
     */
    public int list_video_num;
    public int list_title_img_size;
    /**
     * Nested static type declared further down this file. It has the same height/url/weight shape
     * as ListTitleImgBean but is a distinct type, so values cannot be assigned across.
     */
    public UserHeadFrameBean user_head_frame;
    public String post_show_type;
    public String syvimex_user_id;
    public String share_url;
    /**
     * Stored beside browse_num as a separate int; this class never combines the two.
     */
    public int virtual_browse_num;
    public int list_b_img_size;
    public String post_name;
    /**
     * detail_video_num and the two fail counts are plain ints that this class never relates to
     * each other or to list_b_video.
     */
    public int detail_video_num;
    public int list_fail_video_num;
    public int detail_fail_video_num;
    /**
     * A long that defaults to 0. Because it and isPlaying are only written by setters or direct
     * assignment, an unset bean reads as not playing with a start time of 0.
     */
    public long videoStartTime;
    public String essence_state;
    /**
     * The field is named isPlaying but its accessors are isPlaying() and setPlaying(), so tools
     * that derive JavaBeans property names from accessors see a property called playing.
     */
    public boolean isPlaying;
    /**
     * The three lists have no default instance; until set they are null, so callers must
     * null-check before iterating.
     */
    public List<ListBVideoBean> list_b_video;
    public List<ListBImgBean> list_b_img;
    public List<ListTitleImgBean> list_title_img;

    public String getActivity_state() {
        return activity_state;
    }

    public void setActivity_state(String activity_state) {
        this.activity_state = activity_state;
    }

    public String getAndroid_show_state() {
        return android_show_state;
    }

    public void setAndroid_show_state(String android_show_state) {
        this.android_show_state = android_show_state;
    }

    public String getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(String audit_state) {
        this.audit_state = audit_state;
    }

    public String getAudit_state_value() {
        return audit_state_value;
    }

    public void setAudit_state_value(String audit_state_value) {
        this.audit_state_value = audit_state_value;
    }

    public String getB_channel_eight() {
        return b_channel_eight;
    }

    public void setB_channel_eight(String b_channel_eight) {
        this.b_channel_eight = b_channel_eight;
    }

    public String getB_channel_five() {
        return b_channel_five;
    }

    public void setB_channel_five(String b_channel_five) {
        this.b_channel_five = b_channel_five;
    }

    public String getB_channel_four() {
        return b_channel_four;
    }

    public void setB_channel_four(String b_channel_four) {
        this.b_channel_four = b_channel_four;
    }

    public String getB_channel_nine() {
        return b_channel_nine;
    }

    public void setB_channel_nine(String b_channel_nine) {
        this.b_channel_nine = b_channel_nine;
    }

    public String getB_channel_one() {
        return b_channel_one;
    }

    public void setB_channel_one(String b_channel_one) {
        this.b_channel_one = b_channel_one;
    }

    public String getB_channel_seven() {
        return b_channel_seven;
    }

    public void setB_channel_seven(String b_channel_seven) {
        this.b_channel_seven = b_channel_seven;
    }

    public String getB_channel_six() {
        return b_channel_six;
    }

    public void setB_channel_six(String b_channel_six) {
        this.b_channel_six = b_channel_six;
    }

    public String getB_channel_three() {
        return b_channel_three;
    }

    public void setB_channel_three(String b_channel_three) {
        this.b_channel_three = b_channel_three;
    }

    public String getB_channel_two() {
        return b_channel_two;
    }

    public void setB_channel_two(String b_channel_two) {
        this.b_channel_two = b_channel_two;
    }

    public String getB_forum_id() {
        return b_forum_id;
    }

    public void setB_forum_id(String b_forum_id) {
        this.b_forum_id = b_forum_id;
    }

    public String getB_forum_name() {
        return b_forum_name;
    }

    public void setB_forum_name(String b_forum_name) {
        this.b_forum_name = b_forum_name;
    }

    public String getB_user_id() {
        return b_user_id;
    }

    public void setB_user_id(String b_user_id) {
        this.b_user_id = b_user_id;
    }

    public int getSyvimex_dou_num() {
        return syvimex_dou_num;
    }

    public void setSyvimex_dou_num(int syvimex_dou_num) {
        this.syvimex_dou_num = syvimex_dou_num;
    }

    public String getSyvimex_user_id() {
        return syvimex_user_id;
    }

    public void setSyvimex_user_id(String syvimex_user_id) {
        this.syvimex_user_id = syvimex_user_id;
    }

    public String getBbs_show_state() {
        return bbs_show_state;
    }

    public void setBbs_show_state(String bbs_show_state) {
        this.bbs_show_state = bbs_show_state;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getDetail_fail_video_num() {
        return detail_fail_video_num;
    }

    public void setDetail_fail_video_num(int detail_fail_video_num) {
        this.detail_fail_video_num = detail_fail_video_num;
    }

    public int getDetail_video_num() {
        return detail_video_num;
    }

    public void setDetail_video_num(int detail_video_num) {
        this.detail_video_num = detail_video_num;
    }

    public String getEssence_state() {
        return essence_state;
    }

    public void setEssence_state(String essence_state) {
        this.essence_state = essence_state;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIos_show_state() {
        return ios_show_state;
    }

    public void setIos_show_state(String ios_show_state) {
        this.ios_show_state = ios_show_state;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this bean.
     */
    public List<ListBImgBean> getList_b_img() {
        return list_b_img;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list by the caller are seen
     * here; list_b_img_size is not updated.
     */
    public void setList_b_img(List<ListBImgBean> list_b_img) {
        this.list_b_img = list_b_img;
    }

    public int getList_b_img_size() {
        return list_b_img_size;
    }

    public void setList_b_img_size(int list_b_img_size) {
        this.list_b_img_size = list_b_img_size;
    }

    public List<ListBVideoBean> getList_b_video() {
        return list_b_video;
    }

    public void setList_b_video(List<ListBVideoBean> list_b_video) {
        this.list_b_video = list_b_video;
    }

    public int getList_fail_video_num() {
        return list_fail_video_num;
    }

    public void setList_fail_video_num(int list_fail_video_num) {
        this.list_fail_video_num = list_fail_video_num;
    }

    public List<ListTitleImgBean> getList_title_img() {
        return list_title_img;
    }

    public void setList_title_img(List<ListTitleImgBean> list_title_img) {
        this.list_title_img = list_title_img;
    }

    public int getList_title_img_size() {
        return list_title_img_size;
    }

    public void setList_title_img_size(int list_title_img_size) {
        this.list_title_img_size = list_title_img_size;
    }

    public int getList_video_num() {
        return list_video_num;
    }

    public void setList_video_num(int list_video_num) {
        this.list_video_num = list_video_num;
    }

    public String getLock_state() {
        return lock_state;
    }

    public void setLock_state(String lock_state) {
        this.lock_state = lock_state;
    }

    public String getNew_head_url() {
        return new_head_url;
    }

    public void setNew_head_url(String new_head_url) {
        this.new_head_url = new_head_url;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Assigns without this. because the parameter name differs from the field, so no shadowing
     * occurs.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getPost_content() {
        return post_content;
    }

    /**
     * No trimming or escaping is applied; the content String is kept exactly as passed.
     */
    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public String getPost_content_introduction() {
        return post_content_introduction;
    }

    public void setPost_content_introduction(String post_content_introduction) {
        this.post_content_introduction = post_content_introduction;
    }

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public String getPost_show_state() {
        return post_show_state;
    }

    public void setPost_show_state(String post_show_state) {
        this.post_show_state = post_show_state;
    }

    public String getPost_show_type() {
        return post_show_type;
    }

    public void setPost_show_type(String post_show_type) {
        this.post_show_type = post_show_type;
    }

    public String getSelected_state() {
        return selected_state;
    }

    public void setSelected_state(String selected_state) {
        this.selected_state = selected_state;
    }

    /**
     * The only accessor that substitutes a value: a null share_url comes back as an empty string,
     * while reading the public field directly still yields null.
     */
    public String getShare_url() {
        return share_url==null?"":share_url;
    }

    /**
     * Stores null as given; the substitution happens only on read through getShare_url.
     */
    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getTop_state() {
        return top_state;
    }

    public void setTop_state(String top_state) {
        this.top_state = top_state;
    }

    public int getUpvote_num() {
        return upvote_num;
    }

    public void setUpvote_num(int upvote_num) {
        this.upvote_num = upvote_num;
    }

    public String getUpvote_state() {
        return upvote_state;
    }

    public void setUpvote_state(String upvote_state) {
        this.upvote_state = upvote_state;
    }

    public String getUser_delete_state() {
        return user_delete_state;
    }

    public void setUser_delete_state(String user_delete_state) {
        this.user_delete_state = user_delete_state;
    }

    public UserHeadFrameBean getUser_head_frame() {
        return user_head_frame;
    }

    public void setUser_head_frame(UserHeadFrameBean user_head_frame) {
        this.user_head_frame = user_head_frame;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public int getVideo_play_num() {
        return video_play_num;
    }

    public void setVideo_play_num(int video_play_num) {
        this.video_play_num = video_play_num;
    }

    public int getVirtual_browse_num() {
        return virtual_browse_num;
    }

    public void setVirtual_browse_num(int virtual_browse_num) {
        this.virtual_browse_num = virtual_browse_num;
    }

    /**
     * Frame record held in user_head_frame. Height, url and weight are all Strings, so numeric use
     * needs parsing; a null user_head_frame means no frame object was set.
     */
    public static class UserHeadFrameBean {
        public String height;
        public String url;
        public String weight;

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    /**
     * One entry of list_b_video: a video URL and name plus several b_img fields.
     * b_video_show_order is the only int; the rest are Strings.
     */
    public static class ListBVideoBean {
        public String aspect_state;
        public String b_img_color;
        public String b_img_height;
        public String b_img_url;
        public String b_img_width;
        public String b_video_name;
        /**
         * An int, so entries can be ordered by it. The list itself is not sorted here, so order
         * follows insertion unless a caller sorts by this value.
         */
        public int b_video_show_order;
        public String b_video_url;

        public String getAspect_state() {
            return aspect_state;
        }

        public void setAspect_state(String aspect_state) {
            this.aspect_state = aspect_state;
        }

        public String getB_img_color() {
            return b_img_color;
        }

        public void setB_img_color(String b_img_color) {
            this.b_img_color = b_img_color;
        }

        public String getB_img_height() {
            return b_img_height;
        }

        public void setB_img_height(String b_img_height) {
            this.b_img_height = b_img_height;
        }

        public String getB_img_url() {
            return b_img_url;
        }

        public void setB_img_url(String b_img_url) {
            this.b_img_url = b_img_url;
        }

        public String getB_img_width() {
            return b_img_width;
        }

        public void setB_img_width(String b_img_width) {
            this.b_img_width = b_img_width;
        }

        public String getB_video_name() {
            return b_video_name;
        }

        public void setB_video_name(String b_video_name) {
            this.b_video_name = b_video_name;
        }

        public int getB_video_show_order() {
            return b_video_show_order;
        }

        public void setB_video_show_order(int b_video_show_order) {
            this.b_video_show_order = b_video_show_order;
        }

        public String getB_video_url() {
            return b_video_url;
        }

        public void setB_video_url(String b_video_url) {
            this.b_video_url = b_video_url;
        }
    }

    /**
     * One entry of list_b_img. Unlike the post's int id, its id and b_foreign_id are Strings.
     */
    public static class ListBImgBean {

        public String id;
        public String b_foreign_id;
        public String b_img_url;
        public String original_format;
        /**
         * height and width are Strings, so any sizing arithmetic must parse them first and handle
         * null or non-numeric text.
         */
        public String height;
        public String width;
        public String original_url;
        public String medium_url;
        public String b_type;
        /**
         * show_order is the only int here. With no sort in this class, it matters only if a caller
         * orders list_b_img by it.
         */
        public int show_order;
        public String post_list_flag;
        public String color;

        public String getB_foreign_id() {
            return b_foreign_id;
        }

        public void setB_foreign_id(String b_foreign_id) {
            this.b_foreign_id = b_foreign_id;
        }

        public String getB_img_url() {
            return b_img_url;
        }

        public void setB_img_url(String b_img_url) {
            this.b_img_url = b_img_url;
        }

        public String getB_type() {
            return b_type;
        }

        public void setB_type(String b_type) {
            this.b_type = b_type;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMedium_url() {
            return medium_url;
        }

        public void setMedium_url(String medium_url) {
            this.medium_url = medium_url;
        }

        public String getOriginal_format() {
            return original_format;
        }

        public void setOriginal_format(String original_format) {
            this.original_format = original_format;
        }

        public String getOriginal_url() {
            return original_url;
        }

        public void setOriginal_url(String original_url) {
            this.original_url = original_url;
        }

        public String getPost_list_flag() {
            return post_list_flag;
        }

        public void setPost_list_flag(String post_list_flag) {
            this.post_list_flag = post_list_flag;
        }

        public int getShow_order() {
            return show_order;
        }

        public void setShow_order(int show_order) {
            this.show_order = show_order;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }

    /**
     * Entry type for list_title_img. It matches UserHeadFrameBean field for field yet is a
     * separate class, so converting between them means copying each of the three Strings.
     */
    public static class ListTitleImgBean {

        public String height;
        public String url;
        public String weight;

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Like every accessor in these nested types, this is a plain read with no conversion or
         * null handling.
         */
        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
