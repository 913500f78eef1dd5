/*
 * Fetches a web page with Jsoup and cuts a video address and a cover image address out of the text
 * of one of its script elements. Each of the three parsers looks for different markers in that
 * text. parsePostedUrl is the parser resolveAsync uses: it runs on a new thread and delivers its
 * result on the Android main thread to a callback, together with the tagged url.
 */
package app.forum.bbcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.pellanix.forum.ui.AddDiscussActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Static helpers that scrape a video page for its stream URL and cover image. Each success value
 * is "<video>_syvimex_<cover>". Failures caught here return separator, which itself contains
 * "_syvimex_", so callers cannot tell it from a result by searching for the joiner.
 */
public class VideoUrlResolver {

    // 解析失败时返回的结果
    public static String separator = "*_syvimex_*";

    /**
     * A static field shared by all callers; getContext and getResources read it.
     */
    public static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Throws if setContext has not been called, because appContext is then null.
     */
    public static Resources getResources() {
        return getContext().getResources();
    }

    // 解析视频播放地址和封面图
    public static String parseStreamUrl(String postdUrl) throws IOException{
        // Only IOException is turned into separator. If the page lacks the expected markers, the
        // index and substring steps below throw an unchecked exception that reaches the caller.
        try{
            Connection connection = HttpConnection.connect(postdUrl);
            connection.timeout(3000);
            connection.header("Accept-Encoding", "gzip,deflate,sdch");
            connection.header("Connection", "close");
            Connection.Response response = connection.execute();
            Document doc = connection.get();
            // Uses the second script element. The stream address is found by splitting its data on
            // colons, which is why the scheme and the rest of the address are joined again with
            // ":".
            Element element = doc.getElementsByTag("script").get(1);
            // videourl是解析好的视频地址
            String videoUrl = "";
            String content = element.childNode(0).attr("data");
            String substring = content.substring(content.indexOf("stream_url"), content.length());
            String[] split = substring.split("stream_url_hd")[0].split(":");
            String last = split[2].substring(0, split[2].lastIndexOf(","));
            String first = split[1].trim();
            videoUrl = first + ":" + last;
            videoUrl = videoUrl.substring(1, videoUrl.length() - 1);
            String img = "";
            String substring1 = content.substring(content.indexOf("\"page_pic\":"), content.length());
            String[] split1 = substring1.split("\"page_url\":")[0].split("\"url\": \"");
            int imgIndex = split1[1].indexOf(",") - 1;
            img = split1[1].substring(0, imgIndex);
            return videoUrl + "_syvimex_" + img;
        }catch (IOException e){
            return separator;
        }
    }

    public static String parseVideoSrc(String postdurl) {
        try {
            // Uses the fourth script element and fetches with a GET. Each missing marker or short
            // split below returns separator instead of throwing.
            Connection connect = Jsoup.connect(postdurl).userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.22 Safari/537.36").timeout(60000);
            Document doc = connect.get();
            Elements elements = doc.getElementsByTag("script");
            if (elements.size() >= 4) {
                Element element = elements.get(3);
                String videoUrl = "";
                String content = element.childNode(0).attr("data");
                if (content.indexOf("videoSrc") < 0) {
                    return separator;
                }
                String substring = content.substring(content.indexOf("videoSrc"), content.length());
                String[] split = substring.split(",");
                if (split.length < 1) {
                    return separator;
                }
                String[] split1 = split[0].split(":");
                if (split1.length < 3) {
                    return separator;
                }
                videoUrl = split1[1] + ":" + split1[2];
                videoUrl = videoUrl.substring(1, videoUrl.length() - 1);
                String img = "";
                String imgcontent = content.substring(content.indexOf("poster"), content.length());
                if (imgcontent.indexOf(";") < 0) {
                    return separator;
                }
                // The poster text runs to the first semicolon and loses its last two characters
                // before being split on colons. After rejoining, one character is cut from each
                // end, and then one more from the end after trimming.
                String[] split2 = (imgcontent.substring(0, imgcontent.indexOf(";"))).substring(0, imgcontent.substring(0, imgcontent.indexOf(";")).length() - 2).split(":");
                if (split2.length < 3) {
                    return separator;
                }
                img = split2[1] + ":" + split2[2];
                img = img.substring(1, img.length() - 1);
                img = img.trim().substring(0, img.trim().length() - 1);
                return videoUrl + "_syvimex_" + img;
            }else{
                return separator;
            }
        } catch (IOException e) {
            return separator;
        }
    }

    // 直接解析链接获取视频信息
    public static String parsePostedUrl(String postdurl) {
        try {
            Connection connect = Jsoup
                    .connect(postdurl)
                    .userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) " +
                            "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.22 Safari/537.36")
                    .timeout(60000);
            // Unlike the other two parsers, this one sends a POST and reads the last script
            // element.
            Document doc = connect.post();
            Elements elements = doc.getElementsByTag("script");
            if(elements == null){
                return separator;
            }
            Element element = elements.get(elements.size() - 1);
            String videoUrl = "";
            String content = element.childNode(0).attr("data");
            // The video address sits between the first and second "cover:" after playAddr:, and
            // the cover address sits after the second one, so at least two "cover:" markers are
            // needed.
            String[] splitVideo = content.split("playAddr:");
            if (splitVideo.length < 2) {
                return separator;
            }
            String[] splitCover = splitVideo[1].split("cover:");
            if (splitCover.length < 3) {
                return separator;
            }
            String cover = splitCover[2].substring(0, splitCover[2].indexOf(",\"uri\":"));
            String[] splitCoverUrl = cover.split(",");
            if (splitCoverUrl.length < 1) {
                return separator;
            }
            String coverUrl = splitCoverUrl[0].substring(2, splitCoverUrl[0].length() - 1);
            videoUrl = splitCover[1].substring(0, splitCover[1].indexOf(",\"uri\":"));
            String[] splitVideoUrl = videoUrl.split(",");
            if (splitVideoUrl.length < 1) {
                return separator;
            }
            videoUrl = splitVideoUrl[0].substring(2, splitVideoUrl[0].length() - 1);
            return videoUrl + "_syvimex_" + coverUrl;
        } catch (IOException e) {
            return separator;
        }

    }

    @SuppressLint("CheckResult")
    public static void resolveAsync(final String key, final String url, final AddDiscussActivity.VideoParseCallback callback) {
        // One value is emitted, with no completion. An unchecked exception from the parser is
        // routed to the error consumer below.
        Flowable<String> flowable = Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                emitter.onNext(parsePostedUrl(url));

            }
        }, BackpressureStrategy.BUFFER);

        // Parsing runs on a new thread and the callback runs on the main thread. The callback
        // receives key, the parse result (separator on IO failure) and the url tagged with a fixed
        // suffix.
        flowable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        callback.onParsed(key,  result, url + "_syvimex_douyin");
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Fallback passes the original url tagged with _syvimex_imgurl and
                        // _syvimex_video when parsing threw a non-IO exception.
                        callback.onParsed(key, url + "_syvimex_imgurl", url + "_syvimex_video");
                    }
                }
        );
    }


}
