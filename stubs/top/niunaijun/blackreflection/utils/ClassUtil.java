package top.niunaijun.blackreflection.utils;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

/**
 * Stand-in for BlackReflection's (top.niunaijun.blackreflection, not served) class lookup: the
 * framework class a mirror interface names in its BClassName or BClassNameNotProcess.
 */
public final class ClassUtil {

    private ClassUtil() {
    }

    /** The class the mirror names, loaded; null where the mirror names none or it is not there. */
    public static Class<?> classReady(Class<?> mirror) {
        String name = className(mirror);
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private static String className(Class<?> mirror) {
        BClassName named = mirror.getAnnotation(BClassName.class);
        if (named != null) {
            return named.value();
        }
        BClassNameNotProcess notProcessed = mirror.getAnnotation(BClassNameNotProcess.class);
        return notProcessed != null ? notProcessed.value() : null;
    }
}
