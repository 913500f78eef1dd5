/*
 * Static helpers for small tag and keyword label TextViews, for converting between Drawable,
 * Bitmap, PNG bytes and streams, for hiding the soft keyboard and for retyping lists through Gson.
 * The tag and keyword builders share one pattern. Each applies a background resource and mutates
 * its GradientDrawable, so per-view colouring does not leak into other views using that resource.
 * It then fills and outlines the drawable with the item colour and switches the text to white. The
 * three Drawable-based converters all go through drawable2Bitmap, so its size rule applies to each
 * of them.
 */
package com.torvenix.pellanix.util;

import android.annotation.SuppressLint;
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

import com.pellanix.basecommonlib.download.AppTag;
import com.pellanix.basecommonlib.utils.BitmapUtils;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.google.gson.Gson;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 
 * 视图工具；
 *
 */
public class ViewUtil{

	/**
	 * 绘单个标签
	 * @param context 必须：
	 * @param backGround 必须：生成 R.drawable.tags_drawable;
	 *                   背景（色）使用默认：R.drawable.tags_drawable；
	 * @param tag 必须：标签数据；
	 */
	public static TextView tagItem(Context context,int backGround, AppTag tag) {
		//tag item颜色和背景颜色
		String color = tag.getTagColor();
		//TextView名称
		String name = tag.getTagName() != null ? tag.getTagName().trim() : "";
		TextView tagItem = new TextView(context);
		tagItem.setSingleLine();
		tagItem.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		tagItem.setLayoutParams(layoutParams);
		tagItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
		tagItem.setText(name);
		//默认配置
		tagItem.setBackgroundResource(backGround);
		// The cast needs backGround to be a shape (GradientDrawable) resource, otherwise a
		// ClassCastException is thrown; mutate() gives this view its own drawable state so
		// recolouring it leaves other views sharing the resource untouched.
		GradientDrawable gd = (GradientDrawable)tagItem.getBackground().mutate();
		// With no colour, the background and text colour stay as loaded; an unparsable colour
		// makes Color.parseColor throw before anything changes, and the exception is only logged.
		if(!TextUtils.isEmpty(color)){
			try {
				gd.setStroke(2,Color.parseColor(color));
				gd.setColor(Color.parseColor(color));
				tagItem.setTextColor(Color.parseColor("#FFFFFF"));
				tagItem.setGravity(Gravity.CENTER);
			}catch (Exception e){
				BmLogUtils.i("颜色配置错误"+e.getMessage());
			}
		}
		return tagItem;
	}

	/**
	 * 绘单个标签
	 * @param backGround 必须：生成 R.drawable.tags_drawable;
	 *                   背景（色）使用默认：R.drawable.tags_drawable；
	 * @param tag 必须：标签数据；
	 */
	public static TextView tagItem(int backGround, TagsEntity tag,TextView tagItem) {
		// Restyles a caller-supplied TextView instead of creating one; an empty or null tag colour
		// falls back to #0089FF, so the fill, white text and centring are always attempted.
		String color;
		if(TextUtils.isEmpty(tag.getColor())){
			color = "#0089FF";       //tag item颜色
		}else{
			color = tag.getColor();
		}
		//TextView名称
		String name = tag.getName() != null ? tag.getName().trim() : "";
		tagItem.setSingleLine();
		tagItem.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		tagItem.setLayoutParams(layoutParams);
		tagItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
		tagItem.setText(name);
		//默认配置
		tagItem.setBackgroundResource(backGround);
		GradientDrawable gd = (GradientDrawable)tagItem.getBackground().mutate();
		try {
			//绘制tag
			gd.setStroke(2,Color.parseColor(color));
			gd.setColor(Color.parseColor(color));
			tagItem.setTextColor(Color.parseColor("#FFFFFF"));
			tagItem.setGravity(Gravity.CENTER);
		}catch (Exception e){
			BmLogUtils.i("颜色配置错误"+e.getMessage());
		}
		return tagItem;
	}

	/**
	 * 绘单个关键词
	 * @param keyword 必须：关键词数据；
	 */
	public static TextView generateKeyWord(Context context,AppKeywordsEntity keyword) {
		//TextView名称
		String name = keyword.getWord() != null ? keyword.getWord().trim() : "";
		// Margins and padding here are raw pixels, not dp, so the chip's spacing looks smaller on
		// denser screens; the keyword's own colour is not used, unlike in keyWordItem.
		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin=0;
		layoutParams.bottomMargin=0;
		layoutParams.topMargin =8;
		layoutParams.rightMargin=16;
		TextView tagItem = new TextView(context);
		tagItem.setLayoutParams(layoutParams);
		tagItem.setGravity(Gravity.CENTER);
		tagItem.setPadding(4,2,4,2);
		tagItem.setSingleLine();
		tagItem.setEllipsize(TextUtils.TruncateAt.END);
		tagItem.setBackground(context.getResources().getDrawable(R.drawable.bm_home_keywords_bg));
		tagItem.setTextColor(Color.parseColor("#ff3b30"));
		tagItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
		tagItem.setText(name);
		return tagItem;
	}



