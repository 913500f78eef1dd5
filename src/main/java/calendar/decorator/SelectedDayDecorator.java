/*
 * Colors the number of today's date in the calendar. The day is captured once at construction and
 * compared with each day the library passes to shouldDecorate, and decorate gives the matching day
 * a foreground color span.
 */
package calendar.decorator;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import kotlin.jvm.internal.Intrinsics;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectedDayDecorator implements DayViewDecorator {
    @Nullable
    public final CalendarDay selectedDay;
    @NotNull
    public final Context context;

    public SelectedDayDecorator(@NotNull Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        // Set to today when the decorator is built, so it does not follow the date forward if the
        // decorator outlives the day.
        this.selectedDay = CalendarDay.today();
        this.context = context;
    }

    @Override
    public boolean shouldDecorate(@NotNull CalendarDay day) {
        Intrinsics.checkNotNullParameter(day, "day");
        return this.selectedDay != null && Intrinsics.areEqual(day, this.selectedDay);
    }

    @Override
    public void decorate(@NotNull DayViewFacade view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The ARGB int -16776961 equals Color.BLUE (0xFF0000FF), an opaque blue text color.
        view.addSpan(new ForegroundColorSpan(-16776961));
    }
}
