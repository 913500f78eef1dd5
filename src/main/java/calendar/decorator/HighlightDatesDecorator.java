/*
 * Puts a small dot under every calendar day that appears in a given collection of dates, in a
 * single color. The calendar library asks shouldDecorate about each day, and decorate adds the dot
 * span only to the days that match.
 */
package calendar.decorator;

import kotlin.jvm.internal.Intrinsics;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HighlightDatesDecorator implements DayViewDecorator {
    public final int color;
    @NotNull
    public final HashSet<CalendarDay> dates;

    public HighlightDatesDecorator(int color, @Nullable Collection<CalendarDay> dateList) {
        super();
        this.color = color;
        // Copying into a hash set makes each day lookup fast and drops duplicate dates; a null
        // dateList makes this copy throw NullPointerException.
        this.dates = new HashSet<>(dateList);
    }

    @Override
    public boolean shouldDecorate(@NotNull CalendarDay day) {
        Intrinsics.checkNotNullParameter(day, "day");
        return this.dates.contains(day);
    }

    @Override
    public void decorate(@NotNull DayViewFacade view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.addSpan(new DotSpan(5.0F, this.color));
    }
}
