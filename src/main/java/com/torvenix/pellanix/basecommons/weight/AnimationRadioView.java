/*
 * Lottie animation view that also acts as a Checkable, so its checked state drives playback:
 * checking plays the animation and unchecking returns it to the first frame; toggle goes through
 * setChecked.
 */
package com.torvenix.pellanix.basecommons.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.airbnb.lottie.LottieAnimationView;

public class AnimationRadioView extends LottieAnimationView implements Checkable {
	public boolean checked;
	
	public AnimationRadioView(Context context) {
		super(context);
	}

	public AnimationRadioView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimationRadioView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		// Setting the same state again does nothing; any exception from the animation calls is
		// printed and swallowed after checked has already changed.
		try {
			if(this.checked != checked) {//判断状态是否改变
				this.checked = checked;
				// 如果动画开启，需要关闭
				if (isAnimating())  cancelAnimation();
				if (checked)  playAnimation();
				else  setFrame(0);//未选中时回到第一帧
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
