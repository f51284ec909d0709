/*
 * Connects MainActivity to its layout and resources: the constructor looks up the toolbar, app bar
 * and content frame in the source view and stores them in the activity's fields. It also copies
 * two boolean resources into the activity. unbind drops the view references and may run only once.
 */
package velvitro.reader.main.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // A missing view or a view of another type makes findRequiredViewAsType throw, naming the
        // field in its message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mainAppbar = Utils.findRequiredViewAsType(source, R.id.main_appbar, "field 'mainAppbar'", AppBarLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'mFrameLayout'", FrameLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Plain resource flags, not views, so unbind leaves them in place.
        target.rateApp = res.getBoolean(R.bool.rateApp);
        target.needSSOLoginAtOpening = res.getBoolean(R.bool.needSSOLoginAtOpening);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mainAppbar = null;
        target.mFrameLayout = null;
    }
}
