package com.gf.p;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Keep;

import talrevo.haiwai.sandbox.BlackBoxCore;

import com.syvimex.jni.NativeCtrl;
import com.gf.p.bean.CloudArchiveShareVosBean;
import com.gf.p.bean.MyCloudFileEntity;
import com.fennonor.aidl.IResultListener;

import dalvik.system.DexClassLoader;

import host.plugin.core.ActivityLifecycleTracker;
import host.plugin.core.ConfigStore;
import host.plugin.core.GameExitManager;
import host.plugin.core.PluginContext;
import app.xhook.loader.XHookLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class PluginManagerImpl {

    public ClassLoader classLoader;
    public Object basePlugin;
    public Object gcPlugin;
    public Object byPlugin;

    public String logTag = "janus_plugin";

    //status 0，展示base插件
    //status 1，展示by插件
    //status 2，展示gc插件
    public int status;
    public int lastStatus;
    public Activity currentActivity;
    //加载BY的上下文
    public Context contextBy;
    //加载GC的上下文
    public Context contextGC;
    public Context contextBase;
    public Application application;
    public boolean removed = false;

    public static String bmPackageName;

    public static PluginManagerImpl instance;

    public static PluginManagerImpl getInstance() {
        if (instance == null) {
            instance = new PluginManagerImpl();
        }
        return instance;
    }

    public void onActivityCreate(Activity activity) {
        Log.i(logTag, "callActivityCreate: activity 0 plugin status " + status);
        currentActivity = activity;
        if (status == 0&&basePlugin!=null) {
            try {
                String kaiguan = ConfigStore.getString("bm_speed");
                boolean isOpenNetRequest = "on".equals(kaiguan);
                BlackBoxCore blackBoxCore = BlackBoxCore.get();
                bmPackageName = blackBoxCore.getHostPkg();
                Log.w(logTag, "callActivityCreate bmPackageName:" + bmPackageName + ",   kaiguan:" + kaiguan);
                Method init = basePlugin.getClass().getMethod("onCreate", new Class[]{Context.class, Activity.class, PluginManagerImpl.class, boolean.class, IResultListener.Stub.class, String.class});
                init.setAccessible(true);
                init.invoke(basePlugin, contextBase, activity, this, isOpenNetRequest, resultListener, bmPackageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (status == 1&&byPlugin!=null) {
            Log.i(logTag, "callActivityCreate:" + "contextBy " + contextBy + "status" + status);
            try {
                Log.i(logTag, "callActivityCreate: activity 2 " + activity);
                Method method = byPlugin.getClass().getMethod("onCreate", new Class[]{Context.class, Activity.class, PluginManagerImpl.class, String.class});
                method.setAccessible(true);
                method.invoke(byPlugin, contextBy, activity, this, activity.getIntent().getStringExtra("bmPackageName"));
                Method method1 = basePlugin.getClass().getMethod("show", new Class[]{boolean.class});
                method1.setAccessible(true);
                method1.invoke(basePlugin, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (status == 2&&gcPlugin!=null) {
            Log.i(logTag, "callActivityCreate:" + "contextGC " + contextGC + "status" + status);
            try {
                Method method = gcPlugin.getClass().getMethod("onCreate", new Class[]{Context.class, Activity.class, PluginManagerImpl.class, String.class});
                method.setAccessible(true);
                method.invoke(gcPlugin, contextGC, activity, this, activity.getIntent().getStringExtra("bmPackageName"));
                Method method1 = basePlugin.getClass().getMethod("show", new Class[]{boolean.class});
                method1.setAccessible(true);
                method1.invoke(basePlugin, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(logTag, "callActivityCreate: ");
    }

    public void onActivityDestroy(Activity activity) {
        if (accelerating) {
            accelerating = false;
        }
        dispatchLifecycle("onDestroy", activity);
        Log.i(logTag, "callActivityDestroy: ");
    }

    public void onActivityResume(Activity activity) {
        dispatchLifecycle("onResume", activity);
        Log.i(logTag, "callActivityResume: ");
    }

    public void onActivityPause(Activity activity) {
        dispatchLifecycle("onPause", activity);
        Log.i(logTag, "callActivityPause: ");
    }

    public void onActivityStop(Activity activity) {
        dispatchLifecycle("onStop", activity);
        Log.i(logTag, "callActivityStop: ");
    }

    public void dispatchMyCloudFile(List<MyCloudFileEntity> list){
        try{
            if (basePlugin != null&&status == 0) {
                Method init = basePlugin.getClass().getMethod("onMyCloudFile", new Class[]{List.class});
                init.setAccessible(true);
                init.invoke(basePlugin, list);
            }
        } catch (Exception e) {
            Log.i(logTag, "childMethod " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void dispatchPlayerCloudFile(List<CloudArchiveShareVosBean> list, int type){
        try{
            if (basePlugin != null&&status == 0) {
                Method init = basePlugin.getClass().getMethod("onPlayerCloudFile", new Class[]{List.class, int.class});
                init.setAccessible(true);
                init.invoke(basePlugin, list, type);
            }
        } catch (Exception e) {
            Log.i(logTag, "childMethod " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void dispatchNetData(String type, String data){
        Log.i(logTag, "childMethod status " + status);
        Log.i(logTag, "childMethod plugin " + basePlugin);
        try{
            if (basePlugin != null&&status == 0) {
                Method init = basePlugin.getClass().getMethod("netDataCallBack", new Class[]{String.class, String.class});
                init.setAccessible(true);
                init.invoke(basePlugin, type, data);
                Log.i(logTag, "childMethod " + type);

            }
        } catch (Exception e) {
            Log.i(logTag, "childMethod " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void dispatchLifecycle(String methodName, Activity activity) {
        Log.i(logTag, "method: " + methodName + ",status:" + status);
        if (byPlugin != null && status == 1) {
            try {
                Method method = byPlugin.getClass().getMethod(methodName);
                method.setAccessible(true);
                method.invoke(byPlugin);
            } catch (NoSuchMethodException | IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                System.out.println("PluginManagerImpl 内部未被捕获的异常");
                e.getTargetException().printStackTrace();
            }
        }
        if (gcPlugin != null && status == 2) {
            try {
                Method method = gcPlugin.getClass().getMethod(methodName);
                method.setAccessible(true);
                method.invoke(gcPlugin);
            } catch (NoSuchMethodException | IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                System.out.println("PluginManagerImpl 内部未被捕获的异常");
                e.getTargetException().printStackTrace();
            }
        }
        if (basePlugin != null && status == 0) {
            try {
                Method method = basePlugin.getClass().getMethod(methodName, Activity.class);
                method.setAccessible(true);
                method.invoke(basePlugin, activity);
            } catch (NoSuchMethodException | IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                System.out.println("PluginManagerImpl 内部未被捕获的异常");
                e.getTargetException().printStackTrace();
            }
        }
    }


    public IResultListener.Stub resultListener = new IResultListener.Stub() {
        @Override
        public void netDataCallBack(String uri, String data) throws RemoteException {
            Log.i(logTag, "netDataCallBack: type " + uri);
            dispatchNetData(uri, data);
        }

        @Override
        public void onMyCloudFile(List<MyCloudFileEntity> list) throws RemoteException {
            Log.i(logTag, "onMyCloudFile: list " + list.toString());
            dispatchMyCloudFile(list);
        }

        @Override
        public void onPlayerCloudFile(List<CloudArchiveShareVosBean> list, int type) throws RemoteException {
            Log.i(logTag, "onPlayerCloudFile: list " + list.toString());
            dispatchPlayerCloudFile(list, type);
        }
    };

    @Keep
    public String nativeInit() {
        Log.i(logTag, "nativeInit");
        return NativeCtrl.getInstance().init(application, "/sdcard/log.txt", "/data/test/testConfig.txt");
    }

    public static void invokeStringMethod(String data, String methodName, WeakReference<PluginManagerImpl> reference)
            throws Exception {
        Class classType;
        PluginManagerImpl instance = reference.get();
        if (instance != null) {
            if (reference.get().status == 1) {
                classType = reference.get().byPlugin.getClass();
                Method method = classType.getMethod(methodName, String.class);
                method.setAccessible(true);
                method.invoke(reference.get().byPlugin, data);
            } else if (reference.get().status == 2) {
                classType = reference.get().gcPlugin.getClass();
                Method method = classType.getMethod(methodName, String.class);
                method.setAccessible(true);
                method.invoke(reference.get().gcPlugin, data);
            }
        }
    }

    public static String getTag(PluginManagerImpl instance) {

        return instance.logTag;
    }

    public static void forwardStringMethod(String data, String methodName, WeakReference reference)
            throws Exception {
        invokeStringMethod(data, methodName, reference);
    }

    public static class PluginHandler extends Handler {
        public WeakReference<PluginManagerImpl> owner;

        public PluginHandler(PluginManagerImpl owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            String result = msg.getData().getString("result", "");
            try {
                JSONObject jSONObject = new JSONObject(result);
                String cmd = jSONObject.getString("cmd");
                String data = jSONObject.getString("data");
                Log.i(PluginManagerImpl.getTag(owner.get()), "handleMessage: data = " + data + " cmd " + cmd);

                switch (cmd) {
                    case "search":
                        forwardStringMethod(data, "searchResult", owner);
                        break;
                    case "modify":
                        forwardStringMethod(result, "updateResult", owner);
                        break;
                    case "lock":
                        forwardStringMethod(result, "lockResult", owner);
                        break;
                    case "unlock":
                        forwardStringMethod(result, "unlockResult", owner);
                        break;
                    case "vaguesearch":
                        forwardStringMethod(data, "searchResult", owner);
                        break;
                    case "modifyall":
                        forwardStringMethod(result, "updateAllResult", owner);
                        break;
                    case "lockall":;
                        forwardStringMethod(result, "lockAllResult", owner);
                        break;
                    case "unlockall":
                        forwardStringMethod(result, "unlockAllResult", owner);
                        break;
                    case "reset":
                        forwardStringMethod(data, "resetResult", owner);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Keep
    public void nativeUpdate(String address) {
        Log.i(logTag, "nativeUpdate cmd = " + address);

    }

    @Keep
    public void nativeBatchUpdate(String addrArrEncrypt, String valModifyEncrypt, Object realModifyList) {
        Log.i(logTag, "nativeBatchUpdate cmd = " + addrArrEncrypt);
        List<String> realModifys = (List<String>) realModifyList;

    }

    @Keep
    public void nativeLock(String searchResults) {
        Log.i(logTag, "nativeLock cmd = " + searchResults);

    }

    @Keep
    public void nativeUnlock(String unlockResults) {
        Log.i(logTag, "nativeUnlock cmd = " + unlockResults);

    }

    @Keep
    public void nativeSearch(String searchEncrypt) {
        Log.i(logTag, "nativeSearch cmd = " + searchEncrypt);

    }

    @Keep
    public void nativeReset(String resetCmd) {
        Log.i(logTag, "nativeReset cmd = " + resetCmd);

    }

    public boolean accelerating;

    private boolean hookReady;

    @Keep
    public void loadNewapk(String type) {
        Log.i(logTag, "loadNewapk type = " + type);
        String data = null;
        if (type.contains("jiasuinit##")) {
            String[] split = type.split("##");
            if (split != null && split.length > 1) {
                type = split[0];
                data = split[1];
            }
        }
        switch (type) {
            case "GG":
                status = 2;
                if (lastStatus == 1) {
                    removePlugin();
                    lastStatus = 2;
                    if (gcPlugin != null) {
                        onActivityCreate(currentActivity);
                    } else {
                        initPlugin(application);
                    }
                } else {
                    if (gcPlugin != null&&basePlugin!=null) {
                        if (removed) {
                            onActivityCreate(currentActivity);
                        } else {
                            showPlugins(false, false, true);
                        }
                    } else {
                        lastStatus = 2;
                        initPlugin(application);
                    }
                }
                break;
            case "BY":
                status = 1;
                if (lastStatus == 2) {
                    removePlugin();
                    lastStatus = 1;
                    if (byPlugin != null) {
                        onActivityCreate(currentActivity);
                    } else {
                        initPlugin(application);
                    }
                } else {
                    if (byPlugin != null&&basePlugin!=null) {
                        if (removed) {
                            onActivityCreate(currentActivity);
                        } else {
                            showPlugins(true, false, false);
                        }
                    } else {
                        lastStatus = 1;
                        initPlugin(application);
                    }
                }
                break;
            case "close":
                 status = 0;
                 showPlugins(false, true, false);
                 break;
            case "remove":
                status = 0;
                removed = true;
                removePlugin();
                break;
            case "game_report":
                break;
            case "jiasuinit":
                speed = 1F;
                hookReady = false;
                try {
                    XHookLoader.initialize(currentActivity, data);
                    accelerating = true;
                    hookReady = true;
                } catch (Exception e) {
                    accelerating = false;
                    Log.e(logTag, "jiasuinit failed", e);
                }
                break;
            case "jia_start":
                if (hookReady) {
                    XHookLoader.applyMode(2, speed);
                }
                break;
            case "jia_add":
                break;
            case "jia_sub":

                break;
            case "jia_stop":
                if (hookReady) {
                    XHookLoader.applyMode(3, speed);
                }
                break;
            case "game_finish": {
                Log.i("lxy", "PluginManagerFinish");
                if (currentActivity != null) {
                    currentActivity.finish();
                }
                GameExitManager.getInstance().exitGame();
            }
            break;
            default:
                if (type.contains("##")) {
                    // 加速设置
                    String[] split = type.split("##");
                    if (split != null && split.length >= 2) {
                        speed = Float.valueOf(split[1]);
                        if (hookReady) {
                            XHookLoader.applyMode(4, speed);
                            XHookLoader.applyMode(2, speed);
                        }
                    }
                }
                break;
        }

    }

    public volatile float speed = 1F;

    private void removePlugin() {
        if (lastStatus == 1) {
            if (byPlugin != null) {
                try {
                    Method modify = byPlugin.getClass().getMethod("remove");
                    modify.setAccessible(true);
                    modify.invoke(byPlugin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (lastStatus == 2) {
            if (gcPlugin != null) {
                try {
                    Method modify = gcPlugin.getClass().getMethod("remove");
                    modify.setAccessible(true);
                    modify.invoke(gcPlugin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public PluginHandler handler;

    private void showPlugins(boolean showBy, boolean showBase, boolean showGC) {

        if (byPlugin != null) {
            try {
                Method showby = byPlugin.getClass().getMethod("show", new Class[]{boolean.class});
                showby.setAccessible(true);
                showby.invoke(byPlugin, showBy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (gcPlugin != null) {
            try {
                Method showGG = gcPlugin.getClass().getMethod("show", new Class[]{boolean.class});
                showGG.setAccessible(true);
                showGG.invoke(gcPlugin, showGC);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            Method show = basePlugin.getClass().getMethod("show", new Class[]{boolean.class});
            show.setAccessible(true);
            show.invoke(basePlugin, showBase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用反射加载插件
     */
    public void init2(final Application application, ClassLoader loader) {
        handler = new PluginHandler(this);
        this.application = application;
        this.classLoader = loader;
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        initPlugin(application);
    }

    private void initPlugin(Application application) {
        try {
            Log.i(logTag, "initPlugin: start");
            String fileName = "";
            switch (status) {
                case 0:
                    fileName = "app-debug.apk";//基本插件
                    break;
                case 1:
                    fileName = "app_debug_BY.apk";
                    break;
                case 2:
                    fileName = "app_debug_GG.apk";
                    break;
                default:
                    break;
            }
            Log.i(logTag, "initPlugin3: " + fileName);
            if (status == 0) {
                contextBase = loadPluginContext(fileName, application);
                Log.w(logTag, "initPlugin2" + contextBase);

                Class<?> pClass = contextBase.getClassLoader()
                        .loadClass("com.gf.p.Py");

                Constructor<?> constructor = pClass.getConstructor();

                basePlugin = constructor.newInstance();
                Log.i(logTag, "initPlugin1: " + basePlugin);

            } else if (status == 1) {
                contextBy = loadPluginContext(fileName, application);
                Class<?> pClass = contextBy.getClassLoader().loadClass("com.gf.p.Py");
                Constructor<?> constructor = pClass.getConstructor();
                byPlugin = constructor.newInstance();

                onActivityCreate(currentActivity);
            } else if (status == 2) {
                contextGC = loadPluginContext(fileName, application);
                Class<?> pClass = contextGC.getClassLoader().loadClass("com.gf.p.Py");
                Constructor<?> constructor = pClass.getConstructor();
                gcPlugin = constructor.newInstance();
                onActivityCreate(currentActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context loadPluginContext(String name, Application application) {
        File externalFilesDir = BlackBoxCore.getContext().getExternalFilesDir("");

        File fileRelease = new File(externalFilesDir, name);
        Context pluginContext = null;
        try {
            File dexFile = application.getDir("dex", 0);
            DexClassLoader dexClassLoader = new DexClassLoader(fileRelease.getAbsolutePath(), dexFile.getAbsolutePath(), null, this.getClass().getClassLoader());

            pluginContext = new PluginContext(application, fileRelease, dexClassLoader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pluginContext;
    }

}
