/*
 * Holds one page of community posts as plain mutable data: a list of SelectedPostListBean records
 * plus a separately stored count. Each post record carries counters, display text, author and
 * forum details, states coded as strings, and nested lists of image and video records, plus one
 * UserHeadFrameBean. Every field is public and also has a getter and setter that only read or
 * write it, with no checks and no copies. ResourcesAdapter binds one SelectedPostListBean per list
 * row. When the row's like box is tapped, it writes upvote_num and upvote_state back into that
 * same record, so later binds of the row show the changed values.
 */
package com.torvenix.forum.find.resources.bean;

import java.util.List;

// 社区帖子部分数据
public class ResourcesBean {

    /**
     * Stored separately from selected_post_list, and the two setters do not keep them in step.
     * Replacing the list, or setting it to null, leaves this count unchanged.
     */
    public int selected_post_list_size;
    /**
     * Each element becomes one row when handed to ResourcesAdapter. The getter returns this same
     * list object, so changes made through it also change this bean.
     */
    public List<SelectedPostListBean> selected_post_list;

    public List<SelectedPostListBean> getSelected_post_list() {
        return selected_post_list;
    }

    public int getSelected_post_list_size() {
        return selected_post_list_size;
    }

    public void setSelected_post_list(List<SelectedPostListBean> selected_post_list) {
        this.selected_post_list = selected_post_list;
    }

    public void setSelected_post_list_size(int selected_post_list_size) {
        this.selected_post_list_size = selected_post_list_size;
    }

    /**
     * One post as shown in a list row. Instances are shared with the adapter and changed in place
     * when the user likes or unlikes the post.
     */
    public static class SelectedPostListBean {

        /**
         * Kept as an int. The adapter turns it into a string for the "topicId" navigation extra
         * and for the "target_id" praise parameter.
         */
        public int id; // 话题ID
        /**
         * The adapter adds 1 to this on a like and subtracts 1 on an unlike, never going below 0:
         * 0 stays 0 and 5 becomes 4.
         */
        public int upvote_num; // 点赞数
        /**
         * Shown by the adapter as the number followed by the suffix 次浏览, so 42 is displayed as
         * "42次浏览".
         */
        public int browse_num; // 浏览量
        public String reply_time;
        public List<ListTitleImgBean> list_title_img;
        /**
         * Source of the nine-grid images when list_b_video is null or empty. A null list gives an
         * empty grid, not an error.
         */
        public List<ListBImgBean> list_b_img;
        /**
         * Independent of list_b_img.size(); the adapter loops over the list itself and does not
         * read this count.
         */
        public int list_b_img_size;
        /**
         * Before display, the adapter removes every tab, newline and carriage return, so
         * "Hello\nWorld" becomes "HelloWorld". A null or empty name clears the title.
         */
        public String post_name; // 话题名称
        public int comment_num; // 评论数
        public String share_url; // 分享地址
        public String b_forum_head_img_url; // 论坛头像
        public String b_forum_name; // 论坛名字
        public String b_user_id; // 创建人ID
        public String b_forum_id; // 论坛ID
        /**
         * Kept as text. The adapter passes any non-empty value to TimeUtils.formatRelativeTime and
         * shows a blank label for null or empty.
         */
        public String create_time; // 创建时间
        public String user_nick; // 创建人昵称
        public String new_head_url; // 创建人头像
        /**
         * May contain HTML markup; the adapter renders it through HtmlUtils.htmlToSpanned and
         * hides the preview view when it is null or empty.
         */
        public String post_content_introduction; // 第一句简介
        public String selected_state; // 精华状态 0 不是 1 是
        public String lock_state; // 状态 0 开放 1 锁定
        /**
         * The adapter treats only the exact string "1" as liked, so null, "0" or any other value
         * binds an unchecked, grey like box. A tap writes back "1" or "0".
         */
        public String upvote_state; // 点赞状态 0 没点过 1 已点过
        /**
         * The adapter shows the reward label only when this is greater than 0. It formats the
         * label from the string resource label_syvimex_bean with this number as the argument.
         */
        public int syvimex_dou_num; // 奖励霸门豆
        public UserHeadFrameBean user_head_frame;
        /**
         * A non-null, non-empty list makes the adapter show the video card instead of the image
         * grid. Only element 0 is read for the cover and its size.
         */
        public List<ListBVideoBean> list_b_video;
        /**
         * Independent of list_b_video.size(); setting one does not update the other.
         */
        public int list_b_video_size;
        public int virtual_browse_num;
        public int video_play_num;

        public int getVirtual_browse_num() {
            return virtual_browse_num;
        }

