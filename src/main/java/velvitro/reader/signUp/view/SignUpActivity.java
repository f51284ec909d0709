/*
 * Drives the sign-up screen as the view side of a SignUpPresenter. onCreate binds the views, hides
 * the code-validation container and asks the presenter to load client libraries from the launching
 * intent; the presenter then calls back into the SignUpView methods here. populateRegisterForm
 * fills a library selector and the registration field list from adapters the presenter supplies. A
 * library choice either opens the RUT dialog or reveals the form and tells the presenter which
 * library was picked. The register button submits only after the terms box and the field store
 * pass their checks, and onSignUpResult closes the screen after a success dialog.
 */
package velvitro.reader.signUp.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import attach.AttachFileDialog;
import ioutils.StreamUtils;

import es.velvitro.cra.R;

import java.io.IOException;
import java.net.URLDecoder;

import layout.BookshelfLayoutManager;

import login2.SignUpPresenter;

import app.reader.panel.BaseActivity;
import app.util2.AppPreferences;
import signup.adapter.SpinnerItemAdapter;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SpinnerWithTitle;

import signup.view.SignUpView;

/**
 * Page to register. Allows choosing the library, filling in the registration fields and accepting
 * the terms and conditions. When the account needs no approval, shows a dialog before closing.
 * Can handle special registrations that require RUT validation.
 */

public class SignUpActivity extends BaseActivity implements SignUpView {
    /**
     * Created in onCreate and used by every user action and callback below.
     */
    private SignUpPresenter presenter;
    @BindView(R.id.register_fields_list)
    RecyclerView registerFieldsList;
    @BindView(R.id.loadingView)
    NotTouchableLoadingView progressCircular;
    @BindView(R.id.register_library_list)
    SpinnerWithTitle registerLibraryList;
    @BindView(R.id.accept_terms_and_conditions)
    CheckBoxTermsAndConditions acceptTermsAndConditions;
    @BindView(R.id.register_button)
    AppCompatButton registerButton;
    @BindView(R.id.footerLogin)
    AppCompatTextView footerLogin;
    @BindView(R.id.container_validate_code)
    FragmentContainerView containerValidateCode;

    @Override
    public void populateRegisterForm() {
        // A single adapter entry marks a one-library client: its form is shown without a
        // placeholder step. With more entries, position 0 is a placeholder and the form stays
        // hidden until a real library is picked.
        SpinnerItemAdapter spinnerItemAdapter = presenter.getLibraryStore();
        final boolean isUniqueLibraryClient = (spinnerItemAdapter.getCount() == 1);
        // With several libraries the loading view is dropped and only the selector stays visible,
        // since the register button, terms box and field list are hidden.
        if (!isUniqueLibraryClient) {
            this.showLoading(false);
            updateFormVisibility(true);
        }
        registerLibraryList.setAdapter(spinnerItemAdapter);
        registerLibraryList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, View view, final int position, long l) {
                // Position 0 in a multi-library list is the placeholder, so choosing it hides the
                // form again.
                if (position == 0 && !isUniqueLibraryClient)
                    updateFormVisibility(true);
                else {
                    // When the registerSpecial flag is set, the entry at position 1 goes through
                    // the RUT dialog instead of a direct selection, and the form visibility is
                    // left as it is.
                    if (App.getBooleanResource(R.bool.registerSpecial) && position == 1)
                        showValidateRutDialog(0);
                    else {
                        if (!isUniqueLibraryClient) { updateFormVisibility(false); }
                        progressCircular.setVisibility(View.VISIBLE);

                        // A Handler on the current looper defers the presenter call to a later
                        // pass of the main loop instead of running it inside this callback.
                        // hideLoadingAfterLayout then clears the loading view on the next layout
                        // of the field list.
                        new Handler().post(() -> selectLibraryOnUiThread(isUniqueLibraryClient, position));
                        hideLoadingAfterLayout();
                    }
                    // A one-library client has nothing to choose, so the selector is removed after
                    // its selection.
                    if (isUniqueLibraryClient) {
                        registerLibraryList.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }

            private void selectLibrary(boolean isUniqueLibraryClient, int position) {
                // Shifts past the placeholder: with several libraries, position 3 maps to library
                // index 2, while a one-library client always selects index 0.
                presenter.selectLibrary(isUniqueLibraryClient ? 0 : position - 1);
            }

            private void selectLibraryOnUiThread(boolean isUniqueLibraryClient, int position) {
                // The posted task already runs on the main thread, so runOnUiThread calls
                // selectLibrary immediately there.
                runOnUiThread(() -> {
                    selectLibrary(isUniqueLibraryClient, position);
                });
            }
        });

        registerFieldsList.setLayoutManager(new BookshelfLayoutManager(this));
        registerFieldsList.setAdapter(presenter.getSignUpStore());
        registerFieldsList.setItemAnimator(new DefaultItemAnimator());

