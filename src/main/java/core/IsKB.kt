/*
 * Invokable check, so callers write isKB(); each call asks the session store again.
 */
package core

import app.data.SessionStore

/**
 * Whether this build is one of the KB library apps (bibliotheek, vakantiebieb, kb packages);
 * those hide list sharing.
 */
class IsKB(private val preferences: SessionStore) {
    operator fun invoke(): Boolean = preferences.isBrandedApp()
}
