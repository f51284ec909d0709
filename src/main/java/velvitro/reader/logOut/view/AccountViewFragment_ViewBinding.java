/*
 * Wires AccountViewFragment's fields from a root View: each view is looked up by id and cast, and
 * each resource value is read from the view's context. unbind drops the stored target, and a
 * second call throws IllegalStateException.
 */
package velvitro.reader.logOut.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;

public class AccountViewFragment_ViewBinding implements Unbinder {
  private AccountViewFragment target;

  public AccountViewFragment_ViewBinding(final AccountViewFragment target, final View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.txUserName =
        Utils.findRequiredViewAsType(source, R.id.txUserName, "field 'txUserName'", TextView.class);
    target.mUserPhoto =
        Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'mUserPhoto'", CircleUserPhoto.class);
    target.nestedScroll =
        Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    target.container_user_data =
        Utils.findRequiredViewAsType(source, R.id.container_user_data, "field 'container_user_data'", FrameLayout.class);
    target.virtualCardContainer =
        Utils.findRequiredViewAsType(source, R.id.container_virtual_card, "field 'virtualCardContainer'", FrameLayout.class);
    // Resources
    final Resources res = source.getContext().getResources();
    target.hasOauthLoginWithGoogle = res.getBoolean(R.bool.hasOauthLoginWithGoogle);
    target.mTitle = res.getString(R.string.ASSOCIATED);
    target.strLogoutErrorMessage =  res.getString(R.string.LOGOUT_ERROR_NO_INTERNET);
    target.strLastAccess = res.getString(R.string.STRING_INFO_LAST_ACCESS);
  }

  @Override
  public void unbind() {
    AccountViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only this reference is dropped; fields already set on the fragment keep their views.
    this.target = null;
  }
}
