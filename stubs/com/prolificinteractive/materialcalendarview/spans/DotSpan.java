// Stand-in for material-calendarview 2.x's DotSpan: marks a day; drawn here as the day's number in
// the dot's colour.
package com.prolificinteractive.materialcalendarview.spans;

import android.text.style.ForegroundColorSpan;

public class DotSpan extends ForegroundColorSpan {
    public DotSpan(float radius, int color) {
        super(color);
    }
}
