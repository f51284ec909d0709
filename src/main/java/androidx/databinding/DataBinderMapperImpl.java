package androidx.databinding;

/** Generated per app by the data-binding compiler; DataBindingUtil instantiates it by this name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's mapper is found by name, so this class builds before every binding class it
        // maps has come into the build.
        addMapper("app.databinding.LayoutDataBinderMapper");
    }
}
