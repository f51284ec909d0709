// Stand-in for play-services-measurement's runtime (not served): the app's id, its flags and the current screen it keeps.
package app.audience;

import android.content.Context;

final class MeasurementRuntime {
    private final Config config = new Config();
    private final Identity identity;
    private final Storage storage = new Storage();

    MeasurementRuntime(Context context) {
        this.identity = new Identity(context.getPackageName());
    }

    Config getConfig() {
        return config;
    }

    Identity getIdentity() {
        return identity;
    }

    Storage getStorage() {
        return storage;
    }

    static final class Config {
        /** No flag service: the flag's own value, the same for every app. */
        boolean isEnabled(String appId, ConfigFlag<Boolean> flag) {
            return flag.get();
        }
    }

    static final class Identity {
        private final String appId;

        Identity(String appId) {
            this.appId = appId;
        }

        String getAppId() {
            return appId;
        }
    }

    static final class Storage {
        private PendingEvent current;

        void setCurrent(PendingEvent current) {
            this.current = current;
        }
    }
}
