/*
 * Declares the calls a presenter uses to update the sign-up screen: form display, loading, errors
 * and the final result. Validated codes arrive through the inherited listener.
 */
package signup.view;

import listeners.ValidateCodeListener;

/**
 * The sign-up screen, as SignUpPresenter drives it; it also takes the validated code of the
 * validate-code form.
 */
public interface SignUpView extends ValidateCodeListener {
    void populateRegisterForm();

    void showRegisterForm();

    void resetLibrarySelection();

    void showLoading(boolean show);

    void showValidateCode();

    void showErrorMessage(String errorMessage);

    void showRegisterError(String message);

    void showNoApprovalNeededDialog();

    void onSignUpResult(int resultMessageResId, boolean isSuccess);
}
