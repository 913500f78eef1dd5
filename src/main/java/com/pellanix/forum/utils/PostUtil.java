package com.pellanix.forum.utils;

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

/***
 * 1.处理帖子上传时所替换的特殊字符
 * 2.帖子内容中所需要获取的字段(例如：@用户,视频,图片)
 */

public class PostUtil {

    /**
     * Each tag kind has a bracket form (the _FROM pair) used in posted text and a stored form (the
     * _TODB pair). transformTable writes the tag's number between the stored start and end, e.g.
     * "<!--IMG0-->".
     */
    public static final String BMAPP_START_TODB = "<!--APP";
    public static final String BMAPP_END_TODB = "-->";
    public static final String BMAPP_START_FROM = "[bmapp]";
    public static final String BMAPP_END_FROM = "[/bmapp]";

    public static final String IMG_START_TODB = "<!--IMG";
    public static final String IMG_END_TODB = "-->";
    public static final String IMG_START_FROM = "[img]";
    /**
     * handleContentImgAmdVideoLabel strips the <p> and </p> pair from the whole post, not only
     * around images.
     */
    public static final String IMG_START_P = "<p>";
    public static final String IMG_END_FROM = "[/img]";
    public static final String IMG_END_P = "</p>";

    public static final String VIDEO_START_TODB = "<!--VIDEO";
    public static final String VIDEO_END_TODB = "-->";
    public static final String VIDEO_START_FROM = "[video]";
    public static final String VIDEO_END_FROM = "[/video]";

    /**
     * Greedy and single-line: on one line it matches from the first [bmapp] to the last [/bmapp],
     * so app_list rescans each match for the separate IDs. Tags on different lines give separate
     * matches.
     */
    public static final String LABEL_APP_ID_REGULAR = "\\[bmapp].*\\[/bmapp]";
    public static final String APP_ID_REGULAR = "\\d+\\[";


    /***
     * 转化所有特殊标签使其可以存入本地数据库
     * @param content
     * 原帖
     * @param img_list
     * 图片地址
     * @param video_list
     * 视频地址
     * @return
     * 转换后
     */
    public static String transformTable(String content, String img_list, String video_list) {
        // App tags are numbered first, in the order app_list finds their IDs; e.g.
        // "[bmapp]7[/bmapp] x [bmapp]9[/bmapp]" becomes "<!--APP0--> x <!--APP1-->".
        if (content.contains(BMAPP_START_FROM)) {
            content = handleContentAppLabel(app_list(content), content);
        }
        // When either tag kind occurs, both img_list and video_list are parsed, so both must then
        // be JSON string arrays. If neither tag is present, they are not read and nothing is
        // measured.
        if (content.contains(IMG_START_FROM) || content.contains(VIDEO_START_FROM)) {
            List<String> video_data_list = get_data_list(video_list);
            // Measuring sizes may read local files or download .webp images, so this call can
            // block on disk or network I/O.
            List<Storage_img_data> img_data_list = get_img_list(img_list);
            content = handleContentImgAmdVideoLabel(img_data_list, video_data_list, content);
        }
        return content;
    }

    /***
     * @param content
     * 内容标签源
     * @return
     * List
     * APP_ID
     */
    public static List<String> app_list(String content) {
        Pattern p = Pattern.compile(LABEL_APP_ID_REGULAR);
        Matcher m = p.matcher(content);
        List<String> list = new ArrayList<String>();
        while (m.find())
            list.add(m.group());
        List<String> app_id = new ArrayList<>();
        for(int i = 0;i< list.size();i++){
            // Only all-digit IDs are captured, so a tag such as [bmapp]abc[/bmapp] is not listed
            // and stays unconverted. A repeated ID is listed once per occurrence.
            Pattern app_p= Pattern.compile("\\[bmapp](\\d+)\\[/bmapp]");
            Matcher app_m=app_p.matcher(list.get(i));
            while (app_m.find())
                app_id.add(app_m.group(1));
        }
        return app_id;
    }