	/**
	 * 绘单个关键词
	 * @param keyword 必须：关键词数据；
	 */
	public static TextView keyWordItem(AppKeywordsEntity keyword,TextView tagItem) {
		// Restyles a supplied TextView as a keyword chip; an empty keyword colour falls back to
		// #0089FF, so the tinting below is always attempted.
		String color;
		if(TextUtils.isEmpty(keyword.getColor())){
			color = "#0089FF";       //tag item颜色
		}else{
			color = keyword.getColor();
		}
		//TextView名称
		String name = keyword.getWord() != null ? keyword.getWord().trim() : "";
		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin=0;
		layoutParams.bottomMargin=0;
		layoutParams.topMargin =8;
		layoutParams.rightMargin=8;
		tagItem.setLayoutParams(layoutParams);
		tagItem.setPadding(8,3,8,3);
		tagItem.setSingleLine();
		// Caps the width at about seven ems, so long keywords end in an ellipsis instead of
		// widening the row.
		tagItem.setMaxEms(7);
		tagItem.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		tagItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
		tagItem.setText(name);
		//默认配置
		tagItem.setBackgroundResource(R.drawable.tags_drawable_default);
		GradientDrawable gd = (GradientDrawable)tagItem.getBackground().mutate();
		if(!TextUtils.isEmpty(color)){
			try {
				gd.setStroke(2,Color.parseColor(color));
				gd.setColor(Color.parseColor(color));
				tagItem.setTextColor(Color.parseColor("#FFFFFF"));
				tagItem.setGravity(Gravity.CENTER);
			}catch (Exception e){
				BmLogUtils.i("颜色配置错误"+e.getMessage());
			}
		}
		return tagItem;
	}

	/**
	 *  按下时记录触摸点的Y坐标，供下拉刷新列表使用
	 * @param view
	 */
	@SuppressLint("ClickableViewAccessibility")
	public static void setOnTouchEvent_DOWN(View view) {
		// Stores the raw screen Y of each press in a static field on PullToRefreshRecyclerView;
		// returning false leaves the event unconsumed so the view's own touch handling and clicks
		// still run.
		view.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				PullToRefreshRecyclerView.LastY = event.getRawY();
			}
			return false;
		});
	}

	//图片转化操作
	public static byte[] Drawable2Bytes(Drawable drawable) {
		return Bitmap2Bytes(BitmapUtils.BitmapSetPictureSize(drawable2Bitmap(drawable)));
	}

	public static byte[] DrawableToBytes(Drawable drawable){
		// Unlike Drawable2Bytes, this runs the bitmap through BitmapUtils.quality with 60 instead
		// of BitmapSetPictureSize before the PNG encoding.
		Bitmap bitmap = BitmapUtils.quality(drawable2Bitmap(drawable),60);
		return Bitmap2Bytes(bitmap);
	}

	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect; alpha from ARGB_8888 bitmaps
		// is kept.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	public static InputStream Drawable2Input(Drawable drawable) {
		Bitmap bitmap = drawable2Bitmap(drawable);
		return Bitmap2Input(bitmap);
	}


	public static InputStream Bitmap2Input(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return new ByteArrayInputStream(baos.toByteArray());
	}

	public static Bitmap drawable2Bitmap(Drawable drawable) {
		Bitmap bitmap = null;
		// Non-opaque drawables get ARGB_8888 so transparency survives; opaque ones use RGB_565 at
		// half the memory, e.g. 100x100 pixels take 20,000 instead of 40,000 bytes.
		if(drawable.getOpacity() != PixelFormat.OPAQUE){
			// Needs a positive intrinsic width and height; drawables without an intrinsic size
			// report -1, which createBitmap rejects with an IllegalArgumentException.
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		}else{
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
		}
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	public static Drawable Bytes2Drawable(byte[] bytes) {
		return bitmap2Drawable(Bytes2Bitmap(bytes));

	}
	public static Bitmap Bytes2Bitmap(byte[] b) {
		// An empty array yields null without decoding; non-empty bytes that are not a decodable
		// image also come back as null from BitmapFactory.
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		} else {
			return null;
		}
	}


	@SuppressWarnings({ "deprecation" })
	public static Drawable bitmap2Drawable(Bitmap bitmap) {
		// This constructor takes no Resources, so the drawable's size is not adjusted for screen
		// density.
		return new BitmapDrawable(bitmap);
	}

	//HideSoftKeyboard 隐藏软键盘
	public static void hideSoftKeyboard(Activity activity) {
		if (activity == null){
			return;
		}
		// Returns early on a null activity; the decor view's window token lets this hide the
		// keyboard whichever view in the window holds focus, and flag 0 adds no conditions.
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null){
			inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),
					0);// 强制隐藏软键盘
		}

	}


	/**
	 * Converts element types by serialising the list to JSON and parsing it back as type, e.g. a
	 * list of maps into a list of beans when type describes List<Bean>; the real element type
	 * comes from type, not T.
	 */
	public static <T> List<T> mapToAnyOne(List<T> list, Type type) {
		Gson gson = new Gson();
		String s = gson.toJson(list);
		return gson.fromJson(s, type);
	}

}
