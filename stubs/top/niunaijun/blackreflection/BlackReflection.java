package top.niunaijun.blackreflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import top.niunaijun.blackreflection.annotation.BFieldCheckNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldSetNotProcess;
import top.niunaijun.blackreflection.annotation.BMethodCheckNotProcess;
import top.niunaijun.blackreflection.annotation.BStaticField;
import top.niunaijun.blackreflection.utils.ClassUtil;

/**
 * Stand-in for BlackReflection (top.niunaijun.blackreflection, not served), the runtime behind the
 * engine's mirror interfaces (joke.*): create hands out a java.lang.reflect.Proxy of a mirror
 * interface whose methods reach the members of the framework class it names, on the bound object
 * (null: the static members). A method marked BFieldNotProcess or BStaticField reads the field of its
 * name, _set_X (BFieldSetNotProcess) writes field X, _check_X (BFieldCheckNotProcess,
 * BMethodCheckNotProcess) answers the Field or Method X or null; any other method calls the method
 * of its name and parameter types. A missing class or member, or a failing call, answers null (zero,
 * false) or, made withException, throws.
 */
public final class BlackReflection {

    private BlackReflection() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> mirror, Object caller, boolean withException) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(proxy, method, args);
            }
            try {
                return reach(mirror, caller, method, args);
            } catch (Throwable e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                if (withException) {
                    throw cause;
                }
                return emptyValue(method.getReturnType());
            }
        };
        return (T) Proxy.newProxyInstance(mirror.getClassLoader(), new Class<?>[]{mirror}, handler);
    }

    private static Object reach(Class<?> mirror, Object caller, Method method, Object[] args)
            throws Throwable {
        Class<?> real = ClassUtil.classReady(mirror);
        if (real == null) {
            throw new ClassNotFoundException("no class for " + mirror.getName());
        }
        String name = method.getName();
        if (method.isAnnotationPresent(BFieldCheckNotProcess.class)) {
            return findField(real, strip(name, "_check_"));
        }
        if (method.isAnnotationPresent(BMethodCheckNotProcess.class)) {
            return findMethod(real, strip(name, "_check_"), method.getParameterTypes());
        }
        if (method.isAnnotationPresent(BFieldSetNotProcess.class)) {
            field(real, strip(name, "_set_")).set(caller, args[0]);
            return null;
        }
        if (method.isAnnotationPresent(BFieldNotProcess.class)
                || method.isAnnotationPresent(BStaticField.class)) {
            return field(real, name).get(caller);
        }
        Method target = findMethod(real, name, method.getParameterTypes());
        if (target == null) {
            throw new NoSuchMethodException(real.getName() + "." + name);
        }
        return target.invoke(caller, args);
    }

    private static String strip(String name, String prefix) {
        return name.startsWith(prefix) ? name.substring(prefix.length()) : name;
    }

    private static Field field(Class<?> real, String name) throws NoSuchFieldException {
        Field field = findField(real, name);
        if (field == null) {
            throw new NoSuchFieldException(real.getName() + "." + name);
        }
        return field;
    }

    private static Field findField(Class<?> real, String name) {
        for (Class<?> c = real; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException | RuntimeException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    /** The method of that name and parameter types, declared in the class or above it. */
    private static Method findMethod(Class<?> real, String name, Class<?>[] types) {
        for (Class<?> c = real; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException | RuntimeException ignored) {
                // look in the superclass
            }
        }
        if (real.isInterface()) {
            try {
                return real.getMethod(name, types);
            } catch (NoSuchMethodException ignored) {
                return null;
            }
        }
        return null;
    }

    private static Object emptyValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == char.class) {
            return (char) 0;
        }
        return type == byte.class ? (Object) (byte) 0 : type == short.class ? (Object) (short) 0 : (Object) 0;
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return "BlackReflection proxy of " + proxy.getClass().getInterfaces()[0].getName();
        }
    }
}
