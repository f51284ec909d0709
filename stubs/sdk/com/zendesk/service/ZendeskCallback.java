// Stand-in for the Zendesk SDK's com.zendesk.service.ZendeskCallback (the SDK is not served).
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
