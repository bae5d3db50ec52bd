package androidx.databinding;

/**
 * Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served by any
 * registry). The app declares no binding-adapter instances, so the component carries no getters.
 */
public interface DataBindingComponent {
}
