/*
 * Builds a RegisterService Retrofit client aimed at a ClientLibrary's URL, using the shared
 * RetrofitClient instance.
 */
package app.reader.register;

import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.signUp.model.network.RegisterService;

import app.core.http.RetrofitClient;

public class RegisterServiceFactory {

  private final RetrofitClient retrofitProvider;
  private final ClientLibrary clientLibrary;

  public RegisterServiceFactory(ClientLibrary clientLibrary) {
    this.clientLibrary = clientLibrary;
    this.retrofitProvider = RetrofitClient.getInstance();
  }

  public RegisterService createRegisterService() {
    // Each call builds a new Retrofit from clientLibrary.url as it is at that moment.
    return retrofitProvider.createRetrofit(clientLibrary.url).create(RegisterService.class);
  }
}
