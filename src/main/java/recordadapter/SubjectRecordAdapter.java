/*
 * Lists subject strings, one per row, in holders that receive RecordDetailPresenter. setSubjects
 * replaces the list, and ids and view types equal positions, so each holder stays with one row.
 */
package recordadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import recorddetail.RecordDetailPresenter;

import velvitro.reader.record.presenter.adapter.model.SubjectRecordRowViewHolder;

public class SubjectRecordAdapter extends RecyclerView.Adapter<SubjectRecordRowViewHolder> {

    private final List<String> subjects = new ArrayList<>();
    private final RecordDetailPresenter listener;

    public SubjectRecordAdapter(RecordDetailPresenter listener) {
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public SubjectRecordRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_subjetcs_item_layout, parent, false);
        return new SubjectRecordRowViewHolder(v, listener);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public void onBindViewHolder(SubjectRecordRowViewHolder holder, int position) {
        if(subjects.size() > position) {
            final String subject = subjects.get(position);
            // Strings are compared by identity, not content, so an equal but distinct string is
            // bound again.
            if(holder.itemView.getTag() != subject) {
                holder.itemView.setTag(subject);
                holder.setSubject(subject);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Copies the strings; the adapter is not notified.
     */
    public void setSubjects(List<String> subjects) {
        this.subjects.clear();
        this.subjects.addAll(subjects);
    }
}
