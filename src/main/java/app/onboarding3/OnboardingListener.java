package app.onboarding3;

import java.util.ArrayList;

/**
 * User actions raised from onboarding pages: skipping, answering a question, and editing the
 * author list.
 */
public interface OnboardingListener {

    void onSkip();

    /**
     * isCheckbox tells whether the question allows several options instead of one.
     */
    void onOptionsSelected(int questionIndex, ArrayList<String> selectedOptions, boolean isCheckbox);

    void onAuthorAdded(String authorName);

    void onAuthorRemoved(String authorName);

    void onAuthorSearched(String authorName);
}
