/*
 * Shows a message dialog with a confirm button and an optional cancel button, whose label counts
 * down while an RxJava timer keeps it unclickable. The constructor inflates the layout and starts
 * that timer on the main thread. It then fills in the message and shows or hides the cancel button
 * together with a companion view. findView looks up and styles the views, and dismiss disposes the
 * timer so that no tick reaches the button afterwards.
 */
package com.fennonor.widgets.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pellanix.basecommonlib.widget.BaseDialog;
import com.torvenix.pellanix.help.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PermissionDialog extends BaseDialog {

    private TextView tvToBind;
    private Button btnToBind;
    private Button btnCancel;
    private View centerView;
    private LinearLayout plDialogLlt;
    /**
     * Holds the countdown subscription created in the constructor, so that dismiss can stop it.
     */
    private Disposable countdownDisposable;



    public PermissionDialog(final Context context, boolean isHaveCancel, String msg){
        super(context);
        setContentView(R.layout.bm_layout_permission_dialog);

        // The button starts grey with a colour from the forum resources, and the completion action
        // switches it to the normal colour.
        btnCancel.setTextColor(ContextCompat.getColor(context, com.torvenix.forum.R.color.color_cccccc));
        // Cancel stays disabled while a 5-second countdown runs
        countdownDisposable = Flowable.intervalRange(0, 5, 0,1, TimeUnit.SECONDS )
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext( new Consumer<Long>() {
                    @Override
                    public void accept(final Long aCount) throws Exception {
                        btnCancel.setClickable(false);
                        // intervalRange(0, 5, 0, 1, SECONDS) emits 0 to 4, the first value at
                        // once, so the label reads 4s, 3s, 2s, 1s and then 0s before completion.
                        btnCancel.setText("取消 "  + (4-aCount) + "s" );
                    }
                })
                .doOnComplete( new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion fires after the fifth tick; only then does the button become
                        // clickable and take the normal colour. The subscription is
                        // disposed when the dialog is dismissed.
                        btnCancel.setText("取消");
                        btnCancel.setClickable(true );
                        btnCancel.setTextColor(ContextCompat.getColor(context,R.color.color_4d4d4d));
                    }})
                .subscribe();

        tvToBind.setText(msg );
        // The countdown runs whether or not the cancel button is shown.
        if (isHaveCancel ){
            btnCancel.setVisibility( View.VISIBLE );
            centerView.setVisibility( View.VISIBLE );
        } else {
            btnCancel.setVisibility( android.view.View.GONE );
            centerView.setVisibility( android.view.View.GONE );
        }

    }

    /**
     * initData and setListener are empty, so callers attach click handling to the buttons returned
     * by these getters.
     */
    public Button getBtnCancel(){
        return btnCancel;
    }

    @Override
    public void dismiss() {
        if (countdownDisposable != null) {
            // Disposing before super.dismiss keeps pending ticks and the completion action from
            // changing the button after the dialog closes.
            countdownDisposable.dispose();
        }
        super.dismiss();
    }

    public Button getBtnConfirm(){
        return btnToBind;
    }

    @Override
    protected void findView() {
        plDialogLlt = (LinearLayout)findViewById( R.id.pl_dialog_llt );
        plDialogLlt.setBackgroundResource( com.torvenix.forum.R.drawable.bm_background_dialog );
        tvToBind = (TextView)findViewById( R.id.pl_check_bin_tel_tv );
        btnToBind = (Button)findViewById( R.id.pl_check_bind_tel_bt );
        btnToBind.setBackgroundResource( R.drawable.bm_shape_btn_bg4 );
        btnCancel = (Button)findViewById( R.id.pl_check_bind_tel_cancel_bt );
        btnCancel.setBackgroundResource( R.drawable.bm_shape_btn_bg4 );
        // This view is hidden or shown together with the cancel button, depending on isHaveCancel.
        centerView = findViewById( R.id.pl_check_bin_tel_view );

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
}
