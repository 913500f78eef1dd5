/*
 * Binds each InformationBean to an adapter_special row: title, description, update time and
 * pattern images. The row views are looked up once in the holder constructor, and convert only
 * sets their content. The update time arrives as a string of seconds and is turned into a
 * formatted date.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.widget.PatternListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.information.InformationBean;
import com.torvenix.pellanix.help.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SpecialAdapter extends BaseQuickAdapter<InformationBean, SpecialAdapter.SpecialHolder> {
    /**
     * Context from the constructor, used only to load the pattern images in convert.
     */
    private Context mContext;
    private static final String KYY_DATA_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public SpecialAdapter(Context context,@Nullable List<InformationBean> data) {
        super(R.layout.adapter_special, data);
        this.mContext = context;
    }

    @Override
    protected void convert(SpecialHolder holder, InformationBean informationBean) {
        holder.tvSpecialTitle.setText(informationBean.getTitle());
        holder.tvSpecialContent.setText(informationBean.getDescription());
        // The update time is read as a seconds string; an empty or missing value leaves the time
        // text blank.
        holder.tvSpecialTime.setText(timeStamp2Date(informationBean.getUpdatetime(),KYY_DATA_FORMAT));
        holder.tvSpecialImage.setImages(mContext,informationBean.getPatterns());
    }

    /**
     * Formats a timestamp given in seconds.
     *
     * @param seconds timestamp in seconds
     * @param format  date pattern, defaults to {@link #KYY_DATA_FORMAT} when empty
     * @return the formatted date, or an empty string when no timestamp is given
     */
    private static String timeStamp2Date(String seconds, String format) {
        // The literal text "null" counts as missing too, along with null and empty, so no parse is
        // attempted on it.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = KYY_DATA_FORMAT;
        }
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Adding "000" to the text turns seconds into milliseconds, so "5" becomes 5000 ms; text
        // that is not a number makes Long.valueOf throw.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }

    /**
     * The adapter's second type parameter, so the library builds this holder for each row and
     * convert gets the typed fields.
     */
    class SpecialHolder extends BaseViewHolder{
        TextView tvSpecialTitle,tvSpecialTime;
        com.pellanix.forum.widget.TextView tvSpecialContent;
        PatternListView tvSpecialImage;
        public SpecialHolder(View itemView) {
            super(itemView);
            tvSpecialTitle = (TextView) itemView.findViewById(R.id.tv_special_title);
            tvSpecialContent = (com.pellanix.forum.widget.TextView) itemView.findViewById(R.id.tv_special_content);
            tvSpecialImage = (PatternListView) itemView.findViewById(R.id.tv_special_image);
            tvSpecialTime = (TextView) itemView.findViewById(R.id.tv_special_time);
        }
    }
}
