/*
 * A single-line text switcher that changes its text with a short 3D flip: the outgoing line
 * rotates about the horizontal axis and slides away, while the new line rotates in from the
 * opposite side. Text colour and size come from XML attributes, which are read before the factory
 * builds the child TextViews. Four prebuilt Rotate3dAnimation instances cover entering and leaving
 * in each direction. next() and previous() choose the upward or downward pair, and the text must
 * be set after that call for the chosen pair to play.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.torvenix.pellanix.util.ConvertUtils;
import com.zhangkongapp.joke.pellanix.R;

public class AutoTextView extends TextSwitcher
        implements ViewSwitcher.ViewFactory {
    private Rotate3dAnimation mInDown;//向下进入
    private Rotate3dAnimation mInUp;//向上进入
    private Context mContext;
    private Rotate3dAnimation mOutDown;//向下退出
    private Rotate3dAnimation mOutUp;//向上退出
    private float mHeight;
    private int mColor;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes and the context are stored before init() because setFactory builds the child
        // views at once, and makeView reads mColor, mHeight and mContext.
        setAttrs(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        // Registering the factory makes the switcher create its two TextViews now, so a later
        // setHeight call does not change their text size.
        setFactory(this);
        // The pairs mirror each other. Entering rotates from -90 or 90 degrees to 0, leaving
        // rotates from 0 to 90 or -90, and the last flag sets which way the line slides.
        mInUp = createAnim(-90, 0, true, true);
        mOutUp = createAnim(0, 90, false, true);
        mInDown = createAnim(90, 0, true, false);
        mOutDown = createAnim(0, -90, false, false);
        // The upward pair stays in effect until previous() replaces it.
        setInAnimation(mInUp);
        setOutAnimation(mOutUp);
    }

    public void setHeight(float height) {
        mHeight = height;
    }

    /**
     * 创建动画
     *
     * @param fromDegrees 起始角度
     * @param toDegrees 结束角度
     * @param turnIn true:进入 false:退出
     * @param turnUp true:上 false:下
     */
    private Rotate3dAnimation createAnim(float fromDegrees, float toDegrees,
                                         boolean turnIn, boolean turnUp) {
        Rotate3dAnimation animation = new Rotate3dAnimation(
                fromDegrees, toDegrees, turnIn, turnUp);
        // Each flip lasts 300 ms on an accelerating curve. With fillAfter off, the transform is
        // dropped at the end, so the view rests untransformed.
        animation.setDuration(300L);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(mContext);
        tv.setMaxLines(1);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER);
        tv.setTextColor(mColor);
        tv.setTextSize(mHeight);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    public void previous() {
        // The identity check against the stored instances replaces an animation only when the
        // direction really changes. Call this before setText so that the change uses the downward
        // pair.
        if (getInAnimation() != mInDown)
            setInAnimation(mInDown);
        if (getOutAnimation() != mOutDown)
            setOutAnimation(mOutDown);
    }

    public void next() {
        // Mirrors previous() and restores the upward pair that init() installed.
        if (getInAnimation() != mInUp)
            setInAnimation(mInUp);
        if (getOutAnimation() != mOutUp)
            setOutAnimation(mOutUp);
    }

    /**
     * 设置属性
     *
     * @param context
     * @param attrs
     */
    public void setAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.auto3d);
        // The dimension at index 1 defaults to 10 and is converted with pxToDp before makeView
        // passes it to setTextSize. The colour at index 0 falls back to a fixed hex value.
        mHeight = ConvertUtils.pxToDp(context, ta.getDimension(1, 10));
        mColor = ta.getColor(0, Color.parseColor("#1b1a1a"));
        ta.recycle();
    }

    class Rotate3dAnimation extends Animation {
        private Camera mCamera;
        private float mCenterX;
        private float mCenterY;
        private final float mFromDegrees;//起始角度
        private final float mToDegrees;//结束角度
        private final boolean mTurnIn;//是否进入
        private final boolean mTurnUp;//true:上 false:下

        Rotate3dAnimation(float FromDegrees, float ToDegrees, boolean TurnIn,
                          boolean TurnUp) {
            this.mFromDegrees = FromDegrees;
            this.mToDegrees = ToDegrees;
            this.mTurnIn = TurnIn;
            this.mTurnUp = TurnUp;
        }

        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // Animation has no size getters, so getHeight and getWidth resolve to the enclosing
            // AutoTextView. Integer division halves them, e.g. a height of 41 gives a centre of
            // 20.
            mCenterY = getHeight() / 2;
            mCenterX = getWidth() / 2;
        }

        /**
         * @param interpolatedTime [0-1] 表示动画运行的百分比
         * @param t
         */
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The angle is blended linearly by the interpolated fraction, e.g. entering upward
            // from -90 to 0 gives -45 at 0.5.
            final float degrees = mFromDegrees
                    + (mToDegrees - mFromDegrees) * interpolatedTime;//旋转的角度
            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;
            int direction;
            // The sign is +1 for up and -1 for down, and it flips the slide offset.
            if (this.mTurnUp)
                direction = 1;
            else
                direction = -1;
            final Matrix matrix = t.getMatrix();
            // Saving and restoring around each frame keeps the camera translation and rotation
            // from piling up across frames.
            camera.save();//保存当前状态
            // The entering offset runs from -direction*centerY at time 0 to 0 at time 1, and the
            // leaving offset runs from 0 to direction*centerY. With a centre of 20 going up, at
            // 0.25 the entering line sits at -15 and the leaving line at 5.
            if (this.mTurnIn)//进入
                camera.translate(0, direction * this.mCenterY
                        * (interpolatedTime - 1), 0);
            else
                camera.translate(0, direction * this.mCenterY * interpolatedTime, 0);
            camera.rotateX(degrees);//沿X轴旋转
            camera.getMatrix(matrix);//应用之后的变换
            camera.restore();//恢复之前状态
            // Translating before and after moves the pivot to the view centre, so the flip turns
            // about the middle rather than the top-left corner.
            matrix.preTranslate(-centerX, -centerY);//设置映射前处理
            matrix.postTranslate(centerX, centerY);//设置映射
        }
    }
}
