/*
 * Builds Retrofit clients for the translate and wiki services from the shared RetrofitClient
 * singleton, with both services aimed at the BASE_URL string resource.
 */
package app.reader.selectedtext;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.selectedText.model.network.ClientTranslateService;
import velvitro.reader.reader.selectedText.model.network.ClientWikiService;

import app.core.http.RetrofitClient;

import retrofit2.Retrofit;

public class TextServiceProvider {

    final RetrofitClient retrofit = RetrofitClient.getInstance();

    public ClientTranslateService createTranslateService() {
        // The base URL is read from resources on every call, so App.getAppContext() must already
        // return a context when either method runs.
        Retrofit retrofit2 = retrofit.createRetrofit(App.getAppContext().getString(R.string.BASE_URL));
        return retrofit2.create(ClientTranslateService.class);
    }

    public ClientWikiService createWikiService() {
        Retrofit retrofit2 = retrofit.createRetrofit(App.getAppContext().getString(R.string.BASE_URL));
        return retrofit2.create(ClientWikiService.class);
    }
}
