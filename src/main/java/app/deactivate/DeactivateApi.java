/*
 * Builds the Retrofit implementation of DeactivateService from the shared RetrofitClient instance,
 * pointed at the base URL stored in the app's LIBRARY_ACTIVATION_URL string resource.
 */
package app.deactivate;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;
import velvitro.reader.deactivateDevice.model.network.DeactivateService;

import app.core.http.RetrofitClient;

public class DeactivateApi {

    final RetrofitClient retrofitFactory;

    public DeactivateApi() {
        retrofitFactory = RetrofitClient.getInstance();
    }


    public DeactivateService createDeactivateService() {
        return retrofitFactory.createRetrofit(App.getAppContext().getString(R.string.LIBRARY_ACTIVATION_URL)).create(DeactivateService.class);
    }
}
