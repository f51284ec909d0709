// Stand-in for the Zendesk SDK's zendesk.configurations.Configuration (the SDK is not served).
package zendesk.configurations;

public interface Configuration {
}
