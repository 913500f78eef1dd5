/*
 * Part of the back-end stand-in server (see BackendServer): the short-video community's routes
 * (the video/* services of app.braroria.api.BraroRiaService and com.torvenix.braroria.http.
 * BraroRiaService, and the upload settings). Videos belong to a user and link a game; comments,
 * replies, likes and follows are kept in their own tables. Replies are GVDataObject's shape:
 * "state" ("1" = success), "msg" and "data", in the field names of the app's beans
 * (BraroRiaHomeBean, GVVideoDetailsBean, GVHotOrdComments, GVUserBean, GVAuditBean, ...).
 * Audit states (sys_state) as the app's audit list reads them: "1" in audit, "2" turned down,
 * "3" sent back; "0" is a passed video, and only passed videos are in the feed.
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VideoRoutes {
    /** The most beans one reward may give. */
    private static final int MAX_DOU = 1000;

    private VideoRoutes() {
    }

    public static void register(Router r) {
        Store s = r.store;
        // Where the uploader puts the files of a user's video (the OSS settings of UploadInfo).
        r.add("api/public/v1/aliyun/oss/get-upload-info", req -> {
            Map<String, Object> settings = s.find("video_upload_settings", "systemModule", req.param("systemModule", "GAME_VIDEO"));
            if (settings == null) {
                return Reply.fail(0, "未知的上传模块");
            }
            Map<String, Object> info = new LinkedHashMap<>(settings);
            info.remove("systemModule");
            String user = req.param("userId", "0");
            info.put("videoUploadPath", settings.get("videoUploadPath") + "/" + user);
            info.put("imagesUploadPath", settings.get("imagesUploadPath") + "/" + user);
            return info;
        });
        // The videos and covers the uploader (VideoUploadManager) puts into the OSS buckets (OssStandIn) under the
        // NEW_GAME_VIDEO paths: a cover in one PUT, a video in parts (a resumable, multipart upload); served back by a GET
        r.add("video/{user}/{file}", req -> AppcenterRoutes.ossObject(s, req));
        r.add("images/video/{user}/{file}", req -> AppcenterRoutes.ossObject(s, req));
        // The placeholder video that the seed's videos name: sample.mp4 beside seed.json (1 s of one colour, 64x64, H.264)
        r.add("video/sample.mp4", req -> {
            try {
                return Reply.bytes("video/mp4", java.nio.file.Files.readAllBytes(new java.io.File(new java.io.File(
                        System.getProperty("server.seed", "stubs/server/seed.json")).getAbsoluteFile().getParentFile(), "sample.mp4").toPath()));
            } catch (java.io.IOException e) {
                return Reply.notFound(req.path);
            }
        });
        // The video etiquette exam (AppConfig.videoEtiquetteH5Url, which GVWebViewActivity opens while the video home finds it
        // not passed): the exam of state "", the one video/is_exam answers when asked without a state.
        ForumRoutes.addExam(r, "syvimex-h5/video/etiquette/index.html", "", "视频礼仪", "考试通过，可以发布视频了");
        // Release a video: it is kept and waits for the audit.
        r.addForUser("video/release_video", (req, user) -> {
            String title = req.param("title", "").trim();
            if (title.isEmpty() || req.param("video_url", "").isEmpty()) {
                return state("0", "标题和视频不能为空");
            }
            s.insert("videos", Store.row("user_id", user.get("id"), "title", title, "video_url", kept(s, req.param("video_url")),
                    "video_cover_img", kept(s, req.param("video_cover_img", "")), "app_id", req.param("app_id", ""),
                    "app_name", req.param("app_name", ""), "width", req.param("width", "576"), "height", req.param("height", "1024"),
                    "duration", req.intParam("duration", 0), "sys_state", "1", "sys_state_prompting", "审核中",
                    "create_time", now()));
            return state("1", "发布成功,等待审核");
        });
        // Release again a video the audit turned down.
        r.addForUser("video/edit_video", (req, user) -> {
            Map<String, Object> video = s.find("videos", "id", req.param("id"));
            if (video == null || !Store.same(video.get("user_id"), user.get("id"))) {
                return state("0", "视频不存在");
            }
            for (String field : new String[]{"title", "app_id", "app_name", "video_url", "video_cover_img"}) {
                if (req.params.containsKey(field)) {
                    video.put(field, req.param(field));
                }
            }
            video.put("sys_state", "1");
            video.put("sys_state_prompting", "审核中");
            return state("1", "发布成功,等待审核");
        });
        // My videos that are not through the audit (in audit, turned down or sent back), newest first.
        r.addForUser("video/user_examine_list", (req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> video : offsetPage(newest(s.select("videos", v -> Store.same(v.get("user_id"), user.get("id"))
                    && !"0".equals(v.get("sys_state")))), req)) {
                Map<String, Object> item = pick(video, "id", "title", "app_id", "app_name", "create_time", "sys_state", "sys_state_prompting");
                item.put("video_url", absolute(req, video.get("video_url")));
                item.put("video_cover_img", absolute(req, video.get("video_cover_img")));
                item.put("current_time", now());
                rows.add(item);
            }
            return data(rows);
        });
        // A user's passed videos (the player's page), or mine without user_id.
        r.add("video/user_release_list", req -> {
            Map<String, Object> me = s.userByToken(req.token());
            Object userId = req.param("user_id", me == null ? "" : String.valueOf(me.get("id")));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> video : offsetPage(newest(s.select("videos", v -> Store.same(v.get("user_id"), userId)
                    && "0".equals(v.get("sys_state")))), req)) {
                rows.add(video(s, req, video, me));
            }
            return data(rows);
        });
        // The passed videos a user liked (his page's 喜欢 tab), the latest like first, each with its author (user_*).
        r.add("video/user_like_list", req -> {
            Map<String, Object> me = s.userByToken(req.token());
            Object userId = req.param("user_id", me == null ? "" : String.valueOf(me.get("id")));
            List<Map<String, Object>> liked = new ArrayList<>();
            for (Map<String, Object> like : newest(s.select("video_praises", praise -> "video".equals(praise.get("kind")) && Store.same(praise.get("user_id"), userId)))) {
                Map<String, Object> video = s.find("videos", "id", like.get("target_id"));
                if (video != null && "0".equals(video.get("sys_state"))) {
                    liked.add(video);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> video : offsetPage(liked, req)) {
                Map<String, Object> item = video(s, req, video, me);
                item.putAll(person(s, req, video.get("user_id")));
                rows.add(item);
            }
            return data(rows);
        });
        // A user's comments (his page's 评论 tab), newest first, each with its video's cover, its praises and replies.
        r.add("video/user_comment_list", req -> {
            Map<String, Object> me = s.userByToken(req.token());
            Object userId = req.param("user_id", me == null ? "" : String.valueOf(me.get("id")));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> comment : offsetPage(newest(s.where("video_comments", "user_id", userId)), req)) {
                Map<String, Object> video = s.find("videos", "id", comment.get("video_id"));
                Map<String, Object> item = pick(comment, "id", "content", "create_time");
                item.put("video_id", String.valueOf(comment.get("video_id")));
                item.put("video_cover_img", video == null ? "" : absolute(req, video.get("video_cover_img")));
                item.put("like_num", praises(s, "comment", comment.get("id")));
                item.put("comment_num", s.where("video_replies", "comment_id", comment.get("id")).size());
                rows.add(item);
            }
            return data(rows);
        });
        // The feed: passed videos, newest first, page_start an item offset.
        r.add("video/video_home", req -> {
            Map<String, Object> me = s.userByToken(req.token());
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> video : offsetPage(newest(s.where("videos", "sys_state", "0")), req)) {
                rows.add(video(s, req, video, me));
            }
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("user_behaviour", null);
            home.put("video_infos", rows);
            return data(home);
        });
        // The videos of one game.
        r.add("video/app_video_list", req -> {
            Map<String, Object> me = s.userByToken(req.token());
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> video : offsetPage(newest(s.select("videos", v -> "0".equals(v.get("sys_state"))
                    && Store.same(v.get("app_id"), req.param("app_id")))), req)) {
                rows.add(video(s, req, video, me));
            }
            return data(rows);
        });
        r.add("video/video_details", req -> {
            Map<String, Object> video = s.find("videos", "id", req.param("video_id"));
            if (video == null) {
                return state("0", "视频不存在");
            }
            return data(video(s, req, video, s.userByToken(req.token())));
        });
        // A video's comments with their replies; hot ones are those with 3 or more praises.
        r.add("video/comment_list", req -> {
            Map<String, Object> me = s.userByToken(req.token());
            List<Map<String, Object>> all = newest(s.select("video_comments", c -> Store.same(c.get("video_id"), req.param("video_id"))));
            List<Object> hot = new ArrayList<>();
            List<Object> ordinary = new ArrayList<>();
            for (Map<String, Object> comment : all) {
                if (praises(s, "comment", comment.get("id")) >= 3) {
                    hot.add(comment(s, req, comment, me));
                }
            }
            List<Map<String, Object>> page = offsetPage(all, req);
            for (Map<String, Object> comment : page) {
                ordinary.add(comment(s, req, comment, me));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("sys_current_time", now());
            out.put("video_comment_num", all.size());
            out.put("is_more", req.intParam("page_start", 0) + page.size() < all.size());
            out.put("hot_comments", hot);
            out.put("ordinary_comments", ordinary);
            out.put("tags", new ArrayList<>());
            return data(out);
        });
        // Comment on a video.
        r.addForUser("video/comment", (req, user) -> {
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return state("0", "评论内容不能为空");
            }
            Map<String, Object> video = s.find("videos", "id", req.param("video_id"));
            if (video == null) {
                return state("0", "视频不存在");
            }
            s.insert("video_comments", Store.row("video_id", req.param("video_id"), "user_id", user.get("id"),
                    "content", content, "create_time", now()));
            // the author hears of it in the message centre's replies (type 1, subType 1), the row opening the video's comments
            if (!Store.same(video.get("user_id"), user.get("id"))) {
                s.insert("messages", Store.row("userId", Store.number(video.get("user_id")), "type", 1, "subType", 1, "typeName", "回复",
                        "title", user.get("nickname") + "评论了你的视频", "content", content, "readState", 0, "unreadNum", 1,
                        "jumpRule", "bm://video.play.comment?id=" + Store.number(video.get("id")), "createTimeStr", now()));
            }
            return state("1", "评论成功");
        });
        // Reply to a comment (by_user_id: whom the reply answers).
        r.addForUser("video/reply", (req, user) -> {
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return state("0", "回复内容不能为空");
            }
            if (s.find("video_comments", "id", req.param("comment_id")) == null) {
                return state("0", "评论不存在");
            }
            s.insert("video_replies", Store.row("comment_id", req.param("comment_id"), "user_id", user.get("id"),
                    "by_user_id", req.param("by_user_id", ""), "content", content, "create_time", now()));
            return state("1", "回复成功");
        });
        // Follow (flag 1) or unfollow (flag 2) a player.
        r.addForUser("video/follow", (req, user) -> {
            Object other = req.param("by_user_id");
            if (Store.same(other, user.get("id"))) {
                return state("0", "不能关注自己");
            }
            if (s.find("users", "id", other) == null) {
                return state("0", "用户不存在");
            }
            s.delete("video_follows", f -> Store.same(f.get("user_id"), user.get("id")) && Store.same(f.get("by_user_id"), other));
            Map<String, Object> out = stateOf("1", "已取消关注");
            out.put("data", "0");
            if ("1".equals(req.param("flag", "1"))) {
                s.insert("video_follows", Store.row("user_id", user.get("id"), "by_user_id", other));
                out.put("msg", "关注成功");
                out.put("data", follows(s, other, user.get("id")) ? "2" : "1");
            }
            return Reply.json(out);
        });
        // The players a user follows (state 1) or the user's fans (state 0); the user is user_id or me.
        // follow_state is mine towards each: 0 not followed, 1 followed, 2 both.
        r.add("video/user_follow_list", req -> {
            Map<String, Object> me = s.userByToken(req.token());
            Object userId = req.param("user_id", me == null ? "" : String.valueOf(me.get("id")));
            boolean followed = "1".equals(req.param("state", "1"));
            List<Map<String, Object>> links = newest(s.where("video_follows", followed ? "user_id" : "by_user_id", userId));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> link : offsetPage(links, req)) {
                Object other = link.get(followed ? "by_user_id" : "user_id");
                Map<String, Object> item = person(s, req, other);
                String state = "0";
                if (me != null && follows(s, me.get("id"), other)) {
                    state = follows(s, other, me.get("id")) ? "2" : "1";
                }
                item.put("follow_state", state);
                item.put("title_infos", new ArrayList<>());
                item.put("like_num", s.where("video_follows", "by_user_id", other).size());
                item.put("video_num", s.select("videos", v -> Store.same(v.get("user_id"), other) && "0".equals(v.get("sys_state"))).size());
                rows.add(item);
            }
            return data(rows);
        });
        // The videos of the players I follow, newest first.
        r.addForUser("video/follow_list", (req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> video : offsetPage(newest(s.select("videos", v -> "0".equals(v.get("sys_state"))
                    && follows(s, user.get("id"), v.get("user_id")))), req)) {
                Map<String, Object> item = video(s, req, video, user);
                Map<String, Object> author = s.find("users", "id", video.get("user_id"));
                item.put("user_id", String.valueOf(video.get("user_id")));
                item.put("user_nick", author == null ? "" : author.get("nickname"));
                item.put("head_url", author == null ? "" : absolute(req, author.get("avatar")));
                item.put("is_like", item.get("is_praise"));
                item.put("create_time", video.get("create_time"));
                rows.add(item);
            }
            return data(rows);
        });
        // A player's page: profile, counters and whether I follow (1), we follow each other (2) or not (0).
        r.add("video/user_interface", req -> {
            Map<String, Object> me = s.userByToken(req.token());
            Object userId = req.param("user_id", me == null ? "" : String.valueOf(me.get("id")));
            Map<String, Object> user = s.find("users", "id", userId);
            if (user == null) {
                return state("0", "用户不存在");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("user_id", String.valueOf(user.get("id")));
            out.put("user_nick", user.get("nickname"));
            out.put("head_url", absolute(req, user.get("avatar")));
            out.put("head_frame", null);
            out.put("title_infos", new ArrayList<>());
            int state = 0;
            if (me != null && follows(s, me.get("id"), user.get("id"))) {
                state = follows(s, user.get("id"), me.get("id")) ? 2 : 1;
            }
            out.put("follow_state", state);
            out.put("user_follow_num", s.where("video_follows", "user_id", user.get("id")).size());
            out.put("follow_user_num", s.where("video_follows", "by_user_id", user.get("id")).size());
            List<Map<String, Object>> videos = s.where("videos", "user_id", user.get("id"));
            int praised = 0;
            int passed = 0;
            for (Map<String, Object> video : videos) {
                praised += praises(s, "video", video.get("id"));
                passed += "0".equals(video.get("sys_state")) ? 1 : 0;
            }
            out.put("praise_num", praised);
            out.put("like_num", s.select("video_praises", p -> "video".equals(p.get("kind")) && Store.same(p.get("user_id"), user.get("id"))).size());
            out.put("comment_num", s.where("video_comments", "user_id", user.get("id")).size());
            out.put("video_num", passed);
            out.put("audit_pass_num", passed);
            out.put("in_audit_num", videos.size() - passed);
            out.put("profit_num", 0);
            return data(out);
        });
        // The report reasons, in the order the report page numbers them (dictionary_id from 1).
        r.add("video/reporting_options", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> option : s.table("video_report_options")) {
                out.add(Store.row("flag", false, "content", option.get("content")));
            }
            return data(out);
        });
        // A user's report on a video, with the chosen reason; it is kept. The forum's menus report a post
        // (state 2), a reply (3) or a reply's reply (5) on the same page, its id as video_id.
        r.addForUser("video/report", (req, user) -> {
            List<Map<String, Object>> options = s.table("video_report_options");
            int reason = req.intParam("dictionary_id", 0);
            String reported = Map.of("2", "bbs_posts", "3", "bbs_comments", "5", "bbs_reply_comments").getOrDefault(req.param("state", ""), "videos");
            if (s.find(reported, "id", req.param("video_id")) == null || reason < 1 || reason > options.size()) {
                return state("0", "参数错误");
            }
            s.insert("video_reports", Store.row("video_id", req.param("video_id"), "user_id", user.get("id"),
                    "reason", options.get(reason - 1).get("content"), "content", req.param("content", ""),
                    "state", req.param("state", ""), "create_time", now()));
            return state("1", "举报成功");
        });
        // Search: passed videos whose title, game or author's nick holds the typed content (so a
        // player's name finds his videos); each search is kept, and the most searched are the hot words.
        r.add("video/search_video", req -> {
            String content = req.param("content", "").trim().toLowerCase();
            if (content.isEmpty()) {
                return state("0", "请输入搜索内容");
            }
            if (req.intParam("page_start", 0) == 0) {
                s.insert("video_searches", Store.row("content", content));
            }
            Map<String, Object> me = s.userByToken(req.token());
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> video : offsetPage(newest(s.select("videos", v -> "0".equals(v.get("sys_state"))
                    && matches(s, v, content))), req)) {
                rows.add(video(s, req, video, me));
            }
            return data(rows);
        });
        // The games a video may be linked to: the apps whose name holds the typed content.
        r.add("video/search_app", req -> {
            String content = req.param("content", "").trim().toLowerCase();
            if (content.isEmpty()) {
                return state("0", "请输入关键字");
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> app : offsetPage(s.select("apps", a -> String.valueOf(a.get("name")).toLowerCase().contains(content)), req)) {
                rows.add(Store.row("id", app.get("id"), "name", app.get("name"), "icon", absolute(req, app.get("icon")),
                        "jump_rule", "bm://app.details?appId=" + Store.number(app.get("id"))));
            }
            return data(rows);
        });
        r.add("video/hot_search_word_list", req -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> search : s.table("video_searches")) {
                counts.merge(String.valueOf(search.get("content")), 1, Integer::sum);
            }
            List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
            ranked.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            List<Object> rows = new ArrayList<>();
            for (int i = 0; i < Math.min(10, ranked.size()); i++) {
                rows.add(Store.row("v_order", i + 1, "id", i + 1, "content", ranked.get(i).getKey(), "v_type", "1"));
            }
            return data(rows);
        });
        // The reward panel of a video (foreign_id): the default amounts, the latest rewards, how many
        // users gave, and my bean balance (the usercenter's bean_accounts).
        r.addForUser("video/give_syvimex_dou_ui.action", (req, user) -> {
            Object videoId = req.param("foreign_id");
            if (s.find("videos", "id", videoId) == null) {
                return state("0", "视频不存在");
            }
            List<Map<String, Object>> rewards = newest(s.where("video_rewards", "video_id", videoId));
            List<Object> latest = new ArrayList<>();
            List<Object> givers = new ArrayList<>();
            for (Map<String, Object> reward : rewards) {
                if (latest.size() < 5) {
                    Map<String, Object> item = person(s, req, reward.get("user_id"));
                    item.put("syvimex_dou_num", reward.get("dou_num"));
                    item.put("reward_words", reward.get("words"));
                    latest.add(item);
                }
                if (!givers.contains(String.valueOf(reward.get("user_id")))) {
                    givers.add(String.valueOf(reward.get("user_id")));
                }
            }
            List<Object> amounts = new ArrayList<>();
            for (Map<String, Object> option : s.table("video_reward_options")) {
                amounts.add(Store.row("id", option.get("id"), "dou_num", option.get("dou_num"), "default_words", option.get("default_words"),
                        "min_num", 1, "max_num", MAX_DOU));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("reward_default_dou_list", amounts);
            out.put("reward_default_dou_list_size", amounts.size());
            out.put("show_reward_record_short_list", latest);
            out.put("show_reward_record_short_list_size", latest.size());
            out.put("reward_user_num", givers.size());
            out.put("max_dou", MAX_DOU);
            out.put("lastSyvimexDouNum", Store.number(beanAccount(s, user.get("id")).get("amount")));
            return data(out);
        });
        // Reward a video's author: the beans leave my account for the author's, and the reward is kept.
        r.addForUser("video/give_syvimex_dou.action", (req, user) -> {
            Map<String, Object> video = s.find("videos", "id", req.param("foreign_id"));
            int num = req.intParam("syvimex_dou_num", 0);
            if (video == null) {
                return state("0", "视频不存在");
            }
            if (Store.same(video.get("user_id"), user.get("id"))) {
                return state("0", "不能打赏自己");
            }
            if (num < 1 || num > MAX_DOU) {
                return state("0", "打赏数量须在1到" + MAX_DOU + "之间");
            }
            Map<String, Object> mine = beanAccount(s, user.get("id"));
            if (Store.number(mine.get("amount")) < num) {
                return state("0", "八门豆余额不足");
            }
            Map<String, Object> author = beanAccount(s, video.get("user_id"));
            mine.put("amount", Store.number(mine.get("amount")) - num);
            author.put("amount", Store.number(author.get("amount")) + num);
            author.put("totalAmount", Store.number(author.get("totalAmount")) + num);
            s.insert("video_rewards", Store.row("video_id", video.get("id"), "user_id", user.get("id"), "to_user_id", video.get("user_id"),
                    "dou_num", num, "words", req.param("reward_words", ""), "create_time", now()));
            return state("1", "打赏成功");
        });
        // What a share of a video carries: its title, the game as the text, its cover and its video's link.
        r.add("video/share_info", req -> {
            Map<String, Object> video = s.find("videos", "id", req.param("video_id"));
            if (video == null || !"0".equals(video.get("sys_state"))) {
                return state("0", "视频不存在");
            }
            Map<String, Object> author = s.find("users", "id", video.get("user_id"));
            return data(Store.row("id", String.valueOf(video.get("id")), "title", video.get("title"),
                    "content", (author == null ? "" : author.get("nickname") + " · ") + video.get("app_name"),
                    "image_url", absolute(req, video.get("video_cover_img")), "share_url", absolute(req, video.get("video_url"))));
        });
        // A share is counted (a video's share_num).
        r.add("video/sharing_report", req -> {
            Map<String, Object> me = s.userByToken(req.token());
            if (s.find("videos", "id", req.param("video_id")) == null) {
                return state("0", "视频不存在");
            }
            s.insert("video_shares", Store.row("video_id", req.param("video_id"), "user_id", me == null ? "" : me.get("id"), "create_time", now()));
            return state("1", "");
        });
        // A play of a video in the feed (its 播放记录), counted in the video's play_num.
        r.add("video/user_browsing_report", req -> {
            Map<String, Object> video = s.find("videos", "id", req.param("video_id"));
            if (video == null) {
                return state("0", "视频不存在");
            }
            video.put("play_num", Store.number(video.getOrDefault("play_num", 0)) + 1);
            return state("1", "");
        });
        // Like (flag 1) or unlike (flag 2) a video.
        r.addForUser("video/like", (req, user) -> praise(s, user, "video", req.param("video_id"), req.param("flag", "1")));
        // Praise (flag 1) or take back (flag 2) a comment (target_type 1) or a reply (target_type 2): target_id.
        r.addForUser("video/praise", (req, user) -> praise(s, user, "2".equals(req.param("target_type", "1")) ? "reply" : "comment",
                req.param("target_id"), req.param("flag", "1")));
    }

    private static Reply praise(Store s, Map<String, Object> user, String kind, Object id, String flag) {
        if (id == null) {
            return state("0", "参数错误");
        }
        s.delete("video_praises", p -> kind.equals(p.get("kind")) && Store.same(p.get("target_id"), id) && Store.same(p.get("user_id"), user.get("id")));
        if ("1".equals(flag)) {
            s.insert("video_praises", Store.row("kind", kind, "target_id", id, "user_id", user.get("id")));
        }
        return state("1", "操作成功");
    }

    /** A video as the feed's beans read it, relative to the requesting user (me, may be null). */
    static Map<String, Object> video(Store s, Req req, Map<String, Object> video, Map<String, Object> me) {
        Map<String, Object> author = s.find("users", "id", video.get("user_id"));
        Map<String, Object> game = s.find("apps", "id", video.get("app_id"));
        Map<String, Object> out = pick(video, "id", "title", "width", "height", "duration", "app_id", "app_name", "create_time");
        out.put("video_url", absolute(req, video.get("video_url")));
        out.put("video_cover_img", absolute(req, video.get("video_cover_img")));
        out.put("video_user_id", String.valueOf(video.get("user_id")));
        out.put("video_user_nick", author == null ? "" : author.get("nickname"));
        out.put("video_head_url", author == null ? "" : absolute(req, author.get("avatar")));
        out.put("head_frame", null);
        out.put("title_infos", new ArrayList<>());
        out.put("like_num", praises(s, "video", video.get("id")));
        out.put("comment_num", s.where("video_comments", "video_id", video.get("id")).size());
        long beans = 0;
        for (Map<String, Object> reward : s.where("video_rewards", "video_id", video.get("id"))) {
            beans += Store.number(reward.get("dou_num"));
        }
        out.put("bm_dou_num", beans);
        out.put("play_num", Store.number(video.getOrDefault("play_num", 0)));
        out.put("share_num", String.valueOf(s.where("video_shares", "video_id", video.get("id")).size()));
        out.put("is_praise", me != null && praised(s, "video", video.get("id"), me.get("id")) ? "1" : "0");
        out.put("is_like", out.get("is_praise"));
        out.put("is_follow", me != null && follows(s, me.get("id"), video.get("user_id")) ? "1" : "0");
        out.put("app_icon", game == null ? "" : absolute(req, game.get("icon")));
        out.put("package_name", game == null ? "" : game.get("packageName"));
        out.put("download_url", game == null ? "" : absolute(req, game.get("downloadUrl")));
        out.put("version_code", game == null ? "" : String.valueOf(game.get("versionCode")));
        // the game's details: a GM game (table gmGames) opens its own details page
        out.put("jump_rule", game == null ? "" : (s.find("gmGames", "appId", game.get("id")) != null ? "bm://gm.details?appId="
                : "bm://app.details?appId=") + Store.number(game.get("id")));
        out.put("strategy_give", "");
        return out;
    }

    private static Map<String, Object> comment(Store s, Req req, Map<String, Object> comment, Map<String, Object> me) {
        Map<String, Object> out = person(s, req, comment.get("user_id"));
        out.put("id", comment.get("id"));
        out.put("content", comment.get("content"));
        out.put("create_time", comment.get("create_time"));
        out.put("praise_num", praises(s, "comment", comment.get("id")));
        out.put("is_praise", me != null && praised(s, "comment", comment.get("id"), me.get("id")) ? "1" : "0");
        out.put("title_infos", new ArrayList<>());
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> reply : s.where("video_replies", "comment_id", comment.get("id"))) {
            Map<String, Object> item = person(s, req, reply.get("user_id"));
            Map<String, Object> to = s.find("users", "id", reply.get("by_user_id"));
            item.put("id", reply.get("id"));
            item.put("comment_id", String.valueOf(comment.get("id")));
            item.put("by_user_nick", to == null ? "" : to.get("nickname"));
            item.put("content", reply.get("content"));
            item.put("create_time", reply.get("create_time"));
            item.put("praise_num", praises(s, "reply", reply.get("id")));
            item.put("is_praise", me != null && praised(s, "reply", reply.get("id"), me.get("id")) ? "1" : "0");
            replies.add(item);
        }
        out.put("replys", replies);
        out.put("reply_is_more", false);
        return out;
    }

    private static Map<String, Object> person(Store s, Req req, Object userId) {
        Map<String, Object> user = s.find("users", "id", userId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("user_id", String.valueOf(userId));
        out.put("user_nick", user == null ? "" : user.get("nickname"));
        out.put("head_url", user == null ? "" : absolute(req, user.get("avatar")));
        out.put("head_frame", null);
        return out;
    }

    /** A typed word is in the video's title, its game's name or its author's nick. */
    private static boolean matches(Store s, Map<String, Object> video, String content) {
        Map<String, Object> author = s.find("users", "id", video.get("user_id"));
        return String.valueOf(video.get("title")).toLowerCase().contains(content)
                || String.valueOf(video.get("app_name")).toLowerCase().contains(content)
                || author != null && String.valueOf(author.get("nickname")).toLowerCase().contains(content);
    }

    /** A user's bean account; one who has none gets an empty one. */
    private static Map<String, Object> beanAccount(Store s, Object userId) {
        Map<String, Object> account = s.find("bean_accounts", "userId", userId);
        return account != null ? account : s.insert("bean_accounts", Store.row("userId", userId, "amount", 0, "totalAmount", 0));
    }

    private static boolean follows(Store s, Object userId, Object other) {
        return !s.select("video_follows", f -> Store.same(f.get("user_id"), userId) && Store.same(f.get("by_user_id"), other)).isEmpty();
    }

    private static int praises(Store s, String kind, Object id) {
        return s.select("video_praises", p -> kind.equals(p.get("kind")) && Store.same(p.get("target_id"), id)).size();
    }

    private static boolean praised(Store s, String kind, Object id, Object userId) {
        return !s.select("video_praises", p -> kind.equals(p.get("kind")) && Store.same(p.get("target_id"), id)
                && Store.same(p.get("user_id"), userId)).isEmpty();
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((Map<String, Object> row) -> Store.number(row.get("id"))).reversed());
        return sorted;
    }

    /** page_start is an item offset, page_max the page's size. */
    private static List<Map<String, Object>> offsetPage(List<Map<String, Object>> rows, Req req) {
        int start = Math.max(0, req.intParam("page_start", 0));
        int max = req.intParam("page_max", 20);
        return start >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(start, Math.min(rows.size(), start + max)));
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String field : fields) {
            out.put(field, row.get(field));
        }
        return out;
    }

    /**
     * A game's video as the app lists' AppVideoEntity (the video category's list, pageLocation
     * videoCategoryList): the game's newest passed video, or null for a game with none.
     */
    static Map<String, Object> gameVideo(Store s, Req req, Object appId) {
        for (Map<String, Object> video : newest(s.where("videos", "sys_state", "0"))) {
            if (String.valueOf(appId).equals(String.valueOf(video.get("app_id")))) {
                return Store.row("id", video.get("id"), "appId", appId, "url", absolute(req, video.get("video_url")),
                        "thumbnail", absolute(req, video.get("video_cover_img")));
            }
        }
        return null;
    }

    /** A file the uploader put into a bucket, named by its address on the static host (AppConfig.h5ResourceBaseUrl, the
     * buckets' CDN): kept here under its path, so it is served from here; any other address stays as it is. */
    private static String kept(Store s, String url) {
        String path = url.startsWith("http") ? java.net.URI.create(url).getPath() : "";
        return path != null && path.length() > 1 && s.find("oss_objects", "path", path.substring(1)) != null ? path.substring(1) : url;
    }

    private static Object absolute(Req req, Object path) {
        String value = path == null ? "" : String.valueOf(path);
        return value.isEmpty() || value.startsWith("http") || value.startsWith("/") ? value : req.serverUrl + value;
    }

    private static String now() {
        return ForumRoutes.now();
    }

    private static Reply data(Object data) {
        Map<String, Object> out = stateOf("1", "");
        out.put("data", data);
        return Reply.json(out);
    }

    private static Reply state(String state, String msg) {
        return Reply.json(stateOf(state, msg));
    }

    private static Map<String, Object> stateOf(String state, String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("state", state);
        out.put("msg", msg);
        return out;
    }
}
