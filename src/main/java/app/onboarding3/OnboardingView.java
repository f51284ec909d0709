/*
 * Operations the onboarding screen offers its caller: loading, intro and page-counter toggles,
 * user name and question display, error reporting, and finishing with success or cancellation.
 */
package app.onboarding3;

import java.util.List;

import velvitro.reader.main.model.network.response.FormQuestion;

public interface OnboardingView {
  void showLoading(Boolean show);

  void hideQuestions();

  void showGenericError();

  void showUserName(String name);

  void showIntro();

  void hideIntro();

  void showPageCounter();

  void hidePageCounter();

  void showQuestions(List<FormQuestion> onboardingQuestions);

  void refreshResponses();

  void updateSaveButton();

  void finishSuccessfully();

  void finishCancelled();
}
