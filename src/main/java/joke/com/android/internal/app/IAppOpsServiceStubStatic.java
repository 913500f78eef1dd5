/*
 * Static-side binding for IAppOpsService$Stub. It declares asInterface and a paired check method
 * whose return type is a reflective Method.
 */
package joke.com.android.internal.app;

import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Method;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;
import top.niunaijun.blackreflection.annotation.BMethodCheckNotProcess;

@BClassNameNotProcess("com.android.internal.app.IAppOpsService$Stub")
public interface IAppOpsServiceStubStatic {
    IInterface asInterface(IBinder obj);

    /**
     * Same parameter list as asInterface, but declared to return a reflective Method.
     */
    @BMethodCheckNotProcess
    Method _check_asInterface(IBinder obj);
}
