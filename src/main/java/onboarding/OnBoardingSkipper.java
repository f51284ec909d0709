/*
 * Tells the server that an organization's onboarding questionnaire was skipped, and reports the
 * result through a callback. There is no observeOn, so callbacks run on the thread the service's
 * Single signals on.
 */
package onboarding;

import app.onboarding.OnBoardingApi;

import velvitro.reader.onboarding.model.network.OnBoardingService;

import retrofit2.Response;

import rx.SingleSubscriber;

/**
 * Handles the skip action for the onboarding questionnaire.
 */
public class OnBoardingSkipper {

    private final OnBoardingService service;

    public interface SkipCallback {
        void onSuccess();
        void onFailure(String errorMessage);
    }

    public OnBoardingSkipper() {
        service = new OnBoardingApi().createService();
    }

    public void skipOnBoarding(String organizationId, SkipCallback callback) {

        service.postSkipResponse(organizationId)
                .subscribe(new SingleSubscriber<Response<org.json.JSONObject>>() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSuccess(Response<org.json.JSONObject> response) {
                        // Any response that arrives counts as success, whatever its HTTP status,
                        // and its body is not read. Only a thrown error reaches onFailure.
                        callback.onSuccess();
                    }
                });
    }
}
