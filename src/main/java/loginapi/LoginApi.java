/*
 * A factory for the Retrofit service interfaces used by login. Three getters build a service
 * through the shared RetrofitClient from a base URL. The client-list and registration URLs come
 * from string resources read through the app context, while the OTK URL comes from the caller. The
 * device service is built by DeactivateApi instead.
 */
package loginapi;

import app.core.http.RetrofitClient;
import app.deactivate.DeactivateApi;
import es.velvitro.cra.R;
import velvitro.reader.base.view.App;
import velvitro.reader.deactivateDevice.model.network.DeactivateService;
import velvitro.reader.logIn.model.network.ClientNetworkService;
import velvitro.reader.logIn.model.network.OTKNetworkService;
import velvitro.reader.logIn.model.network.RegistrationNetworkService;

/**
 * The login services: client libraries, library login (OTK), device activations and push
 * registrations. Each getter builds a fresh service, so a library change takes effect at once.
 */
public class LoginApi {

    private final RetrofitClient retrofitClient = RetrofitClient.getInstance();

    public ClientNetworkService getClientApi() {
        return retrofitClient.createRetrofit(App.getAppContext().getString(R.string.VELVITRO_CLIENT_URL)).create(ClientNetworkService.class);
    }

    /** Login calls go to the given library's URL. */
    public OTKNetworkService getOtkApi(String libraryUrl) {
        // The URL is not checked here; whatever the caller passes becomes the base for every OTK
        // call of that service.
        return retrofitClient.createRetrofit(libraryUrl).create(OTKNetworkService.class);
    }

    public DeactivateService getDeviceApi() {
        return new DeactivateApi().createDeactivateService();
    }

    public RegistrationNetworkService getRegistrationApi() {
        // Registrations use BASE_URL, a different resource from the client list's
        // VELVITRO_CLIENT_URL.
        return retrofitClient.createRetrofit(App.getAppContext().getString(R.string.BASE_URL)).create(RegistrationNetworkService.class);
    }
}
