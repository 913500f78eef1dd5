/*
 * Connects UI code to the BlackBoxCore sandbox. It builds lists of apps that can be cloned, from
 * BlackBoxCore.getPackageManager() or from APK archives on external storage, and lists, installs,
 * launches, clears and uninstalls apps inside the sandbox for a user id. Results are posted to
 * MutableLiveData, except installApp, which calls a ResultCallback directly. queryInstalledApps
 * and scanExternalApks both rebuild the shared installedApps cache while locked on that list, and
 * each posts a copy of it. copyObbData copies one package's obb files from a shared-storage
 * document tree into the sandbox user's external directory.
 */
package app.sandbox.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import b0.y1.u_2;

import talrevo.haiwai.sandbox.BlackBoxCore;
import talrevo.haiwai.sandbox.bean.pm.InstallResult;
import talrevo.haiwai.sandbox.d.GmsCore;
import talrevo.haiwai.sandbox.d.env.BEnvironment;
import talrevo.haiwai.sandbox.utils.FileUtils;

import com.solrotro.virtualbox_core.bean.PackageAppData;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt__StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.sandbox.model.InstallBoxResult;
import app.sandbox.model.SandboxAppInfo;

public final class SandboxAppManager {
    /**
     * Relative folders under external storage that scanExternalApks searches, where "." is the
     * storage root itself; Arrays.asList gives a fixed-size list, so add or remove on it throw.
     */
    public  final List<String> scanPaths = Arrays.asList(".", "SyvimexDownload");
    /**
     * Cache shared by queryInstalledApps and scanExternalApks, which also lock on this list object
     * itself, so it must be edited in place rather than replaced or the lock would split;
     * whichever method ran last decides its content.
     */
    public   @NotNull  List<SandboxAppInfo> installedApps = new ArrayList<>();
    public SandboxAppManager() {
    }
    public  void  queryInstalledApps( int  userId, @NotNull MutableLiveData<List<SandboxAppInfo>> appsLiveData) {
        Intrinsics.checkNotNullParameter(appsLiveData,  "appsLiveData");
        // The lock keeps this rebuild and scanExternalApks from interleaving their clear and
        // addAll on the shared cache.
        synchronized(installedApps){
            // Flags 0 ask for no extra metadata; the filters below drop, in order, entries without
            // a path, system apps, this app itself, and Google apps or services.
            List installedApplications  =  BlackBoxCore.getPackageManager().getInstalledApplications(0);
            Intrinsics.checkNotNullExpressionValue(installedApplications,  "getPackageManager().getInstalledApplications(0)");
            // 返回已安装的应用程序列表.
            List packages  =  installedApplications;
            ArrayList datas  =  new ArrayList<>();
            PackageManager pm  =  BlackBoxCore.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(pm,  "getPackageManager()");
            Iterator appIterator  =  packages.iterator();
            // 遍历应用列表
            while(appIterator.hasNext()) {
                // 获取程序包信息.
                ApplicationInfo installedApplication  =  (ApplicationInfo) appIterator.next();
                // publicSourceDir is preferred and sourceDir is the fallback; an app with neither
                // is skipped before any other check.
                String  sourceDir  =  installedApplication.publicSourceDir;
                if (sourceDir == null) {
                    // 未附加`publicSourceDir`(可从文件系统读取该应用程序的基本APK的路径)
                    sourceDir  =  installedApplication.sourceDir;
                }

                if (sourceDir  ==  null) {
                    continue;
                }
                // 获取sourceDir or publicSourceDir
                File file  =  new File(sourceDir); // publicSourceDir转换为File对象
                // 该应用程序是系统应用
                if ((installedApplication.flags  &  ApplicationInfo.FLAG_SYSTEM)  !=  0) {
                    continue;
                }
                // 当前应用
                if (Intrinsics.areEqual(BlackBoxCore.getContext().getPackageName(),  installedApplication.packageName)) {
                    continue;
                }
                // google服务
                if (GmsCore.isGoogleAppOrService(installedApplication.packageName)) {
                    continue;
                }
                // Example: a non-system app whose existing sourceDir is /data/app/demo/base.apk
                // becomes an entry with that path, file name base.apk, clone mode on, and its
                // icon, label and targetSdkVersion.
                SandboxAppInfo sandboxAppInfo  =   new SandboxAppInfo();
                sandboxAppInfo.setPackageName(installedApplication.packageName); // 包名
               // The file name is set only when the path exists on disk, while the path itself is
               // always set.
               if (file.exists()){
                   sandboxAppInfo.setExitName(file.getName());// apk file name
               }
                sandboxAppInfo.setCloneMode(true);
                sandboxAppInfo.setPath(sourceDir);
                sandboxAppInfo.setIcon(installedApplication.loadIcon(pm));  // drawable
                CharSequence label  =  installedApplication.loadLabel(pm);
                Intrinsics.checkNotNullExpressionValue(label,  "installedApplication.loadLabel(pm)");
                sandboxAppInfo.setName(label); // app name
                sandboxAppInfo.setTargetSdkVersion(installedApplication.targetSdkVersion);
               datas.add(sandboxAppInfo);
            }
            // The cache is cleared and refilled in place, and a copy of it is posted.
            // Observers therefore keep a stable list across later refreshes.
            installedApps.clear();
            installedApps.addAll(datas);
            appsLiveData.postValue(new ArrayList<>(installedApps));
      Unit unit  =  Unit.INSTANCE;
        }
    }
    /**
     * Lists apps inside the sandbox for userId through BlackBoxCore.get(), applies no filtering,
     * leaves the installedApps cache and its lock untouched, and posts the built list itself
     * rather than a copy.
     */
    public   void  queryPackageAppList( int userId, @NotNull MutableLiveData<List<PackageAppData>>  appsLiveData) {
        Intrinsics.checkNotNullParameter(appsLiveData,  "appsLiveData");
        // 返回已安装程序列表
        Object  applicationList  =  BlackBoxCore.get().getInstalledApplications(0,  userId);
        List<PackageAppData> datas  =  new  ArrayList();
        // The result is typed Object and cast to Iterable, and each element is cast to
        // ApplicationInfo, so any other element type throws ClassCastException.
        Iterator  appIterator  =  ((Iterable)applicationList).iterator();
        while(appIterator.hasNext()){
            // 获取应用信息 ApplicationInfo
            ApplicationInfo installedApplication  =  (ApplicationInfo)appIterator.next();
            Context context  =  BlackBoxCore.getContext();
            PackageAppData packageAppData  =  new PackageAppData(context,  installedApplication);// 自定义app数据
            datas.add(packageAppData);
        }
        appsLiveData.postValue(datas);
    }

