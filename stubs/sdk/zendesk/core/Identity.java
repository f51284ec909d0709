// Stand-in for the Zendesk Core SDK's zendesk.core.Identity (the SDK is not served).
package zendesk.core;

public interface Identity {
}
