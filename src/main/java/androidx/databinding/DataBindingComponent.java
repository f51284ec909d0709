package androidx.databinding;

/** Generated per app by the data-binding compiler (getters for instance binding adapters); the app's bindings use none. */
public interface DataBindingComponent {
}
