package androidx.databinding;

/**
 * The component that the data-binding compiler would generate for this app. The app's binding
 * adapters are all static methods, so the component carries no adapter getters: the
 * {@code *BindingImpl} classes only hand it on to {@link ViewDataBinding}.
 */
public interface DataBindingComponent {
}
