/*
 * Sets the adapter's strSelect from string resources; the View constructor only delegates to the
 * Context one, and unbind has nothing to clear.
 */
package velvitro.reader.logIn.presenter.adapters;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.cra.R;

public class ClientLibraryItemListAdapter_ViewBinding implements Unbinder {

	@Deprecated
	public ClientLibraryItemListAdapter_ViewBinding(ClientLibraryItemListAdapter target, View source) {
		this(target, source.getContext());
	}

	public ClientLibraryItemListAdapter_ViewBinding(ClientLibraryItemListAdapter target, Context context) {

		// The string is read once, so a later change of locale does not update it.
		target.strSelect = context.getResources().getString(R.string.REUSABLE_KEY_SELECT);
	}

	@Override
	public void unbind() {
		// Only resource values are bound: there is nothing to release.
	}
}
