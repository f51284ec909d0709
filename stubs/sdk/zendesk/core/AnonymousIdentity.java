// Stand-in for the Zendesk Core SDK's AnonymousIdentity (the SDK is not served).
package zendesk.core;

public final class AnonymousIdentity implements Identity {
    final String nameIdentifier;

    private AnonymousIdentity(String nameIdentifier) {
        this.nameIdentifier = nameIdentifier;
    }

    public static final class Builder {
        private String nameIdentifier;

        public Builder withNameIdentifier(String name) {
            nameIdentifier = name;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(nameIdentifier);
        }
    }
}
