/*
 * Checks whether an app build contains what each ad provider needs, driven by a JSON spec. The
 * spec's "checkTask" array lists tasks, and each task has a taskName, an adType array and a
 * checkConfig. The checkConfig holds class, manifest, meta-data, asset and resource requirements.
 * checkTask runs all five checks, collects human-readable misses, and files the task under every
 * ad type in either the pass map or the no-pass map. formatResponse turns both maps into a text
 * report. The manifest set and meta-data bundle are shared state read by the checks.
 */
package com.valretix.commom.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * tools检查包体是否符合规范
 */
public class PackageChecker {

    // 未识别异常
    public static final String MSG_KEY_ERROR = "MSG_KEY_ERROR";

    // handler信息类型
    public static final int MSG_WHAT_SUCCESS = 0;

    // handler信息类型
    public static final int MSG_WHAT_FAILED = 1;

    public static final String KEY_ASSET_CHECK = "assetsCheck";
    public static final String KEY_CHECK_CONFIG = "checkConfig";
    public static final String KEY_CHECK_TASK = "checkTask";
    public static final String KEY_CLASS_CHECK = "classCheck";
    public static final String KEY_MANIFEST_CHECK = "manifestCheck";
    public static final String KEY_METADATA_CHECK = "metaDataCheck";
    public static final String KEY_RESOURCE_CHECK = "resourceCheck";
    public static final String KEY_RESOURCE_NAME = "resourceName";
    public static final String KEY_TYPE = "type";
    public static final String KEY_AD_TYPE = "adType";
    public static final String KEY_TASK_NAME = "taskName";

    /**
     * checkManifest and checkMetaData read mManifestSet and mMetaDataBundle directly, so both must
     * be assigned before any task is checked. mAssetsSet is filled by getAssetsFile.
     */
    public Set<String> mManifestSet;
    public Set<String> mAssetsSet;
    public Bundle mMetaDataBundle;

    /**
     * Both maps are keyed by ad type, and each entry holds one string per task: the task name
     * followed by its error lines. They accumulate across tasks and are never cleared here.
     */
    public Map<String, List<String>> typeTaskPassMap;
    public Map<String, List<String>> typeTaskNoPassMap;

    public ExecutorService executorService;

    public Handler mHandler;

    public boolean isStart;


