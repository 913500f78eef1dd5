/*
 * Builds Android CountDownTimers that turn the remaining milliseconds into a zero-padded clock
 * string on each tick. Each tick passes that string and the raw remainder to a CountDownListener,
 * and onFinish is forwarded to the same listener. The seconds variant ticks every second and the
 * minutes variant every minute. Both skip their callbacks when the listener is null, and the
 * caller must still call start() on the returned timer.
 */
package app.util;

import android.os.CountDownTimer;

public class CountDownHelper {
    /**
     * The string has no separators: the day count (unpadded, and only when above zero), then
     * two-digit hours, minutes and seconds. For example, 90061000 ms is 1 day, 1 h, 1 min and 1 s,
     * giving "1010101", and 3725000 ms gives "010205".
     */
    public static CountDownTimer newSecondCountDownTimer(long millisInFuture, final CountDownListener listener) {
        return new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, and each later field first subtracts all larger
                // units, so hours stay within 0-23 and minutes and seconds within 0-59.
                long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hour = (millisUntilFinished - day * 1000 * 60 * 60 * 24) / (1000 * 60 * 60);
                String hourStr = hour < 10 ? "0" + hour : hour + "";
                long minate = (millisUntilFinished - day * 1000 * 60 * 60 * 24 - hour * 1000 * 60 * 60) / (1000 * 60);
                String minateStr = minate < 10 ? "0" + minate : minate + "";
                long second = (millisUntilFinished - day * 1000 * 60 * 60 * 24 - hour * 1000 * 60 * 60 - minate * 1000 * 60) / 1000;
                String secondStr = second < 10 ? "0" + second : second + "";
                if (null != listener) {

                    listener.onTick2((day > 0 ? day + "" : "") +
                            hourStr +
                            "" +
                            minateStr +
                            "" +
                            secondStr, millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (null != listener) {
                    listener.onFinish();
                }
            }
        };
    }

    /**
     * Ticks once a minute and leaves out seconds, which are truncated away; 3725000 ms gives
     * "0102", and 59 s left shows minutes as "00".
     */
    public static CountDownTimer newMinuteCountDownTimer(long millisInFuture, final CountDownListener listener) {
        return new CountDownTimer(millisInFuture, 1000 * 60) {
            @Override
            public void onTick(long millisUntilFinished) {

                long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hour = (millisUntilFinished - day * 1000 * 60 * 60 * 24) / (1000 * 60 * 60);
                String hourStr = hour < 10 ? "0" + hour : hour + "";
                long minate = (millisUntilFinished - day * 1000 * 60 * 60 * 24 - hour * 1000 * 60 * 60) / (1000 * 60);
                String minateStr = minate < 10 ? "0" + minate : minate + "";

                if (null != listener) {

                    listener.onTick2((day > 0 ? day + "" : "") +
                            hourStr +
                            "" +
                            minateStr +
                            "", millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (null != listener) {
                    listener.onFinish();
                }
            }
        };
    }

    /**
     * onTick2 receives the formatted string together with the millisUntilFinished value that
     * CountDownTimer supplied for that tick.
     */
    public interface CountDownListener {

        void onTick2(String data, long millisUntilFinished);

        void onFinish();

    }

}
