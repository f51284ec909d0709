/*
 * Fills InformationActivity's bound fields from a root view and clears them on unbind. The
 * constructor looks up each required view by id, casting it to the field's type where one is
 * given, with the quoted field name used to describe a view that is missing. It then resolves the
 * four string fields through the resources of the source view's context. unbind works once: it
 * nulls the stored target, so a second call throws IllegalStateException.
 */
package velvitro.reader.information.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class InformationActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
     */
    private InformationActivity target;

    public InformationActivity_ViewBinding(InformationActivity target, View source) {
        this.target = target;

        target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
        target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
        target.versionCompleteName = Utils.findRequiredViewAsType(source, R.id.copyright_year, "field 'versionCompleteName'", TextView.class);
        target.dlreaderLogo = Utils.findRequiredViewAsType(source, R.id.dlreaderLogo, "field 'dlreaderLogo'", AppCompatImageView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'mFrameLayout'", FrameLayout.class);
        // These two are bound as plain View, so no cast is checked.
        target.vwAbout = Utils.findRequiredView(source, R.id.vw_about, "field 'vwAbout'");
        target.pbInformation = Utils.findRequiredView(source, R.id.info_progress_bar, "field 'pbInformation'");

        // Strings come from the source view's context, so they follow that context's locale and
        // configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strVelvitroVersionYear = res.getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION_YEAR);
        target.strVelvitroVersion = res.getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION);
        target.strYear = res.getString(R.string.YEAR);
        target.strVersionComplete = res.getString(R.string.app_version_complete);
    }

    @Override
    public void unbind() {
        InformationActivity target = this.target;
        // Guards against a second unbind, since the target is dropped below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionName = null;
        target.versionCode = null;
        target.versionCompleteName = null;
        target.dlreaderLogo = null;
        target.mFrameLayout = null;
        target.vwAbout = null;
        // Only view fields are cleared; the four string fields keep their values.
        target.pbInformation = null;
    }
}
