/*
 * Keeps a list of e-mail strings in its EmailAdapter and shows one plain TextView row per address.
 * Callers read and fill the list through getAdapter().getItems(). removeItems takes addresses out
 * of that list, refreshes the whole RecyclerView, and then calls the frame's onFrameChanged.
 */
package tutors;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import frames.FrameCallback;

/**
 * Holds the tutor e-mails that a TutorsEmailFrame lists, one row each, and tells the frame when
 * they change.
 */
public class TutorActionListener {

    private final FrameCallback frame;
    /**
     * Created together with this object and never replaced. The adapter a RecyclerView holds is
     * therefore the same one that removeItems changes.
     */
    private final EmailAdapter adapter = new EmailAdapter();

    public TutorActionListener(FrameCallback frame) {
        this.frame = frame;
    }

    public EmailAdapter getAdapter() {
        return adapter;
    }

    public void removeItems(List<String> emails) {
        // The caller may hand in the adapter's own list.
        adapter.items.removeAll(new ArrayList<>(emails));
        // removeAll gives no positions, so every row is rebound. The frame is told only after the
        // view has been refreshed.
        adapter.notifyDataSetChanged();
        frame.onFrameChanged();
    }

    public static class EmailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> items = new ArrayList<>();

        public List<String> getItems() {
            return items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Each row is
            // a bare TextView with no layout of its own.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
