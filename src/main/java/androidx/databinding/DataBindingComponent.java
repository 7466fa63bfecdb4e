package androidx.databinding;

/** The binding-adapter component that the binding compiler would generate; this app declares no adapters. */
public interface DataBindingComponent {
}
