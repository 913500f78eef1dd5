/*
 * Turns the reply editor's HTML into the string the forum service expects, then submits it either
 * as a reply to a post or as a reply to a comment, reporting progress and results to a
 * ReplyCommentView. Both public submit methods run the same pipeline: they normalise line breaks
 * and drop "&nbsp;", validate the text, and wrap bare URLs into bbcode-link anchors through
 * subContentAurl, replaceAllAUrl, getPostA_Content and getPostA_ContentTwo. They then collapse
 * line blanks, replace typed <img> tags with bracket tags in subPostGameUser, optionally tokenise
 * spaces, and trim <br> next to [bmapp] and [post] blocks. Mentioned user ids, and for post
 * replies the image URLs, are read from the typed <img> tags before those tags are replaced. The
 * jsoup-based helpers each reparse the string they are given and return body.html() with pretty
 * printing off.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.view.ReplyCommentView;
import com.torvenix.pellanix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Keeps only the context used for toasts and the view, so separate calls share no state apart from
 * the view's loading indicator.
 */
public class ReplyCommentPresenter {

    private ReplyCommentView replyCommentView;
    private Context context;

    public ReplyCommentPresenter(Context context, ReplyCommentView replyCommentView) {
        this.context = context;
        this.replyCommentView = replyCommentView;
    }

    /**
     * 发送回帖
     *
     * @param id
     * @param source
     * @param content
     */
    public void addReplyPost(String id, String source, String content) {
        // Null or empty content or source falls through to the final else toast; addReplyComment
        // below does not check source at all.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(source)) {

            // "\r\n" is replaced before "\n", so a CRLF pair becomes a single "<br>".
            content = content.replaceAll("&nbsp;", "").replaceAll("\r\n", "<br>").replaceAll("\n", "<br>");

            // Content made only of "&nbsp;" passes the first emptiness check but becomes "" after
            // the replacement above, so it is rejected here.
            if (TextUtils.isEmpty(content.trim())) {
                BMToast.showSingleToast(context, "回帖内容不能为空!");
                return;
            }

            // The length is measured on the HTML after "<br>" substitution, so "ab" (length 2) is
            // rejected while a lone newline, which became "<br>" (length 4), passes.
            if (content.length() < 4) {
                BMToast.showSingleToast(context, "回帖内容不能小于4个!");
                return;
            }

            // aurlContent keeps the typed <img> tags, so the image list, the mention list and the
            // image count below are all read from it, while content goes on through the rewrite
            // steps.
            String aurlContent = subContentAurl(content);

            //回帖图片
            String postImg = getPostImg(aurlContent);
            //回帖艾特用户
            String postUser = getPostUser(aurlContent);
            //游戏自定义标签
            content = aurlContent.replace("<br>", "\r\n");
            // "<br>" is turned into CRLF only while StringUtils.replaceLineBlanks runs, then
            // restored, so the utility sees real line breaks.
            content = StringUtils.replaceLineBlanks(content).replace("\r\n", "<br>");
            // Bracket tags are inserted after the line handling, so the line handling never sees
            // the [bmapp], [img], [post] or [call] text.
            content = subPostGameUser(content);

            // The limit is checked before showLoading and before any request, so rejecting ten
            // bbcode-img images here sends nothing and leaves the loading indicator untouched.
            if (getPostImgNumber(aurlContent) > 9) {
                BMToast.showSingleToast(context, "当前评论最多只能上传9张图片，请删除多余图片!");
                return;
            }

            // Tokenising and the "&nbsp;" swap are skipped whenever any URL marker is present, so
            // spaces inside links are left alone.
            if (!content.contains("http://") && !content.contains("https://") && !content.contains("www.")) {
                // The tokeniser receives real spaces, because "&nbsp;" is turned back into " "
                // first, and the spaces in its output are encoded again as "&nbsp;".
                content = StringUtils.stringTokenizer(content.replaceAll("&nbsp;", " "));
                content = content.replaceAll(" ", "&nbsp;");
            }

            //去除多余的 <br>
            content = content.replaceAll("<br>\\[bmapp\\]", "[bmapp]");
            content = content.replaceAll("\\[/bmapp\\]<br>", "[/bmapp]");
            content = content.replaceAll("<br>\\[post\\]", "[post]");
            content = content.replaceAll("\\[/post\\]<br>", "[/post]");


            // Each of the four callback paths below calls hideLoading exactly once, so the
            // indicator shown here is always cleared when a callback arrives.
            replyCommentView.showLoading("");
            // postImg is a JSON array string and postUser is a comma-terminated id list, both
            // built from aurlContent.
            SyvimexForumService.addComment(id, source, content, postImg, postUser, context, new RequestCallback<MsgInfo>() {
                @Override
                public void onSuccess(MsgInfo msgInfo) {
                    if (msgInfo != null) {
                        // Only state 1 counts as success; any other state shows the server's msg
                        // and does not call replyPostSuccess, so the view stays open for another
                        // attempt.
                        if (msgInfo.state == 1) {
                            replyCommentView.hideLoading();
                            BMToast.showSingleToast(context, msgInfo.msg);
                            replyCommentView.replyPostSuccess();
                        } else {
                            replyCommentView.hideLoading();
                            BMToast.showSingleToast(context, msgInfo.msg);
                        }
                    } else {
                        replyCommentView.hideLoading();
                        BMToast.showSingleToast(context, "回帖失败");
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // errorMsg is not shown; the user sees the same generic failure text as for a
                    // null response.
                    replyCommentView.hideLoading();
                    BMToast.showSingleToast(context, "回帖失败");
                }
            });

        } else {
            BMToast.showSingleToast(context, "回帖内容不能为空!");
        }
    }


