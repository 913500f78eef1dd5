/*
 * Dialog that shows a new account's username and password after registration and can save a
 * picture of itself. The constructor binds the views and calls initView, which fills both texts
 * from the Bundle and wires two buttons. One button just closes the dialog. The other draws the
 * dialog window into a PNG under external storage, asks the media scanner to index it, plays an
 * animation on the container, and closes the dialog when the animation ends.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.downframework.base.SyvimexAbsDialog;
import com.torvenix.forum.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OnekeyRegisterDialog extends SyvimexAbsDialog {

    /**
     * Bundle keys that initView reads; callers must store the username and password under these
     * keys.
     */
    public static final String KEY_USERNAME = "key_username";
    public static final String KEY_PASSWORD = "key_password";
    @BindView(com.torvenix.pellanix.help.R.id.id_tv_dialog_onekeyRegister_showUsername)
    TextView showUsernameTv;
    @BindView(com.torvenix.pellanix.help.R.id.id_tv_dialog_onekeyRegister_showPassword)
    TextView showPasswordTv;
    @BindView(R.id.id_ll_dialog_onekeyRegister_container)
    LinearLayout containerLl;
    @BindView(com.torvenix.pellanix.help.R.id.tv_i_know)
    TextView tvIKnow;
    @BindView(com.torvenix.pellanix.help.R.id.tv_save_to_album)
    TextView tvSaveToAlbum;
    private Context context;
    private Bundle args;
    /**
     * Root folder for saved pictures: external storage when it is mounted, otherwise a fixed path.
     * It is computed once, when the class loads.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/bmsq/savePic";

    public OnekeyRegisterDialog(Context context, Bundle args) {
        super(context);
        this.args = args;
        View view = View.inflate(context, com.torvenix.pellanix.help.R.layout.dialog_onekey_register, null);
        this.context = context;
        ButterKnife.bind(this,view);
        setContentView(view);
        initView();

    }
    protected void initView() {
        // With no Bundle, both texts keep their layout values, but the two buttons are still
        // wired.
        if(args!=null){
          String userName=  args.getString(KEY_USERNAME);
          String password=  args.getString(KEY_PASSWORD);
            Log.d("gl","username ="+ userName);
            // Each value fills the placeholder in its string resource. A missing key gives null,
            // which a %s placeholder prints as "null".
            showUsernameTv.setText(String.format(mResource.getString(com.torvenix.pellanix.help.R.string.register_success_username),userName));
            showPasswordTv.setText(String.format(mResource.getString(com.torvenix.pellanix.help.R.string.register_success_password),password));

        }
        //我知道了
        tvIKnow.setOnClickListener(v -> dismiss());
        //保存到相册
        tvSaveToAlbum.setOnClickListener(v -> saveScreen());
    }

    /**
     * The picture is written before the animation starts, so it captures the dialog before the
     * animation runs. The dialog closes only when the animation ends.
     */
    private void saveScreen(){
        View decorView = getWindow().getDecorView();//获取当前页面的最顶层，因为页面是盖在decorView上的，
        // The file name is the current time in milliseconds plus ".png". Two saves in the same
        // millisecond share a name, and the second writes nothing.
        saveCustomViewBitmap(context,decorView,System.currentTimeMillis()+".png");
        Animation animation = AnimationUtils.loadAnimation(context, com.torvenix.pellanix.help.R.anim.save_pic_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        containerLl.startAnimation(animation);

    }

    //将要保存的图片写到sd卡
    private void saveCustomViewBitmap(Context context, View customView, String filename) {
        // The bitmap takes the decor view's current size and holds the whole window, background
        // included. ARGB_8888 keeps transparency.
        Bitmap bitmap = Bitmap.createBitmap(customView.getWidth(), customView.getHeight(), Bitmap.Config.ARGB_8888);//创建图片
        Canvas canvas = new Canvas(bitmap);
        customView.draw(canvas);//把当前页面内容绘制到新创建的Bitmap里。
        File fileFolder = new File(SAVE_REAL_PATH);
        if (!fileFolder.exists()) { // 如果目录不存在，则创建一个目录
            fileFolder.mkdirs();
        }
        // 保存文件
        File jpgFile = new File(SAVE_REAL_PATH, filename);
        // An existing file is left untouched and no toast appears. Otherwise the file is created
        // and filled, the media scanner is told about it, and a success toast is shown.
        if (!jpgFile.exists()) {
            try {
                jpgFile.createNewFile();
                // try-with-resources closes the stream even if compress or flush throws. The
                // quality value of 100 is ignored because PNG is lossless.
                try (FileOutputStream outputStream = new FileOutputStream(jpgFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);// 把数据写入文件
                    outputStream.flush();
                }
                // This broadcast asks the media scanner to index the file so gallery apps can list
                // it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(jpgFile));
                context.sendBroadcast(intent);
                BMToast.show(context, com.melvoto.R.string.save_success);
            } catch (IOException e) {
                e.printStackTrace();
                BMToast.show(context, com.melvoto.R.string.save_failed);
            }
        }
    }
}
