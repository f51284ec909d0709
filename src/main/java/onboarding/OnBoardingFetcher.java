/*
 * Requests the onboarding questions for an organization through a Retrofit service and hands the
 * outcome to a callback on the main thread. The request runs on subscribe, so requestOnBoarding
 * returns at once and the callback fires later, once. onSuccess receives the body of a 2xx
 * response; onFailure receives a text for a non-2xx status or for a thrown error.
 */
package onboarding;

import app.onboarding.OnBoardingApi;

import java.util.List;

import velvitro.reader.onboarding.model.network.OnBoardingService;
import velvitro.reader.onboarding.model.network.request.QuestionResponse;

import retrofit2.Response;

import rx.SingleSubscriber;

import schedulers.MainScheduler;

/**
 * Fetches the onboarding questionnaire from the server.
 */
public class OnBoardingFetcher {

    private final OnBoardingService service;

    public interface FetchCallback {
        void onSuccess(List<QuestionResponse> data);
        void onFailure(String errorMessage);
    }

    public OnBoardingFetcher() {
        // Each fetcher builds its own service instance.
        service = new OnBoardingApi().createService();
    }

    public void requestOnBoarding(String organizationId, FetchCallback callback) {

        // observeOn moves both callback paths to the main thread, so callback code may update the
        // UI.
        service.getResponse(organizationId)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new SingleSubscriber<Response<List<QuestionResponse>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // getLocalizedMessage can return null, so the message passed on may be
                        // null.
                        callback.onFailure(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<QuestionResponse>> response) {
                        // A non-2xx response is reported through onFailure; otherwise the body is
                        // passed through as is.
                        if (!response.isSuccessful()) {
                            callback.onFailure(response.code() + " " + response.message());
                            return;
                        }
                        // body() can be null for a 2xx response without content.
                        callback.onSuccess(response.body());
                    }
                });
    }
}
