// Stands in for the data binding runtime (android.databinding:library): the mapper a build generates
// from the layouts; the app's own com.mivator.samakenglish.DataBinderMapperImpl fills the role.
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** Returns the binding for a layout's root view, or null when the layout has no binding. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
