// Stand-in for the Zendesk Support SDK's RequestProvider (the SDK is not served): keeps each request and answers it.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

import zendesk.core.Zendesk;

public final class RequestProvider {
    private final Zendesk zendesk;
    private final List<Request> requests = new ArrayList<>();

    RequestProvider(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        Request created;
        synchronized (requests) {
            created = new Request(String.valueOf(requests.size() + 1), request.getSubject(), request.getDescription(), zendesk.getIdentity());
            requests.add(created);
        }
        // The callback is answered at once on this thread, while the SDK answers only after its
        // network call.
        if (callback != null) callback.onSuccess(created);
    }
}
