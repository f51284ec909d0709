/*
 * Thin readers over the AppPreferences singleton, fetching each value fresh on every call. The
 * question and container getters walk the stored configuration response, so it must already be
 * loaded. A null link anywhere in the chain throws NullPointerException.
 */
package onboarding;

import app.util2.AppPreferences;

import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.main.model.network.response.FormQuestion;

/**
 * Provides access to app configuration and user session data.
 */
public class SessionDataProvider {

    public FormQuestion getItem(int index) {
        // index must lie within the questions list, or List.get throws IndexOutOfBoundsException.
        return AppPreferences.getInstance()
                .getConfigurationResponse()
                .getUserInterests()
                .getQuestions()
                .get(index);
    }

    public AppConfig.UserInterests getContainer() {
        return AppPreferences.getInstance()
                .getConfigurationResponse()
                .getUserInterests();
    }

    public String getUserId() {
        return AppPreferences.getInstance().getUserId();
    }

    public String getToken() {
        // Returns the stored user name.
        return AppPreferences.getInstance().getUserName();
    }
}
