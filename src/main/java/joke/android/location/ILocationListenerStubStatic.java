/*
 * Gives static access to ILocationListener$Stub.asInterface, which converts an IBinder to an
 * IInterface, next to a check method with the same parameter.
 */
package joke.android.location;

import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Method;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;
import top.niunaijun.blackreflection.annotation.BMethodCheckNotProcess;

@BClassNameNotProcess("android.location.ILocationListener$Stub")
public interface ILocationListenerStubStatic {

    IInterface asInterface(IBinder obj);

    @BMethodCheckNotProcess
    Method _check_asInterface(IBinder obj);

}
