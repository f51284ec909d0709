/*
 * Delivers either a registration option or an error message to the caller.
 */
package app.register;

import velvitro.reader.main.model.network.response.AppConfig;

public interface ClientInfoCallback {
    void onSuccess(AppConfig.RegisterOption registerOption);

    void onError(String message);
}
