/*
 * Supplies images to the XPopup viewer through Glide: loadImage shows an image in a view, and
 * getImageFile has Glide download the same source and returns the file.
 */
package com.torvenix.basecommonres.view.xpopup;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torvenix.basecommonres.R;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

//加载图片
public class XppImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {

            // SIZE_ORIGINAL loads the image at full resolution instead of scaling it to the view's
            // size. The placeholder colour shows until the image arrives.
            Glide.with(imageView).load(uri)
                    .apply(new RequestOptions().placeholder(R.color.color_f4f4f4).override(Target.SIZE_ORIGINAL))
                    .into(imageView);
    }

    // 图片loader必须实现这个方法！
    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        File file = null;
        try {
            // submit().get() blocks the calling thread until the download ends. If anything fails,
            // the exception is printed and null is returned.
            file = Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
