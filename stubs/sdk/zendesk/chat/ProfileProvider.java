// Stand-in for the Zendesk Chat SDK's ProfileProvider (the SDK is not served): keeps the visitor tags.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ProfileProvider {
    private final Set<String> visitorTags = new LinkedHashSet<>();

    ProfileProvider() {
    }

    public void addVisitorTags(List<String> tags, ZendeskCallback<Void> callback) {
        synchronized (visitorTags) {
            visitorTags.addAll(tags);
        }
        // The callback is answered at once, while the SDK waits for the chat service.
        if (callback != null) callback.onSuccess(null);
    }
}
