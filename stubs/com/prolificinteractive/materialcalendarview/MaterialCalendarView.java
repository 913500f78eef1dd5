// Stand-in for material-calendarview 2.x's MaterialCalendarView (com.prolificinteractive), which no
// registry serves: the days from the minimum to the maximum date, seven a row, each a TextView styled
// by the decorators; a tap on a day that no decorator disabled selects it and tells the listener.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private LocalDate minimum = LocalDate.now().withDayOfMonth(1);
    private LocalDate maximum = minimum.plusMonths(1).minusDays(1);
    private CalendarDay selected;
    private OnDateSelectedListener listener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        render();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public CalendarDay getSelectedDate() {
        return selected;
    }

    public StateBuilder state() {
        return new StateBuilder();
    }

    public class StateBuilder {
        private LocalDate min = minimum;
        private LocalDate max = maximum;

        public StateBuilder edit() {
            return this;
        }

        public StateBuilder setMinimumDate(LocalDate date) {
            min = date;
            return this;
        }

        public StateBuilder setMaximumDate(LocalDate date) {
            max = date;
            return this;
        }

        public void commit() {
            minimum = min;
            maximum = max;
            render();
        }
    }

    private void render() {
        removeAllViews();
        LinearLayout row = null;
        int column = 0;
        for (LocalDate d = minimum; !d.isAfter(maximum); d = d.plusDays(1)) {
            if (row == null || column == 7) {
                row = new LinearLayout(getContext());
                addView(row);
                column = 0;
            }
            row.addView(dayView(CalendarDay.from(d)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            column++;
        }
    }

    private TextView dayView(CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        SpannableString text = new SpannableString(String.valueOf(day.getDay()));
        for (Object span : facade.spans) {
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTag(day);
        view.setEnabled(!facade.daysDisabled);
        if (facade.daysDisabled) {
            view.setTextColor(Color.LTGRAY);
        } else {
            view.setOnClickListener(v -> {
                selected = day;
                if (listener != null) {
                    listener.onDateSelected(this, day, true);
                }
            });
        }
        if (day.equals(selected)) {
            view.setBackgroundColor(Color.parseColor("#BBDEFB"));
        }
        return view;
    }
}
