/*
 * Butter Knife binding that finds the required loading_view view in the source view and casts it
 * to NotTouchableLoadingView. If the view is absent or of another type, it fails with a message
 * naming the loadingView field.
 */
package velvitro.reader.challenge.view;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class ChallengesDashboardTabletFragment_ViewBinding implements Unbinder {
    public ChallengesDashboardTabletFragment_ViewBinding(ChallengesDashboardTabletFragment target, View source) {
        NotTouchableLoadingView loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
