/*
 * A successful load delivers the ClientLibrary list; a failed one delivers only a message string.
 */
package listeners;

import java.util.List;

import velvitro.reader.logIn.model.models.ClientLibrary;

/**
 * Receives the client library list that the login screen offers.
 */
public interface LoginListener {
    void onClientLibrariesLoaded(List<ClientLibrary> clientLibraries);

    void onClientLibrariesError(String message);
}
