/*
 * Wraps an ILocationListener instance so onLocationChanged can be invoked, alongside a check
 * method that takes the same Location argument.
 */
package joke.android.location;

import android.location.Location;

import java.lang.reflect.Method;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;
import top.niunaijun.blackreflection.annotation.BMethodCheckNotProcess;

@BClassNameNotProcess("android.location.ILocationListener")
public interface ILocationListenerContext {

    @BMethodCheckNotProcess
    Method _check_onLocationChanged(Location location);

    /**
     * The Void return carries no value other than null.
     */
    Void onLocationChanged(Location location);

}
