/*
 * Looks up resource ids by name in the package named by packageName, so code here can use layouts,
 * styles and ids declared in that package. Simple lookups go through PackageManager for that
 * package and return 0 when the package or the resource is missing. Styleable lookups instead read
 * fields of the package's generated R class by reflection. Call setPackageName before any lookup
 * if the target package differs from the default.
 */
package com.torvenix.plugin.pay.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.torvenix.plugin.pay.JokePlugin;

import java.lang.reflect.Field;

public class ResourceUtils {

    public static String packageName = "com.hzyouxi.wartuneoficeandfire";
    public static Context context = null;

    public static void setPackageName(String packageName) {
        ResourceUtils.packageName = packageName;
    }

    /**
     * Refreshes the static context from JokePlugin on every call, so JokePlugin must already hold
     * a non-null context; an unknown name also yields 0 from getIdentifier.
     */
    public static int getIdentifier2(String defType, String name, String packageName) {
        context = JokePlugin.getmContext();
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getResourcesForApplication(packageName).getIdentifier(name, defType, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getAnimId(String name) {
        return getIdentifier2("anim", name, packageName);
    }

    public static int getAnimatorId(String name) {
        return getIdentifier2("animator", name, packageName);
    }

    public static int getColorId(String name) {
        return getIdentifier2("color", name, packageName);
    }

    public static int getDimenId(String name) {
        return getIdentifier2("dimen", name, packageName);
    }

    public static int getDrawableId(String name) {
        return getIdentifier2("drawable", name, packageName);
    }

    public static int getIdId(String name) {
        return getIdentifier2("id", name, packageName);
    }

    public static int getLayoutId(String name) {
        return getIdentifier2("layout", name, packageName);
    }

    public static int getRawId(String name) {
        return getIdentifier2("raw", name, packageName);
    }

    public static int getStringId(String name) {
        return getIdentifier2("string", name, packageName);
    }

    public static int getStyleId(String name) {
        return getIdentifier2("style", name, packageName);
    }

    /**
     * Searches the nested class "styleable" of packageName + ".R" for the field name + "_" + item:
     * ("JokeView", "textColor") looks up JokeView_textColor. Any failure, including a missing
     * class, yields 0. Class.forName uses this class's loader, so that loader must be able to load
     * the R class.
     */
    public static int getStyleableId(String name, String item) {
        String className = packageName + ".R";
        String style = name + "_" + item;
        try {
            Class<?> cls = Class.forName(className);
            for (Class<?> childClass : cls.getClasses()) {
                String simple = childClass.getSimpleName();
                if (simple.equals("styleable")) {
                    for (Field field : childClass.getFields()) {
                        String fieldName = field.getName();
                        if (fieldName.equals(style)) {
                            return (Integer) field.get(null);
                        }
                    }
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return 0;
    }

    public static int[] getStyleableArray(String name) {
        // The binary name R$styleable lets Class.forName load the nested class directly; a missing
        // class or field returns null.
        String className = packageName + ".R$styleable";
        try {
            Class<?> cls = Class.forName(className);
            for (Field field : cls.getFields()) {
                String fieldName = field.getName();
                if (fieldName.equals(name))
                    return (int[]) field.get(null);
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return null;
    }
}
