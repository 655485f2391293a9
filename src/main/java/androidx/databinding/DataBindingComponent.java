package androidx.databinding;

/**
 * What the data-binding compiler would generate: the component interface; no binding adapters are
 * used, so it declares nothing.
 */
public interface DataBindingComponent {
}
