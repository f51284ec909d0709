/*
 * Posts an organization's onboarding answers and reports through a callback whether the server
 * accepted them. There is no observeOn here, unlike OnBoardingFetcher, so callbacks run on
 * whatever thread the service's Single signals on. Callers that touch the UI must switch threads
 * themselves. A thrown error or a non-2xx status calls onFailure; a 2xx status calls onSuccess.
 */
package onboarding;

import app.onboarding.OnBoardingApi;

import java.util.List;

import velvitro.reader.onboarding.model.network.OnBoardingService;
import velvitro.reader.onboarding.model.network.request.QuestionResponse;

import retrofit2.Response;

import rx.SingleSubscriber;

/**
 * Sends onboarding answers to the server via POST.
 */
public class OnBoardingSender {

    private final OnBoardingService service;

    public interface SendCallback {
        void onSuccess();
        void onFailure(String errorMessage);
    }

    public OnBoardingSender() {
        this.service = new OnBoardingApi().createService();
    }

    public void sendResponse(String organizationId, List<QuestionResponse> responses, SendCallback callback) {

        service.postSendResponse(organizationId, responses)
                .subscribe(new SingleSubscriber<Response<List<QuestionResponse>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // getLocalizedMessage can return null, so the message passed on may be
                        // null.
                        callback.onFailure(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<QuestionResponse>> response) {
                        // The echoed list in the response is ignored; only a successful HTTP
                        // status counts as success.
                        if (!response.isSuccessful()) {
                            // E.g. status 500 with message "Server Error" gives "500 Server
                            // Error".
                            callback.onFailure(response.code() + " " + response.message());
                            return;
                        }
                        callback.onSuccess();
                    }
                });
    }
}
