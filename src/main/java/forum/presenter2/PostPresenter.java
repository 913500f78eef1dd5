package forum.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.callback3.ResultCallback;
import app.download.task.AppChecks;
import app.forum.api.ForumApi;
import app.util.ChannelUtils;
import app.util.ToastUtils;
import app.common.util.StringUtils;
import forum.view.GifCheckView;

/**
 * 发帖回帖相关逻辑
 */
public class PostPresenter {

    /**
     * Receives loading state, errors and results. loadTopics checks it for null, but the publish
     * and GIF methods call it directly.
     */
    public GifCheckView view;
    /**
     * Used for every toast, passed to the ForumApi calls, and read for the app version name in
     * loadTopics.
     */
    public Context context;

    /**
     * Both arguments are stored as given and shared by every method of the presenter.
     */
    public PostPresenter(Context context, GifCheckView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Each failing check shows a toast and returns before any request. Otherwise the content is
     * converted and ForumApi.publishPost is called. On state 1 the server message is shown and the
     * view's GIFs are cleared. Every other outcome hides the loading view and shows a failure
     * toast.
     */
    public void publishTopic(String topicTag, String boardId, String title, String content, String MyActivityId, String classId, List<ClassListInfo> classes) {
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(context, "请输入标题~");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "写点内容再发送吧~");
            return;
        }
        // A single leading "[" and a single trailing "]" are stripped, each tested on the original
        // title: "[News]" becomes "News" and "[News" becomes "News". title is non-empty here, so
        // charAt(0) is in range.
        StringBuilder titleBuilder = new StringBuilder(title);
        String rangeFirst01 = "[";
        if (TextUtils.equals(rangeFirst01, String.valueOf(title.charAt(0)))) {
            titleBuilder.replace(0, 1, "");
        }
        String rangeEnd01 = "]";
        if (TextUtils.equals(rangeEnd01, String.valueOf(title.charAt(title.length() - 1)))) {
            titleBuilder.replace(titleBuilder.length() - 1, titleBuilder.length(), "");
        }
        title = titleBuilder.toString();
        String postText = content;
        if (TextUtils.isEmpty(postText))
        {
            ToastUtils.showToast(context, "写点内容再发送吧~");
            return;
        }
        if (TextUtils.isEmpty(boardId)) {
            ToastUtils.showToast(context, "请选择版块~");
            return;
        }

        // A class has to be chosen only when classes holds at least one entry. A null or empty
        // list skips this check.
        if (!AppChecks.EntityChecker.isEmpty(classes) && classes.size() > 0 && TextUtils.isEmpty(classId)) {
            ToastUtils.showTip(context, "请选择帖子分类");
            return;
        }

        // The 30-character limit applies to the stripped title, so "[" plus 30 characters plus "]"
        // still passes.
        if (title.length() > 30) {
            ToastUtils.showToast(context, "标题超过30个字~");
            return;
        }


        //解析帖子内容
        postText = fixUrlLinks(postText);
        // The image JSON, mention ids, counts and video lists are all read from the link-fixed
        // postText. They must be read before its img and video tags are replaced and cleared, so
        // the conversions are stored in separate variables.
        String imgs = getImageJson(postText);
        String aturs = extractUserIds(postText);
        // Image, app, post and user tags become bracket tags here. Video tags stay until
        // convertVideoTags runs on this result.
        String convertedText = convertImageTags(postText);

        // 判断用户上传图片是否大于9张
        int imgNum = countImages(postText);
        // These three JSON arrays follow document order. The class and title arrays hold only
        // bbcode videos, while the poster array holds every video tag.
        String videoframes = getVideoClasses(postText);
        String videoPosters = getVideoPosters(postText);
        String videoTitles = getVideoTitles(postText);
        int videoNum = countVideos(postText);
        // postText now holds the final body: convertedText with its video tags converted and its
        // escaped ampersands restored.
        postText = convertVideoTags(convertedText);

