/*
 * Accessor trio for the single Integer field resolver_list of com.android.internal.R$layout: a
 * getter, an Object-typed _set_ and a Field-returning _check_. RidStatic has a trio of the same
 * name bound to R$id.
 */
package joke.com.android.internal;

import java.lang.reflect.Field;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldCheckNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldSetNotProcess;

@BClassNameNotProcess("com.android.internal.R$layout")
public interface RlayoutStatic {

    @BFieldNotProcess
    Integer resolver_list();
    @BFieldSetNotProcess
    void _set_resolver_list(Object obj);
    @BFieldCheckNotProcess
    Field _check_resolver_list();
}
