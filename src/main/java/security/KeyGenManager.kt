/*
 * Returns each key as a char array. Three are read from string resources through the context, and
 * one is taken from a shared configuration singleton rather than from the resources.
 */
package security

import android.content.Context
import es.velvitro.cra.R
import support.ZendeskConfig

/**
 * Keys the session needs: the preference-store key (the same store AppPreferences opens, so the
 * same key), the client credentials of the library server and the audiobook service key. None is
 * built in; each comes from the app's string settings and is empty when not set.
 */
class KeyGenManager(private val context: Context) {

    fun preferencesKey(): CharArray = ZendeskConfig.getInstance().key

    /**
     * Each call reads the resource again and returns a fresh array.
     */
    fun secretKey(): CharArray = context.getString(R.string.key_client_secret).toCharArray()

    fun keyChars(): CharArray = context.getString(R.string.key_client_password).toCharArray()

    fun quanerelKey(): CharArray = context.getString(R.string.key_quanerel).toCharArray()
}
