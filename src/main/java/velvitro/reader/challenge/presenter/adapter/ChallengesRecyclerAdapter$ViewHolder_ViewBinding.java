/*
 * Butter Knife binding that finds the required tvName view in the source view as an
 * AppCompatTextView. A missing or wrongly typed view fails with a message naming the tvName field.
 */
package velvitro.reader.challenge.presenter.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ChallengesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ChallengesRecyclerAdapter$ViewHolder_ViewBinding(ChallengesRecyclerAdapter$ViewHolder target, View source) {
        AppCompatTextView tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
