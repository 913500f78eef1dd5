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

    /** A post row as the app's TopicInfo: its board's name and its reply count. */
    static Map<String, Object> post(Store s, Req req, Map<String, Object> post) {
        Map<String, Object> out = new LinkedHashMap<>(post);
        Map<String, Object> board = s.find("bbs_boards", "id", post.get("b_forum_id"));
        out.put("b_forum_name", board == null ? "" : board.get("forum_name"));
        out.put("comment_num", String.valueOf(s.where("bbs_comments", "b_post_id", post.get("id")).size()));
        return out;
    }

    static String image(Req req, Object path) {
        String p = path == null ? "" : String.valueOf(path);
        return p.isEmpty() || p.startsWith("http") ? p : req.serverUrl + p;
    }
}
