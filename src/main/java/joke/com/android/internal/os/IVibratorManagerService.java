/*
 * Pairs the android.os.IVibratorManagerService interface and its nested Stub with static TYPE
 * fields, each set from b.a with that framework class name.
 */
package joke.com.android.internal.os;

import android.os.IBinder;
import android.os.IInterface;

import joke.MethodParams;

import n.b;
import n.k_2;

public class IVibratorManagerService {
    public static Class<?> TYPE = b.a(IVibratorManagerService.class,
            "android.os.IVibratorManagerService");

    public static class Stub {
        public static Class<?> TYPE = b.a(Stub.class,
                "android.os.IVibratorManagerService$Stub");

        /**
         * The annotation declares one IBinder parameter, the argument that AIDL-generated
         * Stub.asInterface methods take.
         */
        @MethodParams(IBinder.class)
        public static k_2<IInterface> asInterface;
    }
}