        public void setVirtual_browse_num(int virtual_browse_num) {
            this.virtual_browse_num = virtual_browse_num;
        }

        public int getVideo_play_num() {
            return video_play_num;
        }

        public void setVideo_play_num(int video_play_num) {
            this.video_play_num = video_play_num;
        }

        /**
         * A field and a method may share the name isPlaying because Java keeps fields and methods
         * apart. The setter is named setPlaying to match the bean property "playing" implied by
         * isPlaying().
         */
        public boolean isPlaying; // 标识视频是否正在播放
        /**
         * Stays 0 until setVideoStartTime is called; nothing in this class checks or converts the
         * value.
         */
        public long videoStartTime; // 标识视频播放的开始时间

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public long getVideoStartTime() {
            return videoStartTime;
        }

        public void setVideoStartTime(long videoStartTime) {
            this.videoStartTime = videoStartTime;
        }

        public UserHeadFrameBean getUser_head_frame() {
            return user_head_frame;
        }

        public void setUser_head_frame(UserHeadFrameBean user_head_frame) {
            this.user_head_frame = user_head_frame;
        }

        public List<ListBVideoBean> getList_b_video() {
            return list_b_video;
        }

        public void setList_b_video(List<ListBVideoBean> list_b_video) {
            this.list_b_video = list_b_video;
        }

        public int getList_b_video_size() {
            return list_b_video_size;
        }

        public void setList_b_video_size(int list_b_video_size) {
            this.list_b_video_size = list_b_video_size;
        }

        /**
         * Plain accessors. Because the fields are public, code can also assign them directly and
         * skip these methods with the same effect.
         */
        public int getId() {
            return id;
        }

        public int getUpvote_num() {
            return upvote_num;
        }

        public int getBrowse_num() {
            return browse_num;
        }

        public String getReply_time() {
            return reply_time;
        }

        public List<ListTitleImgBean> getList_title_img() {
            return list_title_img;
        }

        public List<ListBImgBean> getList_b_img() {
            return list_b_img;
        }

        public int getList_b_img_size() {
            return list_b_img_size;
        }

        public String getPost_name() {
            return post_name;
        }

