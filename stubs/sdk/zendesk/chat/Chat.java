// Stand-in for the Zendesk Chat SDK's Chat entry point (the SDK is not served): init keeps the account key.
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private String accountKey;
    private Providers providers;

    /** Like the SDK, a second init with another key starts afresh; the providers are null before init. */
    public synchronized void init(Context context, String accountKey) {
        if (providers == null || !accountKey.equals(this.accountKey)) providers = new Providers();
        this.accountKey = accountKey;
    }

    public synchronized Providers providers() {
        return providers;
    }
}
