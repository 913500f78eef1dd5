/*
 * Wraps the LoadSir library. registerCallbacks installs the six state layouts with loading as the
 * default. Each show method attaches a Transport that LoadSir runs against one layout's views,
 * then switches the target to that layout. The empty, error and timeout variants can replace text
 * and icon or set the root's background and alpha. showEmptyCallbackForCode maps EMPTY_* codes to
 * fixed messages, and showCallbackForState maps STATE_* codes to a layout and adds a back button
 * that finishes the Activity.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.R;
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
 * LoadSir 工具类
 * 统一封装 LoadSir 的使用方式
 */
public class LoadSirHelper {

    // ==================== 空状态类型常量 ====================
    /** 通用空状态 */
    public static final int EMPTY_GENERIC = 0;
    /** 评论空状态 */
    public static final int EMPTY_COMMENT = 1;
    /** 优惠券空状态 */
    public static final int EMPTY_COUPON = 2;
    /** 下载空状态 */
    public static final int EMPTY_DOWNLOAD = 3;
    /** 关注空状态 */
    public static final int EMPTY_FOLLOW = 4;
    /** 消息空状态 */
    public static final int EMPTY_MESSAGE = 5;
    /** 记录空状态（通用） */
    public static final int EMPTY_RECORD = 6;
    /** 回收游戏空状态 */
    public static final int EMPTY_RECYCLE_GAME = 7;
    /** 搜索空状态 */
    public static final int EMPTY_SEARCH = 8;
    /** 商品空状态 */
    public static final int EMPTY_GOODS = 9;
    /** 交易游戏空状态 */
    public static final int EMPTY_TRADE_GAME = 10;
    /** 交易记录空状态 */
    public static final int EMPTY_TRADE_RECORD = 11;

    // ==================== 简化状态类型常量 ====================
    /** 空状态 */
    public static final short STATE_EMPTY = 0;
    /** 错误状态 */
    public static final short STATE_ERROR = 1;
    /** 超时状态 */
    public static final short STATE_TIMEOUT = 2;
    /** 下架状态 */
    public static final short STATE_OFF_SHELF = 3;

