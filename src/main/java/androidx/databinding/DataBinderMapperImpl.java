/*
 * Registers the app's layout mapper with the merged mapper, so DataBindingUtil reaches every app
 * binding through this one class.
 */
package androidx.databinding;

/** Generated per app by the data-binding compiler; DataBindingUtil instantiates it by this name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's mapper (it adds the base adapters' mapper as its dependency). addMapper(String)
        // would take a feature package and look for <name>.DataBinderMapperImpl in it.
        addMapper(new app.databinding.LayoutDataBinderMapper());
    }
}
