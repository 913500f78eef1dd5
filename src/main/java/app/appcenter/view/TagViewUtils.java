/*
 * Static helpers for three jobs. They build or restyle small single-line tag and keyword labels
 * whose shape background is filled and outlined from a color string. They convert between
 * Drawable, Bitmap, PNG bytes and streams, and they provide small input utilities. Every
 * conversion from a Drawable first paints it into a bitmap of its intrinsic size, then PNG-encodes
 * it. trackTouchY writes touch-down positions into a static field of PullToRefreshRecyclerView, a
 * value shared by all callers.
 */
package app.appcenter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.download.bean.AppTag;
import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshRecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.util.BitmapUtils;
import app.util.BmLog;

public class TagViewUtils {


    /*
     * 创建标签
     */
    public static TextView createAppTagView(Context context, int tagDefaultBg, AppTag tag) {
        // An empty tag color leaves the default background and text color. For example, #FF5722
        // fills and outlines the shape with that color, turns the text white and centers it.
        String tagColor= tag.getTagColor();
        String tagName =tag.getTagName()!=null?tag.getTagName().trim():"";
        TextView tagView = new TextView(context);
        tagView.setSingleLine();
        // valueOf("END") resolves to TruncateAt.END, so long names end in an ellipsis on one line.
        tagView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        tagView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tagView.setText(tagName);
        tagView.setBackgroundResource(tagDefaultBg);
        // The cast assumes tagDefaultBg is a shape drawable, otherwise it throws
        // ClassCastException. The background is mutated first so other views sharing that
        // drawable state are not affected.
        GradientDrawable tagBackground = (GradientDrawable) tagView.getBackground().mutate();
        if(!TextUtils.isEmpty(tagColor)){
            try {
                // parseColor throws on a malformed string before anything is applied, so a bad
                // color leaves the label in its default look and is only logged.
                tagBackground.setStroke(2, Color.parseColor(tagColor));
                tagBackground.setColor(Color.parseColor(tagColor));
                tagView.setTextColor(Color.parseColor("#FFFFFF"));
                tagView.setGravity(Gravity.CENTER);
            }catch (Exception e){
                BmLog.logInfo("颜色配置错误"+e.getMessage());
            }
        }

        return tagView;
    }


        /*
         * Drawable 转换成InputStream
         */

    public static InputStream drawableToStream(Drawable d) {
        // Paints the drawable to a bitmap and returns its lossless PNG bytes as an in-memory
        // stream.
        Bitmap bitmap = drawableToBitmap(d);
        return bitmapToStream(bitmap);
    }

    /**
     * Same pipeline as drawableToBytes, except the bitmap is passed through
     * BitmapUtils.scaleBitmap with 60 instead of being normalized before PNG encoding.
     */
    public static byte[] drawableToThumbnailBytes(Drawable drawable) {
        // 1) 转 bitmap
        Bitmap bmp = drawableToBitmap(drawable);
        // 2) 缩放
        Bitmap thumb = BitmapUtils.scaleBitmap(bmp, 60);
        // 3) 压缩成 PNG（带透明）
        return bitmapToPngBytes(thumb);
    }


    /**
     * Width and height come from the drawable's intrinsic size, so both must be positive or
     * createBitmap throws; a drawable that reports -1 cannot be converted here. Non-opaque
     * drawables get ARGB_8888 to keep alpha, while opaque ones get RGB_565, which uses half the
     * memory per pixel.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;

        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the caller's drawable, and the new bounds remain after return, which
        // matters if the same drawable is also shown in a view.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;

    }

    /*
     * 将Bitmap转换成InputStream
     */
    public static InputStream bitmapToStream(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // The encoded bytes are wrapped in a ByteArrayInputStream, so the returned stream holds no
        // external resource.
        return new ByteArrayInputStream(baos.toByteArray());
    }

    /*
     * Bitmap 转换成Drawable
     */
    public static Drawable bitmapToDrawable(Bitmap bm) {
        BitmapDrawable bd = new BitmapDrawable(bm);
        // 因为BtimapDrawable是Drawable的子类，最终直接使用bd对象即可
        return bd;
    }

    /*
     * 将 byte[] 转换成 Drawable
     */
    public static Drawable bytesToDrawable(byte[] b) {

        // An empty array gives a null bitmap here, which is still wrapped in a drawable.
        Bitmap bitmap = bytesToBitmap(b);
        return bitmapToDrawable(bitmap);

    }

