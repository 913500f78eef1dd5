// Stand-in for ExpandableTextView (com.ctetin:expandabletextviewlibrary), which no registry serves:
// only the members the app calls. It shows the whole content, never folded.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose long content the library folds behind a "more" link. */
public class ExpandableTextView extends AppCompatTextView {
    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        setText(content);
    }
}
