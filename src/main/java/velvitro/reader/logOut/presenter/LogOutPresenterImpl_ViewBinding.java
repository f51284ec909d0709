/*
 * Copies three resource values into a LogOutPresenterImpl from a Context's Resources, so the
 * binding works for an object without a layout. The View constructor simply uses that view's
 * context.
 */
package velvitro.reader.logOut.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.cra.R;

public class LogOutPresenterImpl_ViewBinding implements Unbinder {

    @Deprecated
    public LogOutPresenterImpl_ViewBinding(final LogOutPresenterImpl target, final View source) {
        this(target, source.getContext());
    }

    /**
     * The presenter calls this with the application context.
     */
    public LogOutPresenterImpl_ViewBinding(final LogOutPresenterImpl target, final Context context) {
        Resources res = context.getResources();
        target.needSSOLoginAtOpening = res.getBoolean(R.bool.needSSOLoginAtOpening);
        target.redirectUri = res.getString(R.string.logout_redirect_uri);
        target.redirectParameter = res.getString(R.string.logout_parameter_uri);
    }

  @Override
  public void unbind() {
    // Only resource values are bound: there is nothing to release.
  }
}
