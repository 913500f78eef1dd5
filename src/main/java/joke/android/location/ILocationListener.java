/*
 * Describes android.location.ILocationListener and its nested $Stub in one annotated interface,
 * with @BMethod on the instance call and @BStaticMethod on asInterface.
 */
package joke.android.location;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BMethod;
import top.niunaijun.blackreflection.annotation.BStaticMethod;

@BClassName("android.location.ILocationListener")
public interface ILocationListener {
    /**
     * Declared void here, while ILocationListenerContext declares the same call with a Void
     * return.
     */
    @BMethod
    void onLocationChanged(Location location);

    @BClassName("android.location.ILocationListener$Stub")
    interface Stub {
        @BStaticMethod
        IInterface asInterface(IBinder object);
    }
}