    public PackageChecker() {
        executorService = Executors.newSingleThreadExecutor();
        mAssetsSet = new HashSet<>();
        typeTaskPassMap = new HashMap<>();
        typeTaskNoPassMap = new HashMap<>();

        isStart = false;
        // Handler(Callback) binds to the Looper of the constructing thread, so the checker must be
        // created on a thread that has one.
        mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_WHAT_SUCCESS: {
                        String response = (String) msg.obj;
                        if (response == null) {
                            break;
                        }
                    }
                    break;
                    case MSG_WHAT_FAILED: {
                        Bundle bundle = msg.getData();
                        String error = bundle.getString(MSG_KEY_ERROR, "在JSON解析时遇到未知异常");
                        break;
                    }
                    default: {
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * A missing "checkTask" array throws JSONException. An entry that is not an object reaches
     * checkTask as null.
     */
    private void checkSync(Context context, JSONObject mainObject) throws JSONException {
        //取出检测task
        JSONArray jsonArray = mainObject.getJSONArray(KEY_CHECK_TASK);

        for (int index = 0; index < jsonArray.length(); index++) {
            checkTask(context, jsonArray.optJSONObject(index));
        }
    }

    /**
     * The checkConfig object, adType and all five check arrays must be present, or JSONException
     * stops the task. A missing taskName becomes "".
     */
    private void checkTask(Context context, JSONObject checkTaskJson) throws JSONException {
        String taskName = checkTaskJson.optString(KEY_TASK_NAME);

        JSONObject checkConfigs = checkTaskJson.getJSONObject(KEY_CHECK_CONFIG);
        JSONArray adTypes = checkTaskJson.getJSONArray(KEY_AD_TYPE);

        JSONArray classChecks = checkConfigs.getJSONArray(KEY_CLASS_CHECK);
        JSONArray manifestChecks = checkConfigs.getJSONArray(KEY_MANIFEST_CHECK);
        JSONArray metaDataChecks = checkConfigs.getJSONArray(KEY_METADATA_CHECK);
        JSONArray assetsChecks = checkConfigs.getJSONArray(KEY_ASSET_CHECK);
        JSONArray resourceChecks = checkConfigs.getJSONArray(KEY_RESOURCE_CHECK);

        // Each later check is called before its && with the earlier result, so every check runs
        // and adds its misses to errorList. The final resourceCheck is true only when all five
        // pass. checkClass is the exception: it stops at its first missing class.
        List<String> errorList = new ArrayList<>();

        //class syntax
        boolean classCheck = checkClass(classChecks, errorList);

        //manifest syntax
        boolean manifestCheck = checkManifest(manifestChecks, errorList) && classCheck;

        //meteData syntax
        boolean metaDataCheck = checkMetaData(metaDataChecks, errorList) && manifestCheck;

        //存在assets内的文件
        boolean assetsCheck = checkAssets(assetsChecks, errorList, context) && metaDataCheck;

        //资源文件 syntax
        boolean resourceCheck = checkResource(context, resourceChecks, errorList) && assetsCheck;

        //处理error
        StringBuilder errorStringBuilder = new StringBuilder();
        for (String error : errorList) {
            errorStringBuilder.append("\n").append(error);
        }

        // The same task string goes to every listed ad type. For example, task "T" with types
        // ["a","b"] and errors X and Y adds "T\nX\nY" to both "a" and "b" in the chosen map. A
        // type's list is created on first use.
        for (int index = 0; index < adTypes.length(); index++) {
            String type = adTypes.getString(index);
            Map<String, List<String>> tempMap = resourceCheck ? typeTaskPassMap : typeTaskNoPassMap;
            List<String> stringList = tempMap.get(type);

            if (stringList == null) {
                stringList = new ArrayList();
                tempMap.put(type, stringList);
            }

            stringList.add(taskName + errorStringBuilder.toString());
        }
    }

    /**
     * Each entry is trimmed and split at its last slash, so "fonts/x/a.ttf" is looked up as path
     * "fonts/x" and name "a.ttf". An entry with no slash, or with a slash only at index 0, is used
     * whole as the file name.
     */
    private boolean checkAssets(JSONArray jsonArray, List<String> errorList, Context context) {
        boolean pass = true;
        for (int index = 0; index < jsonArray.length(); index++) {
            String assets = jsonArray.optString(index).trim();

            String fileName;
            String filePath = "";

            if (assets.lastIndexOf("/") > 0) {
                fileName = assets.substring(assets.lastIndexOf("/") + 1);
                filePath = assets.substring(0, assets.lastIndexOf("/"));
            } else {
                fileName = assets;
            }

            if (!isAssetsFileExist(context, filePath, fileName)) {
                errorList.add("Assets缺失：" + assets);
                pass = false;
            }
        }
        return pass;
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in the app package,
     * which is what the <= 0 test detects.
     */
    private boolean checkResource(Context context, JSONArray jsonArray, List<String> errorList) throws JSONException {
        boolean pass = true;
        String packageName = context.getPackageName();

        for (int index = 0; index < jsonArray.length(); index++) {
            String resourceName = jsonArray.optJSONObject(index).getString(KEY_RESOURCE_NAME);
            String type = jsonArray.optJSONObject(index).getString(KEY_TYPE);

            if (context.getResources().getIdentifier(resourceName, type, packageName) <= 0) {
                errorList.add("Resource缺失：" + resourceName);
                pass = false;
            }
        }
        return pass;
    }


    /**
     * Class.forName also initializes the class it finds. The first missing class is recorded and
     * ends the loop, so later missing classes are not reported.
     */
    private boolean checkClass(JSONArray jsonArray, List<String> errorList) throws JSONException {
        for (int index = 0; index < jsonArray.length(); index++) {
            String clazz = jsonArray.getString(index);
            try {
                Class.forName(clazz);
            } catch (ClassNotFoundException e) {
                errorList.add("Class缺失：" + clazz);
                return false;
            }
        }
        return true;
    }

    /**
     * A key counts as present even if its value is null, since only containsKey is tested.
     */
    private boolean checkMetaData(JSONArray jsonArray, List<String> errorList) {
        boolean pass = true;
        for (int index = 0; index < jsonArray.length(); index++) {
            if (!mMetaDataBundle.containsKey(jsonArray.optString(index))) {
                errorList.add("MetaData缺失：" + jsonArray.optString(index));
                pass = false;
            }
        }
        return pass;
    }

    /**
     * Matching is exact string equality against the class names in mManifestSet, so names must be
     * fully qualified the same way.
     */
    private boolean checkManifest(JSONArray jsonArray, List<String> errorList) {
        boolean pass = true;
        for (int index = 0; index < jsonArray.length(); index++) {
            if (!mManifestSet.contains(jsonArray.optString(index))) {
                errorList.add("Manifest缺失：" + jsonArray.optString(index));
                pass = false;
            }
        }
        return pass;
    }

    /**
     * In the pass section each type is written as "type : t1 , t2 , " plus a blank line, and then
     * the last comma is deleted. For example, tasks A and B give "type : A , B  \n\n". The no-pass
     * section writes a heading per type and puts each task string on its own lines. An empty map
     * skips its section, and two empty maps give "".
     */
    private String formatResponse(Map<String, List<String>> passMap, Map<String, List<String>> noPassMap) {
        StringBuilder stringBuilder = new StringBuilder();

        if (!passMap.isEmpty()) {
            stringBuilder.append("\u2014\u2014\u2014\u2014\u2014\u2014通过验证的广告商\u2014\u2014\u2014\u2014\u2014\u2014\n");
            for (Map.Entry<String, List<String>> entry1 : passMap.entrySet()) {
                stringBuilder.append(entry1.getKey()).append(" : ");
                for (String s : entry1.getValue()) {
                    stringBuilder.append(s).append(" , ");
                }
                stringBuilder.append("\n\n");
                stringBuilder.delete(stringBuilder.lastIndexOf(","), stringBuilder.lastIndexOf(",") + 1);
            }
        }

        if (!noPassMap.isEmpty()) {
            stringBuilder.append("\n\u2014\u2014\u2014\u2014\u2014\u2014未通过验证的广告商\u2014\u2014\u2014\u2014\u2014\n");
            for (Map.Entry<String, List<String>> entry2 : noPassMap.entrySet()) {
                stringBuilder.append("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014").append(entry2.getKey()).append("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n");
                for (String s : entry2.getValue()) {
                    stringBuilder.append(s).append("\n\n");
                }
                stringBuilder.append("\n");
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Recursively lists assets starting at path, where "" means the asset root. Only bare entry
     * names are added to mAssetsSet, not full paths. Each entry is listed again under its joined
     * path; plain files list as empty, which ends the recursion. Joining is skipped at the root to
     * avoid a leading separator.
     */
    private void getAssetsFile(Context context, String path) {
        if (mAssetsSet == null) {
            return;
        }
        try {
            String[] list = context.getAssets().list(path);
            if (list != null && list.length > 0) {
                mAssetsSet.addAll(Arrays.asList(list));
                for (String fileStr : list) {
                    if (!path.equals("")) {
                        fileStr = path + File.separator + fileStr;
                    }
                    getAssetsFile(context, fileStr);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取出assert文件夹指定内容的文本对象.
     *
     * @return 如果取不到文件，或者异常会返回空字符串“”.
     */
    public static String getAssetsFileContent(Context context, String filePath) {
        // readLine drops line breaks, so the returned text is all lines joined with no separators.
        // Any failure, including a missing file, returns "".
        String content = "";
        try {
            AssetManager manager = context.getAssets();
            if (manager == null) {
                return content;
            }
            InputStream is = manager.open(filePath);
            if (is == null) {
                return content;
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            try {
                StringBuilder builder = new StringBuilder();
                String line = null;
                while ((line = br.readLine()) != null) {
                    builder.append(line);
                }
                return builder.toString();
            } finally {
                br.close();
            }
        } catch (Exception e) {
            LogUtil.w("ValretixAds_get assertFileContent failed for :", e.getMessage());
        } catch (Throwable e) {
        }
        return content;
    }

    /**
     * Existence is tested by opening the asset and closing it again. A missing file raises
     * IOException and yields false. An empty filePath opens the name at the asset root.
     */
    public static boolean isAssetsFileExist(Context context, String filePath, String fileName) {
        try {
            AssetManager manager = context.getAssets();
            if (manager == null) {
                return false;
            }
            InputStream is = manager.open(TextUtils.isEmpty(filePath) ? fileName : (filePath + "/" + fileName));
            if (is == null) {
                return false;
            }
            is.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when getIdentifier finds a non-zero id for the name and type in the app's own
     * package.
     */
    public static boolean isResourceExist(Context context, String resType, String resName) {
        return context.getResources().getIdentifier(resName, resType, context.getPackageName()) > 0;
    }

    /**
     * Splits at the last slash exactly as checkAssets does, so the same strings check the same way
     * through either entry point.
     */
    public static boolean isAssetsFileExist(Context context, String assets) {
        String fileName;
        String filePath = "";
        if (assets.lastIndexOf("/") > 0) {
            fileName = assets.substring(assets.lastIndexOf("/") + 1);
            filePath = assets.substring(0, assets.lastIndexOf("/"));
        } else {
            fileName = assets;
        }
        return isAssetsFileExist(context, filePath, fileName);
    }
}
