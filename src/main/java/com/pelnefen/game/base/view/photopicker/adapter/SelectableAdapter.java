/*
 * Base adapter that holds photo folders, the index of the shown folder and the selected photos as
 * path strings, so a photo counts as selected wherever its path appears.
 */
package com.pelnefen.game.base.view.photopicker.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnefen.game.base.view.photopicker.entity.PhotoEntity;
import com.pelnefen.game.base.view.photopicker.entity.PhotoFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 1、对选中图片进行管理
 * 2、对Photo按照目录进行切分
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final String TAG = "SelectableAdapter";

    /**
     * Must be a valid index into folders; neither setCurrentFolder nor getCurrentPhotos checks it,
     * so a bad value throws IndexOutOfBoundsException on lookup.
     */
    public int currentFolder = 0;
    public List<PhotoFolder> folders = new ArrayList<>();
    public List<String> selectedPaths = new ArrayList<>();

    public boolean isSelected(PhotoEntity photo) {
        return getSelectedPaths().contains(photo.getPath());
    }

    public void toggleSelection(PhotoEntity photo) {
        // Toggling is keyed by path, and remove drops only the first matching entry.
        if (selectedPaths.contains(photo.getPath())) {
            selectedPaths.remove(photo.getPath());
        } else {
            selectedPaths.add(photo.getPath());
        }
    }

    public int getSelectedCount() {
        return selectedPaths.size();
    }

    /**
     * Returns the live list, so edits made through it change the selection.
     */
    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void setCurrentFolder(int currentFolder) {
        this.currentFolder = currentFolder;
    }

    /**
     * 获取当前目录中的所有图像文件
     *
     * @return 当前目录的路径列表
     */
    public List<String> getCurrentFolderPaths() {
        List<String> paths = new ArrayList<>(getCurrentPhotos().size());
        for (PhotoEntity photo : getCurrentPhotos()) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    @SuppressWarnings("unchecked")
    public List<PhotoEntity> getCurrentPhotos() {
        return folders.get(currentFolder).getPhotos();
    }
}
