/*
 * Drives a sign-up screen for one client library. loadClientLibrary must run first: it builds the
 * repository, reads the library configuration and creates the option spinner and field adapters
 * that the other methods use. login looks up a rut for a chosen option and merges the returned
 * option into the list, selectLibrary records the chosen multiple id, and signUp sends the
 * collected fields and maps the result status to the view.
 */
package login2;

import android.content.Intent;

import app.analytics2.AnalyticsTracker;

import app.model5.AddressInfo;
import app.register.ClientInfoCallback;
import app.register.RegisterCallback;
import app.register.RegisterRepository;

import app.di.ServiceLocator;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.signUp.model.network.request.RegisterField;

import rx.SingleSubscriber;

import signup.adapter.SignUpFieldsAdapter;
import signup.adapter.SpinnerItemAdapter;
import signup.view.SignUpView;

public class SignUpPresenter {

    private RegisterRepository authService;
    private final SignUpView view;

    private SpinnerItemAdapter libraryStore;
    private SignUpFieldsAdapter signUpStore;
    private AppConfig loginResponse;
    /**
     * Stays null until an option with a positive multiple id is selected; passed as-is to
     * registerUser.
     */
    private String selectedId = null;
    /**
     * Set only through setRut; login's rut parameter does not change it.
     */
    private String rut = null;

    public SignUpPresenter(SignUpView view) {
        this.view = view;
    }

    public void login(String rut, int position) {

        // The option at position must have a non-null multiple id, since it is unboxed to int
        // here.
        int libraryId = loginResponse.getVisibleRegisterOptions().get(position).getMultipleId();

        view.showLoading(true);

        authService.fetchRutInfo(rut, libraryId, new ClientInfoCallback() {
            @Override
            public void onSuccess(AppConfig.RegisterOption registerOption) {
                // The rut is prefilled before the merge, so the refreshed form already shows it.
                signUpStore.setPrefilledValue(rut);
                mergeLibrary(registerOption, position);
                view.showLoading(false);
                view.showRegisterForm();
            }

            @Override
            public void onError(String message) {
                // The form is still shown, but the selection is reset and an invalid-rut message
                // replaces the server message.
                view.showLoading(false);
                view.showRegisterForm();
                onLoadFailed();
                view.showErrorMessage(App.getStringResource(R.string.LOGIN_INVALID_RUT));
            }
        });
    }

    public void loadClientLibrary(Intent extra) {
        ClientLibrary library = null;

        if (extra.getParcelableExtra("extra_bundle_client_library") != null) {
            library = extra.getParcelableExtra("extra_bundle_client_library");
        }

        // Without the extra nothing is built and the form is not populated.
        if (library != null) {
            authService = new RegisterRepository(library);
            loginResponse = authService.getLibrary();
            // Custom sign-up only adds the validate-code step; the form is populated either way.
            if (loginResponse.isCustomSignUp()) {
                view.showValidateCode();
            }

            libraryStore = new SpinnerItemAdapter(loginResponse.getVisibleRegisterOptions());
            signUpStore = new SignUpFieldsAdapter(loginResponse.getVisibleRegisterOptions(), this);

            view.populateRegisterForm();
        }
    }

    public void signUp() {
        ArrayList<RegisterField> fields = signUpStore.getRequestFields();

        authService.registerUser(rut, selectedId, fields, new RegisterCallback() {
            @Override
            public void onSuccess(String status) {
                // The two validation statuses each show a message; any other status counts as
                // success, is tracked as EVENT_SIGNUP_OK and shows the no-approval dialog.
                switch (status) {
                    case "NEEDS_ACCOUNT_VALIDATION":
                        view.onSignUpResult(R.string.SIGNUP_ACCOUNT_VALIDATION_NEEDED, true);
                        break;
                    case "NEEDS_VALIDATION":
                        view.onSignUpResult(R.string.SIGNUP_ACCOUNT_APPROVAL_NEEDED, true);
                        break;
                    default:
                        ((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackEvent("EVENT_SIGNUP_OK");
                        view.showNoApprovalNeededDialog();
                }
            }

            @Override
            public void onError(String message) {
                view.showRegisterError(message);
            }
        });
    }

    public void selectLibrary(int index) {
        AppConfig.RegisterOption option = loginResponse.getVisibleRegisterOptions().get(index);

        signUpStore.updateFields(option.getName(), option.getLibrary());

        // A null or non-positive id leaves selectedId at its previous value; for example,
        // selecting id 5 and then an option with a null id keeps "5".
        int id = (option.getMultipleId() != null) ? option.getMultipleId() : 0;
        if (id > 0) {
            selectedId = String.valueOf(id);
        }
    }

    /**
     * Keeps the name, library and multiple id of the local option, takes everything else from the
     * fetched one, replaces it in the list, refreshes the field adapter and reselects that
     * position.
     */
    public void mergeLibrary(AppConfig.RegisterOption libraryInfo, int originalPosition) {
        List<AppConfig.RegisterOption> listOptions = loginResponse.getVisibleRegisterOptions();
        AppConfig.RegisterOption option = listOptions.get(originalPosition);

        libraryInfo.setName(option.getName());
        libraryInfo.setLibrary(option.getLibrary());
        libraryInfo.setMultipleId(option.getMultipleId());
        listOptions.set(originalPosition, libraryInfo);
        signUpStore.setSourceGroups(listOptions);
        selectLibrary(originalPosition);
    }

    public void fetchAccount(String value, SingleSubscriber<AddressInfo> callback) {
        authService.validatePostalCode(value, callback);
    }

    public SpinnerItemAdapter getLibraryStore() {
        return libraryStore;
    }

    public SignUpFieldsAdapter getSignUpStore() {
        return signUpStore;
    }

    public void onKeyReceived(String path, byte[] data) {
        // Only the path is used; the data is ignored.
        signUpStore.attachFile(path);
    }

    public void onLoadFailed() {
        view.resetLibrarySelection();
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public void showGenericError() {
        view.showErrorMessage(App.getStringResource(R.string.REUSABLE_KEY_GENERIC_ERROR));
    }

    public void setLoading(boolean loading) {
        view.showLoading(loading);
    }
}
