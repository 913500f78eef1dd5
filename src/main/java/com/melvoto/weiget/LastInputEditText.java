/*
 * Keeps the caret at the end of the text whenever no range is selected, and at construction tries
 * to swap in a custom cursor drawable through reflection.
 */
package com.melvoto.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.melvoto.R;

import java.lang.reflect.Field;

/**
 * 光标始终停在末尾的输入框
 **/
public class LastInputEditText extends EditText {
    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public LastInputEditText(Context context) {
        super(context);
        init();
    }
    //通过反射设置光标样式
    private  void init(){
        try {

            Field textCursorDrawable;

            // Writes the framework's private cursor resource field. If the field is absent or
            // inaccessible, the exception is printed and the default cursor remains.
            textCursorDrawable = TextView.class.getDeclaredField("mCursorDrawableRes");

            textCursorDrawable.setAccessible(true);

            textCursorDrawable.set(this,R.drawable.color_cursor);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed caret is moved; a range the user selects is left alone. As a result,
        // tapping in the middle of the text puts the caret back at the end.
        if (selStart == selEnd)
        {
            setSelection(getText().length());
        }
    }
}
