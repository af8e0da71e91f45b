// Stand-in for androidx.databinding.DataBindingComponent, the interface that the data binding
// compiler writes into each app (no registry serves it: the binding runtime only refers to it).
// This app declares no instance binding adapters, so the interface has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
