/*
 * A RecyclerView adapter that draws the photo grid. In MODE_WITH_ADD it appends an add tile that
 * checks storage permission and the PickerConfig.maxCount limit, then opens PhotoPicker. In
 * MODE_WITHOUT_ADD every cell is a photo. Photo cells load either by URL for entries carrying
 * certain markers or as local files through FileProvider URIs from Android N on, and each cell
 * offers delete and preview. The photos list is the instance passed in and is changed in place by
 * setPhotos, addPhotos and delete clicks. OnPhotoActionListener hears about replacements and
 * removals.
 */
package com.torvenix.pellanix.forum.widget.photoSelector.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.R;

import java.io.File;
import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

import app.util.AppBrand;
import app.core.common.util.tools.ImageLoader;
import app.common.util.PermissionHelper;
import app.core.common.lib.picker.photo.PhotoPicker;
import app.core.common.lib.picker.photo.PickerConfig;
import app.core.common.lib.picker.photo.PhotoPreview;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    /**
     * The same instance given to the constructor. MultiPickResultView relies on in-place changes
     * here showing through its own photos field.
     */
    public ArrayList<String> photos;
    public Context context;
    public int mode;
    public LayoutInflater inflater;
    /**
     * Padding in pixels around each thumbnail: 8 dp converted once at construction.
     */
    public int thumbSize;
    /**
     * Defaults used until setAddDrawable or setDeleteDrawable replace them.
     */
    public int addDrawableRes = R.drawable.__picker_add_image;
    public int deleteDrawableRes = R.drawable.icon_delete;
    public OnPhotoActionListener listener;
    public View.OnClickListener addClickListener;

    public void setOnPhotoActionListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * onPhotoRemoved gets the position of a delete click. onPhotosUpdated gets the incoming list
     * at the start of setPhotos, before the local list is replaced.
     */
    public interface OnPhotoActionListener {
        void onPhotosUpdated(ArrayList<String> list);

        void onPhotoRemoved(int position);
    }

    public PhotoAdapter(Context context, ArrayList<String> photos) {
        this.photos = photos;
        this.context = context;
        inflater = LayoutInflater.from(context);
        thumbSize = dp2px(8);
    }

    public PhotoAdapter(Context context, ArrayList<String> photos, View.OnClickListener addClickListener) {
        this.photos = photos;
        this.context = context;
        this.addClickListener = addClickListener;
        inflater = LayoutInflater.from(context);
        thumbSize = dp2px(8);
    }

    /**
     * Appends to the shared list and ignores null or empty input. No listener callback is made.
     */
    public void addPhotos(ArrayList<String> photos) {
        if (photos != null && photos.size() > 0) {
            this.photos.addAll(photos);
            notifyDataSetChanged();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAddDrawable(int addDrawableRes) {
        this.addDrawableRes = addDrawableRes;
    }

    public void setDeleteDrawable(int deleteDrawableRes) {
        this.deleteDrawableRes = deleteDrawableRes;
    }

    @Override
    public int getItemCount() {
        // Example: MODE_WITH_ADD with 3 photos gives 4 items, and position 3 is the add tile. Any
        // other mode gives exactly the photo count.
        return mode == MultiPickResultView.MODE_WITH_ADD ? photos.size() + 1 : photos.size();
    }

    /**
     * Clears and refills the same list instead of swapping it, so every holder of the reference
     * sees the new contents. A null argument leaves the list empty.
     */
    public void setPhotos(ArrayList<String> photos) {
        if (listener != null) {
            listener.onPhotosUpdated(photos);
        }
        this.photos.clear();
        if (photos != null && photos.size() > 0) {
            this.photos.addAll(photos);
        }
        notifyDataSetChanged();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.__picker_item_photo, parent, false);
        return new PhotoViewHolder(itemView);
    }

    /**
     * Rounds to the nearest pixel. At density 3.0, 8 dp gives 24 + 0.5, truncated to 24.
     */
    public int dp2px(int value) {
        float v = context.getResources().getDisplayMetrics().density;
        return (int) (v * value + 0.5f);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {

        // In MODE_WITH_ADD the last position is the add tile and each earlier position maps to
        // photos.get(position). A mode other than the two constants binds nothing.
        if (mode == MultiPickResultView.MODE_WITH_ADD) {
            PhotoViewHolder.getThumbnail(holder).setPadding(thumbSize, thumbSize, thumbSize, thumbSize);
            if (position == getItemCount() - 1) {
                ImageLoader.INSTANCE.loadResource(context, addDrawableRes, PhotoViewHolder.getThumbnail(holder));
                PhotoViewHolder.getThumbnail(holder).setOnClickListener(v -> {
                    // Permission is checked at click time. Without it, a request with code 112 is
                    // made, but only when the context is an Activity.
                    if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // The picker is blocked once the count reaches the limit.
                        if (photos != null && photos.size() >= PickerConfig.maxCount) {
                            Toast.makeText(context, "已选了" + PickerConfig.maxCount + "张图片", Toast.LENGTH_SHORT).show();
                        } else {
                            // Remote entries take up part of the selection limit
                            boolean isShare = false;
                            // Example: with maxCount 9 and 2 marked entries in the list, the
                            // picker opens with a limit of 9 - 2 = 7.
                            int isShareCount = 0;
                            for (int i = 0; i < photos.size(); i++) {
                                if (photos.get(i).contains("share-app") || photos.get(i).contains("account-transaction")) {
                                    isShare = true;
                                    isShareCount++;
                                }

                            }
                            if (isShare) {
                                // The cast needs the adapter to have been created with an Activity
                                // context.
                                PhotoPicker.pickWithMaxCount((Activity) context, photos, PickerConfig.maxCount - isShareCount);
                            } else {
                                PhotoPicker.pick((Activity) context, photos);
                            }
                        }
                    } else {
                        if (context instanceof Activity) {
                            PermissionHelper permissionHelper = PermissionHelper.getInstance();
                            permissionHelper.requestPermissions((Activity) context,
                                    AppBrand.getAppName(context) + "申请存储权限",
                                    112,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                        }

                    }


                });
                holder.deleteView.setVisibility(View.GONE);
            } else {
                String p = photos.get(position);
                // Entries with either marker load as URLs with placeholder and error drawables.
                // All others are treated as file paths.
                if (p.contains("share-app") || p.contains("account-transaction")) {
                    ImageLoader.INSTANCE.loadUrl(context, p, com.torvenix.pellanix.basecommons.R.drawable.__picker_default_weixin, com.torvenix.pellanix.basecommons.R.drawable.__picker_ic_broken_image_black_48dp, PhotoViewHolder.getThumbnail(holder));
                } else {

                    Uri uri;
                    File file = new File(p);
                    // From Android N a content URI is built through FileProvider with authority
                    // packageName + ".FileProvider", which must match a provider declared for the
                    // app. Older versions use a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String authority = context.getPackageName() + ".FileProvider";
                        uri = FileProvider.getUriForFile(context, authority, file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    ImageLoader.INSTANCE.loadUri(context, uri, com.torvenix.pellanix.basecommons.R.drawable.__picker_default_weixin, com.torvenix.pellanix.basecommons.R.drawable.__picker_ic_broken_image_black_48dp, PhotoViewHolder.getThumbnail(holder));
                }
                holder.deleteView.setBackgroundResource(deleteDrawableRes);
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.deleteView.setOnClickListener(v -> {
                    // position is the value captured when the cell was bound. The check skips
                    // removal if the list has since become shorter.
                    if (photos.size() > position) {
                        photos.remove(position);
                    }
                    if (listener != null) {
                        listener.onPhotoRemoved(position);
                    }
                    // Rebinds every cell, so later cells capture their shifted positions for
                    // delete and preview.
                    notifyDataSetChanged();
                });
                // Preview opens on the whole list, starting at this cell, with mode passed as the
                // action.
                PhotoViewHolder.getThumbnail(holder).setOnClickListener(v -> PhotoPreview.builder()
                        .setPhotos(photos)
                        .setAction(mode)
                        .setCurrentItem(position)
                        .start((Activity) context));
            }
        } else if (mode == MultiPickResultView.MODE_WITHOUT_ADD) {
            // Every position here is a photo and is always loaded as a local file, including
            // entries the other mode would load by URL.
            PhotoViewHolder.getThumbnail(holder).setPadding(thumbSize, thumbSize, thumbSize, thumbSize);


            Uri uri;
            File file = new File(photos.get(position));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = context.getPackageName() + ".FileProvider";
                uri = FileProvider.getUriForFile(context, authority, file);
            } else {
                uri = Uri.fromFile(file);
            }
            ImageLoader.INSTANCE.loadUri(context, uri, com.torvenix.pellanix.basecommons.R.drawable.__picker_default_weixin, com.torvenix.pellanix.basecommons.R.drawable.__picker_ic_broken_image_black_48dp, PhotoViewHolder.getThumbnail(holder));
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(v -> {
                photos.remove(position);
                if (listener != null) {
                    listener.onPhotoRemoved(position);
                }
                notifyDataSetChanged();
            });
            PhotoViewHolder.getThumbnail(holder).setOnClickListener(v -> PhotoPreview.builder()
                    .setPhotos(photos)
                    .setAction(mode)
                    .setCurrentItem(position)
                    .start((Activity) context));
        }
    }

    /**
     * Opens the picker unless the list size equals maxCount exactly. Any exception, such as a
     * failed Activity cast, is swallowed.
     */
    public void launchPicker() {
        try {
            if (photos != null && photos.size() == PickerConfig.maxCount) {
                Toast.makeText(context, "已选了" + PickerConfig.maxCount + "张图片", Toast.LENGTH_SHORT).show();
            } else {
                PhotoPicker.pick((Activity) context, photos);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hides the selection, cover and delete views on creation. onBindViewHolder shows the delete
     * view only for photo cells.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public View coverView;
        public View selectedView;
        public View deleteView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.v_selected);
            selectedView.setVisibility(View.GONE);
            coverView = itemView.findViewById(R.id.cover);
            coverView.setVisibility(View.GONE);
            deleteView = itemView.findViewById(R.id.v_delete);
            deleteView.setVisibility(View.GONE);
        }

        public static ImageView getThumbnail(PhotoViewHolder holder) {
            return holder.thumbnail;
        }
    }
}
