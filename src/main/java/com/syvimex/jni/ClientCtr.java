package com.syvimex.jni;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

/**
 * Client side of the Messenger link. It binds ServerCtrl, registers this process with message
 * 1000, then handles the commands ServerCtrl relays to reciveMessenger.
 */
public class ClientCtr {
    public static int debugPort = 9527;
    public static ClientCtr instance = null;

    public static  String debugIp =  "192.168.8.106";


    /**
     * The second null check runs under the class lock, so a thread that waited on the lock does
     * not build another instance.
     */
    public static ClientCtr getInstance(){
        if(instance == null){
            synchronized (ClientCtr.class){
                if (instance == null)
                    instance = new ClientCtr();
            }
        }

        return instance;
    }

    ///////////////////////////
    public Context mContext = null;

    /**
     * mContext must be set before bindServiceInvoked, which returns early on null. The package and
     * process names must be set before the connection completes, because onServiceConnected sends
     * them in the 1000 registration.
     */
    public  void init(Context context, String packageName){
        mContext = context;

        mPackageName = packageName;
        // This can be null when no running process matches this pid. The null is then sent as
        // "processName".
        mProcessName = NativeKiller.getCurrentProcessName(context);

        bindServiceInvoked();

    }

    public String mPackageName = "";
    public String mProcessName = "";


    public static class MyHandler extends Handler {
        public ClientCtr clientCtr;

        public MyHandler(ClientCtr ctr) {
            clientCtr = ctr;
        }

        @Override
        public void handleMessage(Message msg) {
            // 1101 passes JSON to NativeCtrl.cmdJson, 4201 replaces debugIp, 1102 is echoed back
            // with its arg1, and 4102 is wrapped as 4103 for the server.
            switch (msg.what) {
                case 5002:
                {
                    Bundle data = msg.getData();

                    List nativeInfos = (List) data.getSerializable(Commends.BATCH_NativeInfos);
                    String type = data.getString(Commends.BATCH_TYPE);
                    String updateValue = data.getString(Commends.BATCH_UpdateValue);

                }
                    break;

                case 4201:
                {
                    // An absent "ip" key sets debugIp to "", not null.
                    debugIp = msg.getData().getString("ip", "");
                }
                    break;


                case 1101:
                {
                    String jsonstr = msg.getData().getString("cmd", "");
                    NativeCtrl.getInstance().cmdJson(jsonstr, this);
                }
                    break;
                case 4101:
                    msg.getData().getString("cmd", "");
                    break;
                case 1102:
                    // This keeps the what code and arg1. replyTo lets the other side answer on
                    // this same handler.
                    Message msg2 = Message.obtain(null, 1102, msg.arg1, 0);
                    msg2.replyTo = clientCtr.reciveMessenger;
                    try {
                        clientCtr.sendMessenger.send(msg2);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;


                case 4102:
                {
                    String result = msg.getData().getString("result", "");
                    // ServerCtrl relays 4103 to the UI as 1103 under the same "result" key.
                    Message msg3 = new Message();
                    msg3.what = 4103;
                    Bundle b3 = new Bundle();
                    b3.putString("result", result);
                    msg3.setData(b3);
                    try {
                        clientCtr.sendMessenger.send(msg3);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

    }

    /********************************************************************
     * 服务连接情况
     ******************************************************************* */

    private void bindServiceInvoked() {
        if(mContext == null){
            return;
        }
        // The explicit intent targets ServerCtrl. BIND_AUTO_CREATE starts the service if it is not
        // running.
        Intent bindIntent = new Intent(mContext, ServerCtrl.class);

        Log.i("janus_plugin", "bindServiceInvoked: " + mContext.getPackageName());
        mContext.bindService(bindIntent, mConn, Context.BIND_AUTO_CREATE);

    }


    public ServiceConnection mConn = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {

            sendMessenger = new Messenger(service);
            // This is the first message after connecting. arg1 = 1 and arg2 = 2, and the server
            // answers 1001 with arg2 = 1 + 2 = 3.
            Message msg2 = Message.obtain(null, 1000, 1, 2);
            Bundle b = new Bundle();
            b.putString("packageName", mPackageName);
            b.putString("processName", mProcessName);
            msg2.setData(b);
            // The server stores this replyTo as its sendJniMessenger. Every later command for this
            // client goes there.
            msg2.replyTo = reciveMessenger;
            try {
                sendMessenger.send(msg2);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            // Nothing here rebinds. sendMessenger stays null until the next connection.
            sendMessenger = null;
        }
    };

    /********************************************************************
     * 进程间通信
     ******************************************************************* */
    // 与第二进程传递数据的Messenger
    public Messenger sendMessenger = null;
    public Messenger reciveMessenger = new Messenger(new MyHandler(this));

}
