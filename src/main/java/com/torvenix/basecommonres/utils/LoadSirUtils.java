/*
 * Configures the global LoadSir callbacks and customizes the state pages of a given LoadService.
 * initLoad registers six callbacks once, with loading as the default. Every other method follows
 * the same pattern: setCallBack attaches a Transport that edits that callback's view, and
 * showCallback immediately switches the service to that same page. Only the pages used here,
 * namely empty, timeout, loading, error and off-shelf, need to be among the callbacks initLoad
 * registers. Two constant groups drive the choices: LOADSIR_NO_* picks the empty-page text, and
 * LOAD_* picks which state page gets a back button.
 */
package com.torvenix.basecommonres.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.torvenix.basecommonres.R;
import com.torvenix.basecommonres.view.CustomCallback;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.OffShelfCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

/**
 * @content 加载 工具类
 */

public class LoadSirUtils {
    /**
     * Values 0 to 11 are distinct, and each one selects a fixed empty-page text in
     * initEmptyView(LoadService, int).
     */
    public static final int LOADSIR_NO_DATA= 0 ;
    public static final int LOADSIR_NO_COMMENT = 1  ;
    public static final int LOADSIR_NO_COUPON = 2 ;
    public static final int LOADSIR_NO_DOWNLOAD = 3 ;
    public static final int LOADSIR_NO_FOLLOW = 4 ;
    public static final int LOADSIR_NO_NOTICE = 5 ;
    public static final int LOADSIR_NO_RECORD = 6 ;
    public static final int LOADSIR_NO_RECOVERY = 7 ;
    public static final int LOADSIR_NO_SEARCH = 8 ;
    public static final int LOADSIR_NO_SHOP = 9 ;
    public static final int LOADSIR_NO_TR_GAME = 10 ;
    public static final int LOADSIR_NO_TRANSACTION = 11 ;
    /**
     * These reuse the same numbers as LOADSIR_NO_*, so LOAD_ERROR and LOADSIR_NO_COMMENT are both
     * 1; pass each group only to its own method.
     */
    public static final short LOAD_EMPTY = 0;
    public static final short LOAD_ERROR = 1;
    public static final short LOAD_TIMEOUT = 2;
    public static final short LOAD_OFF_SHELF = 3;

