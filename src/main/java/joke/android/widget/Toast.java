/*
 * Declares android.widget.Toast's static sService field, typed IInterface, through BClassName and
 * BStaticField.
 */
package joke.android.widget;

import android.os.IInterface;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BStaticField;

@BClassName("android.widget.Toast")
public interface Toast {

    @BStaticField
    IInterface sService();

}
