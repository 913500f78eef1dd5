package app.forum.bbcode;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.pellanix.greendaolib.bean.AuditApp;
import com.pellanix.greendaolib.bean.AuditImage;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * BBCode解析工具类
 */

public class BbcodeUtils {
    /**
     * Removed everywhere by toPlaceholders once image and video placeholders are in.
     */
    public static final String P_OPEN = "<p>";
    public static final String P_CLOSE = "</p>";

    /**
     * Reluctant: each [bmapp] is matched with the nearest [/bmapp] after it on the same line.
     */
    public static final String BMAPP_PATTERN = "\\[bmapp].*?\\[/bmapp]";
    /**
     * Digits directly followed by '['. Inside a [bmapp] span this matches the id with the bracket
     * of its closing tag, so "[bmapp]123[/bmapp]" yields "123[". An id with no digits gives no
     * match.
     */
    public static final String ID_PATTERN = "\\d+\\[";

    public static final String IMG_OPEN = "[img]";
    public static final String IMG_CLOSE = "[/img]";
    /**
     * A placeholder is this prefix, the list index and the end marker, so the first image becomes
     * "<!--IMG0-->".
     */
    public static final String IMG_PLACEHOLDER_OPEN = "<!--IMG";
    public static final String IMG_PLACEHOLDER_END = "-->";

    public static final String VIDEO_OPEN = "[video]";
    public static final String VIDEO_CLOSE = "[/video]";
    public static final String VIDEO_PLACEHOLDER_OPEN = "<!--VIDEO";
    public static final String VIDEO_PLACEHOLDER_END = "-->";

    /**
     * convertImageTags writes app, user and post cards with this same tag pair, so all three kinds
     * become APP placeholders.
     */
    public static final String APP_OPEN = "[bmapp]";
    public static final String APP_CLOSE = "[/bmapp]";
    public static final String APP_PLACEHOLDER_OPEN = "<!--APP";
    public static final String APP_PLACEHOLDER_END = "-->";

    /**
     * 获得APP ID
     */
    public static List<String> extractAppIds(String content) {
        // Works in two passes: first collect each whole [bmapp]...[/bmapp] span in order, then
        // pull the digit run out of each. Ids keep document order and duplicates, and
        // toAppPlaceholders numbers them by that order.
        List<String> bmApps = new ArrayList<>();
        Pattern mPattern = Pattern.compile(BMAPP_PATTERN);
        Matcher mMatcher = mPattern.matcher(content);
        while (mMatcher.find()) {
            bmApps.add(mMatcher.group());
        }
        List<String> appIds = new ArrayList<>();
        for (int i = 0; i < bmApps.size(); i++) {
            Pattern mPattern1 = Pattern.compile(ID_PATTERN);
            Matcher mMatcher1 = mPattern1.matcher(bmApps.get(i));
            while (mMatcher1.find()) {
                // Drops the '[' that ID_PATTERN keeps, so "123[" becomes "123".
                appIds.add(mMatcher1.group().substring(0, mMatcher1.group().length() - 1));
            }
        }
        return appIds;
    }

    /**
     * BBCode解析转换
     */
    public static String formatContent(String raw, String sizes, String video) {
        // Apps are replaced first, then images and videos. Of the parsed image infos only the URLs
        // are used, to find which [img] spans to replace.
        List<ImageInfo> resources = new ArrayList<>();
        if (raw.contains(APP_OPEN)) {
            raw = toAppPlaceholders(extractAppIds(raw), raw);
        }
        // sizes and video are parsed only in this branch, so they are not read when neither tag
        // appears. Content without [img] or [video] also keeps its <p> tags, since only
        // toPlaceholders strips them.
        if (raw.contains(IMG_OPEN) || raw.contains(VIDEO_OPEN)) {
            List<String> videoList = parseStringList(video);
            resources = parseImageInfos(sizes);
            raw = toPlaceholders(resources, videoList, raw);
        }
        return raw;
    }

