/*
 * Keeps an application Context set through init, and scrapes video pages with jsoup, cutting a
 * video address and an image address out of inline script text at fixed markers. Each scraper
 * joins the two addresses with "_syvimex_", or returns VIDEO_SPLIT when a checked marker is
 * missing or an IOException occurs. DouYinJsoup runs DouYin off the main thread and hands the
 * result to a DialogCallback on the main thread.
 */
package com.pellanix.forum.utils;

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
import org.jsoup.select.Elements;

/**
 * Video link helpers that scrape a web page and return results joined by "_syvimex_".
 */
public class AppUtils {

    /**
     * Returned when scraping fails; it is only the separator wrapped in asterisks, so callers can
     * split on "_syvimex_" either way.
     */
    public static String VIDEO_SPLIT = "*_syvimex_*";
    /**
     * Static, so it lives for the whole process; getAppContext and getResource depend on init
     * having run first, and getResource throws a NullPointerException before that.
     */
    private static Context mContext;
    public static void init(Context context){
        mContext = context;
    }

    public static Context getAppContext(){
        return  mContext;
    }

    public static Resources getResource(){
        return mContext.getResources();
    }

    /**
     * Returns video stream URL and page picture URL joined by "_syvimex_", or VIDEO_SPLIT on an
     * IOException.
     */
    public static String WeiBo(String videoUrl) throws IOException {
        // Only IOException is caught; index or substring errors from script text of a different
        // shape still reach the caller.
        try {
            Connection connect = HttpConnection.connect(videoUrl);
            connect.timeout(3000);
            connect.header("Accept-Encoding", "gzip,deflate,sdch");
            connect.header("Connection", "close");
            connect.execute();
            Document document = connect.get();
            Elements script = document.getElementsByTag("script");
            String content = script.get(1).childNode(0).attr("data");
            String substring1 = content.substring(content.indexOf("stream_url"), content.length());
            String s = substring1.split("stream_url_hd")[0];
            String[] split2 = s.split(":");
            String substring3 = split2[2].substring(0, split2[2].lastIndexOf(","));
            String s1 = split2[1].trim() + ":" + substring3;
            String s2 = s1.substring(1, s1.length() - 1);
            String substring4 = content.substring(content.indexOf("\"page_pic\":"), content.length());
            String s3 = substring4.split("\"page_url\":")[0];
            String[] split = s3.split("\"url\": \"");
            String s4 = split[1];
            String substring5 = s4.substring(0, s4.indexOf(",") - 1);
            return s2 + "_syvimex_" + substring5;
        } catch (IOException e) {
        }
        return VIDEO_SPLIT;
    }

    /**
     * Returns video URL and poster URL joined by "_syvimex_", or VIDEO_SPLIT when the page shape
     * does not match.
     */
    public static String MiaoPai(String url) {
        try {
            Document doc = Jsoup.connect(url)
                    .userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.22 Safari/537.36")
                    .timeout(60000).get();
            //视频地址
            Elements script = doc.getElementsByTag("script");
            if (script.size() < 4) return VIDEO_SPLIT;
            String data = script.get(3).childNode(0).attr("data");
            if (data.indexOf("videoSrc") < 0) return VIDEO_SPLIT;
            String videoData = data.substring(data.indexOf("videoSrc"), data.length());
            String[] split = videoData.split(",");
            if (split.length < 1) {
                return VIDEO_SPLIT;
            }
            String videoSrc = split[0];
            String[] split1 = videoSrc.split(":");
            if (split1.length < 3) {
                return VIDEO_SPLIT;
            }
            videoSrc=split1[1]+":"+split1[2]; 
            videoSrc = videoSrc.substring(1, videoSrc.length() - 1);
            //视频图片
            String poster = data.substring(data.indexOf("poster"), data.length());
            if (poster.indexOf(";") < 0) return VIDEO_SPLIT;
            poster = poster.substring(0, poster.indexOf(";"));
            // The URL is what remains after fixed cuts: the last two characters before ';', then
            // one character at each end, then one more trailing character on return.
            String[] splits = poster.substring(0, poster.length() - 2).split(":");
            if(splits.length<3){
                return VIDEO_SPLIT;
            }
            String posterUrl =splits[1]+":"+splits[2];
            posterUrl = posterUrl.substring(1, posterUrl.length() - 1).trim();
            return videoSrc + "_syvimex_" + posterUrl.substring(0, posterUrl.length() - 1);
        } catch (IOException e) {
        }
        return VIDEO_SPLIT;
    }


    /**
     * Posts to the page and returns play address and cover URL joined by "_syvimex_", or VIDEO_SPLIT
     * on mismatch or IOException.
     */
    public static String DouYin(String videoUrl) {
        try {
            org.jsoup.nodes.Document doc2 = Jsoup.connect(videoUrl)
                    .userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.22 Safari/537.36")
                    .timeout(60000).post();
            Elements elements = doc2.getElementsByTag("script");
            if(elements==null)return VIDEO_SPLIT;
            String content2 = elements.get(elements.size() - 1).childNode(0).attr("data");
            // Needs at least two "cover:" markers after "playAddr:"; the text after the first one
            // is returned first, and the text after the second one follows the separator.
            String[] splits = content2.split("playAddr:");
            if (splits.length < 2) return VIDEO_SPLIT;
            String[] split1 = splits[1].split("cover:");
            if (split1.length < 3) return VIDEO_SPLIT;
            String s = split1[2].substring(0, split1[2].indexOf(",\"uri\":"));
            String[] split = s.split(",");
            if (split.length < 1) return VIDEO_SPLIT;
            String s1 = split[0].substring(2, split[0].length() - 1);
            String url2 = split1[1].substring(0, split1[1].indexOf(",\"uri\":"));
            String[] split2 = url2.split(",");
            if (split2.length < 1) return VIDEO_SPLIT;
            String s2 = split2[0].substring(2, split2[0].length() - 1);
            return s2 + "_syvimex_" + s1;
        } catch (IOException e) {
        }
        return VIDEO_SPLIT;
    }

    /**
     * The Disposable from subscribe is not kept, so nothing can cancel the request; the annotation
     * silences the lint check for that ignored return value.
     */
    @SuppressLint("CheckResult")
    public static void DouYinJsoup(final String name, final String htmlUrl, final AddDiscussActivity.DialogCallback callback) {
        // Emits the DouYin result once; the work runs on a new thread, and the result is observed
        // on the Android main thread so the callback can touch the UI.
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                e.onNext(AppUtils.DouYin(htmlUrl));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                callback.callback(name, s, htmlUrl + "_syvimex_douyin");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // If DouYin throws anything other than the IOException it catches, the callback
                // still fires, with the page URL suffixed by "_syvimex_imgurl" and
                // "_syvimex_video" in place of scraped addresses.
                callback.callback(name, htmlUrl + "_syvimex_imgurl", htmlUrl + "_syvimex_video");
            }
        });
    }
}
