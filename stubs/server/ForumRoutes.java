/*
 * Part of the back-end stand-in server (see BackendServer): the forum's routes (the bbs/* services
 * of app.forum.api.ForumService and com.pellanix.forum.http.api.forum.SyvimexForumApi). Boards are
 * grouped in sections; posts belong to a board. The forum's replies are flat objects with
 * "state" ("1" = success) and "msg" beside the data, in the field names of the app's beans
 * (BoradBean, ForumList, ForumsInfo, TopicListInfo).
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ForumRoutes {
    private ForumRoutes() {
    }

    public static void register(Router r) {
        Store s = r.store;
        // The community's board sections, each with its boards.
        r.add("bbs/get_forums", req -> {
            List<Object> sections = new ArrayList<>();
            List<Map<String, Object>> rows = new ArrayList<>(s.table("bbs_sections"));
            rows.sort(Comparator.comparingLong(row -> Store.number(row.get("show_order"))));
            for (Map<String, Object> section : rows) {
                List<Object> boards = new ArrayList<>();
                for (Map<String, Object> board : s.where("bbs_boards", "section_id", section.get("id"))) {
                    boards.add(board(s, req, board));
                }
                Map<String, Object> item = new LinkedHashMap<>(section);
                item.put("model_data_list_size", boards.size());
                item.put("model_data_list", boards);
                sections.add(item);
            }
            Map<String, Object> out = ok();
            out.put("total", sections.size());
            out.put("show_modelData_list", sections);
            return Reply.json(out);
        });
        // All boards of one section.
        r.add("bbs/get_forums_list", req -> {
            List<Object> boards = new ArrayList<>();
            for (Map<String, Object> board : s.where("bbs_boards", "section_id", req.param("b_forum_aggregate_id"))) {
                boards.add(board(s, req, board));
            }
            Map<String, Object> out = ok();
            out.put("size", boards.size());
            out.put("column", 2);
            out.put("data", boards);
            return Reply.json(out);
        });
        // One board's details.
        r.add("bbs/forums_detail", req -> {
            Map<String, Object> board = s.find("bbs_boards", "id", req.param("b_forum_id"));
            if (board == null) {
                return Reply.json(state("0", "版块不存在"));
            }
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("b_forum", board(s, req, board));
            model.put("class_list", new ArrayList<>());
            model.put("list_top_post", new ArrayList<>());
            model.put("list_top_post_size", 0);
            Map<String, Object> out = ok();
            out.put("data", model);
            return Reply.json(out);
        });
        // A board's pinned posts (top_state 1), oldest first: the vow page's notes (board 1).
        r.add("bbs/getTopPostList", req -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> post : s.select("bbs_posts", p -> Store.same(p.get("b_forum_id"), req.param("forum_id"))
                    && "1".equals(String.valueOf(p.get("top_state"))))) {
                data.add(Store.row("id", post.get("id"), "post_name", post.get("post_name")));
            }
            Map<String, Object> out = ok();
            out.put("data", data);
            return Reply.json(out);
        });
        // A board's content types (the vow page's radio buttons).
        r.add("bbs_four/class_list", req -> {
            Map<String, Object> out = ok();
            out.put("data", s.where("bbs_classes", "b_forum_id", req.param("forum_id")));
            return Reply.json(out);
        });
        // Has the signed-in user passed the exam of this kind (state 1: the vow exam)? state "1" yes, else "0".
        r.add("video/is_exam", req -> {
            Map<String, Object> user = s.userByToken(req.token());
            boolean passed = user != null && !s.select("bbs_exam_passes", row -> Store.same(row.get("user_id"), user.get("id"))
                    && Store.same(row.get("state"), req.param("state", ""))).isEmpty();
            return Reply.json(passed ? state("1", "已通过考试") : state("0", "未通过考试"));
        });
        // The vow exam's page (AppConfig.vowAnswerH5Url, which BmWebViewActivity opens for "type" vow): the exam of state 1.
        addExam(r, "syvimex-h5/vow/answer/", "1", "许愿答题", "考试通过，可以许愿了");
        // Every board, for moving a post (转版).
        r.add("bbs_two/get_forums_all_list.action", req -> {
            List<Object> boards = new ArrayList<>();
            for (Map<String, Object> board : s.table("bbs_boards")) {
                boards.add(board(s, req, board));
            }
            Map<String, Object> out = ok();
            out.put("size", boards.size());
            out.put("data", boards);
            return Reply.json(out);
        });
        // Moving a post to another board: only a manager with the move permission ("4_1_<its board>_8").
        r.add("bbs/post_change_forum", req -> {
            Map<String, Object> user = s.userByToken(req.token());
            Map<String, Object> post = s.find("bbs_posts", "id", req.param("b_post_id"));
            if (user == null || post == null) {
                return Reply.json(msg(0, user == null ? "请先登录" : "帖子不存在"));
            }
            if (!manages(s, user, post, "8")) {
                return Reply.json(msg(0, "没有转版权限"));
            }
            if (s.find("bbs_boards", "id", req.param("b_forum_id")) == null) {
                return Reply.json(msg(0, "版块不存在"));
            }
            post.put("b_forum_id", req.param("b_forum_id"));
            return Reply.json(msg(1, "转版成功"));
        });
        // A manager's delete ("4_1_<board>_3") of a post (b_post_id) with its floors, of a floor (b_comment_id)
        // with its replies, or of one reply (b_reply_comments_id).
        r.add("bbs/qx_delete", req -> {
            Map<String, Object> user = s.userByToken(req.token());
            if (user == null) {
                return Reply.json(msg(0, "请先登录"));
            }
            Map<String, Object> reply = s.find("bbs_reply_comments", "id", req.param("b_reply_comments_id"));
            Map<String, Object> floor = s.find("bbs_comments", "id", reply != null ? reply.get("b_comment_id") : req.param("b_comment_id"));
            Map<String, Object> post = s.find("bbs_posts", "id", floor != null ? floor.get("b_post_id") : req.param("b_post_id"));
            if (post == null || (floor == null && req.param("b_post_id") == null)) {
                return Reply.json(msg(0, "内容不存在"));
            }
            if (!manages(s, user, post, "3")) {
                return Reply.json(msg(0, "没有删除权限"));
            }
            if (reply != null) {
                s.delete("bbs_reply_comments", row -> row == reply);
            } else {
                List<Map<String, Object>> floors = floor != null ? List.of(floor) : s.where("bbs_comments", "b_post_id", post.get("id"));
                for (Map<String, Object> f : floors) {
                    s.delete("bbs_reply_comments", row -> Store.same(row.get("b_comment_id"), f.get("id")));
                }
                s.delete("bbs_comments", floors::contains);
                if (floor == null) {
                    s.delete("bbs_posts", row -> row == post);
                }
            }
            return Reply.json(msg(1, "删除成功"));
        });
        // The community's footprint report (where a user was: 2 app details, 3 boards, 4 a post).
        r.add("api/platform/v1/community/report-footprint", req -> {
            s.insert("bbs_footprints", Store.row("location", req.param("location"), "device", req.param("innerDeviceCod"),
                    "token", req.token()));
            return "";
        });
        // A board's posts, newest first, page_start counting pages from 0.
        r.add("bbs/post_list", req -> {
            List<Map<String, Object>> posts = new ArrayList<>(s.where("bbs_posts", "b_forum_id", req.param("b_forum_id")));
            posts.sort(Comparator.comparingLong((Map<String, Object> row) -> Store.number(row.get("id"))).reversed());
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> post : Store.page(posts, req.intParam("page_start", 0) + 1, req.intParam("page_max", 20))) {
                page.add(post(s, req, post));
            }
            Map<String, Object> out = ok();
            out.put("total_size", String.valueOf(posts.size()));
            out.put("size", page.size());
            out.put("data", page);
            return Reply.json(out);
        });
        // Publishing a post in a board (the signed-in user's; the app's checks come first).
        r.add("bbs/post", req -> {
            Map<String, Object> user = s.userByToken(req.token());
            if (user == null) {
                return Reply.json(state("0", "请先登录"));
            }
            if (s.find("bbs_boards", "id", req.param("b_forum_id")) == null) {
                return Reply.json(state("0", "版块不存在"));
            }
            if (req.param("post_name") == null || req.param("post_content") == null) {
                return Reply.json(state("0", "标题和内容不能为空"));
            }
            String content = req.param("post_content");
            s.insert("bbs_posts", Store.row("b_forum_id", req.param("b_forum_id"), "post_name", req.param("post_name"),
                    "post_content", content, "post_content_introduction", content.length() > 60 ? content.substring(0, 60) : content,
                    "syvimex_user_id", String.valueOf(Store.number(user.get("id"))), "user_nick", user.get("nickname"),
                    "new_head_url", user.get("avatar"), "create_time", now()));
            return Reply.json(state("1", "发帖成功"));
        });
        // One post as the details page's first model page; each opening counts a view (browse_num).
        r.add("bbs/post_detail", req -> {
            Map<String, Object> post = s.find("bbs_posts", "id", req.param("b_post_id"));
            if (post == null) {
                return Reply.json(state("0", "帖子不存在"));
            }
            post.put("browse_num", String.valueOf(Store.number(post.getOrDefault("browse_num", 0)) + 1));
            Map<String, Object> topic = post(s, req, post);
            topic.put("new_head_url", image(req, post.get("new_head_url")));
            topic.putIfAbsent("audit_state", "0");
            Map<String, Object> reader = s.userByToken(req.token());
            topic.put("upvote_state", reader != null && upvoted(s, reader, "post", post.get("id")) ? "1" : "0");
            topic.put("upvote_num", upvotes(s, "post", post.get("id")));
            topic.put("collection", reader != null && collected(s, reader, post.get("id")) ? "1" : "0");
            topic.putIfAbsent("follow_state", "0");
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("fun_type", "1");
            page.put("show_order", "1");
            page.put("comm_name", "帖子");
            page.put("model_data_list_size", 1);
            page.put("model_data_list", List.of(topic));
            Map<String, Object> out = ok();
            out.put("total", 1);
            out.put("show_modelData_list", List.of(page));
            return Reply.json(out);
        });
        // The dress-up centre's head frames (state 1) or titles (state 0): those the signed-in user owns
        // (bbs_dress_owned, is_use "1" for those put on) and the others (DressUpBean's data).
        r.add("bbs/personalities_page", req -> {
            Map<String, Object> user = s.userByToken(req.token());
            if (user == null) {
                return Reply.json(state("0", "请先登录"));
            }
            boolean heads = "1".equals(req.param("state"));
            List<Object> have = new ArrayList<>();
            List<Object> not = new ArrayList<>();
            for (Map<String, Object> item : s.where("bbs_dress_items", "kind", heads ? "head" : "title")) {
                Map<String, Object> owned = owned(s, user, item.get("id"));
                Map<String, Object> info = Store.row("id", Store.number(item.get("id")), "url", image(req, item.get("img")),
                        heads ? "head_name" : "t_name", item.get("name"), "is_use", owned == null ? "0" : owned.get("is_use"), "source", "1");
                (owned == null ? not : have).add(info);
            }
            Map<String, Object> out = ok();
            out.put("data", heads ? Store.row("haveHeadFrame", have, "notHeadFrame", not) : Store.row("haveTitle", have, "notTitle", not));
            return Reply.json(out);
        });
        // Collecting a post (state 1) or dropping it from the signed-in user's favourites (state 0), b_foreign_id the post;
        // kept in bbs_collections as a post (state 2), which bbs_four/user_collection_data lists.
        // The dress-up centre sends its choices here too, b_foreign_id a frame or title of bbs_dress_items
        // (state 1 a head frame, 0 a title): see dressUp.
        r.add("bbs/collection_detail", req -> {
            Map<String, Object> user = s.userByToken(req.token());
            Map<String, Object> post = s.find("bbs_posts", "id", req.param("b_foreign_id"));
            if (user != null && post == null && s.find("bbs_dress_items", "id", req.param("b_foreign_id")) != null) {
                return Reply.json(dressUp(s, user, req.param("b_foreign_id")));
            }
            if (user == null || post == null) {
                return Reply.json(msg(0, user == null ? "请先登录" : "帖子不存在"));
            }
            boolean collect = "1".equals(req.param("state"));
            if (collect && !collected(s, user, post.get("id"))) {
                s.insert("bbs_collections", Store.row("user_id", user.get("id"), "target_id", post.get("id"), "state", "2", "create_time", now()));
            } else if (!collect) {
                s.delete("bbs_collections", row -> Store.same(row.get("user_id"), user.get("id")) && Store.same(row.get("state"), "2")
                        && Store.same(row.get("target_id"), post.get("id")));
            }
            return Reply.json(msg(1, collect ? "收藏成功" : "已取消收藏"));
        });
        // A like (num 1) of a post (b_post_id) or a floor (b_comment_id) by the signed-in user, or its taking back (num 0),
        // kept in bbs_upvotes; the post's details and its floors count them.
        r.add("bbs/upvote_detail", req -> {
            Map<String, Object> user = s.userByToken(req.token());
            String kind = req.param("b_post_id") != null ? "post" : "comment";
            Object id = req.param("post".equals(kind) ? "b_post_id" : "b_comment_id");
            if (user == null || s.find("post".equals(kind) ? "bbs_posts" : "bbs_comments", "id", id) == null) {
                return Reply.json(msg(0, user == null ? "请先登录" : "内容不存在"));
            }
            boolean like = "1".equals(req.param("num"));
            s.delete("bbs_upvotes", row -> Store.same(row.get("user_id"), user.get("id")) && kind.equals(row.get("kind")) && Store.same(row.get("target_id"), id));
            if (like) {
                s.insert("bbs_upvotes", Store.row("user_id", user.get("id"), "kind", kind, "target_id", id));
            }
            return Reply.json(msg(1, like ? "点赞成功" : "已取消点赞"));
        });
        // A post's replies (floors), oldest first (asc_desc 1) or newest first (0), page_start counting rows.
        r.add("bbs/comment_list", req -> {
            List<Map<String, Object>> rows = comments(s, req.param("b_post_id"));
            if ("0".equals(req.param("asc_desc"))) {
                java.util.Collections.reverse(rows);
            }
            int start = Math.max(0, req.intParam("page_start", 0));
            int max = req.intParam("page_max", 10);
            List<Object> data = new ArrayList<>();
            for (int i = start; i < Math.min(rows.size(), start + max); i++) {
                data.add(comment(s, req, rows.get(i)));
            }
            Map<String, Object> out = ok();
            out.put("size", data.size());
            out.put("page_start", start + data.size());
            out.put("total_size", String.valueOf(rows.size()));
            out.put("data", data);
            return Reply.json(out);
        });
        // The replies marked hot.
        r.add("bbs/hot_comment_list", req -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> row : comments(s, req.param("b_post_id"))) {
                if ("1".equals(String.valueOf(row.get("hot_state")))) {
                    data.add(comment(s, req, row));
                }
            }
            Map<String, Object> out = ok();
            out.put("size", data.size());
            out.put("total_size", String.valueOf(data.size()));
            out.put("data", data);
            return Reply.json(out);
        });
        // The rewards given to a post (bbs_rewards), newest first, each with its giver's name and avatar.
        r.add("bbs/reward_record_list", req -> {
            List<Map<String, Object>> rows = new ArrayList<>(s.where("bbs_rewards", "b_post_id", req.param("b_post_id")));
            rows.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("create_time"))).reversed());
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                Map<String, Object> giver = s.find("users", "id", row.get("user_id"));
                data.add(Store.row("b_user_id", String.valueOf(Store.number(row.get("user_id"))), "user_nick", giver == null ? "" : giver.get("nickname"),
                        "new_head_url", giver == null ? "" : image(req, giver.get("avatar")), "syvimex_dou_num", row.get("syvimex_dou_num"),
                        "reward_words", row.get("reward_words")));
            }
            Map<String, Object> out = ok();
            out.put("size", data.size());
            out.put("data", data);
            return Reply.json(out);
        });
        // 打赏's page: whom the caller rewards (the author of the post, or with reward_type "2" of the reply,
        // under b_foreign_id) and the caller's beans (bean_accounts, as the app details' rewards keep them).
        r.add("bbs/give_syvimex_dou_ui", req -> {
            Map<String, Object> user = s.userByToken(req.token());
            if (user == null) {
                return Reply.json(state("0", "请先登录"));
            }
            Map<String, Object> author = rewarded(s, req);
            if (author == null) {
                return Reply.json(state("0", "内容不存在"));
            }
            Map<String, Object> out = state("1", "获取成功");
            out.put("data", Store.row("lastSyvimexDouNum", AppcenterRoutes.beans(s, user.get("id")),
                    "userCenterData", Store.row("user_nick", author.get("nickname"), "new_head_url", image(req, author.get("avatar")),
                            "ba_men_id", String.valueOf(Store.number(author.get("id"))))));
            return Reply.json(out);
        });
        // A reward given: the beans go from the caller's account to the author's, and the reward is kept
        // (bbs_rewards: a post's under b_post_id, which its reward records list, a reply's under b_comment_id).
        r.add("bbs/give_syvimex_dou_v3", req -> {
            Map<String, Object> user = s.userByToken(req.token());
            if (user == null) {
                return Reply.json(state("0", "请先登录"));
            }
            Map<String, Object> author = rewarded(s, req);
            int amount = req.intParam("syvimex_dou_num", 0);
            if (author == null || amount < 1) {
                return Reply.json(state("0", author == null ? "内容不存在" : "请输入打赏数量"));
            }
            if (AppcenterRoutes.beans(s, user.get("id")) < amount) {
                return Reply.json(state("0", "您没有那么多的八门豆！"));
            }
            String time = now();
            AppcenterRoutes.moveBeans(s, user.get("id"), -amount, "社区打赏", time);
            AppcenterRoutes.moveBeans(s, author.get("id"), amount, "社区获得打赏", time);
            boolean reply = "2".equals(req.param("reward_type"));
            s.insert("bbs_rewards", Store.row(reply ? "b_comment_id" : "b_post_id", req.param("b_foreign_id"), "user_id", user.get("id"),
                    "syvimex_dou_num", amount, "reward_words", req.param("reward_words", ""), "create_time", time));
            return Reply.json(state("1", "打赏成功"));
        });
        // May the user speak (reply or post)? speech_state 0 = yes; a guest is asked to log in.
        r.add("bbs/select_user_speech_state", req -> {
            Map<String, Object> user = s.userByToken(req.token());
            Map<String, Object> out = user == null ? state("0", "请先登录") : ok();
            out.put("state", user == null ? 0 : 1);
            out.put("speech_state", user == null || "1".equals(String.valueOf(user.get("speech_banned"))) ? 1 : 0);
            return Reply.json(out);
        });
        // A reply (a new floor) to a post by the signed-in user.
        r.add("bbs/comment", req -> {
            Map<String, Object> user = s.userByToken(req.token());
            if (user == null) {
                return Reply.json(msg(0, "请先登录"));
            }
            Map<String, Object> post = s.find("bbs_posts", "id", req.param("b_post_id"));
            if (post == null) {
                return Reply.json(msg(0, "帖子不存在"));
            }
            String content = req.param("comment_user_content");
            if (content == null || content.trim().isEmpty()) {
                return Reply.json(msg(0, "回帖内容不能为空!"));
            }
            s.insert("bbs_comments", Store.row("b_post_id", post.get("id"), "syvimex_user_id",
                    String.valueOf(Store.number(user.get("id"))), "user_nick", user.get("nickname"),
                    "new_head_url", user.get("avatar"), "comment_user_content", content, "create_time", now()));
            return Reply.json(msg(1, "回帖成功"));
        });
        // One floor (reply) of a post.
        r.add("bbs/comment_detail", req -> {
            Map<String, Object> row = s.find("bbs_comments", "id", req.param("b_comment_id"));
            if (row == null) {
                return Reply.json(state("0", "评论不存在"));
            }
            Map<String, Object> out = ok();
            out.put("data", comment(s, req, row));
            return Reply.json(out);
        });
        // The replies to a floor, oldest first, page_start counting rows.
        r.add("bbs/reply_comments_list", req -> {
            List<Map<String, Object>> rows = new ArrayList<>(s.where("bbs_reply_comments", "b_comment_id", req.param("b_comment_id")));
            rows.sort(Comparator.comparingLong(row -> Store.number(row.get("id"))));
            int start = Math.max(0, req.intParam("page_start", 0));
            List<Object> data = new ArrayList<>();
            for (int i = start; i < Math.min(rows.size(), start + req.intParam("page_max", 20)); i++) {
                data.add(replyComment(req, rows.get(i)));
            }
            Map<String, Object> out = ok();
            out.put("size", data.size());
            out.put("page_start", start + data.size());
            out.put("data", data);
            return Reply.json(out);
        });
        // A reply to a floor (state 1) or to one of its replies (state 2, to by_user_id).
        r.add("bbs/reply_comment", req -> {
            Map<String, Object> user = s.userByToken(req.token());
            if (user == null) {
                return Reply.json(msg(0, "请先登录"));
            }
            Map<String, Object> floor = s.find("bbs_comments", "id", req.param("b_comment_id"));
            if (floor == null) {
                return Reply.json(msg(0, "评论不存在"));
            }
            String content = req.param("reply_comments_content");
            if (content == null || content.trim().isEmpty()) {
                return Reply.json(msg(0, "回复内容不能为空!"));
            }
            Map<String, Object> byUser = "2".equals(req.param("state")) ? s.find("users", "id", req.param("by_user_id")) : null;
            s.insert("bbs_reply_comments", Store.row("b_comment_id", floor.get("id"), "syvimex_user_id",
                    String.valueOf(Store.number(user.get("id"))), "user_nick", user.get("nickname"), "new_head_url", user.get("avatar"),
                    "by_user_id", byUser == null ? "" : req.param("by_user_id"), "by_user_nick", byUser == null ? "" : byUser.get("nickname"),
                    "reply_comments_content", content, "create_time", now()));
            return Reply.json(msg(1, "回复成功"));
        });
        // A forum user's page header, with whether the signed-in user follows them.
        r.add("bbs_four/user_header_data", req -> {
            Map<String, Object> user = s.find("users", "id", req.param("by_user_id"));
            if (user == null) {
                return Reply.json(state("0", "用户不存在"));
            }
            String id = String.valueOf(Store.number(user.get("id")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_id", id);
            data.put("user_nick", user.get("nickname"));
            data.put("new_head_url", image(req, user.get("avatar")));
            data.put("post_num", s.where("bbs_posts", "syvimex_user_id", id).size());
            data.put("follow_num", s.where("video_follows", "user_id", id).size());
            data.put("fans_num", s.where("video_follows", "by_user_id", id).size());
            data.put("follow_state", followState(s, s.userByToken(req.token()), id));
            Map<String, Object> out = ok();
            out.put("data", data);
            return Reply.json(out);
        });
        // Players whose nickname holds the searched words (the @ picker's search), page_start counting
        // pages from 1; with each, his posts and the praises they got.
        r.add("bbs_four/user_search_list", req -> {
            String words = req.param("search_content", "").trim();
            List<Map<String, Object>> found = s.select("users", u -> !words.isEmpty()
                    && String.valueOf(u.get("nickname")).contains(words));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> user : Store.page(found, req.intParam("page_start", 1), req.intParam("page_max", 20))) {
                String id = String.valueOf(Store.number(user.get("id")));
                List<Map<String, Object>> posts = s.where("bbs_posts", "syvimex_user_id", id);
                long praises = 0;
                for (Map<String, Object> post : posts) {
                    praises += upvotes(s, "post", post.get("id"));
                }
                rows.add(Store.row("user_id", id, "user_nick", user.get("nickname"), "user_head_url", image(req, user.get("avatar")),
                        "head_frame", null, "release_num", posts.size(), "praise_num", praises));
            }
            Map<String, Object> out = ok();
            out.put("data", rows);
            return Reply.json(out);
        });
        // The discover page's tab names and the tab it opens on (FindFragment's TabIndexData).
        r.add("bbs_four/tabs_data", req -> {
            List<Object> tabs = new ArrayList<>();
            String location = "3";
            for (Map<String, Object> tab : s.table("bbs_tabs")) {
                tabs.add(Store.row("tab_name", tab.get("tab_name")));
                if ("1".equals(String.valueOf(tab.get("opens")))) {
                    location = String.valueOf(tabs.size() - 1);
                }
            }
            Map<String, Object> out = ok();
            out.put("data", Store.row("list", tabs, "location_id", location));
            return Reply.json(out);
        });
        // The signed-in user's board permissions ("4_1_<board>_<n>" keys); a guest has none (state 0).
        r.add("bbs/get_qx_str", req -> {
            Map<String, Object> user = s.userByToken(req.token());
            if (user == null) {
                return Reply.json(state("0", ""));
            }
            Map<String, Object> keys = new LinkedHashMap<>();
            for (Map<String, Object> row : s.where("bbs_permissions", "user_id", String.valueOf(Store.number(user.get("id"))))) {
                keys.put(String.valueOf(row.get("key")), String.valueOf(row.get("value")));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", "1");
            out.put("msg", keys);
            return Reply.json(out);
        });
        // The follow tab: the posts (state 2) and videos (state 1) of the users the signed-in user
        // follows (VideoRoutes' video_follows), newest first, page_start counting rows.
        r.add("bbs_four/attention_interface_list", req -> {
            Map<String, Object> user = s.userByToken(req.token());
            List<Map<String, Object>> rows = new ArrayList<>();
            if (user != null) {
                String me = String.valueOf(Store.number(user.get("id")));
                for (Map<String, Object> follow : s.select("video_follows", row -> Store.same(row.get("user_id"), me))) {
                    String other = String.valueOf(Store.number(follow.get("by_user_id")));
                    Map<String, Object> author = s.find("users", "id", other);
                    Object nick = author == null ? "" : author.get("nickname");
                    for (Map<String, Object> post : s.where("bbs_posts", "syvimex_user_id", other)) {
                        Map<String, Object> board = s.find("bbs_boards", "id", post.get("b_forum_id"));
                        rows.add(Store.row("target_id", String.valueOf(post.get("id")), "state", "2", "title", post.get("post_name"),
                                "introduction", post.get("post_content_introduction"), "forum_id", post.get("b_forum_id"),
                                "forum_name", board == null ? "" : board.get("forum_name"), "user_id", other, "user_nick", nick,
                                "create_time", post.get("create_time")));
                    }
                    for (Map<String, Object> video : s.select("videos", row -> Store.same(row.get("user_id"), other))) {
                        rows.add(Store.row("target_id", String.valueOf(Store.number(video.get("id"))), "state", "1",
                                "title", video.get("title"), "introduction", video.get("title"), "forum_id", video.get("app_id"),
                                "forum_name", video.get("app_name"), "user_id", other, "user_nick", nick,
                                "create_time", video.get("create_time")));
                    }
                }
            }
            rows.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("create_time"))).reversed());
            int start = Math.max(0, req.intParam("page_start", 0));
            int max = req.intParam("page_max", 10);
            Map<String, Object> out = ok();
            out.put("data", new ArrayList<>(rows.subList(Math.min(start, rows.size()), Math.min(start + max, rows.size()))));
            return Reply.json(out);
        });
        // The discover page's resources tab: the selected posts (selected_state 1), newest first,
        // page_start counting rows; each with its board and comment count.
        r.add("bbs/selected_list", req -> {
            List<Map<String, Object>> posts = new ArrayList<>(s.where("bbs_posts", "selected_state", "1"));
            posts.sort(Comparator.comparingLong((Map<String, Object> row) -> Store.number(row.get("id"))).reversed());
            int start = Math.max(0, req.intParam("page_start", 0));
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> post : posts.subList(Math.min(start, posts.size()),
                    Math.min(start + req.intParam("page_max", 20), posts.size()))) {
                page.add(post(s, req, post));
            }
            Map<String, Object> out = ok();
            out.put("data", Store.row("selected_post_list", page));
            return Reply.json(out);
        });
        // The resources tab's bulletins (ResourcesBulletinBean: b_notice_name, b_post_id).
        r.add("bbs_two/selected_detail.action", req -> {
            Map<String, Object> out = ok();
            out.put("data", new ArrayList<>(s.table("bbs_notices")));
            return Reply.json(out);
        });
        // The discover page's games tab (list_state "2", its only caller): the posts (state 2) and the
        // passed videos (state 1), newest first, page_start counting rows; a video carries itself as
        // its video_list, which the tab plays in place.
        r.add("bbs_four/discovery_interface_list", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : s.table("bbs_posts")) {
                rows.add(discoveryPost(s, post));
            }
            for (Map<String, Object> video : s.where("videos", "sys_state", "0")) {
                rows.add(discoveryVideo(s, req, video));
            }
            rows.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("create_time"))).reversed());
            int start = Math.max(0, req.intParam("page_start", 0));
            Map<String, Object> out = ok();
            out.put("data", new ArrayList<>(rows.subList(Math.min(start, rows.size()), Math.min(start + req.intParam("page_max", 10), rows.size()))));
            return Reply.json(out);
        });
        // A user's favourites (user_id; bbs_collections), newest first, page_start counting rows, list_state 1 the videos,
        // 2 the posts, 0 both; each as the discover lists show it, with its author's id.
        r.add("bbs_four/user_collection_data", req -> {
            String kind = req.param("list_state", "0");
            List<Map<String, Object>> saved = s.select("bbs_collections", row -> Store.same(row.get("user_id"), req.param("user_id"))
                    && ("0".equals(kind) || Store.same(row.get("state"), kind)));
            saved.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("create_time"))).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : saved) {
                boolean video = Store.same(row.get("state"), "1");
                Map<String, Object> target = s.find(video ? "videos" : "bbs_posts", "id", row.get("target_id"));
                if (target != null) {
                    rows.add(video ? discoveryVideo(s, req, target) : discoveryPost(s, target));
                }
            }
            int start = Math.max(0, req.intParam("page_start", 0));
            Map<String, Object> out = ok();
            out.put("data", new ArrayList<>(rows.subList(Math.min(start, rows.size()), Math.min(start + req.intParam("page_max", 10), rows.size()))));
            return Reply.json(out);
        });
        // A forum user's releases (user_id): their posts (state 2, with their images) and passed videos (state 1), newest
        // first, page_start counting rows; each as the discover lists show it, with its views, praises and replies.
        r.add("bbs_four/user_release_data", req -> {
            String id = req.param("user_id", "");
            Map<String, Object> me = s.userByToken(req.token());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : s.where("bbs_posts", "syvimex_user_id", id)) {
                Map<String, Object> row = discoveryPost(s, post);
                List<Object> images = new ArrayList<>();
                for (Object img : (List<?>) post.getOrDefault("list_b_img", List.of())) {
                    images.add(Store.row("img_url", image(req, ((Map<?, ?>) img).get("img_url"))));
                }
                row.put("img_list", images);
                row.put("browse_num", String.valueOf(post.getOrDefault("browse_num", "0")));
                row.put("praise_num", String.valueOf(upvotes(s, "post", post.get("id"))));
                row.put("is_praise", me != null && upvoted(s, me, "post", post.get("id")) ? "1" : "0");
                row.put("reply_num", String.valueOf(s.where("bbs_comments", "b_post_id", post.get("id")).size()));
                rows.add(row);
            }
            for (Map<String, Object> video : s.select("videos", v -> Store.same(v.get("user_id"), id) && "0".equals(String.valueOf(v.get("sys_state"))))) {
                Map<String, Object> row = discoveryVideo(s, req, video);
                List<Map<String, Object>> praises = s.select("video_praises", p -> "video".equals(p.get("kind")) && Store.same(p.get("target_id"), video.get("id")));
                row.put("browse_num", String.valueOf(video.getOrDefault("play_num", "0")));
                row.put("praise_num", String.valueOf(praises.size()));
                row.put("is_praise", me != null && praises.stream().anyMatch(p -> Store.same(p.get("user_id"), me.get("id"))) ? "1" : "0");
                row.put("reply_num", String.valueOf(s.where("video_comments", "video_id", video.get("id")).size()));
                rows.add(row);
            }
            return Reply.json(newestPage(req, rows));
        });
        // A forum user's replies (user_id): their floors under posts (state 2) and comments on videos (state 1), newest
        // first, page_start counting rows; each with what it answers (title, its author as user_nick) and its own replies.
        r.add("bbs_four/user_comment_data", req -> {
            String id = req.param("user_id", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> floor : s.where("bbs_comments", "syvimex_user_id", id)) {
                Map<String, Object> post = s.find("bbs_posts", "id", floor.get("b_post_id"));
                if (post != null) {
                    Map<String, Object> row = discoveryPost(s, post);
                    row.put("comment_content", floor.get("comment_user_content"));
                    row.put("create_time", floor.get("create_time"));
                    row.put("praise_num", String.valueOf(upvotes(s, "comment", floor.get("id"))));
                    row.put("reply_num", String.valueOf(s.where("bbs_reply_comments", "b_comment_id", floor.get("id")).size()));
                    rows.add(row);
                }
            }
            for (Map<String, Object> comment : s.where("video_comments", "user_id", id)) {
                Map<String, Object> video = s.find("videos", "id", comment.get("video_id"));
                if (video != null) {
                    Map<String, Object> row = discoveryVideo(s, req, video);
                    row.put("comment_content", comment.get("content"));
                    row.put("create_time", comment.get("create_time"));
                    row.put("praise_num", String.valueOf(s.select("video_praises", p -> "comment".equals(p.get("kind"))
                            && Store.same(p.get("target_id"), comment.get("id"))).size()));
                    row.put("reply_num", String.valueOf(s.where("video_replies", "comment_id", comment.get("id")).size()));
                    rows.add(row);
                }
            }
            return Reply.json(newestPage(req, rows));
        });
        // The video details screen's slides: the opened video, then the other passed videos, newest
        // first, page_start counting rows; each as the video feed shows it to the reader.
        r.add("bbs_four/video_detailed_slide_list", req -> {
            List<Map<String, Object>> videos = new ArrayList<>(s.where("videos", "sys_state", "0"));
            videos.sort(Comparator.comparing((Map<String, Object> row) -> !Store.same(row.get("id"), req.param("video_id")))
                    .thenComparing(Comparator.comparingLong((Map<String, Object> row) -> Store.number(row.get("id"))).reversed()));
            int start = Math.max(0, req.intParam("page_start", 0));
            Map<String, Object> me = s.userByToken(req.token());
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> video : videos.subList(Math.min(start, videos.size()), Math.min(start + req.intParam("page_max", 10), videos.size()))) {
                rows.add(VideoRoutes.video(s, req, video, me));
            }
            Map<String, Object> out = ok();
            out.put("data", rows);
            return Reply.json(out);
        });
        // The user's releases not yet public ("待发布"): their videos the audit has not passed
        // (VideoRoutes' sys_state: 1 in audit, 2 turned down, 3 sent back), newest first, page_start counting rows.
        r.addForUser("bbs_four/ready_release_interface_list", (req, user) -> {
            List<Map<String, Object>> videos = new ArrayList<>(s.select("videos", v -> Store.same(v.get("user_id"), user.get("id"))
                    && !"0".equals(String.valueOf(v.get("sys_state")))));
            videos.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("create_time"))).reversed());
            int start = Math.max(0, req.intParam("page_start", 0));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> video : videos.subList(Math.min(start, videos.size()), Math.min(start + req.intParam("page_max", 10), videos.size()))) {
                rows.add(Store.row("target_id", String.valueOf(Store.number(video.get("id"))), "title", video.get("title"),
                        "forum_id", video.get("app_id"), "forum_name", video.get("app_name"), "create_time", video.get("create_time"),
                        "audit_state", String.valueOf(video.get("sys_state")), "audit_tips", video.get("sys_state_prompting"),
                        "audit_explain", video.get("sys_state_prompting"),
                        "video_data", Store.row("video_url", image(req, video.get("video_url")), "img_url", image(req, video.get("video_cover_img")),
                                "video_title", video.get("title"))));
            }
            Map<String, Object> out = ok();
            out.put("data", rows);
            return Reply.json(out);
        });
    }

    /** Has the user the board permission "4_1_<the post's board>_<n>" (bbs_permissions)? */
    static boolean manages(Store s, Map<String, Object> user, Map<String, Object> post, String n) {
        String key = "4_1_" + post.get("b_forum_id") + "_" + n;
        return !s.select("bbs_permissions", row -> Store.same(row.get("user_id"), user.get("id")) && key.equals(row.get("key"))).isEmpty();
    }

    /** How many likes the post or floor (kind "post" or "comment") has. */
    static int upvotes(Store s, String kind, Object id) {
        return s.select("bbs_upvotes", row -> kind.equals(row.get("kind")) && Store.same(row.get("target_id"), id)).size();
    }

    static boolean upvoted(Store s, Map<String, Object> user, String kind, Object id) {
        return !s.select("bbs_upvotes", row -> Store.same(row.get("user_id"), user.get("id")) && kind.equals(row.get("kind"))
                && Store.same(row.get("target_id"), id)).isEmpty();
    }

    /** Has the user collected the post? */
    static boolean collected(Store s, Map<String, Object> user, Object postId) {
        return !s.select("bbs_collections", row -> Store.same(row.get("user_id"), user.get("id")) && Store.same(row.get("state"), "2")
                && Store.same(row.get("target_id"), postId)).isEmpty();
    }

    /** 0 not followed, 1 followed, 2 followed both ways (the follows VideoRoutes' video/follow keeps). */
    static String followState(Store s, Map<String, Object> user, String other) {
        if (user == null) {
            return "0";
        }
        String me = String.valueOf(Store.number(user.get("id")));
        boolean mine = !s.select("video_follows", row -> Store.same(row.get("user_id"), me) && Store.same(row.get("by_user_id"), other)).isEmpty();
        boolean theirs = !s.select("video_follows", row -> Store.same(row.get("user_id"), other) && Store.same(row.get("by_user_id"), me)).isEmpty();
        return !mine ? "0" : theirs ? "2" : "1";
    }

    /** A row of bbs_reply_comments as the app's ReplyComment. */
    static Map<String, Object> replyComment(Req req, Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        out.put("id", String.valueOf(Store.number(row.get("id"))));
        out.put("b_comment_id", String.valueOf(row.get("b_comment_id")));
        out.put("new_head_url", image(req, row.get("new_head_url")));
        return out;
    }

    /** The user's bbs_dress_owned row of a frame or title, or null when the user does not own it. */
    static Map<String, Object> owned(Store s, Map<String, Object> user, Object itemId) {
        List<Map<String, Object>> rows = s.select("bbs_dress_owned", row -> Store.same(row.get("user_id"), user.get("id"))
                && Store.same(row.get("item_id"), itemId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Puts on an owned head frame (the user's other frames come off) or puts on / takes off an owned title. */
    static Map<String, Object> dressUp(Store s, Map<String, Object> user, Object itemId) {
        Map<String, Object> item = s.find("bbs_dress_items", "id", itemId);
        Map<String, Object> owned = owned(s, user, itemId);
        if (owned == null) {
            return msg(0, "尚未拥有该装扮");
        }
        if ("head".equals(item.get("kind"))) {
            for (Map<String, Object> row : s.where("bbs_dress_owned", "user_id", user.get("id"))) {
                Map<String, Object> other = s.find("bbs_dress_items", "id", row.get("item_id"));
                if (other != null && "head".equals(other.get("kind"))) {
                    row.put("is_use", "0");
                }
            }
            owned.put("is_use", "1");
        } else {
            owned.put("is_use", "1".equals(owned.get("is_use")) ? "0" : "1");
        }
        return msg(1, "装扮成功");
    }

    static Map<String, Object> msg(int state, String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("state", state);
        out.put("msg", msg);
        out.put("speech_state", 0);
        return out;
    }

    /** Now, as the app's server writes its times: China time (GMT+8), which the app reads them as, whatever this machine's zone. */
    static String now() {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
        format.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new java.util.Date());
    }

    /** A post's replies, oldest first, each with its floor number. */
    static List<Map<String, Object>> comments(Store s, Object postId) {
        List<Map<String, Object>> rows = new ArrayList<>(s.where("bbs_comments", "b_post_id", postId));
        rows.sort(Comparator.comparingLong(row -> Store.number(row.get("id"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Map<String, Object> row = new LinkedHashMap<>(rows.get(i));
            row.put("floor", String.valueOf(i + 1));
            out.add(row);
        }
        return out;
    }

    /** A reply row as the app's Comment. */
    static Map<String, Object> comment(Store s, Req req, Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> reply : s.where("bbs_reply_comments", "b_comment_id", row.get("id"))) {
            replies.add(replyComment(req, reply));
        }
        out.put("list_b_reply_comments_size", replies.size());
        out.put("list_b_reply_comments", replies);
        out.put("id", String.valueOf(Store.number(row.get("id"))));
        out.put("new_head_url", image(req, row.get("new_head_url")));
        Map<String, Object> reader = s.userByToken(req.token());
        out.put("upvote_num", upvotes(s, "comment", row.get("id")));
        out.put("upvote_state", reader != null && upvoted(s, reader, "comment", row.get("id")) ? "1" : "0");
        out.putIfAbsent("audit_state", "0");
        return out;
    }

    /**
     * An exam's page at path and its answers at the same folder's "submit": the questions of the exam (bbs_exam_questions of
     * this state) for the page's user. All answered right, his pass is kept, and video/is_exam answers it from then on.
     */
    static void addExam(Router r, String path, String state, String title, String passed) {
        Store s = r.store;
        String submit = path.substring(0, path.lastIndexOf('/') + 1) + "submit";
        r.add(path, req -> exam(s, req, "", state, title, submit));
        r.add(submit, req -> {
            Map<String, Object> user = s.userByToken(req.param("AccessToken"));
            if (user == null) {
                return exam(s, req, "请先登录", state, title, submit);
            }
            int wrong = 0;
            for (Map<String, Object> question : s.where("bbs_exam_questions", "state", state)) {
                if (!String.valueOf(Store.number(question.get("answer"))).equals(req.param("q" + Store.number(question.get("id"))))) {
                    wrong++;
                }
            }
            if (wrong > 0) {
                return exam(s, req, "答错" + wrong + "题，请再答一次", state, title, submit);
            }
            if (s.select("bbs_exam_passes", row -> Store.same(row.get("user_id"), user.get("id")) && Store.same(row.get("state"), state)).isEmpty()) {
                s.insert("bbs_exam_passes", Store.row("user_id", user.get("id"), "state", state));
            }
            return WebRoutes.page(title, "<p>" + passed + "</p>" + WebRoutes.button("obj.closePage()", "关闭"));
        });
    }

    /**
     * An exam's questions and a notice, for the user of the page's AccessToken; opened without one, the page asks the
     * app's bridge for its user (obj.getUserInfo) and loads itself again with him.
     */
    static Reply exam(Store s, Req req, String notice, String state, String title, String submit) {
        String token = req.param("AccessToken", "");
        StringBuilder body = new StringBuilder(notice.isEmpty() ? "" : "<p>" + notice + "</p>");
        if (token.isEmpty()) {
            body.append("<script>var u = JSON.parse(obj.getUserInfo('vow')); location.replace(location.pathname"
                    + " + '?AccessToken=' + encodeURIComponent(u.AccessToken));</script>");
        } else {
            body.append("<form action=\"").append(req.serverUrl).append(submit).append("\">")
                    .append("<input type=\"hidden\" name=\"AccessToken\" value=\"").append(token.replace("\"", "&quot;")).append("\">");
            for (Map<String, Object> question : s.where("bbs_exam_questions", "state", state)) {
                body.append("<p>").append(question.get("question")).append("</p>");
                List<?> options = (List<?>) question.get("options");
                for (int i = 0; i < options.size(); i++) {
                    body.append("<label><input type=\"radio\" name=\"q").append(Store.number(question.get("id"))).append("\" value=\"")
                            .append(i).append("\">").append(options.get(i)).append("</label>");
                }
            }
            body.append("<button type=\"submit\">提交</button></form>");
        }
        return WebRoutes.page(title, body.append(WebRoutes.button("obj.closePage()", "关闭")).toString());
    }

    /** A post as the discover lists' rows (GameBean, FavoriteBean): state "2", its board's name and author. */
    static Map<String, Object> discoveryPost(Store s, Map<String, Object> post) {
        Map<String, Object> board = s.find("bbs_boards", "id", post.get("b_forum_id"));
        return Store.row("target_id", String.valueOf(post.get("id")), "state", "2", "title", post.get("post_name"),
                "introduction", post.get("post_content_introduction"), "forum_id", post.get("b_forum_id"),
                "forum_name", board == null ? "" : board.get("forum_name"), "user_id", post.get("syvimex_user_id"),
                "user_nick", post.get("user_nick"), "create_time", post.get("create_time"), "video_list", new ArrayList<>());
    }

    /** A video as the discover lists' rows: state "1", its game, author and one playable entry. */
    static Map<String, Object> discoveryVideo(Store s, Req req, Map<String, Object> video) {
        Map<String, Object> author = s.find("users", "id", video.get("user_id"));
        return Store.row("target_id", String.valueOf(Store.number(video.get("id"))), "state", "1",
                "title", video.get("title"), "introduction", video.get("title"), "forum_id", video.get("app_id"),
                "forum_name", video.get("app_name"), "user_id", String.valueOf(Store.number(video.get("user_id"))),
                "user_nick", author == null ? "" : author.get("nickname"),
                "create_time", video.get("create_time"), "video_list", List.of(Store.row("video_url", image(req, video.get("video_url")),
                        "img_url", image(req, video.get("video_cover_img")), "img_weight", video.get("width"), "img_height", video.get("height"))));
    }

    /** The rows newest first (create_time), the page from row page_start, as the user page's lists read it. */
    static Map<String, Object> newestPage(Req req, List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("create_time"))).reversed());
        int start = Math.max(0, req.intParam("page_start", 0));
        Map<String, Object> out = ok();
        out.put("data", new ArrayList<>(rows.subList(Math.min(start, rows.size()), Math.min(start + req.intParam("page_max", 10), rows.size()))));
        return out;
    }

    /** The user a reward goes to: the author of the reply (reward_type "2") or post under b_foreign_id. */
    static Map<String, Object> rewarded(Store s, Req req) {
        Map<String, Object> row = s.find("2".equals(req.param("reward_type")) ? "bbs_comments" : "bbs_posts", "id", req.param("b_foreign_id"));
        return row == null ? null : s.find("users", "id", row.get("syvimex_user_id"));
    }

    static Map<String, Object> ok() {
        return state("1", "");
    }

    static Map<String, Object> state(String state, String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("state", state);
        out.put("msg", msg);
        return out;
    }

    /** A board row as the app's BForumInfo, with its post count. */
    static Map<String, Object> board(Store s, Req req, Map<String, Object> board) {
        Map<String, Object> out = new LinkedHashMap<>(board);
        out.put("head_img_url", image(req, board.get("head_img_url")));
        out.put("forum_all_speak_num", String.valueOf(s.where("bbs_posts", "b_forum_id", board.get("id")).size()));
        return out;
    }

    /** A post row as the app's TopicInfo: its board's name, its reply count and its videos' addresses on this server. */
    static Map<String, Object> post(Store s, Req req, Map<String, Object> post) {
        Map<String, Object> out = new LinkedHashMap<>(post);
        List<Object> videos = new ArrayList<>();
        for (Object video : (List<?>) post.getOrDefault("list_b_video", List.of())) {
            Map<Object, Object> row = new LinkedHashMap<>((Map<?, ?>) video);
            row.put("b_video_url", image(req, row.get("b_video_url")));
            row.put("b_img_url", image(req, row.get("b_img_url")));
            videos.add(row);
        }
        out.put("list_b_video", videos);
        Map<String, Object> board = s.find("bbs_boards", "id", post.get("b_forum_id"));
        out.put("b_forum_name", board == null ? "" : board.get("forum_name"));
        out.put("comment_num", String.valueOf(s.where("bbs_comments", "b_post_id", post.get("id")).size()));
        long beans = 0;
        for (Map<String, Object> reward : s.where("bbs_rewards", "b_post_id", post.get("id"))) {
            beans += Store.number(reward.get("syvimex_dou_num"));
        }
        out.put("syvimex_dou_num", beans);
        return out;
    }

    static String image(Req req, Object path) {
        String p = path == null ? "" : String.valueOf(path);
        return p.isEmpty() || p.startsWith("http") ? p : req.serverUrl + p;
    }
}
