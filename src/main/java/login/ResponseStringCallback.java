/*
 * Adapts a Retrofit callback to LoginCallback, passing the body text on success and a generic
 * error string on any failure.
 */
package login;

import es.velvitro.cra.R;

import java.io.IOException;

import loginlisteners.LoginCallback;

import velvitro.reader.base.view.App;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseStringCallback implements Callback<ResponseBody> {

    private final LoginCallback listener;

    public ResponseStringCallback(LoginCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        try {
            // Retrofit returns a null body for unsuccessful responses, so the NullPointerException
            // routes those, like read errors, to onFailure's generic message.
            listener.onSuccess(response.body().string());
        } catch (IOException | NullPointerException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(final Call<ResponseBody> call, final Throwable throwable) {
        listener.onError(App.getStringResource(R.string.REUSABLE_KEY_GENERIC_ERROR));
    }
}
