package com.torvenix.pellanix.util;

import android.content.Intent;
import android.text.TextUtils;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.basecommons.bean.SimpleUser;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import app.common.core.user.ConfigStore;
import com.torvenix.pellanix.usercenter.ui.activity.SetAccountPwActivity;

class OneKeyLoginUtil$3 extends MySubscriber<DataObject> {
   final OneKeyLoginUtil util;
   final String pw;

   OneKeyLoginUtil$3(OneKeyLoginUtil util, String pw) {
      this.util = util;
      this.pw = pw;
   }
   public void onNext(DataObject object) {
      if (!ObjectUtils.isEmpty(object)) {
         if (object.getStatus() == 1) {
            if (ObjectUtils.isNotEmpty(this.util.mUserToken)) {
               String token = TextUtils.isEmpty(this.util.mUserToken.getToken()) ? "" : this.util.mUserToken.getToken();
               String time = String.valueOf(System.currentTimeMillis() / 1000L);
               String expisTime = TextUtils.isEmpty(this.util.mUserToken.getToken()) ? "" : String.valueOf(this.util.mUserToken.getExpiresIn());
               AccountUtils.insertOrUpdate(SystemUserCache.getSystemUserCache().userName, this.pw, CheckVersionUtil.getChannel(this.util.mContext), CheckVersionUtil.getTjId(this.util.mContext), token, time, expisTime);
            }
            XMLUserUtils.saveData(new SimpleUser(SystemUserCache.getSystemUserCache().userName, this.pw));
            if (this.util.mContext != null && !this.util.mContext.isFinishing()) {
               this.util.mContext.runOnUiThread(() -> {
                  BMDialogUtils.getShowUserPwDialog(this.util.mContext, SystemUserCache.getSystemUserCache().userName, this.pw, (dialog, which) -> {
                     if (which == 3) {
                        Intent intent = new Intent(this.util.mContext, SetAccountPwActivity.class);
                        intent.putExtra(ConfigStore.KEY_ACCOUNT, SystemUserCache.getSystemUserCache().userName);
                        intent.putExtra(ConfigStore.KEY_PASSWORD, this.pw);
                        this.util.mContext.startActivity(intent);
                     } else if (which == 1) {
                        dialog.saveScreen();
                     }

                  }).show();
               });
            }
         } else {
            BMToast.show(this.util.mContext, "密码生成失败，请重试");
         }
      }

   }

   public void onError(Throwable e) {
      BMToast.show(this.util.mContext, "密码生成失败，请重试");
   }
}
