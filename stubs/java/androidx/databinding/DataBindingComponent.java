/*
 * Part of the stand-in for the data-binding runtime (androidx.databinding), which no registry
 * serves: the component that binding adapters may be taken from. The app declares no adapters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