    //设置标签的样式和颜色，没有颜色时使用默认颜色
    public static TextView styleTagView(int tagDefaultBg, TagsEntity tagsEntity,TextView tagView) {
        // Missing colors fall back to #0089FF, so the fill always runs and the catch fires only
        // for a malformed color string, leaving the default background.
        String tagColor=TextUtils.isEmpty(tagsEntity.getColor())?"#0089FF":tagsEntity.getColor();
        String tagName =tagsEntity.getName()!=null?tagsEntity.getName().trim():"";

        tagView.setSingleLine();
        tagView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        tagView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tagView.setText(tagName);
        tagView.setBackgroundResource(tagDefaultBg);
        GradientDrawable tagBackground = (GradientDrawable) tagView.getBackground().mutate();
        try {
            tagBackground.setStroke(2, Color.parseColor(tagColor));
            tagBackground.setColor(Color.parseColor(tagColor));
            tagView.setTextColor(Color.parseColor("#FFFFFF"));
            tagView.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            BmLog.logInfo("颜色配置错误" + e.getMessage());
        }

        return tagView;
    }


    /**
     * Margins and padding are raw pixel values, not dp, so their size on screen varies with
     * density. The text is fixed red on a fixed background, and the entity's color is not used.
     */
    public static TextView createKeywordView(Context context, AppKeywordsEntity keywordsEntity){
        String word = keywordsEntity.getWord()!=null?keywordsEntity.getWord().trim():"";
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mp.leftMargin = 0;
        mp.bottomMargin = 0;
        mp.topMargin = 8;
        mp.rightMargin = 16;

        TextView tempTagView = new TextView(context);
        tempTagView.setLayoutParams(mp);
        tempTagView.setGravity(Gravity.CENTER);
        tempTagView.setPadding(4,2,4,2);
        tempTagView.setSingleLine();
        tempTagView.setEllipsize(TextUtils.TruncateAt.END);
        tempTagView.setBackground(ContextCompat.getDrawable(context, R.drawable.bm_home_keywords_bg));
        tempTagView.setTextColor(Color.parseColor("#ff3b30"));
        tempTagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tempTagView.setText(word);

        return tempTagView;

    }

    //设置关键词的样式和颜色，没有颜色时使用默认颜色
    public static TextView styleKeywordView(AppKeywordsEntity keywordsEntity, TextView keywordsView) {
        // Same fallback to #0089FF as styleTagView, so the label is always filled unless the color
        // string fails to parse.
        String color=TextUtils.isEmpty(keywordsEntity.getColor())?"#0089FF":keywordsEntity.getColor();
        String tagName =keywordsEntity.getWord()!=null?keywordsEntity.getWord().trim():"";

        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mp.leftMargin = 0;
        mp.bottomMargin = 0;
        mp.topMargin = 8;
        mp.rightMargin = 8;
        keywordsView.setLayoutParams(mp);
        keywordsView.setPadding(8, 3, 8, 3);
        keywordsView.setSingleLine();
        // Caps the width at about seven ems; longer words are cut with an ellipsis at the end.
        keywordsView.setMaxEms(7);
        keywordsView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        keywordsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        keywordsView.setText(tagName);
        // Unlike styleTagView, the background resource is fixed here rather than supplied by the
        // caller.
        keywordsView.setBackgroundResource(R.drawable.tags_drawable_default);
        GradientDrawable tagBackground = (GradientDrawable) keywordsView.getBackground().mutate();
        if (!TextUtils.isEmpty(color)) {
            try {
                tagBackground.setStroke(2, Color.parseColor(color));
                tagBackground.setColor(Color.parseColor(color));
                keywordsView.setTextColor(Color.parseColor("#FFFFFF"));
                keywordsView.setGravity(Gravity.CENTER);
            } catch (Exception e) {
                BmLog.logInfo("颜色配置错误" + e.getMessage());
            }
        }
        return keywordsView;
    }
    //记录手指按下时的y坐标
    public static void trackTouchY(View v) {
        // Replaces any touch listener already on v. Returning false leaves the event unconsumed,
        // so the view's own click and scroll handling still runs.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw Y is relative to the screen, not the view; the static field x keeps
                        // only the latest touch-down from any tracked view.
                        PullToRefreshRecyclerView.x = event.getRawY();
                        break;
                }
                return false;
            }
        });
    }


    /*
     * 将Drawable转byte[]
     */

    public static byte[] drawableToBytes(Drawable drawable) {
        Bitmap bmp = drawableToBitmap(drawable);
        // Output bytes describe the normalized bitmap, not the raw painted one.
        Bitmap normalized = BitmapUtils.normalizeBitmap(bmp);
        return bitmapToPngBytes(normalized);
    }

    public static byte[] bitmapToPngBytes(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG 保留透明度，质量参数对 PNG 无效，传 100 即可
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    /*
     * byte[] 转换成 Bitmap
     */

    public static Bitmap bytesToBitmap(byte[] data) {
        // A null array throws NullPointerException and an empty one returns null; bytes that are
        // not a decodable image also give null from decodeByteArray.
        if (data.length != 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return null;

    }

    /**
     * 隐藏软键盘
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // Uses the decor view's window token, which covers the whole activity window rather than
        // one field; a missing service is skipped silently.
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }





}
