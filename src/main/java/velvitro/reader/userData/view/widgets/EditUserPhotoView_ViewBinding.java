/*
 * Binds EditUserPhotoView's photo field and wires its clicks to the view's onClick, then undoes
 * both on unbind. The found view is kept in userPhotoView, so unbind can still remove the click
 * listener after the target's field is nulled.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;

public class EditUserPhotoView_ViewBinding implements Unbinder {
    private EditUserPhotoView target;

    private View userPhotoView;

    public EditUserPhotoView_ViewBinding(final EditUserPhotoView target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, and castView then checks that
        // the view is a CircleUserPhoto.
        view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onClick'");
        target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", CircleUserPhoto.class);
        userPhotoView = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before doClick runs, so
        // a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditUserPhotoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userPhoto = null;

        // Removing the listener drops its captured reference to the target, whose reference this
        // binding has already cleared.
        userPhotoView.setOnClickListener(null);
        userPhotoView = null;
    }
}
