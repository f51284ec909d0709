/*
 * Connects the annotations fragment's @BindView fields to views in its inflated layout, and
 * releases them again. ButterKnife.bind(this, view) in onCreateView reaches this class by its
 * name. The constructor looks up each id in the given root view and throws if one is missing or
 * has the wrong type. unbind clears the same fields, so the fragment holds no views after its
 * layout is gone.
 */
package velvitro.reader.reader.annotations.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class AnnotationsViewFragment_ViewBinding implements Unbinder {
    private AnnotationsViewFragment target;

    public AnnotationsViewFragment_ViewBinding(AnnotationsViewFragment target, View source) {
        this.target = target;

        // The quoted field description appears in the exception thrown when the id is absent from
        // source, so a layout change that drops an id fails here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bookmarksListView, "field 'mRecyclerView'", RecyclerView.class);
        // emptyView is taken as a plain View, so no type check is made for it.
        target.emptyView = Utils.findRequiredView(source, R.id.vwEmptyList, "field 'emptyView'");
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        target.ivSection1 = Utils.findRequiredViewAsType(source, R.id.ivSection1, "field 'ivSection1'", AppCompatImageView.class);
        target.ivSection2 = Utils.findRequiredViewAsType(source, R.id.ivSection2, "field 'ivSection2'", AppCompatImageView.class);
        target.ivSection3 = Utils.findRequiredViewAsType(source, R.id.ivSection3, "field 'ivSection3'", AppCompatImageView.class);
        target.ivSection4 = Utils.findRequiredViewAsType(source, R.id.ivSection4, "field 'ivSection4'", AppCompatImageView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        AnnotationsViewFragment target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.emptyView = null;
        target.clMain = null;
        target.ivSection1 = null;
        target.ivSection2 = null;
        target.ivSection3 = null;
        target.ivSection4 = null;
        target.tvMessage = null;
    }
}
