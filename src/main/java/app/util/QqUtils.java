/*
 * Opens chat, profile-card and web destinations for a contact, first scanning the installed
 * packages and showing a toast when the target app is absent. openCustomerService chooses the
 * destination from PreferenceHelper. A stored URL goes to the in-app web view through JumpRouter.
 * Otherwise a stored number, or else the built-in fallback number, goes to openQqChat. Launch
 * failures inside the try blocks are caught and reported with the same toast used for a missing
 * app.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class QqUtils {
    public static final QqUtils INSTANCE = new QqUtils();

    private QqUtils() {
    }

    public static void openUrl(Context ctx, String url) {
        // ctx is not used; the URL reaches JumpRouter only through the bundle under the key "url".
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        JumpRouter.openWebViewFromBundle(bundle);
    }

    public static void openQqChat(@NotNull Context context, @NotNull String qqNum) {
        if (!INSTANCE.isQqInstalled(context)) {
            ToastUtils.showToast(context, "您还未安装QQ，无法跳转");
            return;
        }
        try {
            // qqNum is appended unescaped to the mqqwpa scheme. A failure to start the activity is
            // printed and shown as the same toast.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "您还未安装QQ，无法跳转");
        }
    }

    public void openQqQrCard(@NotNull Context context, @NotNull String key) {
        if (!isQqInstalled(context)) {
            ToastUtils.showToast(context, "您还未安装QQ，无法跳转");
            return;
        }
        // The fixed prefix is already percent-encoded and key is appended as is; the intent
        // carries only data and no action.
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key;
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        try { // 打开qq名片界面
            context.startActivity(intent);
        } catch (Exception ignored) {
            ToastUtils.showToast(context, "您还未安装QQ，无法跳转");
        }
    }

    public boolean isQqInstalled(@NotNull Context context) {
        // Flags 0 lists installed packages without extra details; the loop returns true on the
        // first exact package-name match and false when the list is null or has no match.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (Objects.equals(packageName, "com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void openCustomerService(@NotNull Context context) {
        // A stored URL takes precedence over a stored number, and each preference is read again
        // when passed on.
        if (!TextUtils.isEmpty(PreferenceHelper.getString("customer_service_qq_url"))) {
            openUrl(context, PreferenceHelper.getString("customer_service_qq_url"));
        } else {
            if (!TextUtils.isEmpty(PreferenceHelper.getString("customer_service_qq_number"))) {
                openQqChat(context, PreferenceHelper.getString("customer_service_qq_number"));
            } else {
                openQqChat(context, "123456789");
            }
        }
    }
}