    // 卸载应用
    public  void  uninstallApp( @NotNull String packageName, int userId,@NotNull MutableLiveData<InstallBoxResult> resultLiveData) {
        Intrinsics.checkNotNullParameter(packageName,  "packageName");
        Intrinsics.checkNotNullParameter(resultLiveData,  "resultLiveData");
        BlackBoxCore.get().uninstallPackageAsUser(packageName,  userId);
        // The posted result is always success with an empty message, built once
        // uninstallPackageAsUser returns; if that call throws, nothing is posted.
        InstallBoxResult  boxResult  =  new  InstallBoxResult(true,  "",  packageName);
        resultLiveData.postValue(boxResult);
    }
    // 卸载gms
    public   void  uninstallGms2( int userId,@NotNull MutableLiveData<InstallBoxResult> mUpdateInstalledLiveData) {
        Intrinsics.checkNotNullParameter(mUpdateInstalledLiveData,  "mUpdateInstalledLiveData");
        // Stays false when isInstallGms reports no GMS for the user, so "not installed" and
        // "uninstall failed" post the same false result with empty message and package name.
        boolean  result  =  false;
        if (BlackBoxCore.get().isInstallGms(userId)){
            result  =  BlackBoxCore.get().uninstallGms(userId);
        }
        InstallBoxResult boxResult  =  new InstallBoxResult(result,  "",  "");
        if (result) {
            // 卸载成功
            mUpdateInstalledLiveData.postValue(boxResult);
        } else {
            // 卸载失败
            mUpdateInstalledLiveData.postValue(boxResult);
        }
    }