    /**
     * Builds the global LoadSir setup. With LoadingCallback as the default, a newly registered
     * target starts on the loading page.
     */
    public static void initLoad() {
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new TimeoutCallback())
                .addCallback(new CustomCallback())
                .addCallback(new OffShelfCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    /**
     * 返回无内容的界面 自定义文字 ，图标
     */
    public static void initEmptyView(LoadService loadService, final String s,
                                     final int noDataImgResId) {
        // A resource id of 0 keeps the layout's own image, and a null or empty string keeps its
        // own text. For example, ("", 0) shows the empty page with neither text nor image changed.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // 根节点
                View emptyRoot = view.findViewById(R.id.empty_root);
                TextView noDataTextView = (TextView) view.findViewById(R.id.nodata_tv);
                ImageView imageView = (ImageView) view.findViewById(R.id.nodata_img);
                if ( noDataImgResId != 0 ) {
                    imageView.setImageResource(noDataImgResId);
                }
                if (!TextUtils.isEmpty(s)) {
                    noDataTextView.setText(s);
                }

            }
        }).showCallback(EmptyCallback.class);
    }

    /**
     * 返回无内容的界面 按类型显示文字
     *
     * @param dataType LOADSIR_NO_* 之一
     */
    public static void initEmptyView(LoadService loadService, final int dataType) {
        // Sets only the text; the image is never touched here, so the empty view keeps whatever
        // image it already has.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // 根节点
                View emptyRoot = view.findViewById(R.id.empty_root);
                TextView noDataTextView = (TextView) view.findViewById(R.id.nodata_tv);

                // Any dataType without a case, such as 12 or -1, leaves the text as it is; case
                // order does not matter, so LOADSIR_NO_DOWNLOAD at the end behaves like the
                // others.
                switch ( dataType ) {
                    // ---------------------无数据类------------------
                    case LOADSIR_NO_DATA:
                        noDataTextView.setText("抱歉，当前没有相关数据");
                        break;
                    case LOADSIR_NO_COMMENT:
                        noDataTextView.setText("评论区空空如也，快来抢沙发吧~");
                        break;
                    case LOADSIR_NO_COUPON:
                        noDataTextView.setText("暂无代金券");
                        break;
                    case LOADSIR_NO_FOLLOW:
                        noDataTextView.setText("您还未添加关注哦~");
                        break;
                    case LOADSIR_NO_NOTICE:
                        noDataTextView.setText("您还没有收到信息通知");
                        break;
                    case LOADSIR_NO_RECORD:
                        noDataTextView.setText("暂无记录");
                        break;
                    case LOADSIR_NO_RECOVERY:
                        noDataTextView.setText("抱歉，当前没有可回收的游戏");
                        break;
                    case LOADSIR_NO_SEARCH:
                        noDataTextView.setText("未搜索到相关内容");
                        break;
                    case LOADSIR_NO_SHOP:
                        noDataTextView.setText("暂无商品");
                        break;
                    case LOADSIR_NO_TR_GAME:
                        noDataTextView.setText("抱歉，当前没有可交易的游戏");
                        break;
                    case LOADSIR_NO_TRANSACTION:
                        noDataTextView.setText("暂无交易记录");
                        break;
                    // ------------无数据类--------------------
                    case LOADSIR_NO_DOWNLOAD:
                        noDataTextView.setText("您还没有下载任务");
                        break;
                }
            }
        }).showCallback(EmptyCallback.class);
    }

    /**
     * @param noDataTipMsg    暂无数据， 等等
     * @param noDataImgResId(R.id.nodata_img)
     * @param transparent(R.id.empty_root)
     */
    public static void initEmptyView(LoadService loadService, final String noDataTipMsg,
                                     final int noDataImgResId, final float transparent,
                                     final int color) {
        // Same as the two-argument text and image form, but it also sets the root's background
        // color and alpha; empty_root must be a LinearLayout for the cast to succeed.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // 根节点
                LinearLayout emptyRoot = (LinearLayout) view.findViewById(R.id.empty_root);
                emptyRoot.setBackgroundColor(color);
                // setAlpha is applied with no check and affects the text and image too, so 0f
                // hides the whole page and 1f makes it fully opaque.
                emptyRoot.setAlpha(transparent);
                TextView noDataTextView = (TextView) view.findViewById(R.id.nodata_tv);
                ImageView imageView = (ImageView) view.findViewById(R.id.nodata_img);
                // As in the other overloads, 0 keeps the default image and empty text keeps the
                // default message.
                if ( noDataImgResId != 0 ) {
                    imageView.setImageResource(noDataImgResId);
                }
                if (!TextUtils.isEmpty(noDataTipMsg)) {
                    noDataTextView.setText(noDataTipMsg);
                }

            }
        }).showCallback(EmptyCallback.class);
    }

    /**
     * @param errimgResId(R.id.time_out_iv)
     * @param message(R.id.time_out_show_message)
     * @param transparent(R.id.time_out_root)
     */
    public static void initTimeOutView(LoadService loadService, final String message,
                                       final int errimgResId, final float transparent,
                                       final int backgroundColor) {

        // Timeout page, following the same pattern; time_out_root must be a RelativeLayout.
        loadService.setCallBack(TimeoutCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                RelativeLayout rootView = (RelativeLayout) view.findViewById(R.id.time_out_root);
                rootView.setBackgroundColor(backgroundColor);
                // Alpha is always applied here, unlike initNetErrView, which skips values that are
                // not positive.
                rootView.setAlpha(transparent);
                TextView timeOutTextView = (TextView) view.findViewById(R.id.time_out_show_message);
                ImageView imageView = (ImageView) view.findViewById(R.id.time_out_iv);
                if ( errimgResId != 0 ) {
                    imageView.setImageResource(errimgResId);
                }
                if (!TextUtils.isEmpty(message)) {
                    timeOutTextView.setText(message);
                }

            }
        }).showCallback(TimeoutCallback.class);
    }

    /**
     * 设置加载loading的背景颜色
     *
     * @param backgroundColor R.id.ll_loading
     */
    public static void initLoadingView(final LoadService loadService, final float transparent,
                                       final int backgroundColor) {
        // Only ll_loading gets the color, but the alpha goes on the whole callback view passed in,
        // so it fades the entire loading page.
        loadService.setCallBack(LoadingCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                LinearLayout rootView = (LinearLayout) view.findViewById(R.id.ll_loading);
                rootView.setBackgroundColor(backgroundColor);
                view.setAlpha(transparent);
            }
        }).showCallback(LoadingCallback.class);
    }

    /**
     * @param errmessage(R.id.net_err_msg)
     * @param resId(R.id.net_err_iv)
     * @param transparent(R.id.net_err_root)
     */
    public static void initNetErrView(LoadService loadService, final String errmessage,
                                      final int resId, final float transparent, final int colorBg) {

        loadService.setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // net_err_root must be a RelativeLayout; the background color is set with no
                // condition.
                RelativeLayout rootView = (RelativeLayout) view.findViewById(R.id.net_err_root);
                // 初始化rootview 背景颜色
                rootView.setBackgroundColor(colorBg);
                // Values of 0 or below leave the root's current alpha, so passing 0f keeps the
                // page visible rather than hiding it.
                if (transparent > 0f) {
                    rootView.setAlpha(transparent);
                }
                TextView errTextView = (TextView) view.findViewById(R.id.net_err_msg);
                ImageView imageView = (ImageView) view.findViewById(R.id.net_err_iv);
                // 0 and empty text keep the layout defaults, as on the other pages.
                if ( resId != 0 ) {
                    imageView.setImageResource(resId);
                }
                if (!TextUtils.isEmpty(errmessage)) {
                    errTextView.setText(errmessage);
                }

            }
        }).showCallback(ErrorCallback.class);

    }

    /**
     * 显示返回按钮，点击后关闭页面
     *
     * @param loadsirType LOAD_EMPTY、LOAD_ERROR、LOAD_TIMEOUT 或 LOAD_OFF_SHELF
     * @param isRegMargin 是否为状态栏留出顶部间距
     */
    public static void showBackImageView(final Context context, LoadService loadService, int loadsirType,
                                         final boolean isRegMargin) {

        // Each branch installs a Transport that reveals the back button on one state page and then
        // shows that page. A type outside the four LOAD_* values matches no case, so nothing is
        // changed and no page is shown.
        switch ( loadsirType ) {
            case LOAD_TIMEOUT:
                loadService.setCallBack(TimeoutCallback.class, new Transport() {
                    @Override
                    public void order(Context viewContext, View view) {
                        // The views are looked up on this page's view; viewContext is not used,
                        // and the outer context decides what the click closes.
                        RelativeLayout backLayout = (RelativeLayout) view.findViewById(R.id.backLayout);
                        ImageView backImg = (ImageView) view.findViewById(R.id.backImg);
                        // If the page's layout has no backLayout or backImg, the method returns
                        // with no back button, but showCallback below still switches to the page.
                        if ( backImg == null || backLayout == null ) {
                            return;
                        }
                        if ( isRegMargin ) {
                            // When isRegMargin is true, context must be an Activity because of
                            // this cast; the top padding equals the status bar height so the
                            // button sits below it.
                            backLayout.setPadding(0, StatusCompatUtils.getStateBarHeight((Activity) context), 0, 0);
                        }
                        backLayout.setVisibility(View.VISIBLE);
                        // The click finishes the page only when context is an Activity; for any
                        // other Context it does nothing.
                        backImg.setOnClickListener(v -> {
                            if ( context instanceof Activity ) {
                                ((Activity) context).finish();
                            }
                        });

                    }
                }).showCallback(TimeoutCallback.class);
                break;
            // Same steps as the timeout branch, applied to the off-shelf page.
            case LOAD_OFF_SHELF:
                loadService.setCallBack(OffShelfCallback.class, new Transport() {
                    @Override
                    public void order(Context viewContext, View view) {
                        RelativeLayout backLayout = (RelativeLayout) view.findViewById(R.id.backLayout);
                        ImageView backImg = (ImageView) view.findViewById(R.id.backImg);
                        if ( backLayout == null || backImg == null ) {
                            return;
                        }
                        if ( isRegMargin ) {
                            backLayout.setPadding(0, StatusCompatUtils.getStateBarHeight((Activity) context), 0, 0);
                        }
                        backLayout.setVisibility(View.VISIBLE);
                        backImg.setOnClickListener(v -> {
                            if ( context instanceof Activity ) {
                                ((Activity) context).finish();
                            }
                        });

                    }
                }).showCallback(OffShelfCallback.class);
                break;
            // Same steps, applied to the empty page. This replaces any Transport set earlier on
            // EmptyCallback through this utility, such as a custom empty text.
            case LOAD_EMPTY:
                loadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context viewContext, View view) {
                        RelativeLayout backLayout = (RelativeLayout) view.findViewById(R.id.backLayout);
                        ImageView backImg = (ImageView) view.findViewById(R.id.backImg);
                        if ( backLayout == null || backImg == null ) {
                            return;
                        }
                        if ( isRegMargin ) {
                            backLayout.setPadding(0, StatusCompatUtils.getStateBarHeight((Activity) context), 0, 0);
                        }
                        backLayout.setVisibility(View.VISIBLE);
                        backImg.setOnClickListener(v -> {
                            if ( context instanceof Activity ) {
                                ((Activity) context).finish();
                            }
                        });

                    }
                }).showCallback(EmptyCallback.class);
                break;
            // Same steps, applied to the network error page.
            case LOAD_ERROR:

                loadService.setCallBack(ErrorCallback.class, new Transport() {
                    @Override
                    public void order(Context viewContext, View view) {
                        RelativeLayout backLayout = (RelativeLayout) view.findViewById(R.id.backLayout);
                        ImageView backImg = (ImageView) view.findViewById(R.id.backImg);
                        if ( backLayout == null || backImg == null ) {
                            return;
                        }
                        if ( isRegMargin ) {
                            backLayout.setPadding(0, StatusCompatUtils.getStateBarHeight((Activity) context), 0, 0);
                        }
                        backLayout.setVisibility(View.VISIBLE);
                        backImg.setOnClickListener(v -> {
                            if ( context instanceof Activity ) {
                                ((Activity) context).finish();
                            }
                        });
                    }
                }).showCallback(ErrorCallback.class);

                break;
        }
    }

}
