package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.basecommons.R;

import app.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton with no synchronization. The stored requestCode is shared by all
 * callers.
 */
public class PermissionHelper {

    /**
     * 单例实例
     */
    public static PermissionHelper instance;

    /**
     * 保存当前请求的 requestCode
     */
    public int requestCode = 100;

    /** The home page's first-use guide, which NewbieGuide shows once under this label. */
    public static final String FLAG_HOME_GUIDE = "homepage";
    public static final String PERMISSION_GUIDE = FLAG_HOME_GUIDE;

    /** Whether the first-use guide of this label was already shown to the end (NewbieGuide's record). */
    public static boolean hasFlag(Context context, String label) {
        return context.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).getBoolean(label, false);
    }

    /** The menu's name for {@link #hasFlag}. */
    public static boolean hasPermission(Context context, String label) {
        return hasFlag(context, label);
    }

    /**
     * 获取单例实例
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * 多个权限检查
     * @param context 上下文
     * @param permissions 多个权限名称
     * @return true 表示所有权限都已授予
     */
    public boolean hasPermissions(Context context, @NonNull String... permissions) {
        // Before Android 6.0 (API 23), permissions are granted at install time, so this reports
        // true.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;
        }

        //创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPermissionList中
        List<String> mPermissionList = new ArrayList<>();
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                //添加还未授予的权限
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.size() != 0) {
            //有权限没有通过，需要申请
            return false;
        } else {
            return true;
        }
    }

    /**
     * 请求权限（带确认对话框）
     * @param activity Activity 实例
     * @param message 权限说明消息
     * @param requestCode 请求码
     * @param permission 要请求的权限
     */
    public void requestPermissions(final Activity activity, String message, final int requestCode, @NonNull final String... permission) {
        requestPermissionsWithDialog(activity, message, requestCode, true, permission);
    }

    /**
     * 请求权限（可配置是否显示说明对话框）
     * @param activity Activity 实例
     * @param message 权限说明消息
     * @param requestCode 请求码
     * @param showDialog 是否显示说明对话框
     * @param permission 要请求的权限
     */
    public void requestPermissionsWithDialog(final Activity activity, String message, final int requestCode, boolean showDialog, @NonNull final String... permission) {
        // The code is stored so handleRequestResult can ignore results that belong to other
        // requests.
        this.requestCode = requestCode;
        if (!showDialog) {
            // 不显示说明对话框，直接请求权限
            ActivityCompat.requestPermissions(activity,permission,requestCode);
            return;
        }
        DialogFactory.showFlaggedDialog(activity, activity.getString(R.string.warm_prompt), message, (dialog, flag) -> {
            // Flag 3 from the dialog means the user agreed, so the system prompt is requested. Any
            // other flag feeds a synthetic denial back into the activity.
            if(flag == 3){
                ActivityCompat.requestPermissions(activity,permission,PermissionHelper.this.requestCode);
            }else {
                //没有授予权限时相当于用户点击了不授权之后的操作
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // Only one DENIED entry is passed, whatever the number of permissions.
                    activity.onRequestPermissionsResult(requestCode,permission,new int[]{PackageManager.PERMISSION_DENIED});
                }
            }
        }, false).show();
    }

    /**
     * 权限回调处理
     * @param requestCode 请求码
     * @param permission 权限数组
     * @param grantResults 授权结果数组
     * @param callback 权限回调
     */
    public void handleRequestResult(int requestCode, @NonNull String[] permission
            , @NonNull int[] grantResults, PermissionCallback callback) {


        // 请求code对应不上，则直接return
        if (PermissionHelper.this.requestCode != requestCode) {
            return;
        }
        //判断用户是否已拒绝某权限
        boolean rationale = grantResults.length == 0;
        // Any single denial counts as denial of the whole request. An empty grantResults array
        // counts as denied.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED){
                rationale = true;
                break;
            }
        }
        if (rationale) {
            callback.onPermissionsDenied();
        } else {
            callback.onPermissionsGranted();
        }
    }

    /**
     * 权限回调接口
     */
    public interface PermissionCallback {
        void onPermissionsGranted();
        void onPermissionsDenied();
    }
}
