/*
 * Base fragment that inflates the layout named by layoutId, binds ButterKnife fields to it, and
 * caches the screen size, the host activity and its resources for subclasses. onAttach stores the
 * activity and resources, and onCreate records the display width and height in pixels.
 * onCreateView inflates the layout; when a subclass returns params from getLayoutParams, it
 * applies them to the status_bar_fix view with a white background. It also keeps one reusable
 * progress dialog and an onBackPressed hook that returns false unless overridden.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.torvenix.pellanix.download.bean.AppListInfo;
import com.torvenix.forum.R;

import org.greenrobot.eventbus.Subscribe;

public abstract class SyvimexFragment extends Fragment{

    protected View view; //当前fragment view
    protected LayoutInflater mInflater;

    protected int mWidth;  //屏幕宽度(pix)
    protected int mHeight;  //屏幕高度(pix)
    protected Dialog progressDialog;

    public abstract int layoutId();
    protected Activity activity;
    protected View stateBarFixer;
    protected Resources resources;

  @Override
    public void onCreate(Bundle savedInstanceState) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getActivity() must be non-null here; it is, because onAttach runs first.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity=getActivity();
        resources=activity.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // The layout is inflated with a null parent, so the root's layout_* attributes from XML
        // are not applied.
        view = inflater.inflate(layoutId(), null);
        ButterKnife.bind(this, view);
        // A subclass that returns params must have a status_bar_fix view in its layout, or the
        // lookup yields null.
        if(getLayoutParams()!=null){
            stateBarFixer = view.findViewById(R.id.status_bar_fix);
            stateBarFixer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            stateBarFixer.setLayoutParams(getLayoutParams());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * directly call xml
     *
     * @param layoutResID
     * @return
     */
    @Deprecated
    public final View inflate(int layoutResID) {
        return LayoutInflater.from(getActivity()).inflate(layoutResID, null);
    }

    /**
     * 显示加载圈
     *
     * @param text 提示文本
     */
    protected void showLoadDialog(String text) {
            // The dialog is built once with the first text, and later calls reuse it, so their
            // text is not shown.
            if (progressDialog == null) {
                progressDialog = BMDialogUtils.createProgressDialog(activity, text).create();
            }
            progressDialog.show();

    }

    /**
     * 关闭加载圈
     */
    protected void dismissLoadingDialog() {
        // The dialog is dismissed only when checkContext returns false for the activity. Clearing
        // the field lets the next showLoadDialog build a fresh dialog with new text.
        if (progressDialog != null && !BmGlideUtils.checkContext(getActivity())) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected ViewGroup.LayoutParams getLayoutParams(){
        return null;
    }

    /**
     * 当前fragment 是否能处理用户点击返回键的事件
     */
    public boolean onBackPressed() {
        return false;
    }


    @Subscribe
    public void test(AppListInfo s){}

}
