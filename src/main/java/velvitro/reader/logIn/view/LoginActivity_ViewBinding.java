/*
 * Connects LoginActivity to its layout. Views are found by id and stored in the activity's fields,
 * and each required lookup throws if the id is missing or the view has the wrong type. Seven views
 * (terms box, activate, register, about, forgot password, support, accessibility) get debounced
 * listeners that all call the one target.onClick, which must tell them apart by view id. After the
 * views, boolean flags and strings are copied from resources into the activity. unbind clears
 * every view field, detaches the seven listeners and can run only once.
 */
package velvitro.reader.logIn.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.SpinnerWithTitle;
import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextViewWithTitle;

public class LoginActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the bound activity until unbind; set to null there, which marks the bindings as
	 * cleared.
	 */
	private LoginActivity target;

	/**
	 * Each of these seven fields keeps a clickable view so unbind can detach its listener.
	 */
	private View viewChkTerms;

	private View viewBtActivate;

	private View viewBtRegister;

	private View viewBtAbout;

	private View viewTxForgotPassword;

	private View viewBtSupport;

	private View viewButtonAccessibility;

	/**
	 * All lookups run against source, so it must be the activity's inflated content.
	 */
	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.target = target;

		View view;
		// These views are found by id and cast to the field's type; a missing id or a wrong type
		// throws with the quoted field name in the message.
		target.lyUserCredential = Utils.findRequiredViewAsType(source, R.id.lyUserCredential, "field 'lyUserCredential'", LinearLayout.class);
		target.inputEdtUserName = Utils.findRequiredViewAsType(source, R.id.layout_username, "field 'inputEdtUserName'", TextInputLayout.class);
		target.inputEdtPassword = Utils.findRequiredViewAsType(source, R.id.layout_password, "field 'inputEdtPassword'", TextInputLayout.class);
		target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", AppCompatEditText.class);
		target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", AppCompatEditText.class);
		target.searchableSpinner = Utils.findRequiredViewAsType(source, R.id.searchSpinner, "field 'searchableSpinner'", TextInputLayoutWithSearchSpinner.class);
		target.mLibraryName = Utils.findRequiredViewAsType(source, R.id.library_name, "field 'mLibraryName'", TextViewWithTitle.class);
		target.lsLoginOptionsList = Utils.findRequiredViewAsType(source, R.id.lstPartnerLibrariesIds, "field 'lsLoginOptionsList'", SpinnerWithTitle.class);
		target.lsUserTypeList = Utils.findRequiredViewAsType(source, R.id.list_user_type, "field 'lsUserTypeList'", SpinnerWithTitle.class);
		target.containerCheckTerms = Utils.findRequiredView(source, R.id.container_check_terms, "field 'containerCheckTerms'");
		// The terms checkbox is both a field and a click source, so one lookup serves both.
		view = Utils.findRequiredView(source, R.id.termsCheckBox, "field 'chkTerms' and method 'onClick'");
		target.chkTerms = Utils.castView(view, R.id.termsCheckBox, "field 'chkTerms'", CheckBoxTermsAndConditions.class);
		viewChkTerms = view;
		// Every listener below forwards to the same target.onClick with the tapped view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnActivate, "field 'btActivate' and method 'onClick'");
		target.btActivate = Utils.castView(view, R.id.btnActivate, "field 'btActivate'", AppCompatButton.class);
		viewBtActivate = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.register_button, "field 'btRegister' and method 'onClick'");
		target.btRegister = Utils.castView(view, R.id.register_button, "field 'btRegister'", AppCompatTextView.class);
		viewBtRegister = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		// btAbout is stored as a plain View, so no cast is needed and any view type works.
		view = Utils.findRequiredView(source, R.id.account_button_about, "field 'btAbout' and method 'onClick'");
		target.btAbout = view;
		viewBtAbout = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.forgot_password_button, "field 'txForgotPassword' and method 'onClick'");
		target.txForgotPassword = Utils.castView(view, R.id.forgot_password_button, "field 'txForgotPassword'", AppCompatButton.class);
		viewTxForgotPassword = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
		target.appLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'appLogo'", AppCompatImageView.class);
		// The support and accessibility buttons are likewise stored as plain views.
		view = Utils.findRequiredView(source, R.id.account_button_support, "field 'btSupport' and method 'onClick'");
		target.btSupport = view;
		viewBtSupport = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.account_button_accessibility, "field 'buttonAccessibility' and method 'onClick'");
		target.buttonAccessibility = view;
		viewButtonAccessibility = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		// btActivateGuest, lstTypeLogin and containerGuest are only stored; no click listener is
		// attached to them here.
		target.btActivateGuest = Utils.findRequiredViewAsType(source, R.id.btnActivateGuest, "field 'btActivateGuest'", AppCompatButton.class);
		target.lstTypeLogin = Utils.findRequiredViewAsType(source, R.id.lstTypeLogin, "field 'lstTypeLogin'", SpinnerWithTitle.class);
		target.containerGuest = Utils.findRequiredViewAsType(source, R.id.containerGuest, "field 'containerGuest'", LinearLayout.class);
		// Resource values are read from the source view's context once, at bind time.
		Context context = source.getContext();
		Resources res = context.getResources();
		// These three flags come from boolean resources, so each build can set them differently
		// without code changes.
		target.hiddenLibraryList = res.getBoolean(R.bool.hiddenLibraryList);
		target.hasUserTypeCustomField = res.getBoolean(R.bool.hasUserTypeCustomField);
		target.hasOauthLoginWithGoogle = res.getBoolean(R.bool.hasOauthLoginWithGoogle);
		// The URLs, error messages and prompts are copied as plain strings, so a later change of
		// locale does not refresh them.
		target.accessibilityURL = res.getString(R.string.accessibilityURL);
		target.redirectUri = res.getString(R.string.logout_redirect_uri);
		target.mMaxDevicesErrorMessage = res.getString(R.string.DEVICES_ERROR_MAX_DEVICES);
		target.mErrorConnectionMessage = res.getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY);
		target.mErrorUnexpected = res.getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
		target.mErrorNoLibrary = res.getString(R.string.LOGIN_ERROR_NO_LIBRARY_SELECTED);
		target.appName = res.getString(R.string.app_name_branding);
		target.forgotPasswordURL = res.getString(R.string.forgotPasswordURL);
		target.promptGuestLogin = res.getString(R.string.GUESTS_LOGIN);
		target.promptGuestLoginSchool = res.getString(R.string.GUESTS_LOGIN_SCHOOL);
	}

	@Override
	public void unbind() {
		LoginActivity target = this.target;
		// Calling unbind twice throws instead of failing on the already-cleared view fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only view fields are cleared; the flags and strings set from resources stay in the
		// activity.
		target.lyUserCredential = null;
		target.inputEdtUserName = null;
		target.inputEdtPassword = null;
		target.edtUserName = null;
		target.edtPassword = null;
		target.searchableSpinner = null;
		target.mLibraryName = null;
		target.lsLoginOptionsList = null;
		target.lsUserTypeList = null;
		target.containerCheckTerms = null;
		target.chkTerms = null;
		target.btActivate = null;
		target.btRegister = null;
		target.txForgotPassword = null;
		target.scrollView = null;
		target.appLogo = null;
		target.btActivateGuest = null;
		target.lstTypeLogin = null;
		target.containerGuest = null;

		// Listeners are detached before the stored views are dropped, so the views stop calling
		// into the activity.
		viewChkTerms.setOnClickListener(null);
		viewChkTerms = null;
		viewBtActivate.setOnClickListener(null);
		viewBtActivate = null;
		viewBtRegister.setOnClickListener(null);
		viewBtRegister = null;
		viewBtAbout.setOnClickListener(null);
		viewBtAbout = null;
		viewTxForgotPassword.setOnClickListener(null);
		viewTxForgotPassword = null;
		viewBtSupport.setOnClickListener(null);
		viewBtSupport = null;
		viewButtonAccessibility.setOnClickListener(null);
		viewButtonAccessibility = null;
	}
}