        // The footer stays hidden unless the configuration supplies non-empty HTML, which
        // Html.fromHtml renders and LinkMovementMethod makes clickable.
        if (!AppPreferences.getInstance().getConfigurationResponse().getLoginFooterHtml().isEmpty()) {
            footerLogin.setVisibility(View.VISIBLE);
            footerLogin.setText(Html.fromHtml(AppPreferences.getInstance().getConfigurationResponse().getLoginFooterHtml()));
            footerLogin.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @OnClick(R.id.register_button)
    public void onClickRegister(View view) {
        // Checks run in order, so unaccepted terms are reported before field errors, and signUp is
        // called only when both pass.
        if (!acceptTermsAndConditions.isAccepted()) {
            showToast(getString(R.string.ERROR_TERMS_ACCEPTANCE_CHECKBOX));
        } else if (presenter.getSignUpStore().hasErrors()) {
            showToast(getString(R.string.ERROR_MANDATORY_FIELD_NOT_FILLED));
        } else {
            presenter.signUp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        // Binding must come before the containerValidateCode call below, which needs the bound
        // field.
        ButterKnife.bind(this);
        containerValidateCode.setVisibility(View.GONE);

        presenter = new SignUpPresenter(this);
        // The presenter reads its starting data from the launching intent; the form is filled
        // later, when it calls populateRegisterForm.
        presenter.loadClientLibrary(getIntent());

        setTitle(R.string.SIGNUP_SECTION);
        setBackNavigationIcon();
    }

    /**
     * Dialog button handler that dismisses the dialog and then closes the screen.
     */
    private void closeOnDialogOk(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        finish();
    }

    /**
     * true shows the library-choice state by hiding the register button, terms box and field list;
     * false shows all three. The selector itself is not changed here.
     */
    private void updateFormVisibility(boolean displayLibraryList) {
        registerButton.setVisibility(displayLibraryList ? View.GONE : View.VISIBLE);
        acceptTermsAndConditions.setVisibility(displayLibraryList ? View.GONE : View.VISIBLE);
        registerFieldsList.setVisibility(displayLibraryList ? View.GONE : View.VISIBLE);
    }

    private void setLoadingVisible(boolean w2) {
        progressCircular.setVisibility(w2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void resetLibrarySelection() {
        // Position 0 is the placeholder entry when several libraries are listed.
        registerLibraryList.setSelection(0);
    }

    @Override
    public void showNoApprovalNeededDialog() {
        // Accepting the dialog closes the screen through closeOnDialogOk.
        showAlertDialog(R.string.SIGNUP_SECTION, R.string.SIGNUP_ACCOUNT_NO_APPROVAL_NEEDED, R.string.REUSABLE_KEY_ACCEPT, this::closeOnDialogOk);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showLoading(boolean show) {
        // Posting to the view applies the change on the UI thread, after visibility changes
        // already queued there.
        progressCircular.post(() -> setLoadingVisible(show));
    }

    @Override
    public void showRegisterForm() {
        updateFormVisibility(false);
    }

    private void closeOnDialogAccept(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        finish();
    }

    @Override
    public void onSignUpResult(int resultMessageResId, boolean isSuccess) {
        if (isSuccess) {
            // On success, show the message and close the screen once it is accepted.
            showAlertDialog(R.string.SIGNUP_SECTION, resultMessageResId, R.string.REUSABLE_KEY_ACCEPT, this::closeOnDialogAccept);
        } else {
            // A failure leaves the screen open and shows the message for the given resource id.
            showErrorMessageRes(resultMessageResId);
        }
    }

    /**
     * The listener removes itself on the first global layout, so the loading view is hidden once,
     * after the field list is laid out, and later layouts do nothing.
     */
    private void hideLoadingAfterLayout() {
        // When the RecyclerView appears, we hide the loading screen
        registerFieldsList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                registerFieldsList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                showLoading(false);
            }
        });
    }

    @Override
    public void showValidateCode() {
        // Posted like showLoading, so the container is shown on the UI thread.
        containerValidateCode.post(this::showValidateCodeContainer);
    }

    @Override
    public void showRegisterError(String message) {
        showToast(message);
    }

    private void hideValidateCodeContainer() {
        containerValidateCode.setVisibility(View.GONE);
    }

    private void showValidateCodeContainer() {
        containerValidateCode.setVisibility(View.VISIBLE);
    }

    private void showValidateRutDialog(int specialLibrary) {
        // The dialog is a shared instance, so its presenter and library position are set again
        // before every show; the tag is this activity's local class name.
        ValidateRUTDialogFragment validateRUTDialogFragment = ValidateRUTDialogFragment.getInstance();
        validateRUTDialogFragment.setValidationTarget(presenter, specialLibrary);
        validateRUTDialogFragment.show(getSupportFragmentManager(), getLocalClassName());
    }

    @Override
    public void onTokenReceived(String token) {
        // The validation container is hidden once a token arrives, and the token is passed on as
        // the RUT if a presenter exists.
        containerValidateCode.post(this::hideValidateCodeContainer);
        if (presenter != null) {
            presenter.setRut(token);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful attach-file request is handled; other results and a missing data URI
        // are ignored.
        if (requestCode == AttachFileDialog.REQUEST_ATTACH_FILE && resultCode == Activity.RESULT_OK) {
            if (intent.getData() != null) {
                try {
                    // Reads the whole selected content into memory, then gives the presenter the
                    // URL-decoded URI string together with those bytes.
                    byte[] drmConnection = StreamUtils.readBytes(getContentResolver().openInputStream(intent.getData()));
                    presenter.onKeyReceived(URLDecoder.decode(intent.getData().toString(), "UTF-8"), drmConnection);

                } catch (IOException e) {
                    // A read failure is only printed, so the presenter is not called.
                    e.printStackTrace();
                }
            }
        }
    }
}
