package com.pellanix.basecommonlib.widget.photoSelector.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pellanix.basecommonlib.widget.photoSelector.PhotoPickUtils;
import com.pellanix.basecommonlib.widget.photoSelector.event.PhotoPosition;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The chosen pictures, each with a remove mark, and (when picking, below the maximum) an add cell
 * that opens the picker. Removing tells the callback and posts a PhotoPosition.
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface PhotoAdapterCallBack {
        void setClickPhotoItem(int position);

        void setSelcetPhotots(ArrayList<String> photos);
    }

    private final Activity activity;
    private final ArrayList<String> photos;
    private final boolean picking;
    private final int maxCount;
    PhotoAdapterCallBack callBack;

    PhotoAdapter(Activity activity, ArrayList<String> photos, boolean picking, int maxCount) {
        this.activity = activity;
        this.photos = photos;
        this.picking = picking;
        this.maxCount = maxCount;
    }

    void setCallBack(PhotoAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    /** Shows the list again after it changed. */
    public void reTry() {
        notifyDataSetChanged();
    }

    private boolean showAdd() {
        return picking && photos.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        return photos.size() + (showAdd() ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView mark = new TextView(parent.getContext());
        mark.setTextColor(Color.WHITE);
        mark.setBackgroundColor(0x99000000);
        mark.setGravity(Gravity.CENTER);
        cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        ImageView image = (ImageView) cell.getChildAt(0);
        TextView mark = (TextView) cell.getChildAt(1);
        if (position >= photos.size()) {
            image.setImageDrawable(null);
            image.setBackgroundColor(0xFFE0E0E0);
            mark.setText(" + ");
            cell.setOnClickListener(v -> PhotoPickUtils.startPick(activity, photos));
            return;
        }
        image.setBackgroundColor(Color.TRANSPARENT);
        Glide.with(activity).load(photos.get(position)).into(image);
        mark.setText(picking ? " × " : "");
        cell.setOnClickListener(null);
        mark.setOnClickListener(picking ? v -> {
            int at = holder.getAdapterPosition();
            if (at < 0 || at >= photos.size()) {
                return;
            }
            if (callBack != null) {
                callBack.setClickPhotoItem(at);
            }
            photos.remove(at);
            EventBus.getDefault().post(new PhotoPosition(at));
            notifyDataSetChanged();
        } : null);
    }
}