    public   void  installGms2( int  userId, @NotNull MutableLiveData<InstallBoxResult>  mUpdateInstalledLiveData) {
        Intrinsics.checkNotNullParameter(mUpdateInstalledLiveData,  "mUpdateInstalledLiveData");
        // The InstallResult fields are copied into an InstallBoxResult; a null packageName makes
        // checkNotNullExpressionValue throw, so nothing is posted then.
        InstallResult result = BlackBoxCore.get().installGms(userId);
        boolean success  =  result.success;
        String msg  =  result.msg;
        String packageName = result.packageName;
        Intrinsics.checkNotNullExpressionValue(packageName,  "installResult.packageName");
        InstallBoxResult boxResult  =  new  InstallBoxResult(success,  msg,  packageName);
        if (result.success) {
            // 安装成功
            mUpdateInstalledLiveData.postValue(boxResult);
        } else {
            // 安装失败
            mUpdateInstalledLiveData.postValue(boxResult);
        }
    }
    /**
     * data is optional: the launch happens either way, and the boolean from launchApk is posted
     * only when a LiveData was given.
     */
    public   void  launchApp( @NotNull String packageName,  int  userId,  @Nullable MutableLiveData<Boolean>  data) {
        Intrinsics.checkNotNullParameter(packageName,  "packageName");
        boolean launchApk  =  BlackBoxCore.get().launchApk(packageName, userId);
      if (data  !=  null) {
         data.postValue(launchApk);
      }
   }
    // 扫描外部应用APK
    public  void  scanExternalApks( @NotNull MutableLiveData<List<SandboxAppInfo>> appsLiveData) {
        Intrinsics.checkNotNullParameter(appsLiveData,  "appsLiveData");
        synchronized(installedApps) {
            Context context  =  BlackBoxCore.getContext();
            Intrinsics.checkNotNullExpressionValue(context,  "getContext()");
            // Every scanPaths entry is resolved against this external storage root.
            File externalStorageDirectory  =  Environment.getExternalStorageDirectory();
            Intrinsics.checkNotNullExpressionValue(externalStorageDirectory,  "getExternalStorageDirectory()");
            File externalFile  =  externalStorageDirectory;
            // 扫描路径 .  SyvimexDownload
            List<String> pathList = scanPaths;
            Intrinsics.checkNotNullExpressionValue(pathList, "SCAN_PATH_LIST");
            // findApkPackages points each archive's sourceDir and publicSourceDir at the archive's
            // absolute path, so the loop below finds a path for it and setPath records the APK
            // file itself.
            List<PackageInfo> packages  =  findApkPackages(context, externalFile, pathList); // 扫描Apk包信息
            // 解析获取APK应用数据
            ArrayList datas  =  new ArrayList<>();
            PackageManager pm  =  BlackBoxCore.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(pm,  "getPackageManager()");
            Iterator packageIterator  =  packages.iterator();
            // 遍历应用列表
            while(packageIterator.hasNext()) {
                // 获取程序包信息.
                ApplicationInfo installedApplication  = ((PackageInfo)packageIterator.next()).applicationInfo;
                String  sourceDir  =  installedApplication.publicSourceDir;
                if (sourceDir == null) {
                    // 未附加`publicSourceDir`(可从文件系统读取该应用程序的基本APK的路径)
                    sourceDir  =  installedApplication.sourceDir;
                }

                if (sourceDir  ==  null) {
                    continue;
                }
                // 获取sourceDir or publicSourceDir
                File file  =  new File(sourceDir); // publicSourceDir转换为File对象
                // 该应用程序是系统应用
                if ((installedApplication.flags  &  ApplicationInfo.FLAG_SYSTEM)  !=  0) {
                    continue;
                }
                // 当前应用
                if (Intrinsics.areEqual(BlackBoxCore.getContext().getPackageName(),  installedApplication.packageName)) {
                    continue;
                }
                // google服务
                if (GmsCore.isGoogleAppOrService(installedApplication.packageName)) {
                    continue;
                }
                SandboxAppInfo sandboxAppInfo  =   new SandboxAppInfo();
                sandboxAppInfo.setPackageName(installedApplication.packageName); // 包名
                if (file.exists()){
                  sandboxAppInfo.setExitName(file.getName());// apk file name
                }
                sandboxAppInfo.setCloneMode(true);
                sandboxAppInfo.setPath(sourceDir);
                sandboxAppInfo.setIcon(installedApplication.loadIcon(pm));  // drawable
                CharSequence label  =  installedApplication.loadLabel(pm);
                Intrinsics.checkNotNullExpressionValue(label,  "installedApplication.loadLabel(pm)");
                sandboxAppInfo.setName(label);  // app name
                sandboxAppInfo.setTargetSdkVersion(installedApplication.targetSdkVersion);
               datas.add(sandboxAppInfo);
            }
            installedApps.clear();
            installedApps.addAll(datas);
            appsLiveData.postValue(new ArrayList<>(installedApps));
      Unit unit  =  Unit.INSTANCE;
        }
    }

