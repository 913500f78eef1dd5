/*
 * Base dialog that applies the BMDialog style, keeps the context's Resources, and inflates a
 * layout through data binding when a subclass supplies a layout id. The resulting binding is
 * stored for subclasses to use.
 */
package app.dialog.register;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BindingDialog<T extends ViewDataBinding> extends Dialog {

    @NotNull
    public Resources resources;

    @Nullable
    public T binding;

    public BindingDialog(@NotNull Context context) {
        // getLayoutId is called here, inside the superclass constructor, so a subclass
        // implementation runs before the subclass's own fields are initialized.
        super(context, R.style.BMDialog);
        Resources resources = getContext().getResources();
        this.resources = resources;
        Integer layoutId = getLayoutId();
        // A null id skips inflation, and binding stays null.
        if (layoutId != null) {
            int layout = layoutId.intValue();
            setBinding(DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, true));
        }
    }

    @Nullable
    public abstract Integer getLayoutId();

    @Nullable
    public final T getBinding() {
        return binding;
    }

    @NotNull
    public final Resources getResources() {
        return resources;
    }

    public final void setBinding(@Nullable T binding) {
        this.binding = binding;
    }

    public final void setResources(@NotNull Resources resources) {
        this.resources = resources;
    }
}
