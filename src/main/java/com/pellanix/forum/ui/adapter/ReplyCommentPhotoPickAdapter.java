/*
 * Shows the images chosen for a reply comment as thumbnails backed by a mutable list of
 * AuditImage, shared with whoever passed it in. Each row loads its image either from a URL or from
 * a local file path. Each row shows a delete button that removes it from the list, and opens a
 * full-screen preview of every image when tapped. replaceImages and addImage change the same list
 * and refresh the whole list. getImages returns that list itself.
 */
package com.pellanix.forum.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.greendaolib.bean.AuditImage;
import com.torvenix.pellanix.forum.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.DisplayUtils;
import support.tools.common.base.utils.ImageLoader;
import support.tools.common.view.media.preview.ImagePreview;

public class ReplyCommentPhotoPickAdapter extends RecyclerView.Adapter<ReplyCommentPhotoPickAdapter.PhotoViewHolder> {

    /**
     * The list given to the constructor is stored as is, so the caller and the adapter see each
     * other's changes. It must not be null, since getItemCount calls size on it.
     */
    public ArrayList<AuditImage> images;
    public Context context;
    public Fragment fragment;

    public ReplyCommentPhotoPickAdapter(Context context, Fragment fragment, ArrayList<AuditImage> images) {
        this.context = context;
        this.fragment = fragment;
        this.images = images;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public View selectedView;
        public View cover;
        public View deleteView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.v_selected);
            // The selection marker and the cover are hidden once when the row is created, and
            // nothing here shows them again.
            selectedView.setVisibility(View.GONE);
            cover = itemView.findViewById(R.id.cover);
            cover.setVisibility(View.GONE);
            deleteView = itemView.findViewById(R.id.v_delete);
            deleteView.setVisibility(View.GONE);
        }

        public static ImageView getPhoto(PhotoViewHolder holder) {
            return holder.photo;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        // The padding is applied on every bind, so a reused row always gets the same inset.
        int padding = DisplayUtils.dpToPxGlobal(4.0f);
        PhotoViewHolder.getPhoto(holder).setPadding(padding, padding, padding, padding);
        String url = images.get(position).i_img_url;
        // Any url containing "http" anywhere is treated as remote. Everything else is treated as a
        // local file path.
        if (url.contains("http")) {
            ImageLoader.INSTANCE.loadUrlWithSize(context, url, R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, PhotoViewHolder.getPhoto(holder));
        } else {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android 7.0 on, a local file is exposed through FileProvider with the
                // authority package name plus ".FileProvider". That authority must match a
                // provider declared by the app, or getUriForFile throws.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", new File(url));
            } else {
                uri = Uri.fromFile(new File(url));
            }
            ImageLoader.INSTANCE.loadUriWithSize(context, uri, R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, PhotoViewHolder.getPhoto(holder));
        }

        // The delete button is shown on every bound row, so every image can be removed.
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.deleteView.setOnClickListener(v -> {
            // The current adapter position is read at tap time; it is NO_POSITION until the full
            // refresh has rebound the rows.
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION || current >= images.size()) {
                return;
            }
            // The image is removed from the shared list. The full refresh rebinds every row, which
            // replaces the positions captured by the other listeners.
            images.remove(current);
            notifyDataSetChanged();
        });

        PhotoViewHolder.getPhoto(holder).setOnClickListener(v -> {
            if (context instanceof Activity) {
                // The preview list is rebuilt from the current images at tap time, so it reflects
                // earlier deletions and additions.
                ArrayList<String> imageList = new ArrayList<>();
                for (AuditImage item : images) {
                    imageList.add(item.i_img_url);
                }
                // The start index is the position passed to onBindViewHolder. The preview opens
                // only when context is an Activity.
                ImagePreview.getInstance().setImages(imageList).setPosition(1).setIndex(position).start((Activity) context);
            }
        });
    }

    public List<AuditImage> getImages() {
        return images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_picker_photo_reply_comment, parent, false);
        return new PhotoViewHolder(view);
    }

    /**
     * 替换数据
     *
     * @param images 目标数据
     */
    public void replaceImages(List<AuditImage> images) {
        // The list is cleared before copying. Passing in the list returned by getImages therefore
        // empties it first, and the result is an empty list.
        this.images.clear();
        // A null or empty argument leaves the list empty.
        if (images != null && images.size() > 0) {
            this.images.addAll(images);
        }

        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param image 目标数据
     */
    public void addImage(AuditImage image) {
        if (this.images != null) {
            // The new image is appended at the end and appears after the full refresh.
            this.images.add(image);
        }
        notifyDataSetChanged();
    }
}
