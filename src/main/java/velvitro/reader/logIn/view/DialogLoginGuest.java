/*
 * Dialog for signing in as a guest, with fields for user name and password and a terms checkbox.
 * Its views and click handling are wired by the matching binding class, which sends taps on the
 * terms box, login and cancel to onClick. Login proceeds only when the terms are accepted and a
 * listener has been set through setListener. Then, if both fields are filled, the event is
 * tracked, the guest-login preference is set, the host LoginActivity goes home and the presenter
 * logs in; otherwise the presenter is told the credentials are wrong.
 */
package velvitro.reader.logIn.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.login2.LoginPresenter;
import app.util2.AppPreferences;
import app.analytics2.AnalyticsTracker;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;

import app.di.ServiceLocator;

public class DialogLoginGuest extends DialogFragment {

    private static DialogLoginGuest instance;

    /**
     * Creates the dialog on first use and returns the same object on each later call.
     */
    public static DialogLoginGuest getInstance() {
        if (instance == null) {
            instance = new DialogLoginGuest();
        }
        return instance;
    }

    @BindView(R.id.termsCheckBox)
    CheckBoxTermsAndConditions chkTerms = null;
    @BindView(R.id.edtUserName)
    AppCompatEditText edtUserName;
    @BindView(R.id.edtPassword)
    AppCompatEditText edtPassword;
    private LoginPresenter listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login_guest, container);
        ButterKnife.bind(this, view);
        // Clears any click listener on the checkbox's inner text view, so a tap on that text no
        // longer triggers one.
        chkTerms.findViewById(R.id.text).setOnClickListener(null);
        setCancelable(true);
        return view;
    }


    @OnClick({R.id.termsCheckBox, R.id.btnLogin, R.id.btnCancel})
    public void onClick(View v) {
        if (v.getId() == R.id.btnLogin) {
            if (chkTerms.isAccepted()) {
                // A null text becomes an empty string, which counts as a missing value below.
                String userName = edtUserName.getText() != null ? edtUserName.getText().toString() : "";
                String password = edtPassword.getText() != null ? edtPassword.getText().toString() : "";
                // With no listener set, a login tap does nothing and the dialog stays open.
                if (listener != null) {
                    if (!userName.isEmpty() && !password.isEmpty()) {
                        ((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackEvent("EVENT_GUEST_ACCESS");
                        AppPreferences.getInstance().setGuestLogin(true);
                        // Navigation to home happens before the presenter receives the
                        // credentials.
                        if (requireActivity() instanceof LoginActivity) {
                            ((LoginActivity) requireActivity()).goToHome();
                        }
                        listener.loginWithUser(userName, password);
                    } else {
                        listener.showWrongCredentials();
                    }
                    // The dialog closes after either outcome, valid input or wrong credentials.
                    dismiss();
                }
            } else {
                // Terms not accepted: only the keyboard is hidden, and the dialog stays open.
                if (requireActivity() instanceof LoginActivity) {
                    ((LoginActivity) requireActivity()).hideKeyboard();
                }
            }

        } else if (v.getId() == R.id.btnCancel) {
            // The cancel button closes the dialog; a tap on the terms box leaves it open.
            dismiss();
        }
    }

    public void setListener(LoginPresenter listener) {
        this.listener = listener;
    }
}
