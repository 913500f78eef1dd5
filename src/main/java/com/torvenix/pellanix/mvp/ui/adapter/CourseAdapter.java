/*
 * Lists information entries in a quick adapter, one row per bean with title, description, time and
 * thumbnail. Each holder looks up its views once, and convert fills them. The update time comes in
 * seconds as a string and is turned into a formatted local date and time.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.information.InformationBean;
import com.torvenix.pellanix.help.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<InformationBean, CourseAdapter.CourseHolder> {
    private Context mContext;

    /**
     * Pattern used for the shown update time.
     */
    private static final String KYY_DATA_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public CourseAdapter(Context mContext, @Nullable List<InformationBean> data) {
        super(R.layout.adapter_course, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(CourseHolder helper,InformationBean item) {
        helper.tvCourseTitle.setText(item.getTitle());
        helper.tvCourseContent.setText(item.getDescription());
        // Overwritten two lines below by the formatted value, so only the formatted text is ever
        // shown.
        helper.tvCourseTime.setText(item.getUpdatetime());
        String timeDate = timeStamp2Date(item.getUpdatetime(), KYY_DATA_FORMAT);
        helper.tvCourseTime.setText(timeDate);
        AtImageUtils.choiceCuttingImg(mContext,helper.tvCourseImage,item.getThumb());
    }


    /**
     * Looks up each view once when the holder is created, so convert only sets values.
     */
    class CourseHolder extends BaseViewHolder {

        TextView tvCourseTitle;
        com.pellanix.forum.widget.TextView tvCourseContent;
        ImageView tvCourseImage;
        TextView tvCourseTime;

        public CourseHolder(View itemView) {
            super(itemView);
            tvCourseTitle = itemView.findViewById(R.id.tv_course_title);
            tvCourseContent = itemView.findViewById(R.id.tv_course_content);
            tvCourseImage = itemView.findViewById(R.id.tv_course_image);
            tvCourseTime = itemView.findViewById(R.id.tv_course_time);
        }
    }

    /**
     * 时间戳转换成字符窜
     */
    private static String timeStamp2Date(String seconds,String format) {
        // Null, empty or the literal text "null" gives an empty string instead of a date.
        if(seconds == null || seconds.isEmpty() || seconds.equals("null")){
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" turns seconds into milliseconds, e.g. "1600000000" becomes
        // 1600000000000; the result uses the default time zone, and non-numeric input throws
        // NumberFormatException.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }
}
