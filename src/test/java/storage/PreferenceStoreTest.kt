/*
 * Exercises the encrypting preference store against a real Robolectric shared-preferences file.
 * Values written through the store must be unreadable in the raw file and readable again with the
 * same key. Under another key they must count as absent, and they must be gone after remove.
 */
package storage

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferenceStoreTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesAreKeptEncryptedReadBackWithTheKeyAndClearedOnRemove() {
        val store = PreferenceStore(context, "secret", "session_test")
        store.edit().putString("userId", "patron-1").putLong("expires", 42L).putBoolean("trial", true).commit()

        // Reads the underlying file directly by the same name and entry key; the !! fails the test
        // if the entry is not stored under its plain key name.
        val raw = context.getSharedPreferences("session_test", Context.MODE_PRIVATE).getString("userId", null)
        assertFalse(raw!!.contains("patron-1"))
        assertEquals("patron-1", store.getString("userId", ""))
        assertEquals(42L, store.getLong("expires", -1))
        // Another key cannot read the values: they count as absent.
        assertNull(PreferenceStore(context, "other", "session_test").getString("userId", null))

        store.edit().remove("userId").commit()
        assertEquals("", store.getString("userId", ""))
    }
}