    /**
     * 替换游戏类名称
     *
     * @param content
     * @return
     */
    private String subPostGameUser(String content) {
        // Jsoup.parse wraps the fragment in html and body elements, which is why the result is
        // read back from body rather than from the document.
        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);

        Elements imgSign = doc.getElementsByTag("img");

        // A typed image with a non-empty id gets its bracket text inserted before it and its
        // attributes cleared, leaving a bare <img> for the final replaceAll. For example <img
        // data-type="bbcode-user" data-user-id="42"> becomes "[call]42[/call]". Images with
        // another type or an empty id keep their attributes and stay in the output as tags.
        for (Element element : imgSign) {

            // attr returns "" for a missing attribute, so images without data-type match no
            // branch.
            String typeImg = element.attr("data-type").trim();

            if (typeImg.equals("bbcode-app")) {   //游戏
                String gameId = element.attr("data-app-id");
                if (!TextUtils.isEmpty(gameId)) {
                    element.before("[bmapp]" + gameId + "[/bmapp]");
                    element.clearAttributes();
                }
            } else if (typeImg.equals("bbcode-img")) {//帖子图片
                String imgUrl = element.attr("src");
                if (!TextUtils.isEmpty(imgUrl)) {
                    element.before("[img]" + imgUrl + "[/img]");
                    element.clearAttributes();
                }
            } else if (typeImg.equals("bbcode-post")) {//@帖子
                String postId = element.attr("data-post-id");
                if (!TextUtils.isEmpty(postId)) {
                    element.before("[post]" + postId + "[/post]");
                    element.clearAttributes();
                }
            } else if (typeImg.equals("bbcode-user")) { //@用户
                String userId = element.attr("data-user-id");
                if (!TextUtils.isEmpty(userId)) {
                    element.before("[call]" + userId + "[/call]");
                    element.clearAttributes();
                }
            }

        }

        Element body = doc.getElementsByTag("body").get(0);

        // Only attribute-less "<img>" is removed, which matches the cleared elements; any image
        // that kept its attributes is serialized differently and survives.
        content = body.html().replaceAll("<img>", "");

