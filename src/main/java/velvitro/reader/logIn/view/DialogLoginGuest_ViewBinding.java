/*
 * Connects DialogLoginGuest to its layout: it looks up the two text fields and the terms checkbox
 * by id and stores them in the dialog's fields. Taps on the terms box, login and cancel buttons
 * all go to the one target.onClick, which tells them apart by view id. The three clickable views
 * are kept here so unbind can detach their listeners and clear the dialog's fields.
 */
package velvitro.reader.logIn.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;

public class DialogLoginGuest_ViewBinding implements Unbinder {
	private DialogLoginGuest target;

	private View viewChkTerms;

	private View viewBtnLogin;

	private View viewBtnCancel;

	public DialogLoginGuest_ViewBinding(final DialogLoginGuest target, View source) {
		this.target = target;

		View view;
		target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", AppCompatEditText.class);
		target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", AppCompatEditText.class);
		// This view is used both as the chkTerms field and as a click source, so one lookup serves
		// both.
		view = Utils.findRequiredView(source, R.id.termsCheckBox, "field 'chkTerms' and method 'onClick'");
		target.chkTerms = Utils.castView(view, R.id.termsCheckBox, "field 'chkTerms'", CheckBoxTermsAndConditions.class);
		viewChkTerms = view;
		// DebouncingOnClickListener merges rapid repeated taps, so onClick runs once per burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		// The login and cancel buttons are not stored in the dialog; they are found only to attach
		// their listeners.
		view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
		viewBtnLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
		viewBtnCancel = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		DialogLoginGuest target = this.target;
		// A second call to unbind throws, because target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.edtUserName = null;
		target.edtPassword = null;
		target.chkTerms = null;

		// Detaching the listeners drops the views' links to the dialog, so the dialog can be
		// released while the views still exist.
		viewChkTerms.setOnClickListener(null);
		viewChkTerms = null;
		viewBtnLogin.setOnClickListener(null);
		viewBtnLogin = null;
		viewBtnCancel.setOnClickListener(null);
		viewBtnCancel = null;
	}
}
