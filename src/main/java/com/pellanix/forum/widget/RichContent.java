/*
 * Lays out a forum post as a vertical stack of child views built from a raw string with numbered
 * markers such as <!--IMG0-->, which point into separate image, video and app lists. setContent or
 * setContentWithIndex clears the old children, runs the static parseContent to split the string
 * into an ordered items list of text and media pieces, and then calls renderItems, which turns
 * each piece into a text view, a zoom-disabled image or an app card. App cards are also kept in
 * appLayouts by app id, so updateAppInfo can later push new app state into the matching card.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.ForumApp;
import com.torvenix.pellanix.forum.bean.ForumImage;
import com.torvenix.pellanix.forum.bean.ForumVideo;
import com.torvenix.pellanix.forum.widget.HackyTextView;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import forum.presenter2.PostPresenter2;
import app.dialog.DialogFactory;
import app.download.task.AppChecks;
import app.download.util.CommonUtils;
import app.common.util.FaceSpanUtils;
import app.util.ImageLoader;
import com.torvenix.basecommonres.view.xpopup.XppImageLoader;

public class RichContent extends LinearLayout {

    /**
     * Set only by setContentWithIndex; nothing in this class reads it.
     */
    public int index;
    public Context context;
    public PostPresenter2 presenter;
    /**
     * Both values are in pixels: renderItems applies textSize with COMPLEX_UNIT_PX, and
     * lineSpacing serves both as extra line spacing and as the bottom margin under each child. The
     * constructor overwrites these defaults from attributes.
     */
    public float textSize = 48;
    public float lineSpacing = 24;
    public int textColor = getResources().getColor(R.color.main_color);
    public ArrayList<ForumImage> images = new ArrayList<>();
    public ArrayList<ForumVideo> videos = new ArrayList<>();
    public ArrayList<ForumApp> apps = new ArrayList<>();
    /**
     * Filled by parseContent in string order, cleared before each new content, and rendered in
     * that same order.
     */
    public ArrayList<RichItem> items = new ArrayList<>();
    /**
     * Pixel allowance used by isViewVisible; zero unless set by a caller.
     */
    public int visibleOffset;

    /**
     * Card of the most recently rendered app item, replaced at each app item.
     */
    public RichAppLayout lastAppLayout;
    /**
     * Cards keyed by app_id, or by "-10" when the id is empty, so several apps without an id
     * overwrite one another and only the last stays reachable.
     */
    public ConcurrentHashMap<String, RichAppLayout> appLayouts = new ConcurrentHashMap<>();

    public interface ContentCallback {
    }

    /**
     * One parsed piece of the raw string: start is its offset in the raw content, length the
     * characters it covers, and data the text or media object it stands for.
     */
    public abstract static class RichItem<T> {
        public RichItem(int start, int length, T data) {
            this.start = start;
            this.length = length;
            this.data = data;
        }

        public int start;

        public int length;

        public T data;
    }

    public static class ImageItem extends RichItem<ForumImage> {
        public ImageItem(int start, int length, ForumImage forumImage) {
            super(start, length, forumImage);
        }
    }

    public static class VideoItem extends RichItem<ForumVideo> {
        public VideoItem(int start, int length, ForumVideo forumVideo) {
            super(start, length, forumVideo);
        }
    }

    public static class TextItem extends RichItem<String> {

        public TextItem(int start, int length, String data) {
            super(start, length, data);
        }

    }

    public static class AppItem extends RichItem<ForumApp> {

        public AppItem(int start, int length, ForumApp forumApp) {
            super(start, length, forumApp);
        }
    }

    public RichContent(Context context) {
        this(context, null);
    }

    /**
     * Caps the requested image width at the screen width by appending an OSS resize query when the
     * declared width is larger; 1280 is passed as the default for the width. For example, width
     * "2000" on a 1080-pixel screen turns the URL into url + "?x-oss-process=image/resize,w_1080".
     * The URL is written back into the ForumImage, so the contains check keeps a later render from
     * appending the query twice. Zoom, pan and quick scale are switched off so the view shows a
     * fixed image.
     */
    private void loadImage(SubsamplingScaleImageView zoomImageView, final ForumImage image) {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int imageWidth = CommonUtils.parseIntOrDefault(image.getWidth(), 1280);
        if (imageWidth > widthPixels && !image.b_img_url.contains("?x-oss-process=image/resize,w_")) {
            image.b_img_url = image.b_img_url + "?x-oss-process=image/resize,w_" + widthPixels;
        }
        zoomImageView.setZoomEnabled(false);
        zoomImageView.setPanEnabled(false);
        zoomImageView.setQuickScaleEnabled(false);
        ImageLoader.INSTANCE.loadBigUrl(context, image.b_img_url, zoomImageView, R.drawable.forum_default_show);
    }

    /**
     * 设置内容
     *
     * @param content 内容原始字符串
     * @param images  图片数组
     * @param videos  视频数组
     * @param apps    游戏数组
     */
    public void setContent(Context context, String content, ArrayList<ForumImage> images, ArrayList<ForumVideo> videos, ArrayList<ForumApp> apps) {
        // Children and the app map are cleared first so a repeated call replaces the old post
        // instead of adding to it.
        removeAllViews();
        appLayouts.clear();
        this.images = images;
        this.context = context;
        this.videos = videos;
        this.apps = apps;
        this.items.clear();
        // The lists are handed on to parseContent, which picks entries by the index inside each
        // marker.
        parseContent(content, items, this.images, this.videos, this.apps);
        renderItems();

    }

    @Override
    public void onAttachedToWindow() {
        // Registered on attach and removed on detach, so the observer holds the listener only
        // while the view is in a window.
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        removeCallbacks(null);
    }

    public void setPresenter(PostPresenter2 presenter) {
        this.presenter = presenter;
    }

    public RichContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads text color, line spacing and text size from the rich styleable, falling back to
     * main_color, 24 px and 48 px, and recycles the TypedArray once read.
     */
    public RichContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.rich);
        textColor = ta.getColor(R.styleable.rich_text_color, getResources().getColor(R.color.main_color));
        lineSpacing = ta.getDimensionPixelSize(R.styleable.rich_line_space, 24);
        textSize = ta.getDimensionPixelSize(R.styleable.rich_text_size, 48);
        ta.recycle();
    }

    public void setContentWithIndex(Context context, String content, ArrayList<ForumImage> images, ArrayList<ForumVideo> videos, ArrayList<ForumApp> apps, int index) {
        // Unlike setContent, appLayouts is not cleared here, so cards from earlier content stay
        // mapped until their ids are reused.
        removeAllViews();
        this.images = images;
        this.context = context;
        this.videos = videos;
        this.apps = apps;
        this.index = index;
        this.items.clear();
        parseContent(content, items, images, videos, apps);
        renderItems();
    }

    /**
     * Builds one child per item in list order; a null or empty items list adds nothing.
     */
    private void renderItems() {
        if (items != null && items.size() > 0) {
            // Viewer list holds original_url; the click lookup finds the tapped image's position
            // in images, and a miss falls back to position 0.
            final ArrayList<String> imageUrls = new ArrayList<>();
            if (!AppChecks.EntityChecker.isEmpty(images) && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    imageUrls.add(images.get(i).original_url);
                }
            }
            // One LayoutParams object is shared by all children, giving each full width and a
            // bottom gap of lineSpacing pixels.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = (int) lineSpacing;
            for (int i = 0; i < items.size(); i++) {
                RichItem item = items.get(i);
                if (item instanceof TextItem) {
                    String text = (String) item.data;
                    TextView textView = new HackyTextView(getContext());
                    textView.setTextIsSelectable(true);
                    textView.setIncludeFontPadding(false);
                    textView.setTextColor(textColor);
                    textView.setLineSpacing(lineSpacing, 1);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    textView.setLinksClickable(true);
                    // URL spans are applied first; face replacement only runs when the text
                    // contains the substring "face".
                    com.pellanix.forum.widget.ForumUrlSpan.applyUrlSpans(context, textView, text);
                    if (text.contains("face")) {
                        FaceSpanUtils.replaceFacesInView(context, text, textView);
                    }
                    addView(textView, layoutParams);
                } else if (item instanceof ImageItem) {
                    ForumImage image = (ForumImage) item.data;
                    String url = image.b_img_url;
                    // An image with an empty b_img_url is skipped with no placeholder.
                    if (!TextUtils.isEmpty(url)) {
                        // Inflated with a null parent, so the layout root's own params are dropped
                        // and the shared layoutParams apply at addView.
                        SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) LayoutInflater.from(getContext()).inflate(R.layout.forum_default_show, null);
                        imageView.setTag(image);
                        loadImage(imageView, image);
                        addView(imageView, layoutParams);
                        // The position found here indexes imageUrls, which was filled in the same
                        // order as images; the extra lambda handed to the viewer only returns
                        // Unit.
                        imageView.setOnClickListener(v -> {
                            int position = images.indexOf(image);
                            if (position == -1) {
                                position = 0;
                            }
                            //OSS图片查看器

                            DialogFactory.showImageViewer(getContext(), null, position, imageUrls, (popupView, position1) -> Unit.INSTANCE, new XppImageLoader()).show();
                        });
                    }
                } else if (item instanceof VideoItem) {
                    // videos are not rendered inline
                } else if (item instanceof AppItem) {
                    ForumApp app = (ForumApp) item.data;
                    // Each card gets info, download state and forum binding from the same ForumApp
                    // before it is stored and added.
                    lastAppLayout = new RichAppLayout(getContext());
                    lastAppLayout.setAppInfo(app);
                    lastAppLayout.setAppDownload(app);
                    lastAppLayout.bindForumApp(app);
                    String id = app.app_id;
                    // Keys are strings so that updateAppInfo, which converts its numeric id with
                    // String.valueOf, can match them.
                    if (TextUtils.isEmpty(id))
                        appLayouts.put("-10", lastAppLayout);
                    else
                        appLayouts.put(app.app_id, lastAppLayout);
                    addView(lastAppLayout, layoutParams);
                }
            }
        }
    }

    public ViewTreeObserver.OnScrollChangedListener scrollListener = () -> {
    };

    /**
     * Appends items to richItems without clearing it. Each regex match is a marker; the digits
     * inside it pick an entry from the matching list, and any text between the end of the last
     * item and the marker becomes a TextItem first. A null raw adds nothing.
     */
    public static void parseContent(String raw, List<RichItem> richItems, List<ForumImage> images, List<ForumVideo> videos, List<ForumApp> apps) {
        if (raw == null)
            return;

        // Marker kinds are A, IMG, APP and VIDEO followed by decimal digits, matched in upper case
        // only.
        final Pattern url = Pattern.compile("<!--(A|IMG|APP|VIDEO)[0-9]+-->");
        final Matcher m = url.matcher(raw);
        //the last item that was added to the array
        RichItem lastItem = null;
        while (m.find()) {
            int end, length;
            String first = m.group();
            // Kinds are told apart by lowercase substring tests in the order app, img, then a or
            // video; app is tested first because "app" also contains "a". Both <!--A3--> and
            // <!--VIDEO3--> therefore map to videos.get(3).
            if (first.toLowerCase().contains("app")) {
                // The offset is taken from the current match, so a repeated marker gets its own
                // position.
                end = m.start();
                length = first.length();
                // The outer regex guarantees digits in the marker, so this find succeeds; a digit
                // run too long for an int makes parseInt throw NumberFormatException.
                Matcher numberMatcher = Pattern.compile("[0-9]+").matcher(first);
                String numberString = null;
                if (numberMatcher.find()) {
                    numberString = numberMatcher.group();
                }
                // With end at 0 the marker opens the string and no leading text is emitted;
                // otherwise only the gap after the previous item becomes text, so adjacent markers
                // produce no empty text item between them.
                if (end > 0) {
                    if (richItems.size() > 0) {
                        RichItem lastRichItem = richItems.get(richItems.size() - 1);
                        if (end > lastRichItem.start + lastRichItem.length) {
                            // TextItem's length field receives the span length, end minus start.
                            lastItem = lastRichItem = new TextItem(lastRichItem.start + lastRichItem.length, end - (lastRichItem.start + lastRichItem.length), raw.substring(lastRichItem.start + lastRichItem.length, end));
                            richItems.add(lastRichItem);
                        }
                    } else {
                        lastItem = new TextItem(0, end, raw.substring(0, end));
                        richItems.add(lastItem);
                    }
                }
                int appPosition = Integer.parseInt(numberString);
                // An index at or beyond the list size adds no item; since the next text gap is
                // measured from the previous item, the marker's own characters then fall inside
                // the following TextItem.
                if (apps != null && apps.size() > appPosition) {
                    lastItem = new AppItem(end, length, apps.get(appPosition));
                    richItems.add(lastItem);
                }
            } else if (first.toLowerCase().contains("img")) {
                end = m.start();
                length = first.length();
                Matcher numberMatcher = Pattern.compile("[0-9]+").matcher(first);
                String numberString = null;
                if (numberMatcher.find()) {
                    numberString = numberMatcher.group();
                }
                if (end > 0) {
                    if (richItems.size() > 0) {
                        RichItem lastRichItem = richItems.get(richItems.size() - 1);
                        if (end > lastRichItem.start + lastRichItem.length) {
                            lastItem = lastRichItem = new TextItem(lastRichItem.start + lastRichItem.length, end - (lastRichItem.start + lastRichItem.length), raw.substring(lastRichItem.start + lastRichItem.length, end));
                            richItems.add(lastRichItem);
                        }
                    } else {
                        lastItem = new TextItem(0, end, raw.substring(0, end));
                        richItems.add(lastItem);
                    }
                }
                int imagePosition = Integer.parseInt(numberString);
                // Same range rule as for apps: an out-of-range image index leaves the marker as
                // text.
                if (images != null && images.size() > imagePosition) {
                    lastItem = new ImageItem(end, length, images.get(imagePosition));
                    richItems.add(lastItem);
                }
            } else if (first.toLowerCase().contains("a") || first.toLowerCase().contains("video")) {
                end = m.start();
                length = first.length();
                Matcher numberMatcher = Pattern.compile("[0-9]+").matcher(first);
                String numberString = null;
                if (numberMatcher.find()) {
                    numberString = numberMatcher.group();
                }
                if (end > 0) {
                    if (richItems.size() > 0) {
                        RichItem lastRichItem = richItems.get(richItems.size() - 1);
                        if (end > lastRichItem.start + lastRichItem.length) {
                            lastItem = lastRichItem = new TextItem(lastRichItem.start + lastRichItem.length, end - (lastRichItem.start + lastRichItem.length), raw.substring(lastRichItem.start + lastRichItem.length, end));
                            richItems.add(lastRichItem);
                        }
                    } else {
                        lastItem = new TextItem(0, end, raw.substring(0, end));
                        richItems.add(lastItem);
                    }
                }
                int audioPosition = Integer.parseInt(numberString);
                if (videos != null && videos.size() > audioPosition) {
                    lastItem = new VideoItem(end, length, videos.get(audioPosition));
                    richItems.add(lastItem);
                }
            }
        }

        // When no item was added, the whole string becomes one TextItem, so an empty string yields
        // one empty text item. Otherwise trailing text is added: "Hi<!--IMG0-->bye" with one image
        // gives TextItem "Hi" at 0, ImageItem at 2 covering the 11 marker characters, and here a
        // TextItem "bye" starting at 13.
        if (lastItem == null) {
            richItems.add(new TextItem(0, raw.length(), raw));
        } else if (richItems.size() > 0) {
            RichItem lastRichItem = richItems.get(richItems.size() - 1);
            if (lastRichItem.start + lastRichItem.length != raw.length() && lastRichItem != null) {
                if (lastRichItem.start + lastRichItem.length < raw.length())
                    richItems.add(new TextItem(lastRichItem.start + lastRichItem.length, raw.length(), raw.substring(lastRichItem.start + lastRichItem.length, raw.length())));
            }
        }
    }

    /**
     * Returns false only when the child is on screen and its visible height plus visibleOffset
     * reaches its measured height; it returns true when the child is off screen or clipped by more
     * than visibleOffset pixels. For example, a 300-pixel child showing 250 pixels gives false
     * with visibleOffset 60, since 310 >= 300, and true with 0.
     */
    public boolean isViewVisible(View childAt) {
        Rect rect = new Rect();
        boolean globalVisibleTemp = childAt.getGlobalVisibleRect(rect);
        if (globalVisibleTemp) {
            int height = rect.height();
            if ((height + visibleOffset) >= childAt.getMeasuredHeight()) {
                return !globalVisibleTemp;
            }
        }
        return true;
    }

    /**
     * Does nothing for a null info or an id with no card; the id is turned into a string to match
     * the keys set in renderItems.
     */
    public void updateAppInfo(AppInfo appInfo) {
        if (appInfo != null && appLayouts.containsKey(String.valueOf(appInfo.getAppid()))) {
            RichAppLayout richAppLayout = appLayouts.get(String.valueOf(appInfo.getAppid()));
            richAppLayout.updateAppInfo(appInfo);
        }
    }

}
