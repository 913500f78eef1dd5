/*
 * Static accessors for nine Integer fields of com.android.internal.R$drawable, the popup_* family
 * in top, center, bottom and full variants. Each field gets a trio: a getter named after the
 * field, a _set_ method that accepts any Object, and a _check_ method that returns the
 * java.lang.reflect.Field.
 */
package joke.com.android.internal;

import java.lang.reflect.Field;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldCheckNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldSetNotProcess;

@BClassNameNotProcess("com.android.internal.R$drawable")
public interface RdrawableStatic {

    /**
     * Declared as a boxed Integer rather than int, like every getter in this interface.
     */
    @BFieldNotProcess
    Integer popup_center_bright();
    /**
     * Because the parameter is Object, the compiler accepts any value here, and nothing at the
     * call site checks for an Integer.
     */
    @BFieldSetNotProcess
    void _set_popup_center_bright(Object obj);
    @BFieldCheckNotProcess
    Field _check_popup_center_bright();

    @BFieldNotProcess
    Integer popup_full_bright();
    @BFieldSetNotProcess
    void _set_popup_full_bright(Object obj);
    @BFieldCheckNotProcess
    Field _check_popup_full_bright();

    @BFieldNotProcess
    Integer popup_full_dark();
    @BFieldSetNotProcess
    void _set_popup_full_dark(Object obj);
    @BFieldCheckNotProcess
    Field _check_popup_full_dark();

    @BFieldNotProcess
    Integer popup_top_bright();
    @BFieldSetNotProcess
    void _set_popup_top_bright(Object obj);
    @BFieldCheckNotProcess
    Field _check_popup_top_bright();

    @BFieldNotProcess
    Integer popup_top_dark();
    @BFieldSetNotProcess
    void _set_popup_top_dark(Object obj);
    @BFieldCheckNotProcess
    Field _check_popup_top_dark();

    /**
     * Only the bottom row has a medium variant besides bright and dark.
     */
    @BFieldNotProcess
    Integer popup_bottom_bright();
    @BFieldSetNotProcess
    void _set_popup_bottom_bright(Object obj);
    @BFieldCheckNotProcess
    Field _check_popup_bottom_bright();

    @BFieldNotProcess
    Integer popup_bottom_dark();
    @BFieldSetNotProcess
    void _set_popup_bottom_dark(Object obj);
    @BFieldCheckNotProcess
    Field _check_popup_bottom_dark();

    @BFieldNotProcess
    Integer popup_bottom_medium();
    @BFieldSetNotProcess
    void _set_popup_bottom_medium(Object obj);
    @BFieldCheckNotProcess
    Field _check_popup_bottom_medium();

    /**
     * center_dark closes the list, and its bright counterpart is the first entry declared.
     */
    @BFieldNotProcess
    Integer popup_center_dark();
    @BFieldSetNotProcess
    void _set_popup_center_dark(Object obj);
    @BFieldCheckNotProcess
    Field _check_popup_center_dark();
}
