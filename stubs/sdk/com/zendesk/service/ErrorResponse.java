// Stand-in for the Zendesk SDK's com.zendesk.service.ErrorResponse (the SDK is not served).
package com.zendesk.service;

public interface ErrorResponse {
    String getResponseBody();
}