        return content;
    }

    //艾特用户
    private String getPostUser(String content) {
        // Returns each mentioned id followed by a comma, for example "42,7,"; it is "" when there
        // is no mention, and an id mentioned twice appears twice.
        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements imgSign = doc.getElementsByTag("img");

        StringBuilder postUser = new StringBuilder();
        for (Element element : imgSign) {

            String typeImg = element.attr("data-type").trim();
            if (typeImg.equals("bbcode-user")) {
                String userId = element.attr("data-user-id");

                if (!TextUtils.isEmpty(userId)) {
                    postUser.append(userId).append(",");
                }
            }
        }
        return postUser.toString();
    }

    //回帖的图片
    private String getPostImg(String content) {
        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements imgSign = doc.getElementsByTag("img");

        List<String> postImg = new ArrayList<>();
        for (Element element : imgSign) {

            String typeImg = element.attr("data-type").trim();
            if (typeImg.equals("bbcode-img")) {
                // The src and the wh attribute are joined by "?", so src "a.png" with wh "100x200"
                // gives "a.png?100x200"; a missing wh leaves a trailing "?", and an empty src is
                // still added.
                String imgUrl = element.attr("src") + "?" + element.attr("wh");
                postImg.add(imgUrl);
            }
        }

        // Serializes the list as a JSON array, for example ["a.png?100x200"], or "[]" when there
        // are no images.
        JSONArray jsonArray = new JSONArray(postImg);
        return jsonArray.toString();
    }


    //回帖上传图片个数
    private int getPostImgNumber(String content) {
        // Counts the same bbcode-img elements that getPostImg lists, so the nine-image limit
        // matches the number of entries sent.
        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements imgSign = doc.getElementsByTag("img");

        List<String> postImg = new ArrayList<>();
        for (Element element : imgSign) {

            String typeImg = element.attr("data-type").trim();
            if (typeImg.equals("bbcode-img")) {
                String imgUrl = element.attr("src");
                postImg.add(imgUrl);
            }
        }
        return postImg.size();
    }

    private String getPostVideoImg(String content) {

        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements videoSign = doc.getElementsByTag("video");

        List<String> postVideImg = new ArrayList<>();

        for (int i = 0; i < videoSign.size(); i++) {
            Element videoEle = videoSign.get(i);
            String videoImg = videoEle.attr("poster").trim();

            postVideImg.add(videoImg);
        }
        JSONArray jsonArray = new JSONArray(postVideImg);
        return jsonArray.toString();
    }

    private String getPostVideoTitle(String content) {

        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements videoSign = doc.getElementsByTag("video");

        List<String> postVideoTitle = new ArrayList<>();

        for (Element videoEle : videoSign) {
            // data-type holds the type and the title joined by "_title_"; each bbcode video adds
            // its title, or "" without one, so the titles line up with the videos.
            String[] typeVideo = videoEle.attr("data-type").trim().split("_title_");
            if (typeVideo[0].equals("bbcode-video")) {

                String videoTitle = typeVideo.length > 1 ? typeVideo[1] : "";

                postVideoTitle.add(videoTitle);
            }
        }

        JSONArray jsonArray = new JSONArray(postVideoTitle);

        return jsonArray.toString();
    }


    private int getPostVideoNumber(String content) {

        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements videoSign = doc.getElementsByTag("video");

        List<String> postVideoUrl = new ArrayList<>();

        for (Element videoEle : videoSign) {
            String[] typeVideo = videoEle.attr("data-type").trim().split("_title_");

            String videoType = typeVideo[0];
            if (videoType.equals("bbcode-video")) {
                String videoUrl = videoEle.attr("src");
                postVideoUrl.add(videoUrl);
            }
        }

        return postVideoUrl.size();
    }


    private String subPostVideo(String content) {

        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements videoSign = doc.getElementsByTag("video");
        for (Element videoEle : videoSign) {
            String[] typeVideo = videoEle.attr("data-type").trim().split("_title_");

            String videoType = typeVideo[0];
            if (videoType.equals("bbcode-video")) {
                String videoUrl = videoEle.attr("class");
                if (!TextUtils.isEmpty(videoUrl)) {
                    videoEle.before("[video]" + videoUrl + "[/video]");
                    videoEle.clearAttributes();
                }
            }
        }

        Element body = doc.getElementsByTag("body").get(0);

        content = body.html();
        // Turns the "&amp;" that jsoup writes for "&" in the serialized HTML back into "&"; a
        // literal "amp;" in the text stays.
        content = content.replace("&amp;", "&");
        return content.replaceAll("<video>", "").replaceAll("</video>", "");
    }

    //回帖的视频
    private String getPostVideo(String content) {
        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements videoSign = doc.getElementsByTag("video");

        List<String> postVideo = new ArrayList<>();

        for (int i = 0; i < videoSign.size(); i++) {

            Element videoEle = videoSign.get(i);
            String[] typeVideo = videoEle.attr("data-type").trim().split("_title_");

            String videoType = typeVideo[0];
            if (videoType.equals("bbcode-video")) {
                String videoUrl = videoEle.attr("class");
                postVideo.add(videoUrl);
            }
        }
        JSONArray jsonArray = new JSONArray(postVideo);

        return jsonArray.toString();
    }


    /**
     * 发送回帖评论
     *
     * @param id
     * @param source
     * @param content
     * @param commentId
     * @param rootId
     */
    public void addReplyComment(String id, String source, String content, String commentId, String rootId) {

        // Differs from addReplyPost in that source is not validated, no image list is sent and the
        // nine-image limit is not applied.
        if (TextUtils.isEmpty(content)) {
            BMToast.showSingleToast(context, "写点内容再发送吧~");
            return;
        }

        content = content.replaceAll("&nbsp;", "").replaceAll("\r\n", "<br>").replaceAll("\n", "<br>");
        // Mentions are read before the checks below and before link wrapping, so the list is built
        // even when a check then returns early.
        String postUser = getPostUser(content);
        if (TextUtils.isEmpty(content.trim())) {
            BMToast.showSingleToast(context, "回帖内容不能为空!");
            return;
        }

        if (content.length() < 4) {
            BMToast.showSingleToast(context, "回帖内容不能小于4个!");
            return;
        }

        content = subContentAurl(content);

        content = content.replace("<br>", "\r\n");
        content = StringUtils.replaceLineBlanks(content).replace("\r\n", "<br>");
        content = subPostGameUser(content);

        // Uses the same URL rule as addReplyPost: with any link marker present, spaces are left
        // untouched.
        if (!content.contains("http://") && !content.contains("https://") && !content.contains("www.")) {
            content = StringUtils.stringTokenizer(content.replaceAll("&nbsp;", " "));
            content = content.replaceAll(" ", "&nbsp;");
        }

        //去除多余的 <br>
        content = content.replaceAll("<br>\\[bmapp\\]", "[bmapp]");
        content = content.replaceAll("\\[/bmapp\\]<br>", "[/bmapp]");
        content = content.replaceAll("<br>\\[post\\]", "[post]");
        content = content.replaceAll("\\[/post\\]<br>", "[/post]");


        // All paths in both callbacks show a toast and then call hideLoading last.
        replyCommentView.showLoading("");
        SyvimexForumService.addReplyComment(id, source, content, commentId, rootId, postUser, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {

                if (msgInfo != null) {
                    if (msgInfo.state == 1) {
                        BMToast.showSingleToast(context, msgInfo.msg);
                        // Only state 1 calls replyCommentSuccess; other states show the server's
                        // msg.
                        replyCommentView.replyCommentSuccess();
                    } else {
                        BMToast.showSingleToast(context, msgInfo.msg);
                    }
                } else {
                    BMToast.showSingleToast(context, "发送失败,请重试");
                }
                replyCommentView.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                BMToast.showSingleToast(context, "发送失败,请重试");
                replyCommentView.hideLoading();
            }
        });
    }

    private String subContentAurl(String content) {

        content = subPostAurl(content);

        // Link prefixes that already belong to anchors (class value, [zk] marker, anchor text) are
        // masked as "syvimex_" first, so replaceAllAUrl wraps only bare URLs; the mask is removed
        // afterwards.
        if (content.contains("http://")) {
            String syvimexSign = content.replaceAll("<a class=\"http://", "<a class=\"syvimex_http").replaceAll("zk]http://", "zk]syvimex_http").replaceAll("\">http://", "\">bamen_http");
            syvimexSign = replaceAllAUrl(syvimexSign, "http://");
            content = syvimexSign.replaceAll("<a class=\"syvimex_http", "<a class=\"http://").replaceAll("zk]syvimex_http", "zk]http://").replaceAll("\">bamen_http", "\">http://");
        }

        if (content.contains("https://")) {
            String syvimexSign = content.replaceAll("<a class=\"https://", "<a class=\"syvimex_https").replaceAll("zk]https://", "zk]syvimex_https").replaceAll("\">https://", "\">bamen_https");
            syvimexSign = replaceAllAUrl(syvimexSign, "https://");
            content = syvimexSign.replaceAll("<a class=\"syvimex_https", "<a class=\"https://").replaceAll("zk]syvimex_https", "zk]https://").replaceAll("\">bamen_https", "\">https://");
        }

        if (content.contains("www.")) {

            int bmIndex = content.indexOf("www.");
            int httpLength = "http://".length();
            while (bmIndex >= httpLength && (content.startsWith("http://", bmIndex - httpLength) || content.startsWith("ttps://", bmIndex - httpLength))) {
                bmIndex = content.indexOf("www.", bmIndex + 1);
            }

            // bmIndex is the first "www." not preceded by a scheme; the look-back start is clamped
            // so the 7-character substring stays within the string.
            if (bmIndex != -1) {
                String wwwStr = content.substring(Math.max(0, bmIndex - httpLength), bmIndex);
                // When bmIndex is below 7 the look-back substring is shorter than seven
                // characters, so it cannot equal either scheme and the pass runs.
                if (!wwwStr.equals("http://") && !wwwStr.equals("ttps://")) {
                    String syvimexSign = content.replaceAll("<a class=\"www.", "<a class=\"syvimex_www").replaceAll("zk]www.", "zk]syvimex_www").replaceAll("\">www.", "\">bamen_www");
                    syvimexSign = replaceAllAUrl(syvimexSign, "www.");
                    content = syvimexSign.replaceAll("<a class=\"syvimex_www", "<a class=\"www.").replaceAll("zk]syvimex_www", "zk]www.").replaceAll("\">bamen_www", "\">www.");
                }
            }

        }

        return content;
    }


    /**
     * Every anchor gets its visible text as class and an href of the bbcode-link form with that
     * text between [zk] markers, so the original href is discarded. These are the class and [zk]
     * values that subContentAurl masks.
     */
    public String subPostAurl(String content) {
        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements aSign = doc.getElementsByTag("a");

        for (Element element : aSign) {

            String s = element.text();
            element.attr("class", s);
            element.attr("href", "bm:/bbcode-link/[zk]" + s + "[zk]");
        }

        Element body = doc.getElementsByTag("body").get(0);

        return body.html();
    }

    /**
     * Wraps bare occurrences of subUrl one at a time, with the loop bounded by the number of
     * occurrences, and returns the rewritten text.
     */
    private String replaceAllAUrl(String content, String subUrl) {

        String replaceSubUrl = content.replaceAll(subUrl, "");

        int aPostCount = content.length() - replaceSubUrl.length();

        int countNumber = 0;
        if (aPostCount != 0 && subUrl.equals("http://")) {
            countNumber = aPostCount / 7;
        } else if (aPostCount != 0 && subUrl.equals("https://")) {
            countNumber = aPostCount / 8;
        } else if (aPostCount != 0 && subUrl.equals("www.")) {
            countNumber = aPostCount / 4;
        }

        String str = content;
        int from = 0;
        for (int i = 0; i < countNumber; i++) {

            // Occurrences inside an anchor are skipped, because each pass turns a URL into an
            // anchor and masks it; the search goes on after the URL found last.
            int subIndex = str.indexOf(subUrl, from);
            // An occurrence counts as inside an anchor when the last "<a " before it comes after
            // the last "</a>" before it.
            while (subIndex != -1 && str.lastIndexOf("<a ", subIndex) > str.lastIndexOf("</a>", subIndex)) {
                subIndex = str.indexOf(subUrl, subIndex + 1);
            }
            // lastA is clamped to 0 when nothing is found, and from moves past the prefix so the
            // next pass starts after it.
            int lastA = subIndex < 0 ? 0 : subIndex;
            from = lastA + subUrl.length();

            if (subIndex != -1) {

                // The look-back starts are clamped at 0 so the substrings stay in range; at index
                // 0 all three are "".
                int charStart = subIndex > 0 ? subIndex - 1 : 0;
                int nbspStart = subIndex > 6 ? subIndex - 6 : 0;
                int brStart = subIndex > 4 ? subIndex - 4 : 0;

                String subChar = str.substring(charStart, subIndex);
                String subNbsp = str.substring(nbspStart, subIndex);
                String subBr = str.substring(brStart, subIndex);

                // The first match is always wrapped; later ones are wrapped only when a space,
                // "<br>" or "&nbsp;" comes right before them.
                if (i == 0 || subChar.equals(" ") || subBr.equals("<br>") || subNbsp.equals("&nbsp;")) {

                    if (subChar.equals(" ")) {
                        subBr = subChar;
                    } else if (subNbsp.equals("&nbsp;")) {
                        subBr = subNbsp;
                    } else if (!subBr.equals("<br>")) {
                        subBr = "";
                    }

                    str = getPostA_Content(str, subUrl, lastA, subBr);

                    // Masks the scheme prefixes in every anchor, including the one just created,
                    // in the same way as subContentAurl, whose unmask step restores them after
                    // this method returns.
                    switch (subUrl) {
                        case "http://":
                            str = str.replaceAll("<a class=\"http://", "<a class=\"syvimex_http").replaceAll("zk]http://", "zk]syvimex_http").replaceAll("\">http://", "\">bamen_http");
                            break;
                        case "https://":
                            str = str.replaceAll("<a class=\"https://", "<a class=\"syvimex_https").replaceAll("zk]https://", "zk]syvimex_https").replaceAll("\">https://", "\">bamen_https");
                            break;
                        case "www.":
                            str = str.replaceAll("<a class=\"www.", "<a class=\"syvimex_www").replaceAll("zk]www.", "zk]syvimex_www").replaceAll("\">www.", "\">bamen_www");
                            break;
                    }
                }
            } else {
                break;
            }
        }
        return str;
    }

    /**
     * Reads the URL that starts at the first occurrence at or after lastA, one character at a
     * time, and passes it to getPostA_ContentTwo. If the prefix ends the text, the loop never runs
     * and the content comes back unchanged.
     */
    private String getPostA_Content(String content, String subUrl, int lastA, String separator) {
        if (content.contains(subUrl)) {

            int subIndexOf = content.indexOf(subUrl, lastA);
            // 13 is the length of "syvimex_a_url"; a URL directly after that marker is left
            // unchanged.
            int markerStart = subIndexOf - 13;

            String markerBefore = "";
            if (markerStart >= 0) {
                markerBefore = content.substring(markerStart, subIndexOf);
            }

            if (markerBefore.equals("syvimex_a_url")) {
                return content;
            }

            int subIndex = subIndexOf + subUrl.length();

            StringBuffer str = new StringBuffer(subUrl);

            for (int i = subIndex; i < content.length(); i++) {

                char chr = content.charAt(i);

                // The URL ends at the first CJK ideograph, at the end of the text, or before a
                // space, "<br>", "&nbsp;" or the marker.
                String pattern = "[\u4e00-\u9fa5]";
                Pattern p = Pattern.compile(pattern);
                Matcher m = p.matcher(String.valueOf(chr));

                if (m.matches()) {
                    content = getPostA_ContentTwo(content, str.toString(), separator);
                    break;
                }
                str = str.append(chr);
                int next = i + 1;

                // Each look-ahead stays "" when too few characters remain, so comparisons near the
                // end of the text cannot go out of range.
                String markerAfter = "";
                if (content.length() >= (next + 13)) {
                    markerAfter = content.substring(next, next + 13);
                }
                String charAfter = "";
                if (content.length() > next) {
                    charAfter = String.valueOf(content.charAt(next));
                }
                String nbspAfter = "";
                if (content.length() >= next + 6) {
                    nbspAfter = content.substring(next, next + 6);
                }

                String brAfter = "";
                if (content.length() >= next + 4) {
                    brAfter = content.substring(next, next + 4);
                }

                if (i == content.length() - 1 || markerAfter.equals("syvimex_a_url") || charAfter.equals(" ") || brAfter.equals("<br>") || nbspAfter.equals("&nbsp;")) {
                    content = getPostA_ContentTwo(content, str.toString(), separator);
                    break;
                }
            }
        }
        return content;
    }

    /**
     * Wraps aUrl into a bbcode-link anchor unless it ends with an image extension followed by a
     * double quote, in which case content is returned unchanged. URLs shorter than 5 characters
     * get an empty ending and are wrapped.
     */
    private String getPostA_ContentTwo(String content, String aUrl, String separator) {

        String ending = "";
        if (aUrl.length() >= 5) {
            // Only the last 5 characters are compared, except that a ".jpeg\"" (6 characters)
            // ending is matched whole.
            ending = aUrl.endsWith(".jpeg\"") ? ".jpeg\"" : aUrl.substring(aUrl.length() - 5, aUrl.length());
        }
        switch (ending) {
            case ".jpg\"":
            case ".jpeg\"":
            case ".png\"":
            case ".gif\"":
                break;
            default:
                // The anchor's class, floor and data-type are fixed; only the href and the visible
                // text carry the URL.
                String newA = "<br><a class=\"syvimex\" href=\"bm:/bbcode-link/[zk]" + aUrl + "[zk]\" floor=\"1\"" + "data-type=\"bbcode-aurl_title_mypost\">" + aUrl + "</a>";
                String url = separator + aUrl;
                // Every occurrence of separator+URL that ends where a URL ends is replaced, so the
                // same URL repeated later in the text is also converted.
                content = content.replaceAll(Pattern.quote(url)
                        + "(?=$| |<br>|&nbsp;|syvimex_a_url|[\u4e00-\u9fa5])", Matcher.quoteReplacement(newA));
                break;
        }
        return content;
    }
}
