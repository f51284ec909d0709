/*
 * Wraps the registration service created for the owning library and turns its responses into
 * callbacks. The rut lookup and the user registration each hand their callback to a subscriber.
 * Postal-code validation builds its request address from the stored app configuration, and
 * getLibrary returns that same configuration.
 */
package app.register;

import java.util.ArrayList;

import app.model5.AddressInfo;
import app.network.callback.BookListSubscriber;
import app.network.callback.BookSubscriber;
import app.reader.register.RegisterServiceFactory;
import app.util2.AppPreferences;

import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.signUp.model.network.RegisterService;
import velvitro.reader.signUp.model.network.request.RegisterField;

import rx.SingleSubscriber;

public class RegisterRepository {

    private final RegisterService service;

    public RegisterRepository(ClientLibrary ownerLibrary) {
        RegisterServiceFactory registerServiceFactory =
                new RegisterServiceFactory(ownerLibrary);
        // The service is built once per repository, so every call goes to the library passed here.
        service = registerServiceFactory.createRegisterService();
    }

    /**
     * Only this call switches observing onto the scheduler from AndroidSchedulers; the others deliver results
     * on whatever thread the service uses.
     */
    public void fetchRutInfo(String rut, int rutType, ClientInfoCallback listener) {
        service.getInfoRUT(rut, rutType)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BookListSubscriber(listener));
    }

    public void registerUser(String rut, String email,
                             ArrayList<RegisterField> jsonListToSend, RegisterCallback listener) {
        service.postRegister(rut, email, jsonListToSend)
                .subscribe(new BookSubscriber(listener));
    }

    public void validatePostalCode(String postalCode, SingleSubscriber<AddressInfo> listener) {
        // With no stored configuration, nothing is sent and the listener is never called.
        // Otherwise the postal code is appended to the gateway base address as is, so 01001000
        // simply follows the base's last character.
        if (AppPreferences.getInstance().getConfigurationResponse() != null)
            service.getValidateCodePostal(AppPreferences.getInstance().getConfigurationResponse()
                    .getApiGatewayQueryCepUrl() + postalCode)
                    .subscribe(new SingleSubscriber<AddressInfo>() {
                        @Override
                        public void onError(Throwable erro) {
                            // The error and the address reach the caller's subscriber unchanged.
                            listener.onError(erro);
                        }

                        @Override
                        public void onSuccess(AddressInfo addressInfo) {
                            listener.onSuccess(addressInfo);
                        }
                    });
    }

    public AppConfig getLibrary() {
        // May return null when no configuration has been stored.
        return AppPreferences.getInstance().getConfigurationResponse();
    }
}
