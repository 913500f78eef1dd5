/*
 * Supplies grid cells of square emoticon images from a list of names, plus one extra cell at the
 * end showing a delete icon; each name is mapped to its drawable through
 * FaceResources.faceDrawables.
 */
package app.emoticon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvenix.pellanix.basecommons.R;

import java.util.List;

import app.common.util.FaceResources;

/**
 * 表情适配器
 */
public class EmoticonAdapter extends BaseAdapter {

    public Context context;
    public List<String> emoticons;
    public int itemSize;

    public EmoticonAdapter(Context context, List<String> emoticons, int itemSize) {
        this.context = context;
        this.emoticons = emoticons;
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        // The count is one more than the list so the final cell is the delete button; an empty
        // list still yields one delete cell.
        return emoticons.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return emoticons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //将每一个表情设置成一个ImageView
        ImageView imageView = new ImageView(context);
        //这里使用控件的宽度高度直接进行了适配。
        imageView.setPadding(itemSize / 8, itemSize / 8, itemSize / 8, itemSize / 8);
        // Each cell is itemSize square with an eighth of itemSize padded on every side, so
        // itemSize 96 leaves a 72 px image area.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
        // The last position is reserved for the delete icon, so emoticons.get is only reached for
        // indexes inside the list.
        if (position == getCount() - 1) {
            imageView.setImageResource(R.drawable.image_emoticon_delete);
        } else {
            String name = emoticons.get(position);
            imageView.setImageResource(FaceResources.faceDrawables.get(name));
        }
        return imageView;
    }


}