    /***
     * 处理图片和视频标签
     * @param img_data_list
     * 图片列表
     * @param video_data_list
     * 视频列表
     * @param content
     * 原始帖子数据
     */
    public static String handleContentImgAmdVideoLabel(List<Storage_img_data> img_data_list, List<String> video_data_list, String content) {
        String temp = content;
        if (!img_data_list.isEmpty()) {
            // The number is the URL's position in img_data_list, not its place in the text. A tag
            // must hold exactly the URL that remains after get_img_list cuts off the "?w_..." size
            // or query suffix; otherwise the tag stays unchanged.
            for (int i = 0; i < img_data_list.size(); i++) {
                temp = temp.replace(IMG_START_FROM + img_data_list.get(i).getUrl() + IMG_END_FROM, IMG_START_TODB + i + IMG_END_TODB);
            }
        }
        if (!video_data_list.isEmpty()) {
            for (int i = 0; i < video_data_list.size(); i++) {
                // Video tags are matched against the raw strings of the video array and numbered
                // by their array position in the same way.
                temp = temp.replace(VIDEO_START_FROM + video_data_list.get(i) + VIDEO_END_FROM, VIDEO_START_TODB + i + VIDEO_END_TODB);
            }
        }
        temp = temp.replace(IMG_START_P, "");
        temp = temp.replace(IMG_END_P, "");
        return temp;
    }

    /***
     * 处理APP标签
     * @param app_id_list
     * 应用ID列表
     * @param content
     * 原始帖子数据
     */
    public static String handleContentAppLabel(List<String> app_id_list, String content) {
        String temp = content;
        // String.replace swaps every occurrence, so a repeated ID takes the index of its first
        // position and its later pass finds nothing; IDs [7, 7] turn both tags into <!--APP0-->.
        for (int i = 0; i < app_id_list.size(); i++) {
            temp = temp.replace(BMAPP_START_FROM + app_id_list.get(i) + BMAPP_END_FROM, BMAPP_START_TODB + i + BMAPP_END_TODB);
        }
        return temp;
    }


    /***
     * 将Gson list转化为普通List
     */
    public static List<String> get_data_list(String data) {
        // Gson maps the JSON string array to String[], and Arrays.asList wraps it as a fixed-size
        // list, so entries cannot be added or removed.
        return Arrays.asList(new Gson().fromJson(data, String[].class));
    }

    /**
     * Gives one Storage_img_data per URL, in array order. Width and height come from a
     * "?w_...@h_..." suffix when there is one and otherwise from measuring the image. An entry is
     * added even when no size is found, with the sizes left null.
     */
    public static List<Storage_img_data> get_img_list(String img_list) {
        List<String> url_list = new ArrayList<String>();
        url_list = Arrays.asList(new Gson().fromJson(img_list, String[].class));
        List<Storage_img_data> storage_img_data_list = new ArrayList<>();
        for (String temp : url_list) {
            Storage_img_data data = new Storage_img_data();
            if(temp.indexOf("?w_") != -1) {
                // Example: "a.jpg?w_100@h_200" splits into ["a.jpg", "100", "200"]; the width is
                // stored through setWeight.
                String temp_w_h[] = temp.split("\\?w_|@h_");
                data.setUrl(temp_w_h[0]);
                data.setWeight(temp_w_h[1]);
                data.setHeight(temp_w_h[2]);
            }else {
                // The query is cut off, so "a.png?x=1" is stored and measured as "a.png".
                // "a.png?", which getPostImg writes when wh is blank, also gives "a.png".
                if(temp.indexOf("?") != -1){
                    temp = temp.split("\\?")[0];
                }
                // returnImgWH measures non-WebP names as local file paths. This test ignores case,
                // but getWebpW_H checks for a lowercase ".webp", so a name ending in ".WEBP" gets
                // no size.
                if(!temp.toLowerCase().endsWith(".webp")){
                    int[] wh = returnImgWH(temp);
                    data.setUrl(temp);
                    if (wh != null) {
                        data.setWeight(String.valueOf(wh[0]));
                        data.setHeight(String.valueOf(wh[1]));
                    }
                }else{
                    int[] wh = getWebpW_H(temp);
                    data.setUrl(temp);
                    if (wh != null) {
                        data.setWeight(String.valueOf(wh[0]));
                        data.setHeight(String.valueOf(wh[1]));
                    }
                }
            }
            storage_img_data_list.add(data);
        }
        return storage_img_data_list;
    }

