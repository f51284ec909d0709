package velvitro.reader.reader.annotations.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import d2.c_2;

import es.velvitro.cra.R;

/**
 * Resolves each bound view by id; a missing id or a wrong view type fails at bind time.
 */
public class AnnotationsViewFragment_ViewBinding implements Unbinder {
    private AnnotationsViewFragment target;

    public AnnotationsViewFragment_ViewBinding(AnnotationsViewFragment target, View source) {
        this.target = target;

        target.mRecyclerView = c_2.e(source, R.id.bookmarksListView, "field 'mRecyclerView'", RecyclerView.class);
        // emptyView is bound as a plain View, so no type check is made.
        target.emptyView = c_2.d(source, R.id.vwEmptyList, "field 'emptyView'");
        target.clMain = c_2.e(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        target.ivSection1 = c_2.e(source, R.id.ivSection1, "field 'ivSection1'", AppCompatImageView.class);
        target.ivSection2 = c_2.e(source, R.id.ivSection2, "field 'ivSection2'", AppCompatImageView.class);
        target.ivSection3 = c_2.e(source, R.id.ivSection3, "field 'ivSection3'", AppCompatImageView.class);
        target.ivSection4 = c_2.e(source, R.id.ivSection4, "field 'ivSection4'", AppCompatImageView.class);
        target.tvMessage = c_2.e(source, R.id.tvMessage, "field 'tvMessage'", AppCompatTextView.class);
    }
}
