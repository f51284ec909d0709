// Stand-in for the Zendesk Support SDK's Support entry point (the SDK is not served): no provider before init.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;

    public synchronized void init(Zendesk zendesk) {
        if (zendesk.isInitialized()) providerStore = new ProviderStore(new RequestProvider(zendesk));
    }

    public synchronized ProviderStore provider() {
        return providerStore;
    }
}
