package androidx.databinding;

/**
 * The binding component the data binding runtime refers to by this name. The app's and the forms
 * library's layouts use no binding adapters of their own, so it has no methods.
 */
public interface DataBindingComponent {
}
