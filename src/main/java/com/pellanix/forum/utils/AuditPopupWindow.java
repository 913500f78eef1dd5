/*
 * Shows a small drop-down with pass and fail choices below a given view, and sends the chosen
 * audit result for one item to whichever presenter the window was built with. initAuditPopup must
 * run before any click, since it creates the PopupWindow that onClick dismisses. setIsCheck routes
 * by showType and presenter: type 1 needs the topic presenter, type 3 needs the comment-detail
 * presenter, and type 2 accepts either, preferring the topic one.
 */
package com.pellanix.forum.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellanix.forum.ui.presenter.impl.CommentDetailPresenter;
import com.pellanix.forum.ui.presenter.impl.TopicPresenterImpl;
import com.torvenix.pellanix.help.R;

/**
 * Description :    审核下拉框
 */
public class AuditPopupWindow  implements View.OnClickListener{
    private Context mContext;
    private PopupWindow popupWindow;
    private TopicPresenterImpl mTopicPresenter;
    private CommentDetailPresenter mCommentPresenter;
    private String mUnifiedId;//审核对象id
    private String showType;//审核类型:1.帖子;2.楼层;3二次回复

    private static final String KEY_AUDIT_PASS = "0";//审核通过
    private static final String KEY_AUDIT_NO_PASS = "1";//审核不通过

    /**
     * Each constructor sets only one presenter and leaves the other null, and setIsCheck uses this
     * to choose where to send the result.
     */
    public AuditPopupWindow(Context context,TopicPresenterImpl presenter,String uniqueId,String type){
        mContext = context;
        mTopicPresenter = presenter;
        mUnifiedId = uniqueId;
        showType = type;
    }

    public AuditPopupWindow(Context context,CommentDetailPresenter presenter,String uniqueId,String type){
        mContext = context;
        mCommentPresenter = presenter;
        mUnifiedId = uniqueId;
        showType = type;
    }

    public void initAuditPopup(View v){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dz_popup_audit_layout,null);
        TextView  tv_audit_pass = (TextView)view.findViewById(R.id.tv_audit_pass);//审核通过
        TextView  tv_audit_no_pass = (TextView)view.findViewById(R.id.tv_audit_no_pass);//审核不通过

        tv_audit_pass.setOnClickListener(this);
        tv_audit_no_pass.setOnClickListener(this);

        /**
         * 创建一个PopupWindow 参数1：一个显示内容的视图View
         * 参数2：宽度；参数3：高度；参数4：是否可获取焦点
         */
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, false);

        // Pressing back while the window is shown closes it and consumes the event; other keys
        // pass through.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        // Returning false leaves every touch to normal dispatch.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A non-null background together with outside-touchable lets taps outside the window
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Overrides the false focus flag given to the constructor, so the window can receive the
        // back key.
        popupWindow.setFocusable(true);

        //控制popu显示的位置
        popupWindow.showAsDropDown(v,-80,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_audit_pass:
                setIsCheck(KEY_AUDIT_PASS);
                popupWindow.dismiss();
                break;
            case R.id.tv_audit_no_pass:
                setIsCheck(KEY_AUDIT_NO_PASS);
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is sent when showType is not 1, 2 or 3, or when the presenter that type needs is
     * null; for example, a window built with a CommentDetailPresenter and type 1 does nothing on
     * click.
     */
    private void setIsCheck(String checkType){
        if (mTopicPresenter!=null&&TextUtils.equals("1",showType)){
            mTopicPresenter.setCheckContent(mUnifiedId,showType,checkType);
        }else if (TextUtils.equals("2",showType)){
            if (mTopicPresenter!=null){
                mTopicPresenter.setCheckContent(mUnifiedId,showType,checkType);
            }else if (mCommentPresenter!=null){
                mCommentPresenter.setCheckContent(mUnifiedId,showType,checkType);
            }
        }else if (mCommentPresenter!=null&&TextUtils.equals("3",showType)){//二次回复
            mCommentPresenter.setCheckContent(mUnifiedId,showType,checkType);
        }
    }
}
