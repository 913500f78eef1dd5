package app.common.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.TitleInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;

import java.util.List;

import app.util.ImageLoader2;

/**
 * Shows a forum user's titles (头衔: list_title_img) as a row of badges in the given layout.
 */
public class FrameDecorator {

    public FrameDecorator(Context context, TopicInfo topicInfo, LinearLayout layout) {
        this(context, topicInfo == null ? null : topicInfo.list_title_img, layout);
    }

    public FrameDecorator(Context context, Comment comment, LinearLayout layout) {
        this(context, comment == null ? null : comment.list_title_img, layout);
    }

    public FrameDecorator(Context context, List<TitleInfo> titles, LinearLayout layout) {
        layout.removeAllViews();
        if (titles == null) {
            return;
        }
        int size = DensityUtil2.dp2px(context, 16f);
        for (TitleInfo title : titles) {
            ImageView badge = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size * 2, size);
            params.leftMargin = size / 4;
            layout.addView(badge, params);
            ImageLoader2.loadImage(context, title.url, badge);
        }
    }
}