    /**
     * Example: scanPaths "." and "SyvimexDownload" list the storage root and storage/SyvimexDownload,
     * one level deep. Folders whose listFiles returns null are skipped, and archives that fail to
     * parse are dropped silently.
     */
    private  List<PackageInfo> findApkPackages( Context context,  File externalFile,  List<String>  paths){
        List<PackageInfo> packageInfos  =  new  ArrayList();
        // A null path list yields an empty result.
        if (paths == null) {
            return packageInfos;
        } else {
            // 遍历路径
            Iterator  pathIterator =  paths.iterator();
            // The inner do-while pulls paths until one lists as a directory; the method returns
            // only once the path iterator is exhausted, with every parsed archive from all paths.
            while(true) {
                File[] files;
                File file;
                do {
                    if (!pathIterator.hasNext()) {
                        return packageInfos;
                    }
                    String path = (String)pathIterator.next();
                    files = (new File(externalFile, path)).listFiles();
                } while(files  ==  null);

                int  fileCount  =  files.length;

                // 遍历路径下的文件夹
                for(int index = 0; index < fileCount; ++index) {
                    file  =  files[index];  // f 文件
                    String  name  =  file.getName();
                    Intrinsics.checkNotNullExpressionValue(name,  "f.name");
                    String  lowerName  =  name.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerName,  "this as java.lang.String).toLowerCase()");
                    if (u_2.b(lowerName,  ".apk",  false,  2,  (Object)null)) {
                        PackageInfo packageInfo = null;
                        try {
                            // 获取程序包信息.
                            packageInfo  =  context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(),  PackageManager.GET_PERMISSIONS);
                            // Both path fields are pointed at the archive so that
                            // scanExternalApks, which reads publicSourceDir and then sourceDir,
                            // records the APK's own location.
                            packageInfo.applicationInfo.sourceDir  =  file.getAbsolutePath();
                            packageInfo.applicationInfo.publicSourceDir  =  file.getAbsolutePath();
                        } catch (Exception e) {
                        }

                        if (packageInfo  !=  null) {
                            packageInfos.add(packageInfo);
                        }
                    }
                }
            }

        }
    }

    public   @NotNull PackageAppData  getPackageAppData(@NotNull String packageName) {
        Intrinsics.checkNotNullParameter(packageName,  "packageName");
        // Flags and user id are fixed at 0 here, and the ApplicationInfo from
        // getInstalledApplication goes straight into PackageAppData.
        ApplicationInfo installedApplication  =  BlackBoxCore.get().getInstalledApplication(packageName,  0,  0);
        Context context  =  BlackBoxCore.getContext();
        return new PackageAppData(context,  installedApplication);
    }

    /**
     * Picks the install route from source: a valid URL is installed through a Uri; otherwise the
     * StringsKt__StringsKt.c check with "/" selects the file route; one specific package name goes
     * to installPackageAsUserAddMagic; any other string goes to the String overload. The callback
     * runs on the calling thread, unlike the postValue calls elsewhere.
     */
    public   void  installApp(@NotNull  String source,  int userId,@NotNull final ResultCallback<InstallBoxResult> resultLiveData) {
        Intrinsics.checkNotNullParameter(source,  "source");
        Intrinsics.checkNotNullParameter(resultLiveData,  "resultLiveData");
        BlackBoxCore blackBoxCore  =  BlackBoxCore.get();
        String packageName;
        InstallResult installResult;
        if (URLUtil.isValidUrl(source)) {
            installResult  =  blackBoxCore.installPackageAsUser(Uri.parse(source),  userId);
        } else if (StringsKt__StringsKt.c((CharSequence) source,  (CharSequence) "/",  false,  2,  (Object)null)) {
            File  file  =  new  File(source);
            // A missing file yields a locally built failed result with empty message and package
            // name, so no install is attempted and the empty package name passes the later null
            // check.
            if (file.exists()) {
                installResult  =  blackBoxCore.installPackageAsUser(file,  userId);
            } else {
                // 构造安装结果的返回值
                installResult  =  new InstallResult();
                installResult.success  =  false;
                installResult.packageName  =  "";
                installResult.msg  =  "";
            }
        } else if (Intrinsics.areEqual("com.xiaodicloud.cloudphone",  source)) {
            installResult  =  blackBoxCore.installPackageAsUserAddMagic(source,  userId);
        } else {
            installResult  =  blackBoxCore.installPackageAsUser(source,  userId);
        }
        // 返回获取程序包信息结果
        boolean success  =  installResult.success;
        String msg  =  installResult.msg;
        packageName  =  installResult.packageName;
        // A null packageName from the install call makes this throw, and the callback is then
        // never called.
        Intrinsics.checkNotNullExpressionValue(packageName,  "installResult.packageName");
        InstallBoxResult boxResult  =  new InstallBoxResult(success, msg,  packageName);
        if (installResult.success) {
            // 安装成功
            resultLiveData.onResult(boxResult);
        } else {
            // 安装失败
            resultLiveData.onResult(boxResult);
        }
    }

    // copy obb data
    public   void copyObbData(int userId,@NotNull String packageName){
        Intrinsics.checkNotNullParameter(packageName,"packageName");
        // The tree URI names the Android/obb folder on primary shared storage, with %3A and %2F as
        // the URL-encoded ":" and "/".
        Uri obbUri =Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A" + "Android%2Fobb");
        // When fromTreeUri returns null, nothing is created or copied.
        DocumentFile documentFile = DocumentFile.fromTreeUri(BlackBoxCore.getContext(), obbUri);
        if(documentFile !=null) {
            // The target is Android/obb/<packageName> under the sandbox user's external directory,
            // created before copying so the copy has a folder to write into.
            File targetObbDir = new File(BEnvironment.getExternalUserDir(userId),"Android/obb/" + packageName);
            FileUtils.mkdirs(targetObbDir);
            copyDocumentFiles(documentFile, targetObbDir,packageName);
        }
    }

    /**
     * Only files directly inside the package's folder are copied; subfolders are not descended,
     * and a missing package folder copies nothing.
     */
    private  void copyDocumentFiles(DocumentFile parentDir, File targetDir,String packageName) {
        DocumentFile packageDir = parentDir.findFile(packageName);
        if (packageDir != null && parentDir.isDirectory()) {
            DocumentFile[] documentFiles = packageDir.listFiles();
            for (DocumentFile documentFile : documentFiles) {
                if (documentFile.isFile()) {
                    // Each file is copied on its own: an exception for one file is swallowed and
                    // the loop goes on with the next, which keeps the document's display name as
                    // its target name.
                    try{
                        File targetFile = new File(targetDir, documentFile.getName());
                        InputStream in = BlackBoxCore.getContext().getContentResolver().openInputStream(documentFile.getUri());
                        FileUtils.copyFile(in, targetFile);
                    }catch (Exception e){
                    }
                }
            }
        }
    }

    // clear package app data
    public   void  clearAppData( @NotNull String packageName,  int userId,@NotNull MutableLiveData<InstallBoxResult> resultLiveData) {
        Intrinsics.checkNotNullParameter(packageName,  "packageName");
        Intrinsics.checkNotNullParameter(resultLiveData,  "resultLiveData");
        // As in uninstallApp, the posted result is always success with the package name and an
        // empty message once clearPackage returns.
        BlackBoxCore.get().clearPackage(packageName,  userId);
        InstallBoxResult  boxResult  =  new InstallBoxResult(true,  "",  packageName);
        resultLiveData.postValue(boxResult);
    }


}
