/*
 * Declares the static asInterface call of IContextHubService$Stub, which turns an IBinder into an
 * IInterface, together with its paired check method.
 */
package joke.android.hardware.location;

import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Method;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;
import top.niunaijun.blackreflection.annotation.BMethodCheckNotProcess;

@BClassNameNotProcess("android.hardware.location.IContextHubService$Stub")
public interface IContextHubServiceStubStatic {
    IInterface asInterface(IBinder obj);

    /**
     * Returns a Method instead of a result; its parameter list must keep matching asInterface.
     */
    @BMethodCheckNotProcess
    Method _check_asInterface(IBinder obj);

}
