/*
 * Contract the recommendations presenter uses to drive the screen: list, empty and error states,
 * checkout messages, tutorial visibility and loading.
 */
package velvitro.reader.recommended.view;

import app.cache.model.RecommendedEntity;

public interface RecommendedView {
    void showRecommendedList();

    void showErrorState();

    void showEmptyState();

    void showRemoveCheckoutSnackbar(RecommendedEntity recommendedEntity, RemoveCallback removeCallback);

    void showErrorDialog(String loan_error_max_titles);

    void setTutorialVisible(boolean shouldShowTutorial);

    void showAcceptCheckoutMessage();

    void setLoading(boolean isLoading);

    /**
     * Called from the remove-checkout snackbar's action with the entity it was shown for.
     */
    interface RemoveCallback {
        void remove(RecommendedEntity entity);
    }

    interface PresenterCallbacks {
        void onTutorialStart();

        void onTutorialStop();
    }
}
