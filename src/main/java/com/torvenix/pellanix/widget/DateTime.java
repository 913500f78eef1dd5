/*
 * Shows a centred popup with year, month and day wheels for picking a month. On confirm it posts
 * that month's first day and the next month's first day as a DateBean through EventBus. The
 * constructor builds the popup at once; showPopu displays it and dims the activity window, which
 * the dismiss listener restores. Every wheel change runs updateDay to fit the day range to the
 * chosen month. It then caches the selection in value_Year, value_Month and value_Day, which
 * onClick reads.
 */
package com.torvenix.pellanix.widget;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvenix.pellanix.data.cashflow.DateBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.widget.wheelView.NumericWheelAdapter;
import com.torvenix.pellanix.widget.wheelView.OnWheelChangedListener;
import com.torvenix.pellanix.widget.wheelView.WheelView;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class DateTime implements View.OnClickListener {
    private Activity context;
    private PopupWindow popu;
    private WheelView year;// 年
    private WheelView month;// 月
    private WheelView day;// 日
    public TextView tv_time;
    private TextView time;
    private Button cancel, ok; // 取消 确定按钮
    private ViewGroup parent;
    private ViewGroup container;
    /**
     * Shared by all three wheels. updateDay runs first, so the day wheel's adapter is replaced
     * before value_Day is read from it. Each value is the adapter minimum plus the selected index,
     * e.g. index 3 on the 1–12 month wheel gives 4.
     */
    OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateDay(year, month, day);
            value_Year = year.getCurrentItem()
                    + ((NumericWheelAdapter) year.getViewAdapter())
                    .getMinValue();
            value_Month = month.getCurrentItem()
                    + ((NumericWheelAdapter) month.getViewAdapter())
                    .getMinValue();
            value_Day = day.getCurrentItem()
                    + ((NumericWheelAdapter) day.getViewAdapter())
                    .getMinValue();
        }
    };

    public DateTime(Activity context, TextView time) {
        super();
        this.context = context;
        this.time=time;
        this.parent = (ViewGroup) context.findViewById(android.R.id.content);
        createPopu();
    }

    /**
     * 显示
     */
    public void showPopu() {
        popu.showAtLocation(parent, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * 关闭
     */
    public void dismissPopu() {
        popu.dismiss();
    }

    /**
     * 创建popupwindow
     */
    private void createPopu() {
        // Popup width is 80% of the screen width in pixels, e.g. 864 on a 1080-wide screen; the
        // height follows the content.
        popu = new PopupWindow((int) (getScreenInfo(context).widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT// 设置窗口的高
        );
        // Focusable so the popup receives input ahead of the activity; outside touches are
        // ignored, leaving the cancel and OK buttons to close it from inside.
        popu.setFocusable(true);
        popu.setOutsideTouchable(false);// 点击外部不关闭
        ColorDrawable dw = new ColorDrawable(0); // 去除背景色
        popu.setBackgroundDrawable(dw);

        popu.setContentView(getWheelDateView());
        // Restores full window opacity after any dismissal, whether from a button or from
        // dismissPopu.
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 获取屏幕的信息
     *
     * @param activity
     * @return
     */
    public static DisplayMetrics getScreenInfo(Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // metrics.widthPixels 可得到屏幕的宽度
        // metrics.heightPixels 可得到屏幕的高度
        return metrics;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {

        // alpha scales the whole activity window, so 0.5 dims everything behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0 全透明 1.0 不透明
        context.getWindow().setAttributes(lp);
    }

    /**
     * 日期wheel控件
     */
    private View getWheelDateView() {
        View view = LayoutInflater.from(context).inflate(R.layout.wheel_date, container, false);
        year = (WheelView) view.findViewById(R.id.date_year);
        month = (WheelView) view.findViewById(R.id.date_month);
        day = (WheelView) view.findViewById(R.id.date_day);
        tv_time=(TextView)view.findViewById(R.id.tv_time);

        cancel = (Button) view.findViewById(R.id.date_cancel);
        ok = (Button) view.findViewById(R.id.date_ok);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        // Starting from tomorrow means the initial year and month are those of the next day, so on
        // a month's last day the wheels start on the following month.
        calendar.add(Calendar.DATE, 1);//把日期往后增加一天,整数往后推,负数往前移动
        final int curYear = calendar.get(Calendar.YEAR);
        final int curMonth = calendar.get(Calendar.MONTH) + 1;
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
                context, curYear - 10, curYear + 2);
        year.setViewAdapter(numericWheelAdapter1);
        // The year adapter spans curYear-10 to curYear+2, so index 10 is curYear.
        year.setCurrentItem(10);// 默认选中当前年份
        year.addChangingListener(changedListener);
        year.setDrawShadows(false);
        // 设置Wheel背景色
        year.setWheelBackground(com.torvenix.forum.R.color.white);
        // 设置wheel前景
        year.setWheelForeground(R.drawable.wheel_date_foreground);
        year.setCyclic(false);// 是否可循环滑动

        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
                context, 1, 12);
        month.setViewAdapter(numericWheelAdapter2);
        // Month wheel values run from 1 to 12, so index curMonth-1 selects curMonth.
        month.setCurrentItem(curMonth - 1);
        month.addChangingListener(changedListener);
        month.setDrawShadows(false);
        month.setWheelBackground(com.torvenix.forum.R.color.white);
        month.setWheelForeground(R.drawable.wheel_date_foreground);
        month.setCyclic(false);

        // Must run after the year and month wheels have adapters and positions, since it reads
        // both to size the day wheel.
        updateDay(year, month, day);

        day.setDrawShadows(false);
        day.addChangingListener(changedListener);
        day.setWheelBackground(com.torvenix.forum.R.color.white);
        day.setWheelForeground(R.drawable.wheel_date_foreground);
        day.setCyclic(false);

        // Seeds the cached values, so pressing OK without touching any wheel still posts the month
        // shown at start.
        value_Year = year.getCurrentItem()
                + ((NumericWheelAdapter) year.getViewAdapter()).getMinValue();
        value_Month = month.getCurrentItem()
                + ((NumericWheelAdapter) month.getViewAdapter()).getMinValue();
        value_Day = day.getCurrentItem()
                + ((NumericWheelAdapter) day.getViewAdapter()).getMinValue();
        return view;
    }

    private int value_Year;
    private int value_Month;
    private int value_Day;

    /**
     * 日期wheel控件中日的更新
     *
     * @param year
     * @param month
     * @param day
     */
    private void updateDay(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        int curDayOfMonth = calendar.get(Calendar.DATE);
        int year_selected_index = year.getCurrentItem();
        int month_selected_index = month.getCurrentItem();
        // getDay takes a 0-based month, hence the -1: month wheel value 2 becomes 1, February.
        int days = getDay(((NumericWheelAdapter) year.getViewAdapter()).getMinValue()
                        + year_selected_index,
                ((NumericWheelAdapter) month.getViewAdapter()).getMinValue()
                        + month_selected_index - 1);
        NumericWheelAdapter numericWheelAdapter = (NumericWheelAdapter) day
                .getViewAdapter();
        // On the first call the day wheel has no adapter yet, so today's day of the month is kept,
        // taken from a fresh calendar and not the tomorrow used above. Later calls keep the day
        // already selected.
        if (numericWheelAdapter != null) {
            curDayOfMonth = numericWheelAdapter.getMinValue()+ day.getCurrentItem();
        }
        day.setViewAdapter(new NumericWheelAdapter(context, 1, days));
        // Clamps the kept day to the new month's length, e.g. day 31 moving to a 30-day month
        // lands on index 29, which is day 30.
        day.setCurrentItem(Math.min(days - 1, curDayOfMonth - 1));
    }

    /**
     * 日期wheel控件中日的默认填充
     *
     * @param year
     * @param month
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // A year divisible by 4 gives February 29 days, otherwise 28; months 0, 2, 4, 6, 7, 9 and
        // 11 get 31, and the rest keep 30.
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                day = 31;
                break;
            case 1:
                if (flag) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
        }
        return day;
    }

    //只用区分月份
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.date_ok) {
            // Posts the selected month's first day, then the following month's first day. December
            // rolls the second into January of the next year, e.g. month 12 of year Y gives
            // Y-12-01 and (Y+1)-01-01. The selected day is not used.
            if(value_Month != 12){
                String endTime = value_Year+"-"+String.format(Locale.ROOT,"%02d",value_Month)+"-01";
                String startTime = value_Year+"-"+String.format(Locale.ROOT,"%02d",value_Month+1)+"-01";
                EventBus.getDefault().post(new DateBean(endTime,startTime));
            }else{
                String endTime = value_Year+"-"+String.format(Locale.ROOT,"%02d",value_Month)+"-01";
                String startTime = value_Year+1+"-"+String.format(Locale.ROOT,"%02d",1)+"-01";
                EventBus.getDefault().post(new DateBean(endTime,startTime));
            }
            popu.dismiss();
        } else if (id == R.id.date_cancel) {
            popu.dismiss();
        }
    }

    /**
     * 设置文本框内容
     *
     * @param data
     */
    public void setText(CharSequence data) {
        // tv_time is found while the popup view is built in the constructor, so this works before
        // the popup is shown.
        tv_time.setText(data);
    }

}
