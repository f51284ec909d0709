package app.onboarding3;

import java.util.ArrayList;

/**
 * What an onboarding question page is told by its presenter: the selections made, the question,
 * its description and the kind of answers it takes.
 */
public interface OnboardingListener {

    void hideDescription();

    /**
     * canContinue tells whether the question allows several options instead of one.
     */
    void onResponsesSelected(int position, ArrayList<String> responses, boolean canContinue);

    void showQuestion(String question);

    void showDescription(String description);

    void setupResponses(String questionType);
}
