/*
 * Checks that a ClientLibrary is valid only once both clientId and url are set, and that setting a
 * custom SIR makes it a single sign-on library of the custom kind.
 */
package velvitro.reader.logIn.model.models;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Which libraries the login screen can use, and which log in through a single sign-on page. */
public class ClientLibraryTest {

    @Test
    public void libraryNeedsClientIdAndUrl() {
        ClientLibrary library = new ClientLibrary();
        library.clientId = "demo";
        assertFalse(library.isValid());
        library.url = "http://127.0.0.1";
        assertTrue(library.isValid());
        assertFalse(library.isSSO());
        library.setCustomSIR("http://sir");
        assertTrue(library.isSSO() && library.isCustomSSO());
    }
}
