/*
 * Accessor factory for android.location.ILocationManager. Both target interfaces declare no
 * methods, so the returned objects carry no calls. getRealClass resolves the class by handing the
 * Context interface to ClassUtil.classReady.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRILocationManager {
    public static ILocationManagerStatic get() {
        return BlackReflection.create(ILocationManagerStatic.class, null, false);
    }

    public static ILocationManagerContext get(Object _this) {
        return BlackReflection.create(ILocationManagerContext.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(ILocationManagerContext.class);
    }

    public static ILocationManagerStatic getWithException() {
        return BlackReflection.create(ILocationManagerStatic.class, null, true);
    }

    public static ILocationManagerContext getWithException(Object _this) {
        return BlackReflection.create(ILocationManagerContext.class, _this, true);
    }
}
