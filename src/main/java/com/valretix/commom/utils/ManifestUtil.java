/*
 * Reads the app's own manifest through PackageManager. It can return the application meta-data
 * bundle, or the class names of declared activities, services, receivers and providers. Each
 * component getter makes its own getPackageInfo call with a single flag and copies the name fields
 * into a list. getManifestInfoList merges the four lists into one set. Its output and the
 * meta-data bundle are the kind of inputs PackageChecker compares against.
 */
package com.valretix.commom.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ManifestUtil {

    /**
     * 获取AndroidManifest中的metadata
     *
     * @param context
     */
    public static Bundle getApplicationMetaDataInfoList(Context context) {
        // On success this returns the ApplicationInfo.metaData bundle itself, which is null when
        // the app declares no meta-data. The fresh empty Bundle survives only when the package
        // name is not found.
        String packageName = context.getPackageName();
        Bundle bundle = new Bundle();
        try {
            ApplicationInfo mainApplicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            bundle = mainApplicationInfo.metaData;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 获取manifest里面四大组件下的节点
     *
     * @param context
     * @return
     */
    public static Set<String> getManifestInfoList(Context context) {
        // Duplicate names across component types collapse into one set entry. If a later getter
        // throws, the names already added by earlier getters are still returned.
        Set<String> stringSet = new HashSet<>();
        try {
            stringSet.addAll(getActivityInfo(context));
            stringSet.addAll(getServiceInfos(context));
            stringSet.addAll(getReceiverInfos(context));
            stringSet.addAll(getProviderInfos(context));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return stringSet;
    }

    /**
     * 获取AndroidManifest中的Activity
     *
     * @param context
     * @return
     * @throws PackageManager.NameNotFoundException
     */
    public static List<String> getActivityInfo(Context context) throws PackageManager.NameNotFoundException {
        List<String> list = new ArrayList<>();
        // The activities array is null when the manifest declares none, so the null check yields
        // an empty list instead of failing.
        ActivityInfo[] mainActivityInfos = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        if (mainActivityInfos != null && mainActivityInfos.length >= 1) {
            for (ActivityInfo mainActivityInfo : mainActivityInfos) {
                list.add(mainActivityInfo.name);
            }
        }
        return list;
    }

    /**
     * 获取AndroidManifest中的Service
     *
     * @param context
     * @return
     * @throws PackageManager.NameNotFoundException
     */
    public static List<String> getServiceInfos(Context context) throws PackageManager.NameNotFoundException {
        List<String> serviceList = new ArrayList<>();
        // The services array is null when no services are declared, leaving the list empty.
        ServiceInfo[] serviceInfos = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
        if (serviceInfos != null && serviceInfos.length >= 1) {
            for (ServiceInfo serviceInfo : serviceInfos) {
                serviceList.add(serviceInfo.name);
            }
        }
        return serviceList;
    }

    /**
     * 获取AndroidManifest中的Receiver
     *
     * @param context
     * @return
     * @throws PackageManager.NameNotFoundException
     */
    public static List<String> getReceiverInfos(Context context) throws PackageManager.NameNotFoundException {
        List<String> receiverList = new ArrayList<>();
        // Receivers come back as ActivityInfo entries, and the array is null when there are none.
        ActivityInfo[] activityInfos = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
        if (activityInfos != null && activityInfos.length >= 1) {
            for (ActivityInfo activityInfo : activityInfos) {
                receiverList.add(activityInfo.name);
            }
        }
        return receiverList;
    }

    /**
     * 获取AndroidManifest中的ContentProvider
     *
     * @param context
     * @return
     * @throws PackageManager.NameNotFoundException
     */
    public static List<String> getProviderInfos(Context context) throws PackageManager.NameNotFoundException {
        List<String> providerList = new ArrayList<>();
        // The providers array is null when none are declared, giving an empty list.
        ProviderInfo[] providerInfos = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providerInfos != null && providerInfos.length >= 1) {
            for (ProviderInfo providerInfo : providerInfos) {
                providerList.add(providerInfo.name);
            }
        }
        return providerList;
    }


}
