/*
 * Abstract RecyclerView view holder that only passes its item view to the superclass and leaves
 * click handling, binding by position, recycling and expand or collapse state to subclasses.
 */
package app.reader.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ReaderViewHolder extends RecyclerView.ViewHolder {

    public ReaderViewHolder(final View itemView) {
        super(itemView);
    }

    public abstract void onClick2();

    public abstract void bind(int position);

    public abstract void onRecycle();

    public abstract boolean isExpanded();

    public abstract void expand();

    public abstract void collapse();
}
