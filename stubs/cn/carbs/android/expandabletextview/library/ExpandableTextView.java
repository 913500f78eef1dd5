// Stand-in for ExpandableTextView (cn.carbs.android:ExpandableTextView), which no registry serves:
// only the members the app calls. It shows the whole text, never folded.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose long text the library folds behind an expand toggle. */
public class ExpandableTextView extends AppCompatTextView {
    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
