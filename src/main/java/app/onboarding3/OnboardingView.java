package app.onboarding3;

import java.util.List;

import velvitro.reader.main.model.network.response.FormQuestion;

/**
 * Callbacks a presenter uses to drive the onboarding screens: loading state, each step's content,
 * and page navigation.
 */
public interface OnboardingView {
  void showLoading();

  void hideLoading();

  void showNetworkError();

  void showUserReason(String userReason);

  void showInterests();

  void onInterestsLoaded(Boolean interestsLoaded);

  void showAuthors();

  void showForm();

  void showQuestions(List<FormQuestion> onboardingQuestions);

  void goToNextPage();

  void goToPreviousPage();

  void finishOnboarding();

  void closeOnboarding();
}
