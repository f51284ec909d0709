package velvitro.reader.deactivateDevice.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import binding.ClickListener;
import binding.ViewFinder;

import es.velvitro.cra.R;

public class DeactivateViewHolder_ViewBinding implements Unbinder {
    private DeactivateViewHolder target;
    private View btnDeactivate;

    /**
     * Missing ids fail here at bind time rather than later; the button is kept only so its
     * listener can be reached.
     */
    public DeactivateViewHolder_ViewBinding(final DeactivateViewHolder target, View source) {
        this.target = target;
        target.titleDevice = ViewFinder.findRequiredViewAsType(source, R.id.titleDevice, "field 'titleDevice'", AppCompatTextView.class);
        target.labelStatus = ViewFinder.findRequiredViewAsType(source, R.id.labelStatus, "field 'labelStatus'", AppCompatTextView.class);
        View view = ViewFinder.findRequiredView(source, R.id.btnDeactivate, "method 'clickDeactivate'");
        this.btnDeactivate = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.clickDeactivate();
            }
        });
    }
}
