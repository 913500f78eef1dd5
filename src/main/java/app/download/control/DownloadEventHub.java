/*
 * Sends download requests through one Handler, tagged with an int `what` code. Start and UI-update
 * payloads become sticky EventBus posts, wrapped in ValueHolderF or ValueHolderE. Install and
 * resume requests go to AppInstallLauncher or DownloadTaskLauncher, and toast requests show the
 * AppInfo's toast text. All callers share the singleton and its context field. The install, resume
 * and toast cases read that field only when the message is handled, so callers call setContext
 * before postMessage.
 */
package app.download.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torvenix.downframework.data.entity.AppInfo;

import org.greenrobot.eventbus.EventBus;

import app.model.ValueHolderE;
import app.model.ValueHolderF;

/**
 * 下载事件中心
 */
public class DownloadEventHub {

    public static DownloadEventHub instance;
    public Context context;
    /**
     * Message codes the handler acts on. Any other `what` value matches no case, and the message
     * is dropped.
     */
    public static final int WHAT_START_DOWNLOAD = 0;
    public static final int WHAT_UPDATE_UI = 1;
    public static final int WHAT_INSTALL_APP = 3;
    public static final int WHAT_CHECK_SUP_RESUME_APP = 6;
    public static final int WHAT_TOAST = 7;

    /**
     * The Handler(Callback) constructor binds to the Looper of the thread that creates the
     * singleton, so every message is handled on that thread. Returning false also passes the
     * message to the plain Handler's own handleMessage, which does nothing.
     */
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_START_DOWNLOAD:
                    if (msg.obj != null) {
                        // A sticky post keeps the last value, so a subscriber that registers after
                        // this still receives it.
                        EventBus.getDefault().postSticky(new ValueHolderF(msg.obj));
                    }
                    break;
                case WHAT_UPDATE_UI:
                    if (msg.obj != null) {
                        EventBus.getDefault().postSticky(new ValueHolderE(msg.obj));
                    }
                    break;
                case WHAT_INSTALL_APP:
                    if(msg.obj != null){
                        final AppInfo appInfo = (AppInfo) msg.obj;
                        // An installed app (DownloadStarter sends it here) is started; "mod" apps
                        // are handed to EventBus subscribers as a Message with what -2000 instead.
                        if("mod".equals(appInfo.getModName())) {
                            Message eventMsg = new Message();
                            eventMsg.what = -2000;
                            eventMsg.obj = appInfo;
                            EventBus.getDefault().post(eventMsg);
                        }else {
                            // Receives the context that was set before posting, which may have
                            // changed since then if another caller set a new one.
                            AppInstallLauncher.getInstance().handleInstall(context, appInfo);
                        }
                    }
                    break;
                case WHAT_CHECK_SUP_RESUME_APP:
                    if(msg.obj != null){
                        final AppInfo appInfo = (AppInfo) msg.obj;
                        // The resume check runs PointCheckTask on a thread of its own rather than
                        // on the handler's thread.
                        DownloadTaskLauncher.getInstance().startTask(context,appInfo);
                    }
                    break;
                case WHAT_TOAST:
                    if(msg.obj != null){
                        final AppInfo appInfo = (AppInfo) msg.obj;
                        // The toast text is the AppInfo's toast message with an ellipsis after it.
                        Toast.makeText(context,String.format("%s……", appInfo.getToastMessage()),Toast.LENGTH_LONG).show();
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Created on the first call and reused by every later caller.
     */
    public static DownloadEventHub getInstance(){
        if(instance == null){
            instance = new DownloadEventHub();
        }
        return instance;
    }

    public void clearContext(){
        context = null;
    }
    public void setContext(Context context){
        this.context = context;
    }

        /**
         * 获取消息接收器
         */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Each call builds a fresh Message and queues it. The work runs later on the handler's thread,
     * so obj must still be valid at that point.
     */
    public void postMessage(int what,Object obj){
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        getHandler().sendMessage(message);
    }
}
