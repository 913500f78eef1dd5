/*
 * Reflection mirror of android.os.health.SystemHealthManager: TYPE loads that class by name
 * through RefClass.load, and mBatteryStats holds an IInterface field reference.
 */
package mirror.com.android.internal.os.health;

import android.os.IInterface;

import mirror.RefClass;
import mirror.RefObject;

public class SystemHealthManager {

    public static Class<?> TYPE = RefClass.load(SystemHealthManager.class,
            "android.os.health.SystemHealthManager");
    public static RefObject<IInterface> mBatteryStats;
}
