// Stands in for the data binding runtime (android.databinding:library): the component interface that
// generated bindings take. The app declares no binding adapters, so it has no methods.
package android.databinding;

public interface DataBindingComponent {
}
