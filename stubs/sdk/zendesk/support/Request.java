// Stand-in for the Zendesk Support SDK's Request (the SDK is not served): a request as it was kept.
package zendesk.support;

import zendesk.core.Identity;

public class Request {
    private final String id;
    private final String subject;
    private final String description;
    private final Identity requester;

    Request(String id, String subject, String description, Identity requester) {
        this.id = id;
        this.subject = subject;
        this.description = description;
        this.requester = requester;
    }
}
