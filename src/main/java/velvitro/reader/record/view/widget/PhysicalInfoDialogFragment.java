/*
 * Dialog that shows one hold entry's extra fields in a list, with a hold button whose action
 * depends on the entry's status. showInfo is the entry point: it shows the dialog synchronously
 * with showNow so that onCreateView has bound the views, then builds the list adapter, styles the
 * button and stores the entry's library name. A click passes that name to the listener, choosing
 * onRemoveNote or onAddNote from the button style set in showInfo, and always dismisses the
 * dialog.
 */
package velvitro.reader.record.view.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.physical.catalog.HoldStatus;
import app.review.RecordDetails;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;
import velvitro.reader.record.presenter.adapter.PhysicalInfoRecyclerAdapter;
import velvitro.reader.utils.widgets.ButtonView;

public class PhysicalInfoDialogFragment extends DialogFragment {

    PhysicalInfoRecyclerAdapter adapter;

    @BindView(R.id.listInfo)
    RecyclerView listInfo;
    @BindView(R.id.btnHold)
    ButtonView btnHold;

    /**
     * Set by the caller before showInfo; without it, a click only dismisses.
     */
    private PhysicalInfoListener listener;
    /**
     * The entry's library name, sent to the listener on click.
     */
    private String recordId;

    private void setupList() {
        adapter = new PhysicalInfoRecyclerAdapter();
        listInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        listInfo.setAdapter(adapter);
        listInfo.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_physical, container, true);
        ButterKnife.bind(this, view);

        // The window background is replaced only when both the dialog and its window exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.background_corner_shadow_transparent_10);
        }

        return view;
    }

    @OnClick(R.id.btnHold)
    public void onViewClicked() {
        if (listener != null) {
           // The border style is set for AVAILABLE entries, so they lead to onRemoveNote; the
           // outline style of ALREADY_HELD entries leads to onAddNote.
           if (btnHold.getTypeButton() == ButtonView.ButtonType.STYLE_BORDER.getValue()) {
               listener.onRemoveNote(recordId);
            } else {
               listener.onAddNote(recordId);
            }
        }

        dismiss();
    }

    public void showInfo(RecordDetails.HoldEntry entry) {
        // Uses the current activity's fragment manager; showNow runs immediately, so the bound
        // views exist for the lines below.
        this.showNow(App.getCurrentActivity().getSupportFragmentManager(), PhysicalInfoDialogFragment.class.getName());
        setupList();
        if (entry.getHoldInfo() == HoldStatus.AVAILABLE) {
            btnHold.setVisibility(View.VISIBLE);
            btnHold.setTypeButton(ButtonView.ButtonType.STYLE_BORDER.getValue());
            btnHold.setText(getString(R.string.STRING_HOLD_ROW_LABEL_LOAN));
        } else if (entry.getHoldInfo() == HoldStatus.ALREADY_HELD) {
            btnHold.setVisibility(View.VISIBLE);
            btnHold.setTypeButton(ButtonView.ButtonType.STYLE_OUTLINE.getValue());
            btnHold.setText(getString(R.string.HOLDS_CANCEL_BUTTON));
        } else {
            // Any other status hides the button, so no listener call can come from it.
            btnHold.setVisibility(View.GONE);
        }

        recordId = entry.getLibraryName();
        adapter.setDetails(entry.getExtraFields());
    }

    public static PhysicalInfoDialogFragment newInstance() {
        return new PhysicalInfoDialogFragment();
    }

    public void setListener(PhysicalInfoListener listener) {
        this.listener = listener;
    }

    public interface PhysicalInfoListener {
        void onAddNote(String libraryType);
        void onRemoveNote(String libraryType);
    }
}
