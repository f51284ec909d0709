/*
 * RecyclerView row for one device. It shows a title and a status, and when the deactivate button
 * is pressed it hands the row's tagged DeviceSession to the shared ReadingSession.
 */
package velvitro.reader.deactivateDevice.presenter.adapter.model;

import app.reader.ReadingSession;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.session.model.DeviceSession;
import es.velvitro.cra.R;

public class DeactivateViewHolder extends RecyclerView.ViewHolder {

    public final View rootView;
    private final ReadingSession listener;

    @BindView(R.id.titleDevice)
    AppCompatTextView titleDevice;
    @BindView(R.id.labelStatus)
    AppCompatTextView labelStatus;

    public DeactivateViewHolder(View view, ReadingSession listener) {
        super(view);
        rootView = view;
        this.listener = listener;
        // Fills titleDevice and labelStatus and wires btnDeactivate from rootView; setTitle and
        // setStatus rely on this having run.
        ButterKnife.bind(this, rootView);
    }

    @OnClick(R.id.btnDeactivate)
    public void clickDeactivate() {
        // Whoever binds the row must set the tag to a DeviceSession: an untagged row ignores the
        // click, and a tag of any other type fails the cast.
        if (rootView.getTag() != null) {
            listener.addItem((DeviceSession) rootView.getTag());
        }
    }

    public void setTitle(String title) {
        this.titleDevice.setText(title);
    }

    public void setStatus(String status) {
        this.labelStatus.setText(status);
    }
}
