// Stand-in for the Zendesk Support SDK's ProviderStore (the SDK is not served).
package zendesk.support;

public final class ProviderStore {
    private final RequestProvider requestProvider;

    ProviderStore(RequestProvider requestProvider) {
        this.requestProvider = requestProvider;
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
