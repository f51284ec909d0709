// Stand-in for the Zendesk Messaging SDK's zendesk.messaging.Engine (the SDK is not served).
package zendesk.messaging;

public interface Engine {
    String getId();
}