        public int getComment_num() {
            return comment_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getB_forum_head_img_url() {
            return b_forum_head_img_url;
        }

        public String getB_forum_name() {
            return b_forum_name;
        }

        public String getB_user_id() {
            return b_user_id;
        }

        public String getB_forum_id() {
            return b_forum_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUser_nick() {
            return user_nick;
        }

        public String getNew_head_url() {
            return new_head_url;
        }

        public String getPost_content_introduction() {
            return post_content_introduction;
        }

        public String getSelected_state() {
            return selected_state;
        }

        public String getLock_state() {
            return lock_state;
        }

        public String getUpvote_state() {
            return upvote_state;
        }

        public int getSyvimex_dou_num() {
            return syvimex_dou_num;
        }

        /**
         * Setters accept any value, including null, negative numbers or strings outside the codes
         * in the field comments. Any range rules must be applied by the caller.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setUpvote_num(int upvote_num) {
            this.upvote_num = upvote_num;
        }

        public void setBrowse_num(int browse_num) {
            this.browse_num = browse_num;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }

        public void setList_title_img(List<ListTitleImgBean> list_title_img) {
            this.list_title_img = list_title_img;
        }

        public void setList_b_img(List<ListBImgBean> list_b_img) {
            this.list_b_img = list_b_img;
        }

        public void setList_b_img_size(int list_b_img_size) {
            this.list_b_img_size = list_b_img_size;
        }

        public void setPost_name(String post_name) {
            this.post_name = post_name;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setB_forum_head_img_url(String b_forum_head_img_url) {
            this.b_forum_head_img_url = b_forum_head_img_url;
        }

        public void setB_forum_name(String b_forum_name) {
            this.b_forum_name = b_forum_name;
        }

        public void setB_user_id(String b_user_id) {
            this.b_user_id = b_user_id;
        }

        public void setB_forum_id(String b_forum_id) {
            this.b_forum_id = b_forum_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUser_nick(String user_nick) {
            this.user_nick = user_nick;
        }

        public void setNew_head_url(String new_head_url) {
            this.new_head_url = new_head_url;
        }

        public void setPost_content_introduction(String post_content_introduction) {
            this.post_content_introduction = post_content_introduction;
        }

        public void setSelected_state(String selected_state) {
            this.selected_state = selected_state;
        }

        public void setLock_state(String lock_state) {
            this.lock_state = lock_state;
        }

        public void setUpvote_state(String upvote_state) {
            this.upvote_state = upvote_state;
        }

        public void setSyvimex_dou_num(int syvimex_dou_num) {
            this.syvimex_dou_num = syvimex_dou_num;
        }

        /**
         * Image dimensions and address are all kept as strings, so a numeric use needs parsing at
         * the read site.
         */
        public static class ListTitleImgBean {

            public String height; // 图片高
            public String url; // 图片url
            public String weight; // 图片宽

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
         * One image attached to a post. For the grid, the adapter maps each entry to an
         * AssImageInfo: b_img_url becomes the thumbnail, and width and height become the cell
         * size.
         */
        public static class ListBImgBean {

            public String b_foreign_id; // 评论或话题ID
            public String id;
            public String b_type; // 0 评论 1 话题
            public String b_img_url; // 图片URL
            public String medium_url;
            /**
             * The only int field in this type. The adapter walks list_b_img in list order and does
             * not sort by this value.
             */
            public int show_order;
            public String original_url;
            public String color;
            /**
             * The adapter passes height and width to CommonUtils.parseIntOrDefault with 111 as the
             * default before using them as the image view size.
             */
            public String height; // 图片高
            public String width; // 图片宽
            public String original_format;
            public String post_list_flag;

            public String getB_foreign_id() {
                return b_foreign_id;
            }

            public String getId() {
                return id;
            }

            public String getB_type() {
                return b_type;
            }

            public String getB_img_url() {
                return b_img_url;
            }

            public String getMedium_url() {
                return medium_url;
            }

            public int getShow_order() {
                return show_order;
            }

            public String getOriginal_url() {
                return original_url;
            }

            public String getColor() {
                return color;
            }

            public String getHeight() {
                return height;
            }

            public String getWidth() {
                return width;
            }

            public String getOriginal_format() {
                return original_format;
            }

            public String getPost_list_flag() {
                return post_list_flag;
            }

            public void setB_foreign_id(String b_foreign_id) {
                this.b_foreign_id = b_foreign_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setB_type(String b_type) {
                this.b_type = b_type;
            }

            public void setB_img_url(String b_img_url) {
                this.b_img_url = b_img_url;
            }

            public void setMedium_url(String medium_url) {
                this.medium_url = medium_url;
            }

            public void setShow_order(int show_order) {
                this.show_order = show_order;
            }

            public void setOriginal_url(String original_url) {
                this.original_url = original_url;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public void setOriginal_format(String original_format) {
                this.original_format = original_format;
            }

            public void setPost_list_flag(String post_list_flag) {
                this.post_list_flag = post_list_flag;
            }
        }
        /**
         * Same three string fields as ListTitleImgBean, but a separate type held as a single
         * object instead of a list.
         */
        public static class UserHeadFrameBean{

            public String height; // 图片高
            public String url; // 图片url
            public String weight; // 图片宽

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
         * One video attached to a post. When the video card is shown, the adapter reads only the
         * first entry in list_b_video.
         */
        public static class ListBVideoBean {

            public String b_img_color;
            /**
             * Parsed together with b_img_height, using defaults of 300 and 200. resizeVideoLayout
             * compares the two: width >= height chooses the landscape card size, otherwise the
             * portrait one.
             */
            public String b_img_width;
            public String b_video_name;
            /**
             * Kept as a string, unlike ListBImgBean.show_order, so ordering by it numerically
             * needs parsing first.
             */
            public String b_video_show_order;
            /**
             * Loaded into the video card's cover ImageView with a placeholder argument of -1.
             */
            public String b_img_url; // 封面URL
            public String b_video_url; // 视频URL
            public String aspect_state; // 播放比例 0 横屏 1 竖屏
            public String b_img_height; // 封面高

            public String getB_img_color() {
                return b_img_color;
            }

            public void setB_img_color(String b_img_color) {
                this.b_img_color = b_img_color;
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

            public String getB_video_show_order() {
                return b_video_show_order;
            }

            public void setB_video_show_order(String b_video_show_order) {
                this.b_video_show_order = b_video_show_order;
            }

            public String getB_img_url() {
                return b_img_url;
            }

            public void setB_img_url(String b_img_url) {
                this.b_img_url = b_img_url;
            }

            public String getB_video_url() {
                return b_video_url;
            }

            public void setB_video_url(String b_video_url) {
                this.b_video_url = b_video_url;
            }

            public String getAspect_state() {
                return aspect_state;
            }

            public void setAspect_state(String aspect_state) {
                this.aspect_state = aspect_state;
            }

            public String getB_img_height() {
                return b_img_height;
            }

            public void setB_img_height(String b_img_height) {
                this.b_img_height = b_img_height;
            }
        }
    }


}
