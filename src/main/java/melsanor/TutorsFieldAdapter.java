/*
 * Drives a RecyclerView of one to three editable tutor email rows, seeded from the tutors saved in
 * AppPreferences. The tutors list is the single model: setTutorMail writes into it, addRow and
 * removeRow change its size, and getFilledTutors reads the non-empty emails back out.
 * updateRowState recomputes each row's add and remove buttons, and the TutorActionListener is told
 * after rows are added or removed. The adapter must be attached to a RecyclerView before addRow is
 * called, because addRow posts work to that view.
 */
package melsanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.patrons.PatronsResponseTutors;

import app.util2.AppPreferences;

import listeners.TutorActionListener;

import velvitro.reader.userData.presenter.adapter.model.TutorsFieldRowViewHolder;

public class TutorsFieldAdapter extends RecyclerView.Adapter<TutorsFieldRowViewHolder> {


    private final List<PatronsResponseTutors> tutors = new ArrayList<>();
    private RecyclerView recyclerView;
    private final TutorActionListener listener;

    public TutorsFieldAdapter(TutorActionListener listener) {
        this.listener = listener;
        // With no saved tutors a single blank entry is added, so the list is never empty and
        // addRow can always read the last element.
        if (AppPreferences.getInstance().getPatronsTutors() != null &&
                AppPreferences.getInstance().getPatronsTutors().length > 0)
            tutors.addAll(Arrays.asList(AppPreferences.getInstance().getPatronsTutors()));
        else tutors.add(new PatronsResponseTutors());
    }

    /**
     * Only a null mail counts as empty here; an empty string counts as filled.
     */
    private boolean isOtherRowEmpty(int tutorPosition) {
        boolean isOtherEmpty = true;
        for (int i = 0; i < tutors.size(); i++) {
            if (i != tutorPosition && tutors.get(i).getTutorMail() != null) {
                isOtherEmpty = false;
                break;
            }
        }
        return isOtherEmpty;
    }

    /**
     * Refreshes both the previous last row, which must hide its add button, and the new last row.
     * Rows not yet laid out give a null holder and are skipped.
     */
    private void updateLastRows() {
        updateRowState(getItemCount() - 2, (TutorsFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(getItemCount() - 2));
        updateRowState(getItemCount() - 1, (TutorsFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(getItemCount() - 1));

        listener.onTutorsChanged();
    }

    private void updateRowState(int tutorPosition, TutorsFieldRowViewHolder holder) {
        if (holder != null) {
            holder.setAddTutorVisible(tutorPosition == (tutors.size() - 1));
            holder.setRemoveTutorVisible(tutors.size() > 1);
        }
    }

    public void addRow() {
        // Allows at most three rows, and adds one only after the last row has a mail. With two
        // rows and the second filled, a third is added; at three rows nothing happens.
        if(tutors.size() < 3 && tutors.get(getItemCount() - 1).getTutorMail() != null) {
            tutors.add(new PatronsResponseTutors());
            notifyItemInserted(getItemCount() - 1);
            recyclerView.post(this::updateLastRows);
        }
    }

    public List<String> getFilledTutors() {
        List<String> mails = new ArrayList<>();
        for (PatronsResponseTutors item : tutors) {
            if (item.getTutorMail() != null && !item.getTutorMail().isEmpty()) {
                mails.add(item.getTutorMail());
            }
        }
        return mails;
    }

    @Override
    public void onBindViewHolder(TutorsFieldRowViewHolder holder, int position) {
        if (tutors.size() > position) {
            final PatronsResponseTutors entry = tutors.get(position);
            holder.itemView.setTag(entry);
            holder.bindTitle(String.valueOf(position + 1));
            holder.bindEmail(entry.getTutorMail());
            updateRowState(position, holder);
        }
    }

    public void removeRow(int tutorPosition) {
        // A lone row is never removed, because with no other row holding a mail isOtherRowEmpty
        // returns true.
        if (tutorPosition >= 0 && !isOtherRowEmpty(tutorPosition)) {
            tutors.remove(tutorPosition);
            notifyDataSetChanged();
            listener.onTutorsChanged();
        }
    }

    @Override
    public TutorsFieldRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_data_tutor_list_layout, parent, false);
        return new TutorsFieldRowViewHolder(v, listener);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

    }

    @Override
    public int getItemCount() {
        return tutors.size();
    }

    public void setTutorMail(String value, int position) {
        tutors.get(position).setTutorMail(value);
    }
}
