package app.platform.base.widget.emotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import app.common.util.FaceResources;

/**
 * One page of the emoji panel: the faces of the given names, then a delete key as the last item.
 * getItem gives the face's name.
 */
public class EmotionAdapter extends BaseAdapter {

    public final Context context;
    public final List<String> names;
    public final int itemWidth;

    public EmotionAdapter(Context context, List<String> names, int itemWidth) {
        this.context = context;
        this.names = names;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        return names.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < names.size() ? names.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView face = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        face.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        if (position < names.size()) {
            Integer res = FaceResources.faceDrawables.get(names.get(position));
            face.setImageResource(res == null ? 0 : res);
        } else {
            face.setImageResource(android.R.drawable.ic_input_delete);
        }
        return face;
    }
}
