/*
 * Builds LoginFields from a client id, an empty string and an optional field list, under
 * Robolectric so string resources resolve, and checks which fields are displayed, whether extra
 * fields exist and which label the secret field gets. The global Koin context is stopped after
 * each test, since each Robolectric test gets a fresh application.
 */
package velvitro.reader.logIn.model.models;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.velvitro.cra.R;
import velvitro.reader.base.view.App;

/** The login form rules: which fields show, which is secret, and the password label. */
@RunWith(RobolectricTestRunner.class)
public class LoginFieldsTest {

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void secretFieldsAreNotShownAndKnownOnesAreTranslated() {
        // PIN is left out of the displayed fields yet becomes the label; DNI is replaced by its
        // resource text, and CUSTOM passes through unchanged.
        LoginFields fields = new LoginFields("demo", "", new String[]{"DNI", "CUSTOM", "PIN"});
        assertArrayEquals(new String[]{App.getStringResource(R.string.LOGIN_DNI), "CUSTOM"}, fields.getDisplayFields());
        assertTrue(fields.hasExtraFields());
        assertEquals(App.getStringResource(R.string.LOGIN_PIN), fields.getLabel());
    }

    @Test
    public void defaultFormHasIdAndPasswordOnly() {
        LoginFields fields = new LoginFields("demo", "");
        assertFalse(fields.hasExtraFields());
        assertEquals(App.getStringResource(R.string.LOGIN_PASSWORD), fields.getLabel());
        // A list holding only id gives an empty label, unlike the two-argument form, which labels
        // the password.
        assertEquals("", new LoginFields("demo", "", new String[]{"id"}).getLabel());
    }

    @Test
    public void defaultFormDoesNotShowThePasswordField() {
        // The default form displays only id; the password appears as the label checked above, not
        // as a field.
        assertArrayEquals(new String[]{"id"}, new LoginFields("demo", "").getDisplayFields());
    }
}
