/*
 * Turns reply HTML from an editor into the forum's posting markup and publishes it through
 * ForumApi, reporting loading and results to an ActionView. submitReply and submitComment share
 * one pipeline. It turns line breaks into <br> and checks length. protectUrls auto-links bare URLs
 * by calling formatLinks, then wrapLinks for each scheme, which calls wrapUrlAt and wrapBareLink.
 * Blank lines are then compressed, tagged img elements become bbcode through toBbcode, and spaces
 * and breaks are tidied before sending. The helpers that read tags parse their input with Jsoup
 * and turn off pretty printing so the text layout survives, and most of them pick elements by
 * their data-type attribute.
 */
package forum.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.forum.api.ForumApi;
import app.callback3.ResultCallback;
import app.common.util.StringUtils;
import app.util.ToastUtils;
import forum.view.ActionView;

/**
 * Holds the view and context from the constructor. Toasts, loading calls and publish requests all
 * go through them, and nothing here clears them.
 */
public class ReplyPresenter {
    public ActionView view;
    public Context context;

    public ReplyPresenter(Context context, ActionView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Counts img elements whose trimmed data-type is exactly bbcode-img, and submitReply rejects
     * more than nine. The collected src values only serve the count.
     */
    private int countImages(String bbcode) {
        Document doc = Jsoup.parse(bbcode);
        doc.outputSettings().prettyPrint(false);
        Elements element = doc.getElementsByTag("img");
        List<String> srcs = new ArrayList<>();
        for (Element img : element) {
            if (img.attr("data-type").trim().equals("bbcode-img")) {
                srcs.add(img.attr("src"));
            }
        }
        return srcs.size();
    }

    /**
     * Joins the data-user-id of each bbcode-user img with a trailing comma, so ids 12 and 34 give
     * "12,34,". With no mentions the result is an empty string. Images with an empty id are
     * skipped.
     */
    private String extractUserIds(String bbcode) {
        Document doc = Jsoup.parse(bbcode);
        doc.outputSettings().prettyPrint(false);
        Elements element = doc.getElementsByTag("img");
        StringBuilder userIds = new StringBuilder();
        for (Element img : element) {
            if (img.attr("data-type").trim().equals("bbcode-user")) {
                String userId = img.attr("data-user-id");
                if (!TextUtils.isEmpty(userId)) {
                    userIds.append(userId).append(",");
                }
            }
        }
        return userIds.toString();
    }

    /**
     * 找出html中的视频节点class名
     * @param html
     * @return 视频节点class值集合
     */
    private String getVideoClasses(String html) {
        Document doc = Jsoup.parse(html);
        doc.outputSettings().prettyPrint(false);
        Elements element = doc.getElementsByTag("video");
        List<String> videoClasses = new ArrayList<>();
        for (int i = 0; i < element.size(); i++) {
            Element video = element.get(i);
            String type = video.attr("data-type").trim();
            // data-type may carry a title after "_title_", so only the part before it is compared.
            // "bbcode-video_title_Clip" splits into "bbcode-video" and "Clip".
            String[] arrayType = type.split("_title_");
            if (arrayType[0].equals("bbcode-video")) {
                videoClasses.add(video.attr("class"));
            }
        }
        // Returns a JSON array string such as ["v1","v2"], or [] when no video matches.
        return new JSONArray(videoClasses).toString();
    }

    /**
     * Unlike the other video helpers, this takes every video element whatever its data-type. Its
     * list therefore lines up with getVideoClasses only when all videos are bbcode videos. A
     * missing poster adds an empty string.
     */
    private String getVideoPosters(String html) {
        Document doc = Jsoup.parse(html);
        doc.outputSettings().prettyPrint(false);
        Elements element = doc.getElementsByTag("video");
        List<String> posters = new ArrayList<>();
        for (int i = 0; i < element.size(); i++) {
            Element video = element.get(i);
            posters.add(video.attr("poster").trim());
        } return new JSONArray(posters).toString();
    }

    /**
     * Counts video elements whose data-type, before any "_title_" suffix, is bbcode-video. The
     * collected src values only serve the count.
     */
    private int countVideos(String bbcode) {
        Document doc = Jsoup.parse(bbcode);
        doc.outputSettings().prettyPrint(false);
        Elements elements = doc.getElementsByTag("video");
        List<String> videos = new ArrayList<>();
        for (Element element : elements) {
            String type = element.attr("data-type").trim();
            String[] arrayType = type.split("_title_");
            if (arrayType[0].equals("bbcode-video")) {
                videos.add(element.attr("src"));
            }
        }
        return videos.size();
    }

    //收集video标签data-type中存储的视频标题
    private String getVideoTitles(String html) {
        Document doc = Jsoup.parse(html);
        doc.outputSettings().prettyPrint(false);
        Elements element = doc.getElementsByTag("video");
        List<String> match = new ArrayList<>();
        for (Element video : element) {
            String type = video.attr("data-type").trim();
            String[] arrayType = type.split("_title_");
            // Each bbcode video adds its title, or "" without one, so the title list lines up
            // with the video list.
            if (arrayType[0].equals("bbcode-video")) {
                match.add(arrayType.length > 1 ? arrayType[1] : "");
            }
        }
        return new JSONArray(match).toString();
    }

    private String protectUrls(String json) {
        String finalValue;

        // Existing anchors are rewritten first, giving them the class and [zk] href form that the
        // masking below looks for.
        finalValue = formatLinks(json);

        // Look for http:// urls
        if (finalValue.contains("http://")) {
            finalValue = finalValue.replaceAll("<a class=\"http://","<a class=\"syvimex_http");
            finalValue = finalValue.replaceAll("zk]http://","zk]syvimex_http");
            finalValue = finalValue.replaceAll("\">http://","\">bamen_http");

            finalValue = wrapLinks(finalValue, "http://");

            finalValue = finalValue.replaceAll("<a class=\"syvimex_http","<a class=\"http://");
            finalValue = finalValue.replaceAll("zk]syvimex_http","zk]http://");
            finalValue = finalValue.replaceAll("\">bamen_http","\">http://");
        }

        // Look for https:// urls
        if (finalValue.contains("https://")) {
            finalValue = finalValue.replaceAll("<a class=\"https://","<a class=\"syvimex_https");
            finalValue = finalValue.replaceAll("zk]https://","zk]syvimex_https");
            finalValue = finalValue.replaceAll("\">https://","\">bamen_https");

            finalValue = wrapLinks(finalValue, "https://");

            finalValue = finalValue.replaceAll("<a class=\"syvimex_https","<a class=\"https://");
            finalValue = finalValue.replaceAll("zk]syvimex_https","zk]https://");
            finalValue = finalValue.replaceAll("\">bamen_https","\">https://");
        }

        if (finalValue.contains("www.")) {
            int index = finalValue.indexOf("www.");
            // Passes over any www that directly follows a scheme.
            while (index >= 7 && (finalValue.startsWith("http://", index - 7) || finalValue.startsWith("ttps://", index - 7))) {
                index = finalValue.indexOf("www.", index + 1);
            }

            if (index != -1) {
                String temp = index >= 7 ? finalValue.substring(index - 7, index) : "";
                if (!temp.equals("http://") && !temp.equals("ttps://")) {
                    finalValue = finalValue.replaceAll("<a class=\"www.", "<a class=\"syvimex_www");
                    finalValue = finalValue.replaceAll("zk]www.", "zk]syvimex_www");
                    finalValue = finalValue.replaceAll("\">www.", "\">bamen_www");

                    finalValue = wrapLinks(finalValue, "www.");

                    finalValue = finalValue.replaceAll("<a class=\"syvimex_www", "<a class=\"www.");
                    finalValue = finalValue.replaceAll("zk]syvimex_www", "zk]www.");
                    finalValue = finalValue.replaceAll("\">bamen_www", "\">www.");
                }
            }
        }

        return finalValue;
    }

    /**
     * Wraps bare occurrences of protocol, one per iteration, through wrapUrlAt. Each newly made
     * anchor is then masked the same way protectUrls does, so later iterations skip it.
     * Occurrences that protectUrls has already masked are not counted.
     */
    private String wrapLinks(String html, String protocol) {
        String finalValue;
        finalValue = html;

        String lessHtml = finalValue.replaceAll(protocol,"");
        int linkNumber = 0;

        int difference = finalValue.length() - lessHtml.length();

        if (difference != 0 && protocol.equals("http://")) {
            linkNumber = difference / 7;
        } else if (difference != 0 && protocol.equals("https://")) {
            linkNumber = difference / 8;
        } else if (difference != 0 && protocol.equals("www.")) {
            linkNumber = difference / 4;
        }

        int searchFrom = 0;
        for (int i = 0; i < linkNumber; i++) {

            int startIndex = -1;

            // Occurrences inside an anchor are skipped, so links inserted by earlier iterations
            // are not searched again, and the search goes on after the URL found last.
            startIndex = finalValue.indexOf(protocol, searchFrom);
            while (startIndex != -1 && finalValue.lastIndexOf("<a ", startIndex) > finalValue.lastIndexOf("</a>", startIndex)) {
                startIndex = finalValue.indexOf(protocol, startIndex + 1);
            }

            // Returns early once no unlinked occurrence is left, even when linkNumber iterations
            // are not used up.
            if (startIndex < 0) {
                return finalValue;
            }
            searchFrom = startIndex + protocol.length();

            // httpIndex equals startIndex here, since the search starts at an occurrence.
            int httpIndex = finalValue.indexOf(protocol,startIndex);
            int tempLoc;

            if (httpIndex > 0) {
                tempLoc = httpIndex - 1;
            } else {
                tempLoc = 0;
            }


            // The one, six and four characters before the URL are read to see whether it follows a
            // space, "&nbsp;" or "<br>". Near the start of the text the window shrinks, and at
            // index 0 it is empty.
            String previousCharacter = finalValue.substring(tempLoc,httpIndex);

            if (httpIndex > 6) {
                tempLoc = httpIndex - 6;
            } else {
                tempLoc = 0;
            }

            String previousPossibleHtmlSpace = finalValue.substring(tempLoc,httpIndex);

            if (httpIndex > 4) {
                tempLoc = httpIndex - 4;
            } else {
                tempLoc = 0;
            }

            String previousPossibleHtmlBreak = finalValue.substring(tempLoc,httpIndex);

            // Apart from the first iteration, a URL is wrapped only when it follows a space,
            // "&nbsp;" or "<br>". Any other iteration is skipped but still counts toward
            // linkNumber.
            if (i == 0 || previousCharacter.equals(" ") || previousPossibleHtmlBreak.equals("<br>") || previousPossibleHtmlSpace.equals("&nbsp;")) {
                // Do nothing
            }
            else {
                continue;
            }

            // The separator found is handed to wrapUrlAt so that wrapBareLink replaces it along
            // with the URL. "&nbsp;" is checked before "<br>". With no separator, which can happen
            // only on the first iteration, the URL is matched alone.
            if (previousCharacter.equals(" ")) {
                // no-op
            } else if (previousPossibleHtmlSpace.equals("&nbsp;")) {
                previousCharacter = previousPossibleHtmlSpace;
            } else if (previousPossibleHtmlBreak.equals("<br>")) {
                previousCharacter = previousPossibleHtmlBreak;
            } else {
                previousCharacter = "";
            }


            finalValue = wrapUrlAt(finalValue, protocol, startIndex, previousCharacter);

            // The anchor just inserted carries the URL in its href and text. Masking it here keeps
            // the next indexOf and the next iteration from landing on it, and protectUrls restores
            // these prefixes after the pass.
            switch (protocol) {
                case "http://":
                    finalValue = finalValue.replaceAll("<a class=\"http://", "<a class=\"syvimex_http");
                    finalValue = finalValue.replaceAll("zk]http://", "zk]syvimex_http");
                    finalValue = finalValue.replaceAll("\">http://", "\">bamen_http");
                    break;
                case "www.":
                    finalValue = finalValue.replaceAll("<a class=\"www.", "<a class=\"syvimex_www");
                    finalValue = finalValue.replaceAll("zk]www.", "zk]syvimex_www");
                    finalValue = finalValue.replaceAll("\">www.", "\">bamen_www");
                    break;
                case "https://":
                    finalValue = finalValue.replaceAll("<a class=\"https://", "<a class=\"syvimex_https");
                    finalValue = finalValue.replaceAll("zk]https://", "zk]syvimex_https");
                    finalValue = finalValue.replaceAll("\">https://", "\">bamen_https");
                    break;
            }
        }

        return finalValue;
    }

    public String formatLinks(String json) {
        Document doc =Jsoup.parse(json);
        doc.outputSettings().prettyPrint(false);
        Elements element = doc.getElementsByTag("a");
        for (Element a : element) {
            String href = a.text();
            a.attr("class",href);
            a.attr("href","bm:/bbcode-link/[zk]"+href+"[zk]");
        }

        return doc.getElementsByTag("body").get(0).html();
    }

    /**
     * Puts a bbcode tag in front of each img whose data-type is bbcode-app, bbcode-img,
     * bbcode-post or bbcode-user and whose matching attribute is non-empty. A bbcode-img with src
     * "a.png" becomes [img]a.png[/img]. The handled img loses all attributes and serializes as a
     * bare "<img>", which the final replaceAll removes. Any other img, or one with an empty
     * attribute, stays as it was.
     */
    private String toBbcode(String html) {
        Document doc = Jsoup.parse(html);
        doc.outputSettings().prettyPrint(false);
        Elements element = doc.getElementsByTag("img");
        String valuePost = "";
        for (Element img : element) {
            String sign = img.attr("data-type").trim();

            if (sign.equals("bbcode-app")) {
                String value = img.attr("data-app-id");
                if (!TextUtils.isEmpty(value)) {
                    valuePost = "[bmapp]" + value + "[/bmapp]";
                    img.before(valuePost);
                    img.clearAttributes();
                }
            } else if (sign.equals("bbcode-img")) {
                String value = img.attr("src");
                if (!TextUtils.isEmpty(value)) {
                    valuePost = "[img]" + value + "[/img]";
                    img.before(valuePost);
                    img.clearAttributes();
                }
            } else if (sign.equals("bbcode-post")) {
                String value = img.attr("data-post-id");
                if (!TextUtils.isEmpty(value)) {
                    valuePost = "[post]" + value + "[/post]";
                    img.before(valuePost);
                    img.clearAttributes();
                }
            } else if (sign.equals("bbcode-user")) {
                String value = img.attr("data-user-id");
                if (!TextUtils.isEmpty(value)) {
                    valuePost = "[call]" + value + "[/call]";
                    img.before(valuePost);
                    img.clearAttributes();
                }
            }
        }
        return doc.getElementsByTag("body").get(0).html().replaceAll("<img>", "");
    }

    /**
     * 清除html中所有的video标签
     * @param html
     * @return 清除后的html
     */
    private String stripVideoTags(String html) {
        Document doc = Jsoup.parse(html);
        doc.outputSettings().prettyPrint(false);
        Elements elements = doc.getElementsByTag("video");
        for (Element video : elements) {
            String type = video.attr("data-type").trim();
            String[] arrayType = type.split("_title_");
            // A bbcode video with a non-empty class becomes [video]class[/video] placed before the
            // element. Its attributes are cleared so it serializes as bare tags, which are removed
            // below. Other video elements keep their attributes and stay.
            if (arrayType[0].equals("bbcode-video")) {
                String videoClass = video.attr("class");
                if (!TextUtils.isEmpty(videoClass)) {
                    String videoPost = "[video]" + videoClass + "[/video]";
                    video.before(videoPost);
                    video.clearAttributes();
                }
            }
        }
        // Each "&amp;" goes back to "&"; a literal "amp;" in the text stays. Bare video tags left
        // after clearing are removed too.
        return doc.getElementsByTag("body").get(0).html().replace("&amp;", "&").replaceAll("<video>", "").replaceAll("</video>", "");
    }

    private String wrapUrlAt(String finalValue, String protocol, int startIndex,String previousCharacter) {
        String url = "";
        int endIndex;

        if (!finalValue.contains(protocol)) {
            return finalValue;
        }

        int urlLoc = finalValue.indexOf(protocol, startIndex);

        //Skip if the URL is already marked with syvimex_a_url
        if (urlLoc >= 13) {
            int beforeTagLoc = urlLoc - 13;
            String beforeString = finalValue.substring(beforeTagLoc, urlLoc);

            if (beforeString.equals("syvimex_a_url")) {
                return finalValue;
            }
        }



        endIndex = urlLoc + protocol.length();

        StringBuffer buffer = new StringBuffer(protocol);

        urlLoc = endIndex;
        // Nothing follows the protocol
        if (urlLoc >= finalValue.length()) {
            return finalValue;
        }
        while (urlLoc < finalValue.length()) {
            char character = finalValue.charAt(urlLoc);

            String nonChineseWordReg =  "[\u4e00-\u9fa5]";
            Matcher matcher = Pattern.compile(nonChineseWordReg).matcher(String.valueOf(character));
            if(matcher.matches()) {
                finalValue = wrapBareLink(finalValue, buffer.toString(), previousCharacter);// 直接结束
                return finalValue;
            }

            buffer = buffer.append(character);

            int nextUrlLoc = urlLoc + 1;

            String nextTagReplacement;
            String nextOneCharacter;
            String nextSixCharacters;
            String nextFourCharacters;

            // The lookahead windows of 13, 1, 6 and 4 characters after the current one are empty
            // near the end of the text, so they never match there.
            if (finalValue.length() >= nextUrlLoc + 13) {
                nextTagReplacement = finalValue.substring(nextUrlLoc,nextUrlLoc + 13);
            } else {
                nextTagReplacement = "";
            }

            if (finalValue.length() > nextUrlLoc) {
                nextOneCharacter = String.valueOf(finalValue.charAt(nextUrlLoc));
            } else {
                nextOneCharacter = "";
            }

            if (finalValue.length() >= nextUrlLoc + 6) {
                nextSixCharacters = finalValue.substring(nextUrlLoc, nextUrlLoc + 6);
            } else {
                nextSixCharacters = "";
            }

            if (finalValue.length() >= nextUrlLoc + 4) {
                nextFourCharacters = finalValue.substring(nextUrlLoc,nextUrlLoc + 4);
            } else {
                nextFourCharacters = "";
            }

            // The URL ends at the last character of the text, or just before a space, "<br>",
            // "&nbsp;" or "syvimex_a_url". The character at urlLoc has already been added to the
            // buffer.
            if (urlLoc == finalValue.length() - 1 || nextTagReplacement.equals("syvimex_a_url") || nextOneCharacter.equals(" ") || nextFourCharacters.equals("<br>") || nextSixCharacters.equals("&nbsp;")) {
                break;
            } else {
                urlLoc = nextUrlLoc;
            }
        }

        String formattedHtml = finalValue;

        url = String.valueOf(buffer);

        finalValue = wrapBareLink(formattedHtml, url, previousCharacter);

        return finalValue;

    }

    /************************************获取图片相关信息和对应关系********************************/
    /**
     * 获取图片信息json
     *
     * @param bbcodeStr html
     * @return 图片集合
     */
    private String getImageInfoJson(String bbcodeStr) {
        // Lists each bbcode-img as its src, then "?", then its wh attribute, in a JSON array
        // string. A src "a.png" with no wh gives "a.png?". submitReply sends this as the image
        // JSON.
        Document doc = Jsoup.parse(bbcodeStr);
        doc.outputSettings().prettyPrint(false);
        Elements elements = doc.getElementsByTag("img");
        List<String> picturesList = new ArrayList<String>();
        for (Element img : elements) {
            String type = img.attr("data-type").trim();
            if (type.equals("bbcode-img")) {
                String itemInfo = img.attr("src") + "?" + img.attr("wh");
                picturesList.add(itemInfo);
            }
        }
        return new JSONArray(picturesList).toString();
    }

    private String wrapBareLink(String finalValue, String url, String previousCharacter) {
        // The last five characters are compared, including a closing quote. For example, "x.png\""
        // gives ".png\"". The six-character ".jpeg\"" ending is matched whole.
        String lastString = url.endsWith(".jpeg\"") ? ".jpeg\"" : url.length() >= 5 ? url.substring(url.length()-5, url.length()) : "";
        int type = -1;
        switch (lastString) {
            case ".jpg\"":
                type = 0;
                break;
            case ".jpeg\"":
                type = 1;
                break;
            case ".png\"":
                type = 2;
                break;
            case ".gif\"":
                type = 3;
                break;
        }


        if (type == 0 || type == 1 || type == 2 || type == 3) {
            //No-Op if its .jpg, .jpeg, .png or .gif
        } else {
            String img = "";
            img = "<br><a class=\"syvimex\" href=\"bm:/bbcode-link/[zk]"+url+"[zk]\" " +
                    "floor=\"1\"data-type=\"bbcode-aurl_title_mypost\">"+url+"</a>";

            // Pattern.quote and quoteReplacement below make the separator, URL and anchor match
            // and insert literally, so characters such as ? . $ in a URL carry no regex meaning.
            StringBuilder builder = new StringBuilder();
            builder.append(previousCharacter);
            builder.append(url);

            // Every occurrence of separator plus URL that ends where a URL ends is replaced, not
            // only the one found at startIndex.
            finalValue = finalValue.replaceAll(Pattern.quote(builder.toString())
                    + "(?=$| |<br>|&nbsp;|syvimex_a_url|[\u4e00-\u9fa5])", Matcher.quoteReplacement(img));
        }
        return finalValue;
    }

    /**
     * Validates, converts and publishes a reply, and a null or empty message or tid only shows the
     * empty-content toast. Length is checked after &nbsp; removal and newline conversion.
     * "&nbsp;&nbsp;" ends up empty and is rejected, while "a\nb" becomes "a<br>b", length 6, and
     * passes. Image JSON, mentioned user ids and the image count are read from the linked text
     * before blank lines are compressed.
     */
    public void submitReply(String postsId, String tid, String message) {
    if(!TextUtils.isEmpty(message) && !TextUtils.isEmpty(tid)) {
        String content = message.replaceAll("&nbsp;", "").replaceAll("\r\n", "<br>")
                .replaceAll("\n", "<br>");
        if (TextUtils.isEmpty(content.trim())){
            ToastUtils.show(context, "回帖内容不能为空!");
            return;
        } else if (content.length() < 4){
            ToastUtils.show(context, "回帖内容不能小于4个!");
            return;
        }
        String protected_message = protectUrls(content);
        String image_json = getImageInfoJson(protected_message);
        String cAtUserIds = extractUserIds(protected_message);
        // Turning <br> back into \r\n lets StringUtils.compressBlankLines work on real line
        // breaks. The result is converted back to <br> before toBbcode.
        String trimmed_message = protected_message.replace("<br>", "\r\n");
        trimmed_message = StringUtils.compressBlankLines(trimmed_message);
        trimmed_message = trimmed_message.replace("\r\n", "<br>");
        String forum_message = toBbcode(trimmed_message);
        int imageNumber = countImages(protected_message);
        // More than nine bbcode images stop the send before any loading is shown.
        if (imageNumber > 9) {
            ToastUtils.show(context, "当前评论最多只能上传9张图片，请删除多余图片!");
            return ;
        }

        if (!forum_message.contains("http://") && !forum_message.contains("https://") && !forum_message.contains("www.")) {
            forum_message = forum_message.replaceAll("&nbsp;", " ");
            forum_message = StringUtils.normalizeSpaces(forum_message);
            forum_message = forum_message.replaceAll(" ", "&nbsp;");
        }
        // Line breaks right before and after [bmapp] and [post] blocks are dropped, so
        // "a<br>[post]5[/post]<br>b" becomes "a[post]5[/post]b".
        String html = forum_message.replaceAll("<br>\\[bmapp\\]","[bmapp]");
        html = html.replaceAll("\\[/bmapp\\]<br>","[/bmapp]");
        html = html.replaceAll("<br>\\[post\\]", "[post]");
        html = html.replaceAll("\\[/post\\]<br>", "[/post]");

        // Every branch of both callbacks hides the loading indicator. Only state 1 calls
        // onReplyPublished, and any other state shows the server's msg.
        view.showLoading("");
        ForumApi.publishComment(postsId, tid,html , image_json, cAtUserIds, context, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo != null) {
                    if (msgInfo.state == 1) {
                        view.hideLoading();
                        ToastUtils.show(context, msgInfo.msg);
                        view.onReplyPublished();
                    } else {
                        view.hideLoading();
                        ToastUtils.show(context, msgInfo.msg);
                    }
                } else {
                    view.hideLoading();
                    ToastUtils.show(context, "回帖失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                ToastUtils.show(context, "回帖失败");
            }
        });

    }else {
        ToastUtils.show(context, "回帖内容不能为空!");
    }
    }

