/*
 * Creates the log-out service from the shared Retrofit client's default configuration.
 */
package app.logout.network;

import velvitro.reader.logOut.model.network.LogOutOtkService;

import app.core.http.RetrofitClient;

public class LogOutServiceProvider {

    final RetrofitClient retrofit = RetrofitClient.getInstance();

    public LogOutOtkService createLogOutService(){
        return retrofit.createDefaultRetrofit().create(LogOutOtkService.class);
    }

}
