package androidx.databinding;

/**
 * Stand-in for the data binding runtime (not served): the component that generated bindings
 * pass along. This app's adapters are static, so it declares nothing.
 */
public interface DataBindingComponent {
}
