/*
 * RecyclerView view holder type whose only constructor is protected and takes no arguments.
 */
package velvitro.reader.challenge.presenter.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class ChallengesRecyclerAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected ChallengesRecyclerAdapter$ViewHolder() {
        super(null);
    }
}
