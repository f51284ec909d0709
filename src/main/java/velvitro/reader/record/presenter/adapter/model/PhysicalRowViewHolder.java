/*
 * Shows a physical copy row with library name, availability text and a status icon. setStatus
 * picks the icon and whether it can be used from the HoldStatus.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import app.physical.catalog.HoldStatus;

public class PhysicalRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtLibrary)
    AppCompatTextView txtLibrary;

    @BindView(R.id.txtAvailable)
    AppCompatTextView txtAvailable;

    @BindView(R.id.iconStatus)
    AppCompatImageView iconStatus;

    public PhysicalRowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setStatus(HoldStatus status) {
        // A null status throws here, because a switch on an enum reads its ordinal.
        switch (status) {

            case AVAILABLE:
                iconStatus.setImageResource(R.drawable.i_holds_24);
                iconStatus.setEnabled(false);
                break;
            case ALREADY_HELD:
                iconStatus.setImageResource(R.drawable.i_holds_black_24);
                iconStatus.setEnabled(false);
                break;
            // Every status other than AVAILABLE and ALREADY_HELD shows a menu icon and is the only
            // case that leaves the icon enabled.
            default:
                iconStatus.setImageResource(R.drawable.i_more_vert_24);
                iconStatus.setEnabled(true);
        }
    }

    public void setAvailable(String available) {
        txtAvailable.setText(available);
    }

    public void setLibrary(String library) {
        txtLibrary.setText(library);
    }
}