    /**
     * Follows the same pipeline as submitReply but publishes through ForumApi.publishReply with
     * refType and refNo. It has no tid check, no image JSON and no nine-image limit. Mentioned
     * user ids are read before validation and before URLs are linked.
     */
    public void submitComment(String tId, String pId, String pMessage,String refType,String refNo) {
        if(TextUtils.isEmpty(pMessage)){
            ToastUtils.show(context, "写点内容再发送吧~");
            return;
        }
        String message2 = pMessage.replaceAll("&nbsp;", "");
        message2 = message2.replaceAll("\r\n", "<br>");
        message2 = message2.replaceAll("\n", "<br>");
        //获取userIds
        String userIds=extractUserIds(message2);
        if (TextUtils.isEmpty(message2.trim())){
            ToastUtils.show(context, "回帖内容不能为空!");
            return;
        } else if (message2.length() < 4){
            ToastUtils.show(context, "回帖内容不能小于4个!");
            return;
        }
        String protected_message = protectUrls(message2);//自动添加链接
        protected_message = protected_message.replace("<br>", "\r\n");
        protected_message = StringUtils.compressBlankLines(protected_message);
        protected_message = protected_message.replace("\r\n", "<br>");//其余的\n转换为<br>
        String forum_message = toBbcode(protected_message);
        if (!forum_message.contains("http://") && !forum_message.contains("https://") && !forum_message.contains("www.")) {
            forum_message = forum_message.replaceAll("&nbsp;", " ");
            forum_message = StringUtils.normalizeSpaces(forum_message);
            forum_message = forum_message.replaceAll(" ", "&nbsp;");
        }
        String html = forum_message.replaceAll("<br>\\[bmapp\\]","[bmapp]");
        html = html.replaceAll("\\[/bmapp\\]<br>","[/bmapp]");
        html = html.replaceAll("<br>\\[post\\]", "[post]");
        html = html.replaceAll("\\[/post\\]<br>", "[/post]");
        view.showLoading("");
        ForumApi.publishReply(tId, pId, html,refType, refNo,userIds, context, new ResultCallback<MsgInfo>() {
            // Here the toasts come before hideLoading. A null msgInfo or a failure shows the retry
            // toast.
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo != null){
                    if (msgInfo.state==1){
                        ToastUtils.show(context, msgInfo.msg);
                        view.onCommentPublished();
                    }else {
                        ToastUtils.show(context, msgInfo.msg);
                    }
                }else {
                    ToastUtils.show(context, "发送失败,请重试");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(context, "发送失败,请重试");
                view.hideLoading();
            }
        });
    }
}
