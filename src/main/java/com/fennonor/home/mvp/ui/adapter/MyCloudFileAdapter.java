/*
 * Lists cloud archive files in one of three modes chosen by setType. In normal mode, rows show a
 * share toggle once openShare has been called and a label on the row whose URL equals recentFile.
 * In selection mode, checkboxes drive a multi-select stored by layout position. In cover mode, one
 * position is highlighted. convert sets per-mode visibility and installs a row click handler that
 * updates the same shared state. getSelectIds and getCoveredItem read that state back.
 * editModeItem is reset to UNEDIT whenever the mode, share state, data or recent file changes.
 */
package com.fennonor.home.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gf.p.bean.MyCloudFileEntity;
import com.torvenix.pellanix.help.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCloudFileAdapter extends BaseQuickAdapter<MyCloudFileEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Marks that no row is in edit mode. Layout positions are never negative, so it matches no
     * row.
     */
    public static int UNEDIT = -1;
    public static int TYPE_NOMAL = 1;
    public static int TYPE_SELECTION = 2;
    public static int TYPE_COVER = 3;
    private int type = TYPE_NOMAL;
    /**
     * Highlighted row in cover mode. It starts at 0, so the first row is highlighted until
     * changed.
     */
    private int selectIndex = 0;

    private boolean canShare = false;
    private boolean isSelectAll = false;
    /**
     * Position of the row in edit mode, or UNEDIT. Tapping that row resets it to UNEDIT.
     */
    private int  editModeItem =  UNEDIT;
    /**
     * Selected entries keyed by layout position. Each position maps to at most one entry, so
     * selecting the same row twice keeps a single key.
     */
    private Map<Integer, MyCloudFileEntity> selectArray = new HashMap<>();
    private String recentFile;
    public MyCloudFileAdapter( @Nullable List<MyCloudFileEntity> data,String recentFile) {
        super(R.layout.item_my_cloud_file, data);
        this.recentFile = recentFile;
    }

    public int getEditModeItem() {
        return editModeItem;
    }

    public void setEditModeItem(int editModeItem) {
        this.editModeItem = editModeItem;
    }

    /**
     * Clears the selection without refreshing, so visible checkboxes change only on their next
     * bind.
     */
    public void cleanSelectItem() {
        isSelectAll = false;
        if (selectArray != null) {
            selectArray.clear();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, MyCloudFileEntity item) {
        helper.setText(R.id.tv_file_name, item.getArchiveName());
        helper.setText(R.id.tv_release_time, item.getUploadDate());
        // The checkbox does not take taps itself; the row click handler toggles it, which keeps it
        // in step with selectArray.
        helper.getView(R.id.cb_select_file).setClickable(false);
        if (type == TYPE_SELECTION) {
            helper.setGone(R.id.cb_up_down, true);
            helper.setGone(R.id.tv_file_down, true);
            helper.setGone(R.id.tv_share_file, true);
            helper.setGone(R.id.cb_select_file, false);
            helper.setGone(R.id.iv_cover_selection, true);
            helper.setGone(R.id.liner_edit_name, true);
            helper.setGone(R.id.tv_file_name, false);
            ((CheckBox) helper.getView(R.id.cb_select_file)).setChecked(selectArray.containsKey(helper.getLayoutPosition()));
            helper.setGone(R.id.tv_recent_down, true);
        } else if (type == TYPE_COVER) {
            helper.setGone(R.id.cb_up_down, true);
            helper.setGone(R.id.tv_file_down, true);
            helper.setGone(R.id.tv_share_file, true);
            helper.setGone(R.id.cb_select_file, true);
            helper.setGone(R.id.liner_edit_name, true);
            helper.setGone(R.id.tv_file_name, false);
            helper.setGone(R.id.tv_recent_down, true);
            if (helper.getLayoutPosition() == selectIndex) {
                helper.setGone(R.id.iv_cover_selection, false);
            } else {
                helper.setGone(R.id.iv_cover_selection, true);
            }
        } else {
            // The share toggle appears only after openShare has set canShare.
            if (canShare) {
                helper.setGone(R.id.cb_up_down, false);
            } else {
                helper.setGone(R.id.cb_up_down, true);
            }
            initRencentLabel(helper.getView(R.id.tv_recent_down),item.getCloudArchiveUrl());

            helper.setGone(R.id.tv_file_down, false);
            helper.setGone(R.id.cb_select_file, true);
            helper.setGone(R.id.iv_cover_selection, true);
            helper.setGone(R.id.tv_share_file, true);
            helper.setGone(R.id.liner_edit_name, true);
            helper.setGone(R.id.tv_file_name, false);
            ((CheckBox) helper.getView(R.id.cb_up_down)).setChecked(true);
        }


        // A new listener is set on each bind. It reads getLayoutPosition at tap time rather than
        // the bind-time position.
        helper.getView(R.id.cl_cloud_file).setOnClickListener(view -> {
            CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_up_down);
            CheckBox selectCheckBox = (CheckBox) helper.getView(R.id.cb_select_file);
            if (editModeItem == helper.getLayoutPosition()) {
                editModeItem = UNEDIT;
            }
            if (type == TYPE_SELECTION) {
                // Unchecking any row clears isSelectAll, so the next setlectAll call selects
                // everything again.
                if (selectCheckBox.isChecked()) {
                    selectCheckBox.setChecked(false);
                    isSelectAll = false;
                    selectArray.remove(helper.getLayoutPosition());
                } else {
                    selectCheckBox.setChecked(true);
                    selectArray.put(helper.getLayoutPosition(), item);
                }
            } else if (type == TYPE_COVER) {

                // setSelectIndex refreshes every row, so the old highlight is removed and the new
                // one drawn.
                setSelectIndex(helper.getLayoutPosition());

            } else {
                if (canShare) {
                    // Changes only this row's views. Unchecking shows the share button and
                    // checking hides it; nothing is rebound.
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        helper.setGone(R.id.tv_share_file, false);
                    } else {
                        checkBox.setChecked(true);
                        helper.setGone(R.id.tv_share_file, true);

                    }
                    helper.setGone(R.id.liner_edit_name, true);
                    helper.setGone(R.id.tv_file_name, false);
                    helper.setGone(R.id.cb_up_down, false);
                    helper.setGone(R.id.tv_file_down, false);
                }
            }
        });
    }




    public boolean isCanShare() {
        return canShare;
    }

    public void setRecentFile(String recentFile) {
        this.recentFile = recentFile;
        editModeItem = UNEDIT;
        notifyDataSetChanged();
    }

    /**
     * TextUtils.equals counts two nulls as equal, so a null recentFile also labels rows whose URL
     * is null.
     */
    public void initRencentLabel(View view , String url){
        String realUrl = url;
        if(TextUtils.equals(recentFile,realUrl)){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    /**
     * No method in this class sets canShare back to false.
     */
    public void openShare() {
        canShare = true;
        editModeItem = UNEDIT;
        notifyDataSetChanged();
    }

    @Override
    public void setNewInstance(@org.jetbrains.annotations.Nullable List<MyCloudFileEntity> list) {
        super.setNewInstance(list);
        editModeItem = UNEDIT;
    }

    /**
     * Returns null outside cover mode or when selectIndex lies beyond the data. For example, with
     * 3 entries, an index of 3 gives null.
     */
    public MyCloudFileEntity getCoveredItem() {
        if (type == TYPE_COVER) {
            if (getData().size() > selectIndex) {
                return getData().get(selectIndex);

            }
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        editModeItem = UNEDIT;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    /**
     * Joins the ids of selected entries with commas, skipping null entries. Ids 5 and 9 give
     * "5,9", ordered by HashMap iteration rather than list order. An empty selection gives an
     * empty string.
     */
    public String getSelectIds() {
        StringBuffer ids = new StringBuffer();
        if (selectArray == null || selectArray.size() == 0) {
            return ids.toString();
        } else {
            for (MyCloudFileEntity entity : selectArray.values()) {
                if (entity == null) {
                    continue;
                }
                // An empty buffer means this is the first id, so no leading comma is written.
                if(TextUtils.isEmpty(ids)){
                    ids.append(entity.getId()+"");
                }else{
                    ids.append(",");
                    ids.append(entity.getId()+"");
                }
            }
            return ids.toString();
        }
    }

    /**
     * Like cleanSelectItem, but leaves isSelectAll as it is and does not refresh.
     */
    public void cleanSelectIds() {
        if (selectArray != null) {
            selectArray.clear();
        }
    }

    /**
     * Toggles between selecting and clearing every row, based on isSelectAll. Rows without a
     * visible checkbox only have selectArray updated; visible ones also have their checkbox
     * changed. For example, with 3 rows and nothing selected, one call leaves keys 0, 1 and 2 in
     * selectArray.
     */
    public void setlectAll() {
        List<MyCloudFileEntity> data = getData();
        if (isSelectAll) {
            isSelectAll = false;
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    CheckBox checkBox = (CheckBox) getViewByPosition(i, R.id.cb_select_file);
                    if (checkBox == null) {
                        // A row with no view is removed from the selection whether it was selected
                        // or not.
                        selectArray.remove(i);
                    } else if (checkBox.isChecked()) {
                        // Only visible checked rows need a change; visible unchecked rows are
                        // already absent from selectArray.
                        selectArray.remove(i);
                        checkBox.setChecked(false);
                    }
                }
            }
        } else {
            isSelectAll = true;
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    CheckBox checkBox = (CheckBox) getViewByPosition(i, R.id.cb_select_file);
                    if (checkBox == null) {
                        selectArray.put(i, data.get(i));
                    } else if (!checkBox.isChecked()) {
                        selectArray.put(i, data.get(i));
                        checkBox.setChecked(true);
                    }
                }
            }
        }

    }
}
