/*
 * Shows the photos of one folder in a RecyclerView grid and lets the user mark them as selected.
 * Folders, the current folder index and the selected paths live in SelectableAdapter. This class
 * adds an optional camera tile at position 0 of folder 0 and sizes each cell as screen width
 * divided by the column count. A tap on a photo's marker asks the check listener whether the new
 * selection count is allowed, then toggles the path and redraws that cell.
 */
package com.pelnefen.game.base.view.photopicker.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnefen.game.base.view.photopicker.entity.PhotoEntity;
import com.pelnefen.game.base.view.photopicker.entity.PhotoFolder;
import com.pelnefen.game.base.view.photopicker.event.PhotoCheckListener;
import com.pelnefen.game.base.view.photopicker.event.PhotoClickListener;
import com.pelnefen.game.base.view.photopicker.utils.PhotoPickerUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 1、加载Grid
 * 2、展示Camera和Photo
 * 3、处理选中事件
 */
public class PhotoGridAdapter extends SelectableAdapter<PhotoGridAdapter.PhotoViewHolder> {

    /**
     * Null listeners are skipped; with no check listener, every toggle is allowed.
     */
    public PhotoCheckListener checkListener = null;
    public PhotoClickListener clickListener = null;
    public View.OnClickListener cameraClickListener = null;

    public boolean showCamera = true;
    /**
     * When true, a photo tap goes to clickListener; when false, it acts as a tap on the selection
     * marker, but only if clickListener is set.
     */
    public boolean multiSelect = true;
    /**
     * Cell edge in pixels, also used as the target size for image loading.
     */
    public int itemSize;

    public int columnCount = 3;

    public PhotoGridAdapter(Context context, List<PhotoFolder> folders) {
        // Keeps a reference to the caller's list; item counts and photos are read from it on each
        // call.
        this.folders = folders;
        setColumnCount(context, 3);
    }

    public PhotoGridAdapter(Context context, List<PhotoFolder> folders, ArrayList<String> selectedPaths, int columnCount) {
        // The chained constructor sizes cells for 3 columns, and this call then resizes them for
        // the requested count.
        this(context, folders);
        setColumnCount(context, columnCount);
        // Selected paths are copied into a new list, so toggling never changes the caller's list;
        // null means no selection.
        this.selectedPaths = new ArrayList<>();
        if (selectedPaths != null) {
            this.selectedPaths.addAll(selectedPaths);
        }
    }

    public ArrayList<String> getSelectedPhotoPaths() {
        ArrayList<String> selected = new ArrayList<>(getSelectedCount());
        for (String photoPath : selectedPaths) {
            selected.add(photoPath);
        }
        return selected;
    }

    public boolean isShowCamera() {
        return showCamera && currentFolder == 0;
    }

    @Override
    public int getItemCount() {
        // An empty folders list gives 0 without calling getCurrentPhotos, which would fail on the
        // index lookup. Example: 5 photos in folder 0 with the camera shown gives 6 items.
        int photoCount = (folders.size() == 0) ? 0 : getCurrentPhotos().size();
        return isShowCamera() ? photoCount + 1 : photoCount;
    }

    @Override
    public int getItemViewType(int position) {
        // 100: camera item, 101: photo item
        return (isShowCamera() && position == 0) ? 100 : 101;
    }

    /**
     * Integer division drops the remainder: a 1080 pixel wide display with 3 columns gives 360
     * pixel cells, and a count of 0 throws ArithmeticException.
     */
    private void setColumnCount(Context context, int columnCount) {
        this.columnCount = columnCount;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        itemSize = dm.widthPixels / columnCount;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(), "R.layout.leto_picker_item_photo"), parent, false);

        PhotoViewHolder holder = new PhotoViewHolder(itemView);
        // Camera cells get their click handler once here, since RecyclerView reuses a holder only
        // for the same view type; photo cells get theirs on every bind.
        if (viewType == 100) {
            holder.selectedView.setVisibility(View.GONE);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cameraClickListener != null) cameraClickListener.onClick(v);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        if (getItemViewType(position) == 101) {
            PhotoEntity photo;
            final List<PhotoEntity> mPhotos = getCurrentPhotos();
            // The camera tile shifts photos by one: adapter position 3 shows photo index 2.
            if (isShowCamera()) {
                //如果显示照相机，则第一个Grid显示为照相机，处理特殊逻辑
                photo = mPhotos.get(position - 1);
            } else {
                photo = mPhotos.get(position);
            }

            if (PhotoPickerUtil.canLoadImage(holder.image.getContext())) {
                GlideUtil.loadPhotoPicker(
                        holder.image.getContext(),
                        new File(photo.getPath()),
                        holder.image,
                        itemSize,
                        itemSize,
                        MResource.getIdByName(holder.image.getContext(), "R.drawable.leto_picker_ic_photo_black_48dp"),
                        MResource.getIdByName(holder.image.getContext(), "R.drawable.leto_picker_ic_broken_image_black_48dp"),
                        0.5F
                );
            }

            // Selection is matched by file path, so the marker and the image both reflect it after
            // each rebind.
            final boolean isChecked = isSelected(photo);
            holder.selectedView.setSelected(isChecked);
            holder.image.setSelected(isChecked);

            // Listeners are set again on every bind because the holder may now show a different
            // photo.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The position is read at click time, since the item may have moved after
                        // binding; it still counts the camera tile, so the flag is passed along.
                        int position = holder.getAdapterPosition();
                        if (multiSelect) {
                            clickListener.onClick(v, position, isShowCamera());
                        } else {
                            holder.selectedView.performClick();
                        }
                    }
                }
            });

            final PhotoEntity boundPhoto = photo;
            holder.selectedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    boolean allowed = true;
                    if (checkListener != null) {
                        // Passes the count the selection would have after the toggle. With 2
                        // selected, tapping an unselected photo reports 3 and tapping a selected
                        // one reports 1; returning false cancels the toggle.
                        allowed = checkListener.onCheck(position, boundPhoto,
                                getSelectedPaths().size() + (isSelected(boundPhoto) ? -1 : 1));
                    }
                    if (allowed) {
                        toggleSelection(boundPhoto);
                        // Rebinds only this cell so its marker shows the new state.
                        notifyItemChanged(position);
                    }
                }
            });
        } else {
            holder.image.setImageResource(MResource.getIdByName(holder.image.getContext(), "R.drawable.leto_picker_camera"));
        }
    }

    public void setCheckListener(PhotoCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setClickListener(PhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCameraClickListener(View.OnClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public View selectedView;

        public PhotoViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(MResource.getIdByName(view.getContext(), "R.id.leto_iv_photo"));
            selectedView = view.findViewById(MResource.getIdByName(view.getContext(), "R.id.leto_v_selected"));
        }
    }

    @Override
    public void onViewRecycled(PhotoViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