        // Only bbcode-img images and bbcode-video videos are counted, so app, post and user tags
        // don't count toward the 9-image limit.
        if (imgNum <= 9 && videoNum <= 3) {
            view.showLoading("");
            // aturs may be empty or end with a comma. MyActivityId and classId are passed on as
            // received.
            ForumApi.publishPost(topicTag, boardId, title, postText, imgs, videoframes, videoPosters, videoTitles, MyActivityId, context, aturs, classId, new ResultCallback<MsgInfo>() {
                @Override
                public void onSuccess(MsgInfo info) {
                    if (info != null) {
                        // State 1 means the post was accepted. Any other state shows the server
                        // message as a failure.
                        if (info.state == 1) {
                            ToastUtils.showToast(context, info.msg);
                            view.clearGifs();
                        } else {
                            view.hideLoading();
                            ToastUtils.showToast(context, info.msg);
                        }
                    } else {
                        view.hideLoading();
                        ToastUtils.showToast(context, "发帖失败");
                    }
                }

                @Override
                public void onFailure(String failMessage) {
                    view.hideLoading();
                    ToastUtils.showToast(context, "发帖失败");
                }
            });
        } else {
            ToastUtils.showToast(context, "上传的图片超过9张或视频大于3个，请删除多余资源!");
        }
    }

    /**
     * Posts a reply to topicId. The empty check, the 4-character minimum and the one-image limit
     * each stop with a toast before any request. After that the body gets its line breaks and
     * spaces normalized and its image tags converted, and ForumApi.publishComment is called.
     */
    public void publishReply(String fId, String topicId, String postContent) {
        if (!TextUtils.isEmpty(postContent) && !TextUtils.isEmpty(topicId)) {
            // The emptiness and length rules count text with every "&nbsp;" and space removed. For
            // example, "a b c" counts as 3 and is rejected.
            String content = postContent.replaceAll("&nbsp;", "").replaceAll(" ", "");
            if (TextUtils.isEmpty(content.trim())) {
                ToastUtils.showToast(context, "回帖内容不能为空!");
                return;
            }
            if (content.length() < 4) {
                ToastUtils.showToast(context, "回帖内容不能小于4个!");
                return;
            }

            //解析评论内容
            postContent = fixUrlLinks(postContent);
            // postText1 keeps the link-fixed text with its img tags intact. convertImageTags
            // clears those tags, and countImages would then find none.
            String postText1 = postContent;
            String imgs = getImageJson(postContent);
            // Each <br> becomes CRLF so StringUtils.compressBlankLines works on real line breaks.
            // CRLF then goes back to <br> before the image tags are converted.
            postContent = convertImageTags(StringUtils.compressBlankLines(postContent.replace("<br>", "\r\n")).replace("\r\n", "<br>"));

            // Counting runs on postText1, and only bbcode-img images count toward the limit.
            int imgsNum = countImages(postText1);
            if (imgsNum > 1) {
                ToastUtils.showToast(context, "当前评论最多只能上传1张图片，请删除多余图片!");
                return;
            }

            // The text is encoded only when it has no link. Spaces are then turned back into
            // "&nbsp;" so that they survive.
            if (!postContent.contains("http://") && !postContent.contains("https://") && !postContent.contains("www.")) {
                // Each "&nbsp;" becomes a plain space first, so normalizeSpaces sees every space
                // in the text.
                postContent = StringUtils.normalizeSpaces(postContent.replaceAll("&nbsp;", " "));
                postContent = postContent.replaceAll(" ", "&nbsp;");
            }

            view.showLoading("");
            // The fifth argument is passed as null, and the image JSON goes as imgs.
            ForumApi.publishComment(fId, topicId, postContent, imgs, null, context, new ResultCallback<MsgInfo>() {
                @Override
                public void onSuccess(MsgInfo info) {
                    if (info != null) {
                        // Only state 1 clears the GIFs. Every path through both callbacks ends by
                        // hiding the loading view.
                        if (info.state == 1) {
                            view.hideLoading();
                            ToastUtils.showToast(context, info.msg);
                            view.clearGifs();
                        } else {
                            view.hideLoading();
                            ToastUtils.showToast(context, info.msg);
                        }
                    } else {
                        view.hideLoading();
                        ToastUtils.showToast(context, "回帖失败");
                    }


                }

                @Override
                public void onFailure(String failMsg) {
                    view.hideLoading();
                    ToastUtils.showToast(context, "回帖失败");
                }
            });
        } else {
            ToastUtils.showToast(context, "回帖内容不能为空!");
        }
    }


    /**
     * ============================================解析内容逻辑============================================================
     */

    /**
     * 解析处理内容中的链接 替换为源码标记
     */
    private String fixUrlLinks(String postText) {
        // bindAnchorLinks runs first, so each existing anchor carries its text both in class and
        // inside the [zk] href. The marker patterns below look for those two spots and for the
        // text after the tag's closing ">.
        postText = bindAnchorLinks(postText);
        // Existing anchor classes, hrefs and texts that start with the scheme are hidden behind a
        // "syvimex_" marker before wrapping. This stops wrapUrlPrefix from matching them. The
        // following three replaceAll calls restore them.
        String replaceStr = "<a class=\"";
        String replaceStr2 = "zk]";
        String replaceStr3 = "\">";
        String replaceStr4 = "<a class=\"syvimex_";
        String replaceStr5 = "zk]syvimex_";
        String replaceStr6 = "\">syvimex_";
        if (postText.contains("http://")) {
            String http = "http://";
            postText = postText.replaceAll(replaceStr + http, replaceStr4 + "http");
            postText = postText.replaceAll(replaceStr2 + http, replaceStr5 + "http");
            postText = postText.replaceAll(replaceStr3 + http, replaceStr6 + "http");
            postText = wrapUrlPrefix(postText, http);
            postText = postText.replaceAll(replaceStr4 + "http", replaceStr + http);
            postText = postText.replaceAll(replaceStr5 + "http", replaceStr2 + http);
            postText = postText.replaceAll(replaceStr6 + "http", replaceStr3 + http);
        }
        if (postText.contains("https://")) {
            // This is the same hide, wrap and restore sequence as the http pass, using
            // "syvimex_https" markers.
            String https = "https://";
            postText = postText.replaceAll(replaceStr + https, replaceStr4 + "https");
            postText = postText.replaceAll(replaceStr2 + https, replaceStr5 + "https");
            postText = postText.replaceAll(replaceStr3 + https, replaceStr6 + "https");
            postText = wrapUrlPrefix(postText, https);
            postText = postText.replaceAll(replaceStr4 + "https", replaceStr + https);
            postText = postText.replaceAll(replaceStr5 + "https", replaceStr2 + https);
            postText = postText.replaceAll(replaceStr6 + "https", replaceStr3 + https);
        }
        if (postText.contains("www.")) {
            int index = postText.indexOf("www.");
            // Passes over any www that directly follows a scheme.
            while (index >= 7 && (postText.startsWith("http://", index - 7) || postText.startsWith("ttps://", index - 7))) {
                index = postText.indexOf("www.", index + 1);
            }
            if (index != -1) {
                // Below index 7 there is no room for a scheme, so the empty subStr always passes
                // the check.
                String subStr = index >= 7 ? postText.substring(index - 7, index) : "";
                if (!subStr.equals("http://") && !subStr.equals("ttps://")) {
                    String www = "www.";
                    postText = postText.replaceAll(replaceStr + www, replaceStr4 + "www");//<a class="www.baidu.com">
                    postText = postText.replaceAll(replaceStr2 + www, replaceStr5 + "www");//[/url][url=www.baidu.com]
                    postText = postText.replaceAll(replaceStr3 + www, replaceStr6 + "www");//<a class="www.baidu.com">www.baidu.com</a>
                    postText = wrapUrlPrefix(postText, www);
                    postText = postText.replaceAll(replaceStr4 + "www", replaceStr + www);
                    postText = postText.replaceAll(replaceStr5 + "www", replaceStr2 + www);
                    postText = postText.replaceAll(replaceStr6 + "www", replaceStr3 + www);
                }
            }
        }
        return postText;
    }


    /**
     * 替换帖子内容连接
     */
    public String bindAnchorLinks(String htmlText) {
        // Jsoup wraps the input in a body, and only that body's inner HTML is returned. Pretty
        // printing is off so no line breaks are added.
        Document doc = Jsoup.parse(htmlText);
        doc.outputSettings().prettyPrint(false);
        Elements links = doc.getElementsByTag("a");
        for (Element link : links) {
            String className = link.text();
            link.attr("class", className);
            String href = link.text();
            link.attr("href", "bm:/bbcode-link/" + "[zk]" + href + "[zk]");
        }
        return doc.getElementsByTag("body").get(0).html();
    }

    /**
     * 根据 https:// http:// www. 进行测试链接
     */
    private String wrapUrlPrefix(String content, String url) {
        String html = content;
        int result = content.replaceAll(url, "").length();
        int ltLength = content.length() - result;
        int testStr = 0;
        // Each occurrence that gets wrapped is renamed with a "syvimex_" prefix, so the next pass of
        // this loop finds the next plain occurrence instead of the same one. The prefix comes back
        // off in fixUrlLinks.
        if (ltLength != 0 && url.equals("http://")) {
            testStr = ltLength / 7;
        } else if (ltLength != 0 && url.equals("https://")) {
            testStr = ltLength / 8;
        } else if (ltLength != 0 && url.equals("www.")) {
            testStr = ltLength / 4;
        }

        int from = 0;
        // At most testStr occurrences are handled. The loop returns early once no further
        // occurrence outside an anchor exists.
        for (int i = 0; i < testStr; i++) {
            // Occurrences inside an anchor are skipped, so links that are already built are not
            // wrapped again, and the search goes on after the url found last.
            int index = html.indexOf(url, from);
            while (index != -1 && html.lastIndexOf("<a ", index) > html.lastIndexOf("</a>", index)) {
                index = html.indexOf(url, index + 1);
            }
            // from moves past the url just found, so the next pass starts after it.
            int ltIndex = index < 0 ? 0 : index;
            from = ltIndex + url.length();
            String prefix01;
            String prefix02;
            String prefix03;
            prefix01 = "";
            int c = -1;
            // prefix01 is the character before the url, prefix02 the six characters before it and
            // prefix03 the four before it. Each is shorter near the start, and at index 0 all
            // three are empty.
            if (index > 0) {
                prefix01 = html.substring(index - 1, index);
            } else if (index == -1) {
                return html;
            } else {
                prefix01 = html.substring(0, index);
            }

            if (index > 6) {
                prefix02 = html.substring(index - 6, index);
            } else {
                prefix02 = html.substring(0, index);
            }

            if (index > 4) {
                prefix03 = html.substring(index - 4, index);
            } else {
                prefix03 = html.substring(0, index);
            }
            // Only the first occurrence, or one preceded by a space, "<br>" or "&nbsp;", is
            // wrapped. Other occurrences sit inside surrounding text and are left as they are.
            if (i == 0 || prefix01.equals(" ") || prefix03.equals("<br>") || prefix02.equals("&nbsp;")) {
                // prefix01 ends up as the separator that wrapLinkAt replaces together with the
                // url. It is a space if present, else "&nbsp;", else "<br>". A first occurrence
                // with none of these gets an empty string.
                String prefix = "";
                if (!prefix01.equals(" ")) {
                    if (prefix02.equals("&nbsp;")) {
                        prefix01 = prefix02;
                    } else if (prefix03.equals("<br>")) {
                        prefix01 = prefix03;
                    } else {
                        prefix01 = prefix;
                    }
                }
                html = wrapUrlAt(html, url, ltIndex, prefix01);
                // c is set only when url equals the string its case tests. It picks which marker
                // set to apply, and stays -1 otherwise, in which case nothing is marked.
                switch (url.hashCode()) {
                    case 3663223:
                        if (url.equals("www.")) {
                            c = 2;
                            break;
                        }
                        break;
                    case 1242606098:
                        if (url.equals("http://")) {
                            c = 0;
                            break;
                        }
                        break;
                    case -132207921:
                        if (url.equals("https://")) {
                            c = 1;
                            break;
                        }
                        break;
                }
                if (c != 0) {
                    if (c != 1) {
                        if (c == 2) {
                            html = html.replaceAll("<a class=\"www.", "<a class=\"syvimex_www");
                            html = html.replaceAll("zk]www.", "zk]syvimex_www");
                            html = html.replaceAll("\">www.", "\">syvimex_www");
                        }
                    } else {
                        html = html.replaceAll("<a class=\"https://", "<a class=\"syvimex_https");
                        html = html.replaceAll("zk]https://", "zk]syvimex_https");
                        html = html.replaceAll("\">https://", "\">syvimex_https");
                    }
                } else {
                    html = html.replaceAll("<a class=\"http://", "<a class=\"syvimex_http");
                    html = html.replaceAll("zk]http://", "zk]syvimex_http");
                    html = html.replaceAll("\">http://", "\">syvimex_http");
                }
            }
        }
        return html;
    }


    /**
     * 把链接文本转换为网页源码所需的格式
     */
    private String wrapUrlAt(String content, String url, int fromIndex, String prefix) {
        // The scan starts from the url found at or after fromIndex. When the url ends the text,
        // the loop never runs and content comes back unchanged.
        if (content.contains(url)) {
            String backName = "";
            int index = content.indexOf(url, fromIndex);
            // "syvimex_a_url" is 13 characters long. If the text just before the url equals it, the
            // url already belongs to a marked link and is returned unchanged.
            int idx = index - 13;
            if (idx >= 0) {
                backName = content.substring(idx, index);
            }
            if (backName.equals("syvimex_a_url")) {
                return content;
            }
            // sb collects the url and the characters after it, and endIndex is the next position
            // to read.
            StringBuffer sb = new StringBuffer(url);
            int endIndex = index + url.length();
            boolean needWrap = false;
            String html = content;
            // The link text grows one character at a time from the end of the url. It ends before
            // a CJK ideograph (U+4E00 to U+9FA5), at the end of the text, or before a space,
            // "<br>", "&nbsp;" or a "syvimex_a_url" marker.
            while (endIndex < html.length()) {
                char c = html.charAt(endIndex);
                String rangeStr = "[\u4E00-\u9FA5]";
                boolean containsResult = Pattern.compile(rangeStr).matcher(String.valueOf(c)).matches();
                if (containsResult) {
                    html = wrapLinkAt(html, sb.toString(), prefix);
                    return html;
                }
                sb = sb.append(c);
                endIndex = endIndex + 1;
                String nextStr13 = "";
                // Each look-ahead is empty when too few characters remain, so it can't match near
                // the end of the text.
                if (html.length() >= endIndex + 13) {
                    nextStr13 = html.substring(endIndex, endIndex + 13);
                }
                String nextStr1 = html.length() > endIndex ? String.valueOf(html.charAt(endIndex)) : "";
                String nextStr6 = html.length() >= endIndex + 6 ? html.substring(endIndex, endIndex + 6) : "";
                String back4 = html.length() > endIndex + 3 ? html.substring(endIndex, endIndex + 4) : "";
                // the character just appended was the last one of the text
                if (endIndex == html.length() || nextStr13.equals("syvimex_a_url")
                        || nextStr1.equals(" ")
                        || back4.equals("<br>")
                        || nextStr6.equals("&nbsp;")) {
                    needWrap = true;
                }
                if (needWrap) {
                    html = wrapLinkAt(html, sb.toString(), prefix);
                    return html;
                }
            }
        }
        return content;
    }

    /**
     * 解析链接相关源码
     */
    private String wrapLinkAt(String content, String url, String prefix) {
        // Only the last 5 characters are compared, except that a .jpeg" ending is matched whole. A
        // link ending in a quoted image extension such as .jpg" is not turned into an anchor.
        String end = url.endsWith(".jpeg\"") ? ".jpeg\"" : url.length() >= 5 ? url.substring(url.length() - 5, url.length()) : "";
        switch (end) {
            case ".jpg\"":
            case ".jpeg\"":
            case ".png\"":
            case ".gif\"":
                break;
            default:
                String replacement = "<br><a class=\"syvimex\" href=\"bm:/bbcode-link/" + "[zk]" + url + "[zk]\" floor=\"1\"data-type=\"bbcode-aurl_title_mypost" + "\">" + url + "</a>";
                // Every occurrence of prefix+url that ends where a url ends is replaced, not just the
                // one found by the scan. The prefix separator is dropped and the anchor starts with
                // "<br>".
                content = content.replaceAll(Pattern.quote(prefix + url)
                        + "(?=$| |<br>|&nbsp;|syvimex_a_url|[\u4E00-\u9FA5])", Matcher.quoteReplacement(replacement));
                break;
        }
        return content;
    }


    /**
     * 统计用户输入内容用户提及个数
     *
     * @return userIds
     */
    private String extractUserIds(String htmlText) {
        // Collects the data-user-id of each img whose data-type is bbcode-user, in document order,
        // each followed by a comma. Two mentions give "12,34,", none gives an empty string, and
        // tags with an empty id are skipped.
        Document doc = Jsoup.parse(htmlText);
        doc.outputSettings().prettyPrint(false);
        Elements imgs = doc.getElementsByTag("img");
        StringBuilder sb = new StringBuilder();
        String bbcodeUser = "bbcode-user";
        for (Element img : imgs) {
            String type = img.attr("data-type").trim();
            if (type.equals(bbcodeUser)) {
                String userId = img.attr("data-user-id");
                if (!TextUtils.isEmpty(userId)) {
                    sb.append(userId);
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }


    /**
     * 收集视频的 class 属性
     */
    private String getVideoClasses(String htmlText) {
        // Returns the class values of bbcode videos as a JSON array string. Only the part of
        // data-type before "_title_" is compared, so "bbcode-video_title_Trip" counts. No videos
        // give "[]".
        Document doc = Jsoup.parse(htmlText);
        doc.outputSettings().prettyPrint(false);
        Elements videos = doc.getElementsByTag("video");
        List<String> srcs = new ArrayList<String>();
        String bbcodeVideo = "bbcode-video";
        for (int i = 0; i < videos.size(); ++i) {
            Element video = videos.get(i);
            String type = video.attr("data-type").trim().split("_title_")[0];
            if (type.equals(bbcodeVideo)) {
                srcs.add(video.attr("class"));
            }
        }
        JSONArray jsonArray01 = new JSONArray(srcs);
        return jsonArray01.toString();
    }

    /**
     * 收集视频封面
     */
    private String getVideoPosters(String htmlText) {
        // The poster is taken from every video tag whatever its data-type, trimmed, and an empty
        // string when missing.
        Document doc = Jsoup.parse(htmlText);
        doc.outputSettings().prettyPrint(false);
        Elements videos = doc.getElementsByTag("video");
        List<String> srcs = new ArrayList<String>();
        for (int i = 0; i < videos.size(); ++i) {
            Element video = videos.get(i);
            String src = video.attr("poster").trim();
            srcs.add(src);
        }
        JSONArray jsonArray01 = new JSONArray(srcs);
        return jsonArray01.toString();
    }


    /**
     * 统计视频个数
     */
    private int countVideos(String htmlText) {
        // Counts video tags whose data-type before "_title_" is bbcode-video. The collected src
        // values only serve the count.
        Document doc = Jsoup.parse(htmlText);
        doc.outputSettings().prettyPrint(false);
        Elements videos = doc.getElementsByTag("video");
        List<String> srcs = new ArrayList<String>();
        String bbcodeVideo = "bbcode-video";
        for (Element video : videos) {
            String type = video.attr("data-type").trim().split("_title_")[0];
            if (type.equals(bbcodeVideo)) {
                srcs.add(video.attr("src"));
            }
        }
        return srcs.size();
    }

    /**
     * 统计视频标题
     */
    private String getVideoTitles(String htmlText) {
        // Returns the titles as a JSON array string. "bbcode-video_title_Trip" gives "Trip", and a
        // bare "bbcode-video" gives an empty string.
        Document doc = Jsoup.parse(htmlText);
        doc.outputSettings().prettyPrint(false);
        Elements videos = doc.getElementsByTag("video");
        List<String> srcs = new ArrayList<String>();
        for (Element video : videos) {
            String[] types = video.attr("data-type").trim().split("_title_");
            // Each bbcode video adds its title, or "" without one, so this array lines up with
            // the class array.
            if (types[0].equals("bbcode-video")) {
                srcs.add(types.length > 1 ? types[1] : "");
            }
        }
        JSONArray jsonArray = new JSONArray(srcs);
        return jsonArray.toString();
    }


    /**
     * 处理帖子内容解析图片
     */
    private String convertImageTags(String htmlText) {
        // Each typed img gets its bracket tag inserted before it and its attributes cleared. It
        // then serializes as a bare <img>, which the final replaceAll removes. For example, an img
        // with data-type bbcode-img and src "a.png" becomes [img]a.png[/img]. An img with an empty
        // id or src, or with another data-type, keeps its attributes and stays in the output.
        Document doc = Jsoup.parse(htmlText);
        doc.outputSettings().prettyPrint(false);
        Elements imgs = doc.getElementsByTag("img");
        for (Element img : imgs) {
            String type = img.attr("data-type").trim();
            String bbcodeApp = "bbcode-app";
            String bbcodeImg = "bbcode-img";
            String bbcodePost = "bbcode-post";
            String bbcodeUser = "bbcode-user";
            if (type.equals(bbcodeApp)) {
                String appId = img.attr("data-app-id");
                if (!TextUtils.isEmpty(appId)) {
                    String replacement = "[bmapp]" + appId + "[/bmapp]";
                    img.before(replacement);
                    img.clearAttributes();
                }
                continue;
            }
            if (type.equals(bbcodeImg)) {
                String src = img.attr("src");
                if (!TextUtils.isEmpty(src)) {
                    String replacement = "[img]" + src + "[/img]";
                    img.before(replacement);
                    img.clearAttributes();
                }
                continue;
            }
            if (type.equals(bbcodePost)) {
                String floorId = img.attr("data-post-id");
                if (!TextUtils.isEmpty(floorId)) {
                    // The surrounding <br> tags put a post reference on its own line.
                    String replacement = "<br>" + "[post]" + floorId + "[/post]" + "<br>";
                    img.before(replacement);
                    img.clearAttributes();
                }
                continue;
            }
            if (type.equals(bbcodeUser)) {
                String userId = img.attr("data-user-id");
                if (!TextUtils.isEmpty(userId)) {
                    String replacement = "[call]" + userId + "[/call]";
                    img.before(replacement);
                    img.clearAttributes();
                }
            }
        }
        // Only the body's inner HTML is returned, so the html and head elements Jsoup adds are
        // dropped.
        return doc.getElementsByTag("body").get(0).html().replaceAll("<img>", "");
    }

    /**
     * 处理帖子内容解析视频源
     */
    private String convertVideoTags(String htmlText) {
        // Works like convertImageTags but for bbcode videos, and takes the class attribute as the
        // video source: class "v1" becomes [video]v1[/video]. Videos with an empty class or
        // another data-type stay in place.
        Document doc = Jsoup.parse(htmlText);
        doc.outputSettings().prettyPrint(false);
        Elements videos = doc.getElementsByTag("video");
        for (Element video : videos) {
            String type = video.attr("data-type").trim().split("_title_")[0];
            String bbcodeVideo = "bbcode-video";
            if (type.equals(bbcodeVideo)) {
                String src = video.attr("class");
                if (!TextUtils.isEmpty(src)) {
                    String replacement = "[video]" + src + "[/video]";
                    video.before(replacement);
                    video.clearAttributes();
                }
            }
        }
        // Every "&amp;" written by Jsoup turns back into "&". Emptied video
        // open and close tags are removed.
        return doc.getElementsByTag("body").get(0).html().replace("&amp;", "&").replaceAll("<video>", "").replaceAll("</video>", "");
    }


    /**
     * 统计图片个数
     */
    private int countImages(String htmlText) {
        // Only img tags typed bbcode-img are counted, so the limits in publishTopic and
        // publishReply ignore app, post and user tags.
        Document doc = Jsoup.parse(htmlText);
        doc.outputSettings().prettyPrint(false);
        Elements imgs = doc.getElementsByTag("img");
        List<String> srcs = new ArrayList<String>();
        String bbcodeImg = "bbcode-img";
        for (Element img : imgs) {
            String type = img.attr("data-type").trim();
            if (type.equals(bbcodeImg)) {
                srcs.add(img.attr("src"));
            }
        }
        return srcs.size();
    }


    /**
     * Returns a JSON array string with one entry per bbcode-img in document order, built from src,
     * "?" and the wh attribute. Src "a.png" with wh "300x200" gives "a.png?300x200", and a missing
     * wh leaves a trailing "?".
     */
    private String getImageJson(String htmlText) {
        Document doc = Jsoup.parse(htmlText);
        doc.outputSettings().prettyPrint(false);
        Elements imgs = doc.getElementsByTag("img");
        List<String> imageInfo = new ArrayList<String>();
        String bbcodeImg = "bbcode-img";
        for (Element img : imgs) {
            String type = img.attr("data-type").trim();
            if (type.equals(bbcodeImg)) {
                String src = img.attr("src") + "?" + img.attr("wh");
                imageInfo.add(src);
            }
        }
        JSONArray jsonArray = new JSONArray(imageInfo);
        return jsonArray.toString();
    }


    /**
     * Asks ForumApi.checkGif for GIF check info and passes either the result or the failure
     * message to the view. hideLoading runs after each, and the view is not checked for null here.
     */
    public void loadGifInfo() {
        view.showLoading("");

        ForumApi.checkGif(new ResultCallback<CheckGifInfo>() {

            @Override
            public void onSuccess(CheckGifInfo info) {
                view.showGifCheck(info);
                view.hideLoading();
            }


            @Override
            public void onFailure(String failMsg) {
                view.showError(failMsg);
                view.hideLoading();
            }
        });
    }

    /**
     * Loads topics for topId. flag 0 is treated as the first page when choosing the empty message.
     * The app version name is sent without dots, so "3.2.1" goes as "321".
     */
    public void loadTopics(final int flag, int topId) {
        if (view != null) {
            view.showLoading("");
            ForumApi.getTopicListByVersion(flag, topId, ChannelUtils.getAppVersionName(context).replace(".", ""), context, new ResultCallback<TopicListInfo>() {

                @Override
                public void onSuccess(TopicListInfo info) {
                    if (view != null) {
                        view.hideLoading();
                        String success = "1";

                        // Only a state of "1" with non-null data counts as success. A null info,
                        // any other state or null data shows the same message as a request
                        // failure.
                        if (info != null && info.state.equals(success) && info.data != null) {
                            view.showGifTopics(info);
                        } else {
                            if (flag == 0) {
                                view.showGifMessage("帖子数目为空");
                            } else {
                                view.showGifMessage("没有更多啦");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String failMsg) {
                    // The view field is read again here, so a null set after the request was sent
                    // is handled.
                    if (view != null) {
                        if (flag == 0) {
                            view.showGifMessage("帖子数目为空");
                        } else {
                            view.showGifMessage("没有更多啦");
                        }
                        view.hideLoading();
                    }
                }
            });


        }
    }
}
