/*
 * Butter Knife binding that finds the required rvChallenges view in the source view as a
 * RecyclerView. A missing or wrongly typed view fails with a message naming the rvChallenges
 * field.
 */
package velvitro.reader.challenge.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ChallengesFragment_ViewBinding implements Unbinder {
    public ChallengesFragment_ViewBinding(ChallengesFragment target, View source) {
        RecyclerView rvChallenges = Utils.findRequiredViewAsType(source, R.id.rvChallenges, "field 'rvChallenges'", RecyclerView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
