package com.syvimex.jni;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes messages between two Messengers. sendJniMessenger is the client that registered with
 * 1000. sendUiMessenger is whichever sender last passed a replyTo with 2000, 2100, 4100 or 5001.
 */
public class ServerCtrl extends Service {
    public String mPackageName = "";
    public String mProcessName = "";

    /**
     * The count is static and counts "search" commands. Only a new accepted registration or a
     * "reset" command sets it back to 0.
     */
    public static int searchCount;

    @Override
    public IBinder onBind(Intent arg0) {
        Log.i("janus_plugin", "onBind: " + getPackageName());
        // Every binding gets the same Messenger, so clients and the UI share one handler.
        return reciveMessenger.getBinder();
    }

    //自定义一个Handler，防止内存泄漏
    public class MyHandler extends Handler {

        public ServerCtrl serverCtrl;
        public WeakReference<ServerCtrl> wrServerCtrl;

        public MyHandler(ServerCtrl serverCtrl) {
            wrServerCtrl = new WeakReference<>(serverCtrl);
        }
        @Override
        public void handleMessage(Message msg) {
            // serverCtrl is refreshed from the weak reference at the start of every message.
            serverCtrl = wrServerCtrl.get();
            try {
                switch (msg.what) {
                    case 1000: {
                        String pName = msg.getData().getString("packageName");
                        String processName = msg.getData().getString("processName");
                        //发送广播
                        Intent intent = new Intent("mod.game.start.status");
                        intent.putExtra("bm_main_broadcast", true);
                        intent.putExtra("packageName", pName);
                        sendBroadcast(intent);
                        //判断是不是同一个程序
                        if (!pName.equals(serverCtrl.mPackageName)) {
                            //不是同一个程序，清空searchCount,将其值设置为0
                            serverCtrl.mPackageName = pName;
                            serverCtrl.mProcessName = processName;
                            searchCount = 0;

                            // An empty 5002 tells the UI a registration was accepted. It is
                            // skipped while no UI has registered.
                            Message message = new Message();
                            message.what = 5002;

                            if(serverCtrl.sendUiMessenger != null)
                                serverCtrl.sendUiMessenger.send(message);

                        } else if (processName == null) {
                            // Same package with a null process name: ignored, with no reply.
                            return;
                        } else if (processName.equals(serverCtrl.mProcessName)) {
                            //同一个进程，也清空searchCount值
                            serverCtrl.mPackageName = pName;
                            serverCtrl.mProcessName = processName;
                            searchCount = 0;

                            Message message = new Message();
                            message.what = 5002;
                            if(serverCtrl.sendUiMessenger != null)
                                serverCtrl.sendUiMessenger.send(message);
                        } else {
                            // Same package from a different process: ignored. The first registered
                            // process of a package keeps the client link until another package
                            // registers.
                            return;
                        }

                        intent = new Intent();
                        intent.setAction("com.syvimex.broadcast.sk");
                        serverCtrl.sendBroadcast(intent);
                        // 用于JNI层接受数据
                        serverCtrl.sendJniMessenger = msg.replyTo;
                        // obtain(msg) copies what, the args, data and replyTo. The 1001 reply sets
                        // arg2 = arg1 + arg2, so ClientCtr's 1 and 2 come back as 3.
                        Message msg2 = Message.obtain(msg);
                        msg2.what = 1001;
                        msg2.arg2 = msg.arg1 + msg.arg2;
                        serverCtrl.sendJniMessenger.send(msg2);

                    }
                    break;

                    case 1102:
                    {
                        // Relayed to the UI with arg1 kept. replyTo points here so the UI's answer
                        // returns through this handler.
                        Message message2 = Message.obtain(null, 1102, msg.arg1, 0);
                        message2.replyTo = serverCtrl.reciveMessenger;
                        serverCtrl.sendUiMessenger.send(message2);
                    }
                    break;
                    case 2000:
                    {
                        //修改当前的接收器数据值，
                        serverCtrl.sendUiMessenger = msg.replyTo;
                        // Status query. The reply is 2001 with arg1 0 when no client has
                        // registered, otherwise 2002 with the current searchCount.
                        Message msg2 = Message.obtain(msg);
                        // 没有注册，逻辑出错。UI上显示
                        if (serverCtrl.sendJniMessenger == null) {
                            msg2.what = 2001;
                            msg2.arg1 = 0;
                        } else {
                            msg2.what = 2002;
                            msg2.arg1 = searchCount;
                        }
                        try {
                            serverCtrl.sendUiMessenger.send(msg2);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                    case 2100:
                    {

                        serverCtrl.sendUiMessenger = msg.replyTo;
                        // The cmd JSON goes to the client as 1101, and ClientCtr hands it to
                        // NativeCtrl.cmdJson. 2101 tells the UI no client is registered.
                        String jsonstr = msg.getData().getString("cmd", "");
                        Message msg2 = new Message();

                        // 没有注册，逻辑出错。UI上显示
                        if (serverCtrl.sendJniMessenger == null) {
                            msg2.what = 2101;
                            try {
                                serverCtrl.sendUiMessenger.send(msg2);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            Message msg3 = new Message();
                            try {
                            msg3.what = 1101;
                            Bundle b3 = new Bundle();
                            b3.putString("cmd", jsonstr);
                            msg3.setData(b3);
                            serverCtrl.sendJniMessenger.send(msg3);

                            // The 2102 ack is sent only after forwarding succeeds. A
                            // RemoteException skips it.
                            msg2.what = 2102;
                            serverCtrl.sendUiMessenger.send(msg2);
                            } catch (RemoteException e) {
                            e.printStackTrace();
                            }

                        }
                    }
                    break;

                    case 4100:
                    {
                        serverCtrl.sendUiMessenger = msg.replyTo;
                        String jsonstr = msg.getData().getString("cmd", "");
                        Message msg2 = new Message();

                        // The command is forwarded as 4101 first. searchCount then follows the
                        // inner "cmd" field: "search" adds 1 and "reset" sets it to 0. If that
                        // field is missing or the JSON cannot be parsed, the JSONException skips
                        // both the counter update and the ack, but the command has already been
                        // forwarded.
                        if (serverCtrl.sendJniMessenger == null) {
                            msg2.what = 2101;
                            serverCtrl.sendUiMessenger.send(msg2);
                        }
                        // 注册了，搜索数 加一
                        else {
                            Message msg3 = new Message();
                            msg3.what = 4101;
                            Bundle b3 = new Bundle();
                            b3.putString("cmd", jsonstr);
                            msg3.setData(b3);
                            serverCtrl.sendJniMessenger.send(msg3);

                            String cmd = new JSONObject(jsonstr).getString("cmd");
                            switch (cmd) {
                                case "search":
                                    searchCount++;
                                    break;
                                case "reset":
                                    searchCount = 0;
                                    break;
                                default:
                                    break;
                            }

                            msg2.what = 2102;
                            serverCtrl.sendUiMessenger.send(msg2);
                        }
                    }
                    break;

                    case 4103:
                    {
                        // A result from the client reaches the UI as 1103.
                        String result = msg.getData().getString("result", "");
                        Message msg2 = new Message();
                        msg2.what = 1103;
                        Bundle b = new Bundle();
                        b.putString("result", result);
                        msg2.setData(b);
                        serverCtrl.sendUiMessenger.send(msg2);
                    }
                    break;

                    case 4200:
                    {
                        // The IP goes to the client as 4201, where it replaces ClientCtr.debugIp.
                        // This case keeps the sendUiMessenger set by an earlier message.
                        String ip = msg.getData().getString("ip", "");
                        Message msg2 = new Message();
                        if (serverCtrl.sendJniMessenger == null) {
                            msg2.what = 2101;
                            serverCtrl.sendUiMessenger.send(msg2);
                        } else {
                            Message msg3 = new Message();
                            msg3.what = 4201;
                            Bundle b = new Bundle();
                            b.putString("ip", ip);
                            msg3.setData(b);
                            serverCtrl.sendJniMessenger.send(msg3);

                            msg2.what = 2102;
                            serverCtrl.sendUiMessenger.send(msg2);
                        }
                    }
                    break;


                    case 5001:
                    {
                        // The bundle is passed unchanged as 5002, and the client reads the BATCH_
                        // keys from it. The UI gets 2102 once it is sent.
                        serverCtrl.sendUiMessenger = msg.replyTo;
                        Message msg2 = new Message();
                        Message msg3 = new Message();
                        msg2.what = 5002;
                        msg2.setData(msg.getData());
                        serverCtrl.sendJniMessenger.send(msg2);
                        msg3.what = 2102;
                        serverCtrl.sendUiMessenger.send(msg3);
                    }

                    break;

                    default:
                        break;
                }
            } catch (RemoteException e) {
               e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            super.handleMessage(msg);
        }

    };

    // 与第二进程传递数据的Messenger
    public Messenger reciveMessenger = new Messenger(new MyHandler(this));
    /**
     * Stays null until the UI sends 2000, 2100, 4100 or 5001.
     */
    public Messenger sendUiMessenger = null;

    /**
     * Set only by an accepted 1000 registration.
     */
    public Messenger sendJniMessenger = null;

}
