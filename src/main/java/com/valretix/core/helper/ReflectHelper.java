package com.valretix.core.helper;

/**
 * Reflection helpers: whether a platform's SDK classes are in the app.
 */
public class ReflectHelper {
    public static boolean classExists(String className) {
        try {
            Class.forName(className, false, ReflectHelper.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
