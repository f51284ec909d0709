/*
 * Butter Knife binding that finds the required rvChallenges view in the source view and casts it
 * to PaginationRecyclerView. If the view is absent or of another type, it fails with a message
 * naming the rvChallenges field.
 */
package velvitro.reader.challenge.view;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class ChallengesHistoryFragment_ViewBinding implements Unbinder {
    public ChallengesHistoryFragment_ViewBinding(ChallengesHistoryFragment target, View source) {
        PaginationRecyclerView rvChallenges = Utils.findRequiredViewAsType(source, R.id.rvChallenges, "field 'rvChallenges'", PaginationRecyclerView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