    /**
     * inJustDecodeBounds makes decodeFile fill only options.outWidth and outHeight, without
     * allocating a bitmap. Null is returned only when an exception is thrown, so a file that
     * cannot be decoded still yields an array.
     */
    public static int[] returnImgWH(String file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);
            return new int[]{options.outWidth, options.outHeight};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static int[] getWebpW_H(String url) {

        // Anything that does not both start with "http" and end in ".webp" returns null without
        // network access.
        if (url.endsWith(".webp") && url.startsWith("http")) {
            byte[] readWebpWidthHeight = null;
            HttpURLConnection conn = null;
            InputStream inputStream = null;
            try {
                URL _url = new URL(url);
                conn = (HttpURLConnection)_url.openConnection();
                conn.setRequestMethod("GET");
                // After connecting within 5000 ms, the whole body is read into memory, though only
                // the first 30 bytes are parsed below.
                conn.setConnectTimeout(5000);
                inputStream = conn.getInputStream();
                readWebpWidthHeight = readInputStream(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // A failed download leaves the bytes null, so the result is null.
            if(readWebpWidthHeight == null) return null;
            // Byte 15 is the last character of the first chunk's four-character code at bytes
            // 12-15: 'L' means VP8L, 'X' means VP8X, and anything else falls through to the lossy
            // VP8 layout.
            byte[] h = readWebpWidthHeight;
            // VP8L (lossless): 14-bit width-1 and height-1 packed from byte 21
            if (h[15] == 'L') {
                // Example: bytes 21-24 = 0x7F, 0xC0, 0x3F, 0x00 give width 1 + 0x7F = 128 and
                // height 1 + (0x3F << 2 | 0xC0 >> 6) = 1 + 252 + 3 = 256.
                int w = 1 + (((h[22] & 0x3f) << 8) | (h[21] & 0xff));
                int ht = 1 + (((h[24] & 0x0f) << 10) | ((h[23] & 0xff) << 2) | ((h[22] & 0xc0) >> 6));
                return new int[]{w, ht};
            }
            // VP8X (extended): 24-bit canvas width-1 and height-1 at bytes 24-29
            if (h[15] == 'X') {
                // Example: bytes 24-26 = 0x7F, 0x02, 0x00 give width 1 + 0x027F = 640.
                int w = 1 + ((h[24] & 0xff) | ((h[25] & 0xff) << 8) | ((h[26] & 0xff) << 16));
                int ht = 1 + ((h[27] & 0xff) | ((h[28] & 0xff) << 8) | ((h[29] & 0xff) << 16));
                return new int[]{w, ht};
            }
            // 宽高以小端序存放在文件头的第26-29字节
            int widthHigh =  readWebpWidthHeight[27]&0xff;
            // Example: bytes 26-29 = 0x80, 0x02, 0xE0, 0x01 give width 0x0280 = 640 and height
            // 0x01E0 = 480.
            int width = (readWebpWidthHeight[26]&0xff)|(widthHigh<<8);
            int heightHigh = readWebpWidthHeight[29]&0xff;
            int heightLow = readWebpWidthHeight[28]&0xff;
            int height = (heightHigh<<8)|heightLow;
            return new int[]{width,height};
        }
        return null;
    }
    /**
     * Copies the stream into a byte array in 1024-byte chunks until read returns -1, then closes
     * it. Read errors propagate to the caller.
     */
    public static byte[]  readInputStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        inputStream.close();
        return outStream.toByteArray();
    }
    /**
     * Holds one image's URL plus its width (kept in the weight field) and height as strings, taken
     * from a URL suffix or a measurement. The sizes stay null when neither gives them.
     */
    public static class Storage_img_data {
        private String url;
        private String weight;
        private String height;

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

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 发布帖子时就得待改变 的html标签处理
    ///////////////////////////////////////////////////////////////////////////

    /***
     * 格式为[video]标签
     */
    public static String subPostVideo(String html) {
        Document dom = Jsoup.parse(html);
        Document.OutputSettings settings = dom.outputSettings();
        settings.prettyPrint(false);//设置不格式化
        Elements bbcode_video = dom.getElementsByTag("video");
        for (Element e : bbcode_video) {
            String data_type = e.attr("data-type").trim();
            // Accepts data-type "bbcode-video" with or without a title suffix, e.g.
            // "bbcode-video_title_Trip".
            if(data_type.split("_title_")[0].equals("bbcode-video")){
                String videoPath = e.attr("class");//获取视频URL
                if (!TextUtils.isEmpty(videoPath)) {
                    e.before(VIDEO_START_FROM + videoPath + VIDEO_END_FROM);
                    e.clearAttributes();
                }
            }
        }
        // Turns the "&amp;" that Jsoup writes back into "&"; a literal "amp;" in the text stays.
        return dom.getElementsByTag("body").get(0).html().replace("&amp;", "&")
                .replaceAll("<video>", "")
                .replaceAll("</video>", "");
    }

    /***
     * 格式为[img]、[bmapp]标签
     */
    public static String subPostImg(String html) {
        Document dom = Jsoup.parse(html);
        Document.OutputSettings settings = dom.outputSettings();
        settings.prettyPrint(false);//设置不格式化
        Elements bbcode_img = dom.getElementsByTag("img");
        for (Element e : bbcode_img) {
            String data_type = e.attr("data-type").trim();
            // Apps, user mentions and post mentions are all written as [bmapp] tags, so after
            // conversion the tag alone does not tell which kind an ID was.
            if(data_type.equals("bbcode-app")){
                String appId = e.attr("data-app-id");
                if (!TextUtils.isEmpty(appId)) {
                    e.before(BMAPP_START_FROM + appId + BMAPP_END_FROM);
                    e.clearAttributes();
                }
            }else if("bbcode-user".equals(data_type)){
                String userId = e.attr("data-user-id");
                if (!TextUtils.isEmpty(userId)) {
                    e.before(BMAPP_START_FROM + userId + BMAPP_END_FROM);
                    e.clearAttributes();
                }
            }else if("bbcode-post".equals(data_type)){
                String postId = e.attr("data-post-id");
                if (!TextUtils.isEmpty(postId)) {
                    e.before(BMAPP_START_FROM + postId + BMAPP_END_FROM);
                    e.clearAttributes();
                }
            }else if(data_type.equals("bbcode-img")) {
                String s = e.attr("src");
                if (!TextUtils.isEmpty(s)) {
                    // This src matches the URL that get_img_list recovers from getPostImg's
                    // "src?wh" entry, which lets handleContentImgAmdVideoLabel number the tag.
                    e.before(IMG_START_FROM + s + IMG_END_FROM);
                    e.clearAttributes();
                }
            }
        }

        // A cleared image serializes as "<img>" and is removed here. Unmarked images, and marked
        // ones whose id or src is empty, stay as HTML.
        return dom.getElementsByTag("body").get(0).html().replaceAll("<img>", "");
    }

    /***
     * 获取img标签列表
     */
    public static  String getPostImg(String html){
        Document dom = Jsoup.parse(html);
        Document.OutputSettings settings = dom.outputSettings();
        settings.prettyPrint(false);//设置不格式化
        Elements bbcode_img = dom.getElementsByTag("img");
        List<Object> img_list = new ArrayList<>();
        for (Element e : bbcode_img) {
            String data_type = e.attr("data-type").trim();
            if(data_type.equals("bbcode-img")) {
                String s = e.attr("src");//获取图片URL
                String wh = e.attr("wh");//图片高宽
                String src = s+"?"+wh;
                img_list.add(src);
            }
        }
        return new JSONArray(img_list).toString();
    }

    /***
     * 获取img标签列表
     */
    public static List<AuditImage> getImgDate(String auditFlags,Long id,String html){
        List<AuditImage> list = new ArrayList<>();
        Document dom = Jsoup.parse(html);
        Document.OutputSettings settings = dom.outputSettings();
        settings.prettyPrint(false);//设置不格式化
        Elements bbcode_img = dom.getElementsByTag("img");
        for (Element e : bbcode_img) {
            String data_type = e.attr("data-type").trim();
            if(data_type.equals("bbcode-img")) {
                String i_img_url = e.attr("src");//获取图片URL
                String wh = e.attr("wh");//图片高宽
                // Expects wh like "w_100@h_200", which gives width "100" and height "200". Without
                // "w_", "@" or "h_", both are left empty.
                boolean sized = wh.indexOf("w_") != -1 && wh.indexOf("@") > wh.indexOf("w_") && wh.indexOf("h_") != -1;
                String i_width = sized ? wh.substring(wh.indexOf("w_") + 2,wh.indexOf("@")) : "";
                String i_height = sized ? wh.substring(wh.indexOf("h_") + 2) : "";
                AuditImage auditImage = new AuditImage();
                // An auditFlags value of "0" links the image to a post; any other value, null
                // included, links it to a reply.
                if(TextUtils.equals("0",auditFlags)){
                    auditImage.setAuditPostId(id);
                }else{
                    auditImage.setAuditReplyId(id);
                }
                auditImage.setI_img_url(i_img_url);
                auditImage.setI_width(i_width);
                auditImage.setI_height(i_height);
                list.add(auditImage);
            }
        }
        return list;
    }

    /***
     * 获取应用、用户、帖子标签列表
     */
    public static List<AuditApp> getAppDate(String auditFlags,Long id,String html){
        List<AuditApp> list = new ArrayList<>();
        Document dom = Jsoup.parse(html);
        Document.OutputSettings settings = dom.outputSettings();
        settings.prettyPrint(false);//设置不格式化
        Elements bbcode_bmapp = dom.getElementsByTag("img");
        for (Element e : bbcode_bmapp) {
            String data_type = e.attr("data-type").trim();
            // Entries that lack an id or a name are skipped. All three kinds keep their id in
            // a_app_id, and status tells them apart: 0 for an app, 1 for a user, 2 for a post.
            if(data_type.equals("bbcode-app")) {
                String a_app_id = e.attr("data-app-id");
                String a_name = e.attr("data-app-name");
                if(!TextUtils.isEmpty(a_app_id)&&!TextUtils.isEmpty(a_name)){
                    AuditApp auditApp = new AuditApp();
                    if(TextUtils.equals("0",auditFlags)){
                        auditApp.setAuditPostId(id);
                    }else{
                        auditApp.setAuditReplyId(id);
                    }
                    auditApp.setA_app_id(a_app_id);
                    auditApp.setA_name(a_name);
                    auditApp.setStatus(0);
                    list.add(auditApp);
                }
            } else if("bbcode-user".equals(data_type)){
                String a_app_id = e.attr("data-user-id");
                String a_name = e.attr("data-user-name");
                if(!TextUtils.isEmpty(a_app_id)&&!TextUtils.isEmpty(a_name)){
                    AuditApp auditApp = new AuditApp();
                    if(TextUtils.equals("0",auditFlags)){
                        auditApp.setAuditPostId(id);
                    }else{
                        auditApp.setAuditReplyId(id);
                    }
                    auditApp.setA_app_id(a_app_id);
                    auditApp.setA_name(a_name);
                    auditApp.setStatus(1);
                    list.add(auditApp);
                }
            }else if("bbcode-post".equals(data_type)){
                String a_app_id = e.attr("data-post-id");
                String a_name = e.attr("data-post-name");
                if(!TextUtils.isEmpty(a_app_id)&&!TextUtils.isEmpty(a_name)){
                    AuditApp auditApp = new AuditApp();
                    if(TextUtils.equals("0",auditFlags)){
                        auditApp.setAuditPostId(id);
                    }else{
                        auditApp.setAuditReplyId(id);
                    }
                    auditApp.setA_app_id(a_app_id);
                    auditApp.setA_name(a_name);
                    auditApp.setStatus(2);
                    list.add(auditApp);
                }
            }
        }
        return list;
    }

    /**
     * Lists the poster of every video element, with no data-type check. A video without a poster
     * adds an empty string, so there is one entry per video element.
     */
    public static String getPostVideoImg(String html){
        Document dom = Jsoup.parse(html);
        Document.OutputSettings settings = dom.outputSettings();
        settings.prettyPrint(false);//设置不格式化
        Elements bbcode_video = dom.getElementsByTag("video");
        List<String> video_img_list = new ArrayList<>();
        for (int i =0;i<bbcode_video.size();i++) {
            video_img_list.add(bbcode_video.get(i).attr("poster").trim());
        }
        return new JSONArray(video_img_list).toString();
    }

    /**
     * Collects the part after "_title_" in each video's data-type, e.g. "bbcode-video_title_Trip"
     * gives "Trip". Videos with no title or an empty one add nothing, so this list can be shorter
     * than getPostVideo's.
     */
    public static String getPostVideoTitle(String html){
        Document dom = Jsoup.parse(html);
        Document.OutputSettings settings = dom.outputSettings();
        settings.prettyPrint(false);//设置不格式化
        Elements bbcode_video = dom.getElementsByTag("video");
        List<String> video_title_list = new ArrayList<>();
        for (Element b : bbcode_video) {
            String data_type = b.attr("data-type").trim();
            String[] temp = data_type.split("_title_");
            if (temp.length>1&&!TextUtils.isEmpty(temp[1])) {
                video_title_list.add(temp[1]);
            }
        }
        return new JSONArray(video_title_list).toString();
    }

    /**
     * Lists the class (the video URL) of each bbcode-video element in document order.
     * transformTable matches these strings inside [video] tags and numbers each tag by its
     * position here. Unlike subPostVideo, an empty class is still listed.
     */
    public static String getPostVideo(String html){
        Document dom = Jsoup.parse(html);
        Document.OutputSettings settings = dom.outputSettings();
        settings.prettyPrint(false);//设置不格式化
        Elements bbcode_video = dom.getElementsByTag("video");
        List<String> video_list = new ArrayList<>();
        for (int i =0;i<bbcode_video.size();i++) {
            Element b = bbcode_video.get(i);
            String data_type = b.attr("data-type").trim();
            String[] temp = data_type.split("_title_");
            if(temp[0].equals("bbcode-video")){
                video_list.add(b.attr("class"));
            }
        }
        return new JSONArray(video_list).toString();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 预览帖子时就得待改变 的html标签处理
    ///////////////////////////////////////////////////////////////////////////

    public static String subContentAurl(String html){
        // Existing <a> links carry their URL in class, in the href [zk] marker and in the text.
        // Each of these is masked with "syvimex_" so replaceAllAUrl sees only bare URLs, and is then
        // restored.
        html = subPostAurl(html);
        if(html.contains("http://")) {
            // Three forms are masked: an a element whose class starts with the scheme, the [zk]
            // href marker, and link text right after a quote and ">". The text form takes "bamen_"
            // rather than "syvimex_".
            html = html.replaceAll("<a class=\"http://","<a class=\"syvimex_http").replaceAll("zk]http://","zk]syvimex_http").replaceAll("\">http://","\">bamen_http");
            html = replaceAllAUrl(html, "http://");
            // Removes the masks, including those that replaceAllAUrl put on the links it created.
            html = html.replaceAll("<a class=\"syvimex_http","<a class=\"http://").replaceAll("zk]syvimex_http","zk]http://").replaceAll("\">bamen_http","\">http://");
        }
        if(html.contains("https://")) {
            html = html.replaceAll("<a class=\"https://","<a class=\"syvimex_https").replaceAll("zk]https://","zk]syvimex_https").replaceAll("\">https://","\">bamen_https");
            html = replaceAllAUrl(html, "https://");
            html = html.replaceAll("<a class=\"syvimex_https","<a class=\"https://").replaceAll("zk]syvimex_https","zk]https://").replaceAll("\">bamen_https","\">https://");
        }
        if(html.contains("www.")) {
            int index = html.indexOf("www.");
            int length = "http://".length();
            if(index != 0 && index > length){
                String str = html.substring(index - length,index);
                if(!str.equals("http://") && !str.equals("ttps://")) {
                    html = html.replaceAll("<a class=\"www.","<a class=\"syvimex_www").replaceAll("zk]www.","zk]syvimex_www").replaceAll("\">www.","\">bamen_www");
                    html = replaceAllAUrl(html, "www.");
                    html = html.replaceAll("<a class=\"syvimex_www","<a class=\"www.").replaceAll("zk]syvimex_www","zk]www.").replaceAll("\">bamen_www","\">www.");
                }
            }
        }
        return html;
    }

    /***
     * 将a标签的class和href改为链接格式
     */
    public static String subPostAurl(String html) {
        Document dom = Jsoup.parse(html);
        Document.OutputSettings settings = dom.outputSettings();
        settings.prettyPrint(false);//设置不格式化
        Elements bbcode_video = dom.getElementsByTag("a");
        for (Element e : bbcode_video) {
            String text = e.text();
            e.attr("class",text);
            e.attr("href","bm:/bbcode-link/[zk]" + text + "[zk]");
        }
        // Only the body's inner HTML is returned, which drops the html and head wrapper that Jsoup
        // adds.
        return dom.getElementsByTag("body").get(0).html();
    }

    public static String replaceAllAUrl(String content,String replace){
        String withoutMatches = content.replaceAll(replace, "");
        int removedLength = content.length() - withoutMatches.length();
        int length = 0;
        if(removedLength != 0 && replace.equals("http://")){
            length = removedLength/7;
        } else if(removedLength != 0 && replace.equals("https://")){
            length = removedLength/8;
        }else if(removedLength != 0 && replace.equals("www.")){
            length = removedLength/4;
        }else{
            return content;
        }
        int from = 0;
        for (int i = 0; i < length; i++) {
            // Searches only after the last "</a>" and after the URL found last, so a URL is found
            // only once earlier links have been masked, and one left unwrapped is not found again.
            int searchFrom = content.lastIndexOf("</a>");
            if(searchFrom < 0) searchFrom = 0;
            searchFrom = Math.max(searchFrom, from);
            int urlIndex = content.indexOf(replace,searchFrom);
            if(urlIndex == -1) return content;
            from = urlIndex + replace.length();
            // Near the start of the text these hold only what precedes the URL. A URL at index 0
            // has all three empty and is linked only on the first pass.
            String charBefore = urlIndex > 0 ? content.substring(urlIndex-1,urlIndex) : content.substring(0,urlIndex);
            String nbspBefore = urlIndex > 6 ? content.substring(urlIndex-6,urlIndex) : content.substring(0,urlIndex);
            String brBefore = urlIndex > 4 ? content.substring(urlIndex-4,urlIndex) : content.substring(0,urlIndex);
            // The first URL is always linked. Later ones are linked only when a space, "<br>" or
            // "&nbsp;" comes just before them. That separator is passed on so it is replaced
            // together with the URL.
            if(i == 0 || charBefore.equals(" ") || brBefore.equals("<br>") || nbspBefore.equals("&nbsp;")){
                content = getPostA_Content(content,replace,searchFrom,charBefore.equals(" ") ? charBefore : nbspBefore.equals("&nbsp;") ? nbspBefore :brBefore.equals("<br>") ? brBefore : "");
                // The new link holds "[zk]" plus the URL, and the URL again as text, so both are
                // masked at once to keep the following passes from finding the URL inside it.
                switch (replace){
                    case "http://":
                        content = content.replaceAll("<a class=\"http://","<a class=\"syvimex_http").replaceAll("zk]http://","zk]syvimex_http").replaceAll("\">http://","\">bamen_http");
                        break;
                    case "https://":
                        content = content.replaceAll("<a class=\"https://","<a class=\"syvimex_https").replaceAll("zk]https://","zk]syvimex_https").replaceAll("\">https://","\">bamen_https");
                        break;
                    case "www.":
                        content = content.replaceAll("<a class=\"www.","<a class=\"syvimex_www").replaceAll("zk]www.","zk]syvimex_www").replaceAll("\">www.","\">bamen_www");
                        break;
                }
            }
        }
        return content;
    }

    /**
     * Returns html unchanged when the pattern is absent, when the match is preceded by
     * "syvimex_a_url", or when nothing follows the pattern. Otherwise it reads the URL and hands
     * it to getPostA_ContentTwo. The caller must make sure there is an occurrence at or after
     * index.
     */
    public static String getPostA_Content(String html,String replace, int index, String separator){
        String content = html;
        if(html.contains(replace)){
            int indexOf = html.indexOf(replace,index);
            int i = indexOf - 13;
            String prefix = i >= 0 ? html.substring(i,indexOf) : "";
            // A URL preceded by "syvimex_a_url" is left unchanged.
            if(prefix.equals("syvimex_a_url")) return html;
            indexOf += replace.length();
            StringBuffer buffer = new StringBuffer(replace);
            // The URL runs until a CJK ideograph, a space, "<br>", "&nbsp;", "syvimex_a_url" or the
            // end of the text.
            for (int pos = indexOf; pos < html.length(); pos++) {
                char c = html.charAt(pos);
                Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                Matcher m = p.matcher(String.valueOf(c));
                // 遇到汉字时链接结束
                if(m.matches()) {
                    html = getPostA_ContentTwo(content,buffer.toString(),separator);
                    break;
                }
                buffer.append(c);
                int index2 = pos + 1;
                String markerAfter = html.length() >= index2 + 13 ? html.substring(index2, index2 + 13) : "";
                String charAfter = html.length() > index2 ? String.valueOf(html.charAt(index2)) : "";
                String nbspAfter = html.length() >= index2 + 6 ? html.substring(index2, index2 + 6) : "";
                String brAfter = html.length() >= index2 + 4 ? html.substring(index2, index2 + 4) : "";
                if(pos == html.length() - 1 || markerAfter.equals("syvimex_a_url") || charAfter.equals(" ") || brAfter.equals("<br>") || nbspAfter.equals("&nbsp;")){
                    html = getPostA_ContentTwo(content,buffer.toString(),separator);
                    break;
                }
            }
        }
        return html;
    }

    public static String getPostA_ContentTwo(String content,String url,String separator){
        // URLs that end with an image extension followed by a quote are left as
        // they are, since they sit inside attributes.
        if (url.endsWith(".jpeg\"")) return content;
        // Only the last five characters are compared, which fits ".jpg", ".png" and ".gif" plus a
        // quote; the six-character ".jpeg" form is tested on its own above.
        String end =  url.length() >= 5 ? url.substring(url.length() - 5, url.length()) : "";
        switch (end){
            case ".jpg\"":case ".jpeg\"":case ".png\"":case ".gif\"":
                return content;
            default:
                // The link starts with "<br>", which replaces the separator, and carries the URL
                // in both href and text, with class "syvimex". Pattern.quote and
                // Matcher.quoteReplacement below keep characters such as "." or "?" in the URL,
                // and "$" or "\" in the replacement, from acting as regex syntax.
                end = "<br><a class=\"syvimex\" href=\"bm:/bbcode-link/[zk]"+url+"[zk]\" floor=\"1\"data-type=\"bbcode-aurl_title_mypost\">"+url+"</a>";
                break;
        }
        // Every occurrence of separator plus URL that ends where a URL ends is replaced by a line
        // break and a bbcode-aurl link.
        return content.replaceAll(Pattern.quote(separator + url) + "(?=$| |<br>|&nbsp;|syvimex_a_url|[\u4e00-\u9fa5])", Matcher.quoteReplacement(end));
    }
}
