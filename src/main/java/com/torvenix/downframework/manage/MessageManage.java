/*
 * Singleton that routes work through one Handler by message code. Codes 0 and 1 repost the object
 * as sticky progress or exception events. Code 3 launches the app, or hands mod apps to EventBus.
 * Code 6 starts a point check, and code 7 shows a toast. Codes 3, 6 and 7 use the context set by
 * init, which release clears.
 */
package com.torvenix.downframework.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;

import org.greenrobot.eventbus.EventBus;

public class MessageManage {
    private static MessageManage messageManage;
    private Context context;

    /**
     * Handler(Callback) binds to the calling thread's Looper, so the first getInstance call must
     * happen on a thread that has one.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 0://刷新更新下载进度
                    // A null object drops the message without posting.
                    if (msg.obj == null)
                        return false;
                    EventBus.getDefault().postSticky(new NotifyProgressEvent(msg.obj));
                    break;

                case 1:
                    if (msg.obj == null)
                        return false;
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(msg.obj));
                    break;

                case 3://启动游戏，mod游戏交由EventBus处理
                    if (msg.obj != null) {
                        AppInfo appInfo = (AppInfo) msg.obj;

                        // A mod app is not launched here; it is wrapped in a Message with what
                        // -2000 and posted on EventBus.
                        if ("mod".equals(appInfo.getModName())) {
                            Message cmsg = new Message();
                            cmsg.what = -2000;
                            cmsg.obj = appInfo;
                            EventBus.getDefault().post(cmsg);
                            break;
                        }

                        AppManage.getInstance().launchApp(context, appInfo);
                    }
                    break;

                case 6://检查积分打点
                    if (msg.obj != null) {
                        AppInfo appInfo = (AppInfo) msg.obj;
                        PointManage.getInstance().pointCheck(context, appInfo);
                    }
                    break;
                case 7:

                    if (msg.obj != null) {
                        AppInfo appInfo = (AppInfo) msg.obj;
                        Toast.makeText(context, String.format("%s……", appInfo.getToastMessage()), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage run too. Codes with no case, such as 2, 4
            // or 5, are ignored.
            return false;
        }
    });

    private MessageManage() {
    }

    /**
     * Lazy creation without synchronization; the first caller also fixes the Handler's thread.
     */
    public static MessageManage getInstance() {

        if (messageManage == null) {
            messageManage = new MessageManage();
        }

        return messageManage;
    }

    public void init(Context c) {
        this.context = c;
    }

    public void release() {
        context = null;
    }

    public Handler getHandler() {
        return handler;
    }


    /**
     * The message goes onto the Handler's queue, so handling happens later on the Handler's
     * thread, not on the caller's.
     */
    public void sendMessage(int handleId, Object obj) {
        Message msg = new Message();
        msg.what = handleId;
        msg.obj = obj;
        getHandler().sendMessage(msg);
    }
}