    /**
     * 注册所有 LoadSir Callback
     */
    public static void registerCallbacks() {
        // Builds the global LoadSir setup with all six callback types and commits it as the
        // default. Because LoadingCallback is the default callback, a target registered afterwards
        // starts out in the loading layout.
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
     * 显示错误状态
     *
     * @param loadService LoadService 实例
     * @param message     错误提示文字，传 null 使用默认文字
     * @param icon        图标资源 ID，传 0 使用默认图标
     * @param alpha       透明度
     * @param color       背景颜色
     */
    public static void showErrorCallback(LoadService loadService, String message, int icon, float alpha, int color) {
        // setCallBack returns the same LoadService, so the Transport edits the error layout's
        // views first and the chained showCallback then switches to that layout.
        loadService.setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // These casts require the error layout's root to be a RelativeLayout and the three
                // ids to exist in it; any other layout fails here.
                RelativeLayout rootView = (RelativeLayout) view.findViewById(R.id.net_err_root);
                // Color is always applied, but alpha only when it is positive, so passing 0 keeps
                // the layout's own alpha instead of hiding it.
                rootView.setBackgroundColor(color);
                if (alpha > 0) {
                    rootView.setAlpha(alpha);
                }
                TextView msgView = (TextView) view.findViewById(R.id.net_err_msg);
                ImageView imgView = (ImageView) view.findViewById(R.id.net_err_iv);
                if (icon != 0) {
                    imgView.setImageResource(icon);
                }
                // TextUtils.isEmpty treats "" the same as null, so an empty string also keeps the
                // layout's default text.
                if (!TextUtils.isEmpty(message)) {
                    msgView.setText(message);
                }
            }
        }).showCallback(ErrorCallback.class);
    }

    /**
     * 显示超时状态
     *
     * @param loadService LoadService 实例
     * @param message     超时提示文字，传 null 使用默认文字
     * @param icon        图标资源 ID，传 0 使用默认图标
     * @param alpha       透明度
     * @param color       背景颜色
     */
    public static void showTimeoutCallback(LoadService loadService, String message, int icon, float alpha, int color) {
        loadService.setCallBack(TimeoutCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                RelativeLayout rootView = (RelativeLayout) view.findViewById(R.id.time_out_root);
                rootView.setBackgroundColor(color);
                // Unlike the error variant, alpha is set unconditionally here, so an alpha of 0
                // makes the whole timeout layout fully transparent.
                rootView.setAlpha(alpha);
                TextView msgView = (TextView) view.findViewById(R.id.time_out_show_message);
                ImageView imgView = (ImageView) view.findViewById(R.id.time_out_iv);
                if (icon != 0) {
                    imgView.setImageResource(icon);
                }
                if (!TextUtils.isEmpty(message)) {
                    msgView.setText(message);
                }
            }
        }).showCallback(TimeoutCallback.class);
    }

    /**
     * 显示空状态
     *
     * @param loadService LoadService 实例
     * @param message     提示文字，传 null 使用默认文字
     * @param icon        图标资源 ID，传 0 使用默认图标
     */
    public static void showEmptyCallback(LoadService loadService, String message, int icon) {
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                view.findViewById(R.id.empty_root);
                // Only the text and icon change in this variant; the background and alpha stay as
                // the empty layout defines them.
                TextView msgView = (TextView) view.findViewById(R.id.nodata_tv);
                ImageView imgView = (ImageView) view.findViewById(R.id.nodata_img);
                if (icon != 0) {
                    imgView.setImageResource(icon);
                }
                if (!TextUtils.isEmpty(message)) {
                    msgView.setText(message);
                }
            }
        }).showCallback(EmptyCallback.class);
    }

    /**
     * 根据空状态类型码显示空状态
     *
     * @param loadService LoadService 实例
     * @param emptyType   空状态类型码（EMPTY_* 常量）
     */
    public static void showEmptyCallbackForCode(LoadService loadService, int emptyType) {
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                view.findViewById(R.id.empty_root);
                // Only the message text is set here; the icon stays as the layout has it.
                TextView msgView = (TextView) view.findViewById(R.id.nodata_tv);
                // Each EMPTY_* code from 0 to 11 gets its own fixed text. Any other code, for
                // example 12, falls to the default branch and leaves the text unchanged.
                switch (emptyType) {
                    case EMPTY_GENERIC:
                        msgView.setText("抱歉，当前没有相关数据");
                        break;
                    case EMPTY_COMMENT:
                        msgView.setText("评论区空空如也，快来抢沙发吧~");
                        break;
                    case EMPTY_COUPON:
                        msgView.setText("暂无代金券");
                        break;
                    case EMPTY_DOWNLOAD:
                        msgView.setText("您还没有下载任务");
                        break;
                    case EMPTY_FOLLOW:
                        msgView.setText("您还未添加关注哦~");
                        break;
                    case EMPTY_MESSAGE:
                        msgView.setText("您还没有收到信息通知");
                        break;
                    case EMPTY_RECORD:
                        msgView.setText("暂无记录");
                        break;
                    case EMPTY_RECYCLE_GAME:
                        msgView.setText("抱歉，当前没有可回收的游戏");
                        break;
                    case EMPTY_SEARCH:
                        msgView.setText("未搜索到相关内容");
                        break;
                    case EMPTY_GOODS:
                        msgView.setText("暂无商品");
                        break;
                    case EMPTY_TRADE_GAME:
                        msgView.setText("抱歉，当前没有可交易的游戏");
                        break;
                    case EMPTY_TRADE_RECORD:
                        msgView.setText("暂无交易记录");
                        break;
                    default:
                        break;
                }
            }
        }).showCallback(EmptyCallback.class);
    }

    /**
     * 显示空状态（带颜色和透明度）
     *
     * @param loadService LoadService 实例
     * @param message     提示文字，传 null 使用默认文字
     * @param icon        图标资源 ID，传 0 使用默认图标
     * @param alpha       透明度
     * @param color       背景颜色
     */
    public static void showStyledEmptyCallback(LoadService loadService, String message, int icon, float alpha, int color) {
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // The empty layout's root is cast to LinearLayout here, while the error and
                // timeout roots are cast to RelativeLayout; a mismatched layout would fail at this
                // cast.
                LinearLayout rootView = (LinearLayout) view.findViewById(R.id.empty_root);
                rootView.setBackgroundColor(color);
                // As in the timeout variant, alpha is applied even when it is 0.
                rootView.setAlpha(alpha);
                TextView msgView = (TextView) view.findViewById(R.id.nodata_tv);
                ImageView imgView = (ImageView) view.findViewById(R.id.nodata_img);
                if (icon != 0) {
                    imgView.setImageResource(icon);
                }
                if (!TextUtils.isEmpty(message)) {
                    msgView.setText(message);
                }
            }
        }).showCallback(EmptyCallback.class);
    }

    /**
     * 显示加载中状态
     *
     * @param loadService LoadService 实例
     * @param alpha       透明度
     * @param color       背景颜色
     */
    public static void showLoadingCallback(LoadService loadService, float alpha, int color) {
        loadService.setCallBack(LoadingCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // The color goes on the inner ll_loading layout, but alpha goes on the whole
                // callback view, so alpha also fades everything inside it.
                LinearLayout layout = view.findViewById(R.id.ll_loading);
                layout.setBackgroundColor(color);
                view.setAlpha(alpha);
            }
        }).showCallback(LoadingCallback.class);
    }

    /**
     * 简化版：显示指定状态的 Callback
     *
     * @param context       Activity 上下文
     * @param mLoadService  LoadService 实例
     * @param state         状态类型 (STATE_EMPTY/STATE_ERROR/STATE_TIMEOUT/STATE_OFF_SHELF)
     * @param showPadding   是否需要设置状态栏 padding
     */
    public static void showCallbackForState(final Context context, LoadService mLoadService,
                                            int state, final boolean showPadding) {
        // A null service is ignored instead of throwing, so callers can pass one that has not been
        // created yet.
        if (mLoadService == null) {
            return;
        }

        // The four cases differ only in which layout they style and show. The STATE_* shorts
        // compare with the int by value, and any other value matches no case, so nothing is shown.
        switch (state) {
            case STATE_EMPTY:
                // The back bar is set up only when the layout contains both backLayout and
                // backImg; a layout missing either one is shown without a back button.
                mLoadService.setCallBack(EmptyCallback.class, (context1, view) -> {
                    RelativeLayout backLayout = view.findViewById(R.id.backLayout);
                    ImageView backImg = view.findViewById(R.id.backImg);
                    if (backLayout != null && backImg != null) {
                        if (showPadding) {
                            // Top padding equals the status bar height. This cast needs context to
                            // be an Activity whenever showPadding is true, while the click handler
                            // below checks the type before casting.
                            backLayout.setPadding(0, StatusBarUtil.getStatusBarHeight((Activity) context), 0, 0);
                        }
                        backLayout.setVisibility(View.VISIBLE);
                        // Tapping back finishes the Activity; with a non-Activity context the tap
                        // does nothing.
                        backImg.setOnClickListener(v -> {
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        });
                    }
                }).showCallback(EmptyCallback.class);
                break;

            case STATE_ERROR:
                // The back bar is handled the same way as in the empty case, here on the error
                // layout.
                mLoadService.setCallBack(ErrorCallback.class, (context1, view) -> {
                    RelativeLayout backLayout = view.findViewById(R.id.backLayout);
                    ImageView backImg = view.findViewById(R.id.backImg);
                    if (backLayout != null && backImg != null) {
                        if (showPadding) {
                            backLayout.setPadding(0, StatusBarUtil.getStatusBarHeight((Activity) context), 0, 0);
                        }
                        backLayout.setVisibility(View.VISIBLE);
                        backImg.setOnClickListener(v -> {
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        });
                    }
                }).showCallback(ErrorCallback.class);
                break;

            case STATE_TIMEOUT:
                // The back bar is handled the same way as in the empty case, here on the timeout
                // layout.
                mLoadService.setCallBack(TimeoutCallback.class, (context1, view) -> {
                    RelativeLayout backLayout = view.findViewById(R.id.backLayout);
                    ImageView backImg = view.findViewById(R.id.backImg);
                    if (backImg != null && backLayout != null) {
                        if (showPadding) {
                            backLayout.setPadding(0, StatusBarUtil.getStatusBarHeight((Activity) context), 0, 0);
                        }
                        backLayout.setVisibility(View.VISIBLE);
                        backImg.setOnClickListener(v -> {
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        });
                    }
                }).showCallback(TimeoutCallback.class);
                break;

            case STATE_OFF_SHELF:
                // The back bar is handled the same way as in the empty case, here on the off-shelf
                // layout.
                mLoadService.setCallBack(OffShelfCallback.class, (context1, view) -> {
                    RelativeLayout backLayout = view.findViewById(R.id.backLayout);
                    ImageView backImg = view.findViewById(R.id.backImg);
                    if (backLayout != null && backImg != null) {
                        if (showPadding) {
                            backLayout.setPadding(0, StatusBarUtil.getStatusBarHeight((Activity) context), 0, 0);
                        }
                        backLayout.setVisibility(View.VISIBLE);
                        backImg.setOnClickListener(v -> {
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        });
                    }
                }).showCallback(OffShelfCallback.class);
                break;
        }
    }
}