    /**
     * 视频分类参数
     */
    public static String getVideoClasses(String content) {
        // Only video elements whose data-type, before any "_title_" part, is exactly
        // "bbcode-video" count. For example, "bbcode-video_title_Trip" counts and "bbcode-img"
        // does not.
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements videos = document.getElementsByTag("video");
        List<String> videoList = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            Element videoElement = videos.get(i);
            String dataType = videoElement.attr("data-type").trim();
            String type = dataType.split("_title_")[0];
            if (type.equals("bbcode-video")) {
                String videoClass = videoElement.attr("class");
                videoList.add(videoClass);
            }
        }
        // The output is a JSON array of class values, one for each bbcode video, in document
        // order. getVideoTitles and getVideoPosters apply the same filter, so their arrays line up
        // with this one.
        JSONArray jsonArray = new JSONArray(videoList);
        return jsonArray.toString();
    }

    /**
     * 视频封面
     */
    public static String getVideoPosters(String content) {
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements videos = document.getElementsByTag("video");
        List<String> posterList = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            Element videoElement = videos.get(i);
            String type = videoElement.attr("data-type").trim().split("_title_")[0];
            if (type.equals("bbcode-video")) {
                // A missing poster attribute adds an empty string, so the array stays aligned with
                // getVideoClasses.
                String videoPoster = videoElement.attr("poster").trim();
                posterList.add(videoPoster);
            }
        }
        JSONArray jsonArray = new JSONArray(posterList);
        return jsonArray.toString();
    }

    /**
     * 视频标题参数
     */
    public static String getVideoTitles(String content) {
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements videos = document.getElementsByTag("video");
        List<String> videoList = new ArrayList<>();
        for (Element videoElement : videos) {
            String dataType = videoElement.attr("data-type").trim();
            // Only index 1 is read, so a title that itself contains "_title_" is cut at that
            // point.
            String[] dataTypeArr = dataType.split("_title_");
            // Each bbcode video adds one entry. A video with no "_title_" part, or an empty
            // title, adds an empty string.
            if (dataTypeArr[0].equals("bbcode-video")) {
                String type = dataTypeArr.length > 1 ? dataTypeArr[1] : "";
                videoList.add(type);
            }
        }
        JSONArray jsonArray = new JSONArray(videoList);
        return jsonArray.toString();
    }

    /**
     * 获取webp尺寸
     */
    public static int[] getWebpSize(String urlStr) {
        // Returns null with no network access unless the string starts with "http" and ends with
        // ".webp". It also returns null when the download throws, because the exception is caught
        // and imgWebp stays null.
        int[] size = null;
        if (urlStr.endsWith(".webp") && urlStr.startsWith("http")) {
            byte[] imgWebp = null;
            HttpURLConnection conn = null;
            InputStream inStream = null;
            try {
                URL url = new URL(urlStr);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5 * 1000);
                inStream = conn.getInputStream();
                imgWebp = readStream(inStream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            if (imgWebp == null) {
                return null;
            }
            int[] webpSize = new int[2];
            // Byte 15 ends the first chunk tag: "VP8L" is lossless and "VP8X" is extended, and
            // both store width - 1 and height - 1.
            if (imgWebp[15] == 'L') {
                // Example: byte 21 = 0x7F and byte 22 = 0x02 give (0x02 & 0x3F) << 8 | 0x7F = 639,
                // and adding 1 gives 640. The height takes the top two bits of byte 22, all of
                // byte 23 and the low four bits of byte 24.
                webpSize[0] = ((imgWebp[22] & 0x3f) << 8 | imgWebp[21] & 0xff) + 1;
                webpSize[1] = ((imgWebp[24] & 0x0f) << 10 | (imgWebp[23] & 0xff) << 2
                        | (imgWebp[22] & 0xc0) >> 6) + 1;
            } else if (imgWebp[15] == 'X') {
                // Both sizes are 24-bit little-endian values. Bytes 24..26 = 0x7F, 0x02, 0x00 give
                // 0x00027F = 639, and adding 1 gives 640.
                webpSize[0] = ((imgWebp[26] & 0xff) << 16 | (imgWebp[25] & 0xff) << 8
                        | imgWebp[24] & 0xff) + 1;
                webpSize[1] = ((imgWebp[29] & 0xff) << 16 | (imgWebp[28] & 0xff) << 8
                        | imgWebp[27] & 0xff) + 1;
            } else {
                // For a lossy "VP8 " chunk, reads two little-endian 16-bit fields at byte offsets
                // 26..27 and 28..29. For example, bytes 26=0x80 and 27=0x02 give 0x0280 = 640. The
                // body must have at least 30 bytes, or an index exception is thrown.
                webpSize[0] = (imgWebp[27] & 0xff) << 8 | imgWebp[26]
                        & 0xff;
                webpSize[1] = (imgWebp[29] & 0xff) << 8 | imgWebp[28]
                        & 0xff;
            }
            size = webpSize;
        }
        return size;
    }

    /**
     * JSON->List<String>
     */
    public static List<String> parseStringList(String s) {
        // s must be a JSON array of strings such as ["a","b"]. The returned list is fixed-size and
        // backed by the parsed array.
        Gson gson = new Gson();
        return Arrays.asList(gson.fromJson(s, String[].class));
    }

    /**
     * JSON->List<ImageInfo>
     */
    public static List<ImageInfo> parseImageInfos(String s) {
        Gson gson = new Gson();
        // Each entry becomes one ImageInfo in the same order, and toPlaceholders numbers images by
        // that position.
        List<String> list = Arrays.asList(gson.fromJson(s, String[].class));
        List<ImageInfo> infos = new ArrayList<>();
        for (String source : list) {
            ImageInfo info = new ImageInfo();
            if (source.indexOf("?w_") != -1) {
                // An entry of the form url?w_W@h_H carries its own size: "a.jpg?w_640@h_480"
                // splits into "a.jpg", "640" and "480". getImageSources writes this form when the
                // wh attribute holds w_..@h_...
                String[] p = source.split("\\?w_|@h_");
                info.setUrl(p[0]);
                info.setWidth(p[1]);
                info.setHeight(p[2]);
            } else {
                if (source.indexOf("?") != -1) {
                    // Any other query is dropped. For example, "a.jpg?" from an empty wh attribute
                    // becomes "a.jpg", which matches the [img] text.
                    source = source.split("\\?")[0];
                }
                if (!source.toLowerCase().endsWith(".webp")) {
                    // Non-WebP entries are read as local file paths. Width and height stay null
                    // unless both decoded sides are above zero.
                    int[] size = getImageSize(source);
                    info.setUrl(source);
                    if (size != null && size[0] > 0 && size[1] > 0) {
                        info.setWidth(String.valueOf(size[0]));
                        info.setHeight(String.valueOf(size[1]));
                    }
                } else {
                    // WebP entries go through getWebpSize, which downloads only http URLs. A null
                    // result leaves width and height null.
                    int[] size = getWebpSize(source);
                    info.setUrl(source);
                    if (size != null) {
                        info.setWidth(String.valueOf(size[0]));
                        info.setHeight(String.valueOf(size[1]));
                    }
                }
            }
            infos.add(info);
        }
        return infos;
    }

    /**
     * 读取本地图片尺寸
     */
    public static int[] getImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels. On a file
        // that cannot be decoded they are -1, which parseImageInfos rejects by requiring values
        // above zero.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(imagePath, options);
            return new int[]{options.outWidth, options.outHeight};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将正文中的裸链接转换为可点击链接
     */
    public static String fixLinks(String html) {
        // markLinks runs first, so each existing anchor carries its text in its class attribute
        // and inside the [zk] markers of its href. The renamings below target those spots.
        html = markLinks(html);
        if (html.contains("http://")) {
            String replaceHtml = html.replaceAll("<a class=\"http://",
                    "<a class=\"syvimex_http").replaceAll("zk]http://",
                    "zk]syvimex_http").replaceAll("\">http://",
                    "\">bamen_http");
            replaceHtml = BbcodeUtils.escapeSchemes(replaceHtml, "http://");
            html = replaceHtml.replaceAll("<a class=\"syvimex_http", "<a class=\"http://")
                    .replaceAll("zk]syvimex_http", "zk]http://")
                    .replaceAll("\">bamen_http", "\">http://");
        }
        if (html.contains("https://")) {
            String replaceHtml = html.replaceAll("<a class=\"https://",
                    "<a class=\"syvimex_https").replaceAll("zk]https://",
                    "zk]syvimex_https").replaceAll("\">https://", "\">bamen_https");
            replaceHtml = BbcodeUtils.escapeSchemes(replaceHtml, "https://");
            html = replaceHtml.replaceAll("<a class=\"syvimex_https", "<a class=\"https://")
                    .replaceAll("zk]syvimex_https", "zk]https://")
                    .replaceAll("\">bamen_https", "\">https://");
        }
        if (html.contains("www.")) {
            int index = html.indexOf("www.");
            String htNt = "";
            while (index != -1) {
                htNt = html.substring(Math.max(0, index - 7), index);
                if (!htNt.equals("http://") && !htNt.equals("ttps://")) {
                    break;
                }
                index = html.indexOf("www.", index + 1);
            }
            if (index != -1) {
                if (!htNt.equals("http://") && !htNt.equals("ttps://")) {
                    String replaceHtml = html.replaceAll("<a class=\"www.",
                            "<a class=\"syvimex_www").replaceAll("zk]www.",
                            "zk]syvimex_www").replaceAll("\">www.",
                            "\">bamen_www");
                    replaceHtml = BbcodeUtils.escapeSchemes(replaceHtml, "www.");
                    html = replaceHtml.replaceAll("<a class=\"syvimex_www", "<a class=\"www.")
                            .replaceAll("zk]syvimex_www", "zk]www.")
                            .replaceAll("\">bamen_www", "\">www.");
                }
            }
        }
        return html;
    }

    /**
     * 链接处理
     */
    public static String markLinks(String html) {
        Document document = Jsoup.parse(html);
        // With pretty printing off, the serialized body gets no added line breaks or indentation,
        // which the later string matching relies on.
        document.outputSettings().prettyPrint(false);
        Elements elements = document.getElementsByTag("a");
        for (Element element : elements) {
            String url = element.text();
            element.attr("class", url);
            url = "bm:/bbcode-link/[zk]" + url + "[zk]";
            element.attr("href", url);
        }
        // Returns only the inner HTML of body, without the html and head wrapper that jsoup adds
        // when parsing.
        return document.getElementsByTag("body").get(0).html();
    }

    /**
     * 应用、用户、主题、图片处理
     */
    public static String convertImageTags(String html) {
        Document document = Jsoup.parse(html);
        document.outputSettings().prettyPrint(false);
        Elements elements = document.getElementsByTag("img");
        // Card images (app, user, post) and bbcode images get a text tag inserted just before them
        // and lose all attributes. An element with an empty id or src keeps its attributes and
        // stays in the output.
        for (Element element : elements) {
            String appIdStr = element.attr("data-type").trim();
            if (appIdStr.equals("bbcode-app")) {
                String appId = element.attr("data-app-id");
                if (!TextUtils.isEmpty(appId)) {
                    element.before(APP_OPEN + appId + APP_CLOSE);
                    element.clearAttributes();
                }
            } else if ("bbcode-user".equals(appIdStr)) {
                String appId = element.attr("data-user-id");
                if (!TextUtils.isEmpty(appId)) {
                    element.before(APP_OPEN + appId + APP_CLOSE);
                    element.clearAttributes();
                }
            } else if ("bbcode-post".equals(appIdStr)) {
                String appId = element.attr("data-post-id");
                if (!TextUtils.isEmpty(appId)) {
                    element.before(APP_OPEN + appId + APP_CLOSE);
                    element.clearAttributes();
                }
            } else if (appIdStr.equals("bbcode-img")) {
                String url = element.attr("src");
                if (!TextUtils.isEmpty(url)) {
                    element.before(IMG_OPEN + url + IMG_CLOSE);
                    element.clearAttributes();
                }
            }
        }
        // Serializing escapes "&" in the inserted text as "&amp;". convertVideoTags turns it back
        // inside [img] and [video] tags.
        html = document.getElementsByTag("body").get(0).html();
        // Only images left with no attributes serialize as exactly "<img>", so this removes the
        // converted ones and no others.
        html = html.replaceAll("<img>", "");
        return html;
    }

    /**
     * 视频处理
     */
    public static String convertVideoTags(String html) {
        Document document = Jsoup.parse(html);
        document.outputSettings().prettyPrint(false);
        Elements videos = document.getElementsByTag("video");
        for (Element video : videos) {
            String videoType = video.attr("data-type").trim();
            String type = videoType.split("_title_")[0];
            if (type.equals("bbcode-video")) {
                // The video URL is read from the class attribute, which is the same value
                // getVideoClasses collects.
                String url = video.attr("class");
                if (!TextUtils.isEmpty(url)) {
                    video.before(VIDEO_OPEN + url + VIDEO_CLOSE);
                    video.clearAttributes();
                }
            }
        }
        html = document.getElementsByTag("body").get(0).html();
        // Turns "&amp;" back to "&" inside [img] and [video] tags only, so query strings in their
        // URLs come back to "&" and other text is left as it is.
        Matcher tagMatcher = Pattern.compile("\\[(img|video)].*?\\[/\\1]").matcher(html);
        StringBuffer unescaped = new StringBuffer();
        while (tagMatcher.find()) {
            tagMatcher.appendReplacement(unescaped,
                    Matcher.quoteReplacement(tagMatcher.group().replace("&amp;", "&")));
        }
        tagMatcher.appendTail(unescaped);
        html = unescaped.toString();
        // A converted video serializes as an empty video element, and these two replacements drop
        // both its tags.
        html = html.replaceAll("<video>", "");
        html = html.replaceAll("</video>", "");
        return html;
    }

    /**
     * 图片资源
     */
    public static String getImageSources(String conetnt) {
        Document document = Jsoup.parse(conetnt);
        document.outputSettings().prettyPrint(false);
        Elements imageLinks = document.getElementsByTag("img");
        List<String> sources = new ArrayList<>();
        for (Element element : imageLinks) {
            String dataType = element.attr("data-type").trim();
            if (dataType.equals("bbcode-img")) {
                String link = element.attr("src");
                String size = element.attr("wh");
                // An entry is src, "?" and wh. For example, "a.jpg" with wh "w_640@h_480" gives
                // "a.jpg?w_640@h_480", the form that parseImageInfos splits back apart. A missing
                // wh gives "a.jpg?".
                sources.add(link + "?" + size);
            }
        }
        JSONArray jsonArray = new JSONArray(sources);
        return jsonArray.toString();
    }

    /**
     * 图片和视频占位符 params:<ImageInfo><VideoList><Content>
     */
    public static String toPlaceholders(List<ImageInfo> images, List<String> videos, String content) {
        if (!images.isEmpty()) {
            for (int i = 0; i < images.size(); i++) {
                // String.replace swaps every copy, so a URL listed twice gets the placeholder of
                // its first index, and the later entry finds nothing to replace. An [img] span
                // whose text differs from getUrl() stays as BBCode.
                String source = IMG_OPEN + images.get(i).getUrl() + IMG_CLOSE;
                String target = IMG_PLACEHOLDER_OPEN + i + IMG_PLACEHOLDER_END;
                content = content.replace(source, target);
            }
        }
        if (!videos.isEmpty()) {
            for (int i = 0; i < videos.size(); i++) {
                String source = VIDEO_OPEN + videos.get(i) + VIDEO_CLOSE;
                String target = VIDEO_PLACEHOLDER_OPEN + i + VIDEO_PLACEHOLDER_END;
                content = content.replace(source, target);
            }
        }
        // <p> and </p> are removed everywhere in the content, not only around placeholders.
        content = content.replace(P_OPEN, "");
        content = content.replace(P_CLOSE, "");
        return content;
    }

    /**
     * 审核 图片
     */
    public static List<AuditImage> buildAuditImages(String link, Long auditId, String content) {
        List<AuditImage> images = new ArrayList<>();
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements imageLinks = document.getElementsByTag("img");
        for (Element element : imageLinks) {
            String dataType = element.attr("data-type").trim();
            if (dataType.equals("bbcode-img")) {
                String url = element.attr("src");
                String size = element.attr("wh");
                // Expects "w_<W>@h_<H>". A part that cannot be found, as when "wh" is missing, is
                // left null.
                int indexFW = size.indexOf("w_");
                int indexFH = size.indexOf("@");
                int indexLH = size.indexOf("h_");
                // Example: "w_640@h_480" gives indexFW 0, indexFH 5 and width substring(2, 5) =
                // "640", then indexLH 6 and height substring(8) = "480".
                String width = indexFW != -1 && indexFH > indexFW ? size.substring(indexFW + 2, indexFH) : null;
                String height = indexLH != -1 ? size.substring(indexLH + 2) : null;
                AuditImage image = new AuditImage();
                // link "0" files auditId as the post id. Any other value, null included, files it
                // as a reply id.
                if (TextUtils.equals("0", link)) {
                    image.setAuditPostId(auditId);
                } else {
                    image.setAuditReplyId(auditId);
                }
                image.setI_img_url(url);
                image.setI_width(width);
                image.setI_height(height);
                images.add(image);
            }
        }
        return images;
    }

    /**
     * 用户、应用、主题 占位符
     */
    public static String toAppPlaceholders(List<String> appIds, String apps) {
        // Index i is the position in appIds. With ids [5, 7, 5], the first pass turns every
        // "[bmapp]5[/bmapp]" into <!--APP0--> and the second pass gives <!--APP1-->. The third
        // pass finds nothing, so <!--APP2--> never appears.
        for (int i = 0; i < appIds.size(); i++) {
            String source = APP_OPEN + appIds.get(i) + APP_CLOSE;
            String target = APP_PLACEHOLDER_OPEN + i + APP_PLACEHOLDER_END;
            apps = apps.replace(source, target);
        }
        return apps;
    }

    /**
     * 读取InputStream
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        // Copies in 1 KB chunks until read returns -1, then closes the stream and returns the
        // whole body as one array.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        inStream.close();
        return outStream.toByteArray();
    }

    /**
     * 审核 应用、用户、主题
     */
    public static List<AuditApp> buildAuditApps(String link, Long auditId, String content) {
        List<AuditApp> apps = new ArrayList<>();
        Document document = Jsoup.parse(content);
        document.outputSettings().prettyPrint(false);
        Elements imageLinks = document.getElementsByTag("img");
        for (Element element : imageLinks) {
            // Unlike convertImageTags, a card is kept only when both its id and its name are
            // non-empty. status records the kind, 0 for an app, 1 for a user and 2 for a post, and
            // all three use the same id and name fields.
            String app = element.attr("data-type").trim();
            if (app.equals("bbcode-app")) {
                String appId = element.attr("data-app-id");
                String appName = element.attr("data-app-name");
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appName)) {
                    AuditApp auditApp = new AuditApp();
                    if (TextUtils.equals("0", link)) {
                        auditApp.setAuditPostId(auditId);
                    } else {
                        auditApp.setAuditReplyId(auditId);
                    }
                    auditApp.setA_app_id(appId);
                    auditApp.setA_name(appName);
                    auditApp.setStatus(0);
                    apps.add(auditApp);
                }
            } else if ("bbcode-user".equals(app)) {
                String userId = element.attr("data-user-id");
                String userName = element.attr("data-user-name");
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userName)) {
                    AuditApp auditApp = new AuditApp();
                    if (TextUtils.equals("0", link)) {
                        auditApp.setAuditPostId(auditId);
                    } else {
                        auditApp.setAuditReplyId(auditId);
                    }
                    auditApp.setA_app_id(userId);
                    auditApp.setA_name(userName);
                    auditApp.setStatus(1);
                    apps.add(auditApp);
                }
            } else if ("bbcode-post".equals(app)) {
                String topic = element.attr("data-post-id");
                String topicName = element.attr("data-post-name");
                if (!TextUtils.isEmpty(topic) && !TextUtils.isEmpty(topicName)) {
                    AuditApp auditApp = new AuditApp();
                    if (TextUtils.equals("0", link)) {
                        auditApp.setAuditPostId(auditId);
                    } else {
                        auditApp.setAuditReplyId(auditId);
                    }
                    auditApp.setA_app_id(topic);
                    auditApp.setA_name(topicName);
                    auditApp.setStatus(2);
                    apps.add(auditApp);
                }
            }
        }
        return apps;
    }

    /**
     * 逐个包装正文中以指定前缀开头的链接，并将已包装的链接暂时标记
     */
    public static String escapeSchemes(String content, String protocol) {
        String replaceContent = content.replaceAll(protocol, "");
        int originalLength = content.length();
        int shortenedLength = replaceContent.length();
        int diffLength = originalLength - shortenedLength;
        int count = 0;
        if (diffLength != 0 && protocol.equals("http://")) {
            count = diffLength / 7;
        } else if (diffLength != 0 && protocol.equals("https://")) {
            count = diffLength / 8;
        } else if (diffLength != 0 && protocol.equals("www.")) {
            count = diffLength / 4;
        }

        int from = 0;
        for (int i = 0; i < count; i++) {
            // Goes on after the url found last, so one left unwrapped is not found again.
            int protocolIndex = content.indexOf(protocol, from);
            // Skips a match inside an open anchor, that is, where the last "<a " before it comes
            // after the last "</a>".
            while (protocolIndex != -1 && content.lastIndexOf("<a ", protocolIndex) > content.lastIndexOf("</a>", protocolIndex)) {
                protocolIndex = content.indexOf(protocol, protocolIndex + 1);
            }
            int addressIndex = protocolIndex < 0 ? 0 : protocolIndex;
            from = addressIndex + protocol.length();
            if (protocolIndex == -1) {
                break;
            } else {
                // Checks the 1, 4 and 6 characters just before the match. A URL is wrapped only
                // when it is the first one found or follows a space, "<br>" or "&nbsp;". Any other
                // URL is passed over.
                int left = protocolIndex > 0 ? protocolIndex - 1 : 0;
                String lefts = content.substring(left, protocolIndex);
                int leftb6 = protocolIndex > 6 ? protocolIndex - 6 : 0;
                String leftb6s = content.substring(leftb6, protocolIndex);
                String leftb4s = content.substring(protocolIndex > 4 ? protocolIndex - 4 : 0, protocolIndex);
                if (i == 0 || lefts.equals(" ") || leftb4s.equals("<br>") || leftb6s.equals("&nbsp;")) {
                    // The matched prefix becomes start, which wrapUrl replaces together with the
                    // URL. "&nbsp;" is tested before "<br>". A first URL with no such prefix gets
                    // an empty start.
                    if (!lefts.equals(" ")) {
                        if (leftb6s.equals("&nbsp;")) {
                            lefts = leftb6s;
                        } else if (leftb4s.equals("<br>")) {
                            lefts = leftb4s;
                        } else {
                            lefts = "";
                        }
                    }
                    content = escapeAt(content, protocol, addressIndex, lefts);
                    // The new link's href and text begin with the protocol again, so the same
                    // renamings as in fixLinks hide them from the next indexOf. fixLinks restores
                    // them at the end.
                    switch (protocol) {
                        case "http://":
                            content = content.replaceAll("<a class=\"http://", "<a class=\"syvimex_http")
                                    .replaceAll("zk]http://", "zk]syvimex_http")
                                    .replaceAll("\">http://", "\">bamen_http");
                            break;
                        case "https://":
                            content = content.replaceAll("<a class=\"https://", "<a class=\"syvimex_https")
                                    .replaceAll("zk]https://", "zk]syvimex_https")
                                    .replaceAll("\">https://", "\">bamen_https");
                            break;
                        case "www.":
                            content = content.replaceAll("<a class=\"www.", "<a class=\"syvimex_www")
                                    .replaceAll("zk]www.", "zk]syvimex_www")
                                    .replaceAll("\">www.", "\">bamen_www");
                            break;
                    }
                }
            }
        }
        return content;
    }

    /**
     * 从指定位置起截取完整链接（遇到中文、空格、换行或已包装链接为止）并包装
     */
    public static String escapeAt(String content, String protocol, int addressIndex, String start) {
        if (content.contains((protocol))) {
            // Starts at addressIndex. A match preceded by the 13 characters "syvimex_a_url" is
            // returned untouched.
            int index = content.indexOf(protocol, addressIndex);
            int left11 = index - 13;
            String syvimexAUrl = left11 >= 0 ? content.substring(left11, index) : "";
            if (syvimexAUrl.equals("syvimex_a_url")) {
                return content;
            }
            int realEnd = index + protocol.length();
            StringBuffer realUrl = new StringBuffer().append(protocol);
            int i = realEnd;
            while (i < content.length()) {
                Character character = content.charAt(i);
                // A CJK unified ideograph ends the URL before that character, so it is not part of
                // the link.
                Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                Matcher m = p.matcher(String.valueOf(character));
                if (m.matches()) {
                    content = wrapUrl(content, realUrl.toString(), start);
                    break;
                }
                realUrl = realUrl.append(character).append("");
                int next = i + 1;
                String nextNext11 = content.length() >= next + 13 ? content.substring(next, next + 13) : "";
                String nextString = content.length() > next ? String.valueOf(content.charAt(next)) : "";
                String nextNext1 = content.length() >= next + 6 ? content.substring(next, next + 6) : "";
                String nextNext4s = content.length() >= next + 4 ? String.valueOf(content.substring(next, next + 4)) : "";
                if (i == content.length() - 1 || nextNext11.equals("syvimex_a_url") || nextString.equals(" ") || nextNext4s.equals("<br>") || nextNext1.equals("&nbsp;") || nextNext4s.equals("</p>") || nextString.equals("\n")) {
                    content = wrapUrl(content, realUrl.toString(), start);
                    break;
                } else {
                    i++;
                }
            }
        }
        return content;
    }

    /**
     * 将非图片链接替换为链接标签
     */
    public static String wrapUrl(String content, String url, String start) {
        // Suffix check on the last five characters, except that the six-character ".jpeg\"" case
        // is matched whole.
        String ext = url.endsWith(".jpeg\"") ? ".jpeg\"" : url.length() >= 5 ? url.substring(url.length() - 5, url.length()) : ""; // ".jpg\""
        switch (ext) {
            case ".jpg\"":
            case ".jpeg\"":
            case ".png\"":
            case ".gif\"":
                break;
            default:
                String link = "<br><a class=\"syvimex\" href=\"bm:/bbcode-link/[zk]" + url + "[zk]\" floor=\"1\"" +
                        "data-type=\"bbcode-aurl_title_mypost\">" + url + "</a>";
                // The prefix that was kept (space, "<br>" or "&nbsp;") is part of the search text,
                // so it is replaced as well. Every copy of it that ends where a url ends is
                // replaced.
                content = content.replaceAll(Pattern.quote(start + url)
                        + "(?=$| |<br>|&nbsp;|</p>|\n|syvimex_a_url|[\u4e00-\u9fa5])", Matcher.quoteReplacement(link));
                break;
        }
        return content;
    }


    /**
     * Holds one image URL with its width and height as strings. Either size is null when it could
     * not be found.
     */
    public static class ImageInfo {
        public String url;
        public String width;
        public String height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
