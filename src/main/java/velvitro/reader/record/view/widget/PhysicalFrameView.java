/*
 * Custom FrameLayout that inflates a title, a status label and a RecyclerView of hold entries,
 * then fills the list through bindItems. The constructor reads one styled integer attribute before
 * inflating. That value later decides two things: when it is missing (-1) the list's bottom is
 * pinned to the constraint parent, and the same value is passed to the row adapter as its limit.
 * ButterKnife fills the three bound fields from the inflated layout.
 */
package velvitro.reader.record.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.List;

import app.review.RecordDetails;

import layout.BookshelfLayoutManager;

import app.databinding.Styleables;

import recordadapter.PhysicalRowAdapter;

import physical.PhysicalSelectionListener;

import androidx.core.content.ContextCompat;
public class PhysicalFrameView extends FrameLayout{

    @BindView(R.id.txtPhysicalTitle)
    AppCompatTextView txtTitle;

    @BindView(R.id.txtPhysicalStatus)
    AppCompatTextView txtStatus;

    @BindView(R.id.rvPhysical)
    RecyclerView rvPhysical;

    View rootView;
    private Context context;
    /**
     * Integer from the first styled attribute of PHYSICAL_FRAME_VIEW, or -1 when it is not set.
     */
    private int orientation;

    public PhysicalFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * Clones the inflated layout's current constraints, connects the list's bottom to the parent's
     * bottom with no margin, and applies the result back.
     */
    private void setupConstraints(){
        ConstraintLayout constraintLayout = findViewById(R.id.physicalConstraint);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);

        constraintSet.connect(rvPhysical.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        constraintSet.applyTo(constraintLayout);
    }

    private void initView(Context context) {
        // Inflated without a parent and then added as this frame's child; ButterKnife binds
        // against this inflated root.
        rootView = LayoutInflater.from(context).inflate(R.layout.frame_physical_view, null, false);
        ButterKnife.bind(this, rootView);
        this.context = context;
        addView(rootView);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, Styleables.PHYSICAL_FRAME_VIEW);
        // The TypedArray is recycled in finally, even if reading fails.
        try {
            orientation = attributeArray.getInt(0, -1);
        } finally {
            attributeArray.recycle();
        }
    }

    public void bindItems(List<RecordDetails.HoldEntry> items, PhysicalSelectionListener listener) {
        // Without the attribute the list is pinned to the bottom of its parent
        if (orientation == -1) {
            setupConstraints();
        }

        // Each call builds a fresh adapter, layout manager and animator, and appends one more
        // divider decoration.
        PhysicalRowAdapter physicalRowAdapter = new PhysicalRowAdapter(listener);
        rvPhysical.setLayoutManager(new BookshelfLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvPhysical.setAdapter(physicalRowAdapter);
        rvPhysical.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_divider));
        rvPhysical.addItemDecoration(decoration);

        // The attribute value, including -1 when it is absent, is set as the limit before the
        // items are supplied.
        physicalRowAdapter.setLimit(orientation);
        physicalRowAdapter.setItems(items);
    }
}
