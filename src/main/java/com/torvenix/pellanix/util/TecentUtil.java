package com.torvenix.pellanix.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.pellanix.basecommonlib.utils.BMToast;

import java.util.List;

import app.util.JumpRouter;

/**
 * 有关腾讯内的工具
 */
public class TecentUtil {

    /**
     * 加入QQ群
     * @param context
     * @param key
     */
    public static void joinQQGroup(Context context, String key) {
        if (!isQQClientAvailable(context)) {
            BMToast.show(context, "您还未安装QQ，无法跳转");
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            BMToast.show(context, "您还未安装QQ，无法跳转");
        }
    }

    /**
     * 添加QQ好友
     * @param context
     * @param qq 好友qq号
     */
    public static void addQQFriend(Context context, String qq) {
        if (!isQQClientAvailable(context)) {
            BMToast.show(context, "您还未安装QQ，无法跳转");
            return;
        }
        
        if(qq.equals("800000001")){
            context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://chat.example/wpa?_type=wpa&qidian=true")));
        }else{
            try {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
                BMToast.show(context, "您还未安装QQ，无法跳转");
            }
        }
    }
    
    
    /**
     * 打开QQ企业号
     * @param context 上下文
     * @param url 链接
     */
    public static void QQEnterpriseNumber(Context context,String url)
    {
      Bundle bundle = new Bundle();
      bundle.putString("url",url);
      JumpRouter.openWebViewFromBundle(bundle);
    }

    /**
     *  确保手机安装有QQ
     * @param context
     * @return
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


}
