/*
 * Compound action bar that inflates its layout into itself from every constructor and exposes the
 * child views through public fields and getters. Setters attach click listeners, load the head
 * image and toggle the unread and update badges.
 */
package com.torvenix.pellanix.sandbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.torvenix.pellanix.sandbox.R;

import app.util.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

public class ModActionBar extends RelativeLayout {


    public CircleImageView iv_head_icon;
    public ImageView iv_unread_tag;
    public ImageButton ib_cloud_file_examine;
    public ImageButton ib_mod_more;
    public ImageButton ib_delete_installed_app;
    public TextView tv_archive_audit_unReadCount;
    public ImageView iv_update_red;

    public ModActionBar(Context context) {
        super(context);
        initView(context);
    }

    public ModActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ModActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only this constructor passes defStyleRes to the superclass, which requires API 21 or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ModActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @SuppressLint("CheckResult")
    private void initView(Context context){
        // Passing this as the root attaches the inflated children to the bar, so the lookups below
        // find them through the returned view.
        View view = inflate(context, R.layout.view_mod_action_bar, this);
        iv_head_icon = view.findViewById(R.id.iv_head_icon);
        iv_unread_tag = view.findViewById(R.id.iv_unread_tag);
        ib_cloud_file_examine = view.findViewById(R.id.ib_cloud_file_examine);
        ib_mod_more  = view.findViewById(R.id.ib_mod_more);
        tv_archive_audit_unReadCount = view.findViewById(R.id.tv_archive_audit_unReadCount);
         iv_update_red = view.findViewById(R.id.iv_update_red);
        ib_delete_installed_app = view.findViewById(R.id.ib_delete_installed_app);
    }

    /**
     * An empty or null url returns early, so the previously loaded head image stays in place.
     */
    public void setHead(String url){
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.INSTANCE.loadImage(getContext(), url,iv_head_icon);

    }

    /**
     * A null listener is ignored, so these setters cannot clear a listener that is already
     * attached.
     */
    public void setHeadListener(OnClickListener listener){
        if (listener != null){
            iv_head_icon.setOnClickListener(listener);
        }
    }

    public void setExamineListener(OnClickListener listener){
        if (listener != null) {
            ib_cloud_file_examine.setOnClickListener(listener);
        }
    }

    public View getModMoreView(){
        return ib_mod_more;
    }
    public ImageButton getDeleteInstalledApp(){
        return ib_delete_installed_app;
    }
    public CircleImageView getHeadIcon(){
        return iv_head_icon;
    }

    public void setModMoreListener(OnClickListener listener){
        if (listener != null) {
            ib_mod_more.setOnClickListener(listener);
        }
    }

    /**
     * The value picks both badge text and button visibility. For example, -1 hides the count and
     * the button, 0 shows only the button, 5 shows "5", and 150 shows "99+".
     */
    public void setUnreadCount(int count){

        if(count < 0){
            tv_archive_audit_unReadCount.setVisibility(View.GONE);
            ib_cloud_file_examine.setVisibility(View.GONE);
        }else if(count == 0){
            tv_archive_audit_unReadCount.setVisibility(View.GONE);
            ib_cloud_file_examine.setVisibility(View.VISIBLE);
        }else if (count > 99){
            tv_archive_audit_unReadCount.setText("99+");
            tv_archive_audit_unReadCount.setVisibility(View.VISIBLE);
            ib_cloud_file_examine.setVisibility(View.VISIBLE);
        }else{
            tv_archive_audit_unReadCount.setText(String.valueOf(count));
            tv_archive_audit_unReadCount.setVisibility(View.VISIBLE);
            ib_cloud_file_examine.setVisibility(View.VISIBLE);
        }
    }

    public void showUnreadPoint(){
        iv_unread_tag.setVisibility(View.VISIBLE);
    }

    public void hideUnreadPoint(){
        iv_unread_tag.setVisibility(View.GONE);
    }

    /**
     * show is unboxed, so passing null throws a NullPointerException.
     */
    public void setIvUpdateRed(Boolean show) {
        if (show){
            iv_update_red.setVisibility(VISIBLE);
        }else{
            iv_update_red.setVisibility(GONE);
        }
    }
}
