/*
 * Disables every calendar day outside a window that runs from recentDays days before today up to
 * today. The window is fixed when the decorator is built.
 */
package calendar.decorator;

import kotlin.jvm.internal.Intrinsics;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.jetbrains.annotations.NotNull;

public final class RecentDaysDecorator implements DayViewDecorator {
    @NotNull
    public final CalendarDay today;
    public final int recentDays;

    public RecentDaysDecorator(int recentDays) {
        super();
        // Today is read once here, so a decorator kept past midnight keeps the old window.
        CalendarDay currentDay = CalendarDay.today();
        Intrinsics.checkNotNullExpressionValue(currentDay, "today()");
        this.today = currentDay;
        this.recentDays = recentDays;
    }

    @Override
    public boolean shouldDecorate(@NotNull CalendarDay day) {
        Intrinsics.checkNotNullParameter(day, "day");
        // 与今天以及 recentDays 天前的日期比较
        boolean comparedToToday = day.isAfter(this.today);
        boolean comparedToRangeStart = day.isBefore(CalendarDay.from(this.today.getDate().minusDays(this.recentDays)));
        // Both ends are inclusive because isAfter and isBefore are strict. With today the 10th and
        // recentDays 7, days up to the 2nd and from the 11th on are disabled, and the 3rd through
        // the 10th stay enabled.
        return comparedToToday || comparedToRangeStart;
    }

    @Override
    public void decorate(@NotNull DayViewFacade view) {
        Intrinsics.checkNotNullParameter(view, "view");
        boolean daysDisabled = true;
        view.setDaysDisabled(daysDisabled);
    }
}
