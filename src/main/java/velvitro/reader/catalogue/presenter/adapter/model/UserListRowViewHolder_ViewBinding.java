/*
 * Butter Knife binding for a user list row. It looks up the required txtTitle view as an
 * AppCompatTextView, and a missing or wrongly typed view fails with a message naming the
 * recordTitle field.
 */
package velvitro.reader.catalogue.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class UserListRowViewHolder_ViewBinding implements Unbinder {
    public UserListRowViewHolder_ViewBinding(UserListRowViewHolder target, View source) {
        AppCompatTextView recordTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'recordTitle'", AppCompatTextView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
