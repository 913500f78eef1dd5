/*
 * Static accessors for android.widget.Toast's sService field: a getter typed IInterface, a setter
 * that accepts any Object, and a _check_ method that returns the java.lang.reflect.Field instead
 * of the value.
 */
package joke.android.widget;

import android.os.IInterface;

import java.lang.reflect.Field;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldCheckNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldSetNotProcess;

@BClassNameNotProcess("android.widget.Toast")
public interface ToastStatic {

    @BFieldNotProcess
    IInterface sService();
    @BFieldSetNotProcess
    void _set_sService(Object obj);
    @BFieldCheckNotProcess
    Field _check_sService();
}
