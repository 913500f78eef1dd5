/*
 * Shows a centered popup with year, month and day wheels. On confirm, it posts a DateBean over the
 * default EventBus covering the chosen month, from its first day to the first day of the next
 * month. The constructor builds the window and wheels once. show dims the activity window to half
 * opacity, and every dismissal restores it. One shared listener on all three wheels rebuilds the
 * day wheel for the selected month and refreshes the selectedYear, selectedMonth and selectedDay
 * fields that onClick reads.
 */
package ui.datepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvenix.pellanix.widget.wheelView.NumericWheelAdapter;
import com.torvenix.pellanix.widget.wheelView.OnWheelChangedListener;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.bean.DateBean;
import com.torvenix.pellanix.widget.wheelView.WheelView;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * description:时间选择弹框
 */

public class DatePickerPopup implements View.OnClickListener {
    public Activity activity;
    public PopupWindow popupWindow;
    public ViewGroup rootView;
    public ViewGroup wheelContainer;
    public Button cancelButton;
    public Button okButton;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public TextView timeText;
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;


    public TextView timeTextView;


    public DatePickerPopup(Activity activity, TextView textView) {
        this.activity = activity;
        this.timeTextView = textView;
        // The activity's content view is the anchor that show centers the popup over.
        rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        setupPopup();
    }

    private void setupPopup() {
        // The popup takes 80% of the screen width; for example, a 1080 px display gives 864 px.
        int width = (int) (getDisplayMetrics(activity).widthPixels * 0.8f);
        popupWindow = new PopupWindow(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        View view = createView();
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.IOSAnimStyle);

        // Runs on every dismissal, whether from either button or from dismiss(), so the dim set in
        // show is undone.
        popupWindow.setOnDismissListener(() -> {
            // popupWindow隐藏时恢复100%不透明
            setWindowAlpha(1.0f);
        });
    }

    private View createView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View view = inflater.inflate(R.layout.wheel_date, wheelContainer, false);

        yearWheel = (WheelView) view.findViewById(R.id.date_year);
        monthWheel = (WheelView) view.findViewById(R.id.date_month);
        dayWheel = (WheelView) view.findViewById(R.id.date_day);
        timeText = (TextView) view.findViewById(R.id.tv_time);

        cancelButton = (Button) view.findViewById(R.id.date_cancel);
        okButton = (Button) view.findViewById(R.id.date_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);


        Calendar calendar = Calendar.getInstance();
        // The calendar moves forward one day first, so the preselected year and month are
        // tomorrow's. On a month's last day, the wheels open on the next month.
        calendar.add(Calendar.DAY_OF_MONTH,1);

        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        // The year range runs ten years back to two ahead. Item 10 is therefore the current year,
        // and items 0..12 map to curYear-10..curYear+2.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(activity, curYear - 10, curYear + 2);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(10);
        yearWheel.addChangingListener(wheelListener);
        yearWheel.setDrawShadows(false);

        yearWheel.setWheelBackground(R.color.color_FFFFFF);
        yearWheel.setWheelForeground(R.drawable.wheel_date_foreground);
        yearWheel.setCyclic(false);

        monthWheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 12));
        // Wheel items are 0-based, so month m sits at item m - 1.
        monthWheel.setCurrentItem(curMonth - 1);
        monthWheel.addChangingListener(wheelListener);
        monthWheel.setDrawShadows(false);

        monthWheel.setWheelBackground(R.color.color_FFFFFF);
        monthWheel.setWheelForeground(R.drawable.wheel_date_foreground);
        monthWheel.setCyclic(false);


        // The day wheel has no adapter yet at this point, so updateDayWheel starts from today's
        // day of month.
        updateDayWheel(yearWheel, monthWheel, dayWheel);
        dayWheel.setDrawShadows(false);
        dayWheel.addChangingListener(wheelListener);

        dayWheel.setWheelBackground(R.color.color_FFFFFF);
        dayWheel.setWheelForeground(R.drawable.wheel_date_foreground);
        dayWheel.setCyclic(false);
        // 设置当前选中的年月日
        selectedYear = yearWheel.getCurrentItem() + ((NumericWheelAdapter) yearWheel.getViewAdapter()).getMinValue();
        selectedMonth = monthWheel.getCurrentItem() + ((NumericWheelAdapter) monthWheel.getViewAdapter())
                .getMinValue();
        selectedDay = dayWheel.getCurrentItem() + ((NumericWheelAdapter) dayWheel.getViewAdapter()).getMinValue();


        return view;
    }


    @Override
    public void onClick(View v) {
        // Only the two buttons registered in createView send clicks here.
        int id = v.getId();
        if (id == R.id.date_cancel) {
            popupWindow.dismiss();
        } else if (id == R.id.date_ok) {
            // Months are zero-padded. For example, month 3 of year Y gives Y-03-01 to Y-04-01, and
            // December rolls over to January of the next year.
            if(selectedMonth != 12) {
                String startTime = selectedYear + "-" + String.format(Locale.ROOT, "%02d", selectedMonth) + "-" + "01";
                String endTime = selectedYear + "-" + String.format(Locale.ROOT, "%02d", selectedMonth + 1) + "-" + "01";
                EventBus.getDefault().post(new DateBean(startTime,endTime));
            }else{
                String startTime = selectedYear + "-" + String.format(Locale.ROOT, "%02d", selectedMonth) + "-" + "01";
                // Java evaluates + left to right, so selectedYear + 1 is integer addition before
                // concatenation. Year Y yields (Y+1)-01-01.
                String endTime = selectedYear + 1 + "-" + String.format(Locale.ROOT, "%02d", 1) + "-" + "01";
                EventBus.getDefault().post(new DateBean(startTime,endTime));
            }
            popupWindow.dismiss();
        }
    }

    /**
     * The day wheel is rebuilt before the fields are read. selectedDay then holds the day after
     * any clamping to the new month's length.
     */
    public OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateDayWheel(yearWheel, monthWheel, dayWheel);
            selectedYear = yearWheel.getCurrentItem() + ((NumericWheelAdapter) yearWheel.getViewAdapter()).getMinValue();
            selectedMonth = monthWheel.getCurrentItem() + ((NumericWheelAdapter) monthWheel.getViewAdapter()).getMinValue();
            selectedDay = dayWheel.getCurrentItem() + ((NumericWheelAdapter) dayWheel.getViewAdapter()).getMinValue();
        }
    };


    public void show() {
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        // Dims the whole activity window while the popup is shown.
        setWindowAlpha(0.5f);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }


    /**
     * Supplies the display's pixel size used to size the popup.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setWindowAlpha(float alpha) {
        // Window alpha runs from 0 (transparent) to 1 (opaque). The attributes must be set back
        // for the change to apply.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }


    private void updateDayWheel(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        Calendar calendar = Calendar.getInstance();
        // Today's day of month is only a fallback, used when the day wheel has no adapter yet.
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        int selectedYear = yearWheel.getCurrentItem() + ((NumericWheelAdapter) yearWheel.getViewAdapter()).getMinValue();
        // Subtracting 1 converts the month to the 0-based Calendar constants that daysInMonth
        // switches on. For example, wheel month 2 becomes Calendar.FEBRUARY (1).
        int selectedMonth = monthWheel.getCurrentItem() + ((NumericWheelAdapter) monthWheel.getViewAdapter()).getMinValue() - 1;
        int maxDay = daysInMonth(selectedYear, selectedMonth);
        NumericWheelAdapter adapter = (NumericWheelAdapter) dayWheel.getViewAdapter();
        if (adapter != null) {
            // Otherwise the day currently shown is kept, so a month change preserves it where it
            // fits.
            day = adapter.getMinValue() + dayWheel.getCurrentItem();
        }
        dayWheel.setViewAdapter(new NumericWheelAdapter(activity, 1, maxDay));
        // Clamps to the new month's length. For example, day 31 moved to a 30-day month lands on
        // item 29, which is day 30.
        dayWheel.setCurrentItem(Math.min(maxDay - 1, day - 1));
    }

    private int daysInMonth(int curYear, int curMonth) {
        // A year divisible by 4 is treated as leap here, giving February 29 days.
        boolean isLeapYear = curYear % 4 == 0;
        switch (curMonth) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                return isLeapYear ? 29 : 28;
        }
        // A month value outside the Calendar constants falls back to 30 days.
        return 30;
    }

    public void setTimeText(CharSequence text) {
        // Targets the tv_time view inside the popup layout, not the TextView passed to the
        // constructor.
        timeText.setText(text);
    }
}
