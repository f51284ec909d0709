/*
 * Drives the onboarding questionnaire: it shows the questions held by the session, collects the
 * user's choices per question, and sends or skips them through network helpers that report back by
 * callback. loadTopics should run first, because its callbacks call updateView, which builds the
 * per-question answer slots that setSelections and hasSelections use. saveSelections then sends
 * every slot, answered or not. The callbacks finish the view on success or show a generic error
 * when saving fails.
 */
package app.onboarding2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import onboarding.OnBoardingFetcher;
import onboarding.OnBoardingSender;
import onboarding.OnBoardingSkipper;
import onboarding.SessionDataProvider;

import app.onboarding3.OnboardingView;

import app.util2.AppPreferences;

import velvitro.reader.main.model.network.response.FormQuestion;
import velvitro.reader.onboarding.model.network.request.QuestionResponse;

public class OnboardingPresenter {
    /**
     * One answer slot per question id, created empty by refreshRequests; each updateView rebuilds
     * it, so earlier selections are lost on every refresh.
     */
    private final HashMap<Integer, QuestionResponse> requestsById = new HashMap<>();
    private final OnboardingView view;
    private final SessionDataProvider repository;
    private final OnBoardingSender saver;
    private final OnBoardingSkipper deleter;
    private final OnBoardingFetcher loader;
    /**
     * Answers fetched by loadTopics, null until a fetch succeeds; only getTopics reads them.
     */
    private List<QuestionResponse> responses;

    public OnboardingPresenter(OnboardingView view) {
        repository = new SessionDataProvider();
        saver = new OnBoardingSender();
        deleter = new OnBoardingSkipper();
        loader = new OnBoardingFetcher();
        this.view = view;
    }

    private void refreshRequests() {
        // Two questions with the same id share one slot, because put replaces the earlier one.
        requestsById.clear();

        for (FormQuestion onBoarding : repository.getContainer().getQuestions()) {
            QuestionResponse request = new QuestionResponse();
            request.setQuestionId(onBoarding.getId());
            requestsById.put(request.getQuestionId(), request);
        }
    }

    public void saveSelections() {
        requestsById.toString();
        // Every slot is sent, including questions the user left without a selection.
        saver.sendResponse(repository.getUserId(), Arrays.asList(requestsById.values().toArray(new QuestionResponse[0])), new OnBoardingSender.SendCallback() {
            @Override
            public void onSuccess() {
                view.finishSuccessfully();
            }

            @Override
            public void onFailure(String message) {
                view.showGenericError();
            }
        });
    }

    public List<String> getTopics(int questionId) {
        // Returns the first fetched answer list for the id; it returns null when nothing was
        // fetched or no answer matches.
        if (responses != null) {
            for (QuestionResponse response : responses) {
                if (questionId == response.getQuestionId()) {
                    return response.getResponses();
                }
            }
        }
        return null;
    }

    public void loadTopics() {
        view.showLoading(true);
        loader.requestOnBoarding(repository.getUserId(), new OnBoardingFetcher.FetchCallback() {
            @Override
            public void onSuccess(List<QuestionResponse> responses) {
                OnboardingPresenter.this.responses = responses;
                updateView();
                view.showLoading(false);
            }

            @Override
            public void onFailure(String message) {
                // On failure the questions are still shown with fresh empty slots, so the user
                // answers from scratch.
                updateView();
                view.showLoading(false);
            }
        });
    }

    public void finishOnboarding() {
        view.hideIntro();
        view.refreshResponses();
        view.showPageCounter();
    }

    public boolean hasSelections(int questionId) {
        QuestionResponse request = requestsById.get(questionId);
        // False for ids without a slot and for slots holding an empty list.
        return request != null && request.getResponses().size() > 0;
    }

    public void showSummary() {
        view.showUserName(repository.getToken());
        view.hideQuestions();
        view.updateSaveButton();
        view.showIntro();
        view.hidePageCounter();
    }

    public void setSelections(int questionId, List<String> selections) {
        QuestionResponse request = requestsById.get(questionId);
        // Selections for ids missing from the current question list are ignored.
        if (request != null) {
            request.setResponses(selections);
        }
    }

    public void updateView() {
        view.showQuestions(repository.getContainer().getQuestions());
        refreshRequests();
    }

    public boolean isTopicFollowed(int index) {
        // index is a position in the session's question list, not a question id.
        return repository.getContainer().getQuestions().get(index).isMultiple();
    }

    public void skip() {
        deleter.skipOnBoarding(repository.getUserId(), new OnBoardingSkipper.SkipCallback() {
            @Override
            public void onSuccess() {
                // The interests flag is stored only after the server accepts the skip; a failed
                // skip leaves the view as it is, with no message.
                AppPreferences.getInstance().setUserInterestsFlag(true);
                OnboardingPresenter.this.view.finishCancelled();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
}
