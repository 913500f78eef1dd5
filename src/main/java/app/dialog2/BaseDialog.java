/*
 * Dialog always built with the BMDialog style, keeping the given context and its Resources in
 * public fields; contentView is never set here and starts null.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.torvenix.pellanix.basecommons.R;

/**
 * Description: 使用默认 style 的对话框
 */
public class BaseDialog extends Dialog {
    public Context mContext;
    public Resources mResource;
    public View contentView;


    public BaseDialog(Context context){
        super(context, R.style.BMDialog);
        mContext = context;
        mResource = context.getResources();
    }

}
