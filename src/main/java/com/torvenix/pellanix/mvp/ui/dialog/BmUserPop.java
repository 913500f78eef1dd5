/*
 * Shows a full-width drop-down list of saved users under an anchor view, and lets the user pick
 * one or delete one. initPopupWindow loads the users from XMLUserUtils, builds the list and shows
 * the popup. Tapping a row hands that user to the listener from setOnUserClickListener and closes
 * the popup. Tapping a row's clear button deletes that user from storage and from the list.
 * setOnUserClickListener must be called before a row can be tapped, because onItemClick calls the
 * listener directly.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.basecommons.bean.SimpleUser;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.adapter.BmUserAdapter;

import java.util.List;

public class BmUserPop implements OnItemChildClickListener, OnItemClickListener {
    /**
     * Receives the chosen user; it stays null until setOnUserClickListener is called.
     */
    private OnGetUserClickListener mClickListener;

    private Context mContext;
    private PopupWindow mPopupWindow;

    private RecyclerView mRecyclerView;
    private BmUserAdapter mAdapter;
    /**
     * Read from storage each time the popup opens, passed to the adapter, and shrunk in place when
     * a user is deleted.
     */
    private List<SimpleUser> mUserList;

    public BmUserPop(Context context) {
        this.mContext = context;
    }

    /**
     * Builds the popup and shows it below view with no offset. Each call inflates a new layout and
     * reloads the users, replacing the earlier popup and adapter fields.
     */
    public void initPopupWindow(View view) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pup_bm_user, null);
        mRecyclerView = inflate.findViewById(R.id.recycler_view);

        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mUserList = XMLUserUtils.getAllUsers();
        mAdapter = new BmUserAdapter(mUserList);
        mRecyclerView.setAdapter(mAdapter);
        // On older platform versions a PopupWindow only closes on outside touches when it has a
        // background. Together with the outside-touch and focus settings, a tap outside or the
        // back key closes it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAsDropDown(view, 0, 0);

        //设置item点击事件
        mAdapter.setOnItemClickListener(this);
        //设置删除点击事件
        mAdapter.setOnItemChildClickListener(this);
        // Registers the clear button as a child click view, so its taps go to onItemChildClick
        // rather than onItemClick.
        mAdapter.addChildClickViewIds(R.id.ib_user_clear);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data, so the user handed on is the one shown in that row.
        SimpleUser simpleUser = mAdapter.getData().get(position);
        mClickListener.onGetUserInfo(simpleUser);
        mPopupWindow.dismiss();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ib_user_clear) {
            // Ignores a stale position. For example, position 3 is dropped when only 3 users
            // remain after deletions, because the valid indices are then 0 to 2.
            if (position >= mAdapter.getData().size()) {
                return;
            }
            SimpleUser simpleUser = mAdapter.getData().get(position);
            if (ObjectUtils.isEmpty(simpleUser)) {
                return;
            }
            // Deletes by username, then removes the row at the same position. When the last user
            // is gone, the popup closes instead of showing an empty list.
            XMLUserUtils.deleteData(simpleUser.getUsername());
            mUserList.remove(position);
            if (mUserList != null && mUserList.size() > 0) {
                mAdapter.notifyDataSetChanged();
            } else {
                mPopupWindow.dismiss();
            }
        }
    }

    public void setOnUserClickListener(OnGetUserClickListener onGetUserClickListener) {
        this.mClickListener = onGetUserClickListener;
    }

    public interface OnGetUserClickListener {
        void onGetUserInfo(SimpleUser simpleUser);
    }
}
