/*
 * Binds the RSS detail panel, giving access to its close icon, title, divider, record list,
 * loading overlay and the included button panel binding, and holds a RecordRssDetailViewModel.
 * Inflation takes no parent, so the caller receives a detached root view and must add it to a
 * container itself. The model is then handed to the abstract setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel;

public abstract class FragmentChildRssBinding extends ViewDataBinding {
    public final View divider;
    public final AppCompatImageView closeImage;
    public final ButtonPanelBinding headerLayout;
    public final RecyclerRecordsView recordsView;
    public final AppCompatTextView titleText;
    public final NotTouchableLoadingView loadingView;
    protected RecordRssDetailViewModel viewModel;

    protected FragmentChildRssBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView closeImage, View divider, NotTouchableLoadingView loadingView, RecyclerRecordsView recordsView, AppCompatTextView titleText, ButtonPanelBinding headerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.divider = divider;
        this.loadingView = loadingView;
        this.recordsView = recordsView;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
    }

    public abstract void setViewModel(RecordRssDetailViewModel viewModel);

    /**
     * Returns whatever a subclass has stored; this class never writes viewModel, so the result is
     * null until one does.
     */
    public RecordRssDetailViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Single-argument form that fills in the library's default binding component.
     */
    public static FragmentChildRssBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChildRssBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attach set to false, the root view comes back unattached and
        // without layout parameters taken from any parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_child_rss_layout, null, false, component);
    }
}
