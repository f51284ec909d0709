/*
 * Exposes reader settings kept in the session store, mostly as direct synchronous pass-throughs.
 * Only the mode, library and auto-accept calls wrap their work in flows that run on the IO
 * dispatcher, so those take effect only when collected.
 */
package app.repository

import app.data.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.ClientLibrary

class SettingsRepository(
    private val localFileDataSource: SessionStore
) {
    /**
     * catch sits after flowOn, so a failure in setNightMode is printed and the flow completes
     * without emitting mode.
     */
    fun storeSettingsMode(mode: Boolean) = flow {
        localFileDataSource.setNightMode(mode)
        emit(mode)
    }.flowOn(Dispatchers.IO).catch {
        println(it.localizedMessage)
    }

    fun getClientLibrary() = flow<ClientLibrary> { emit(localFileDataSource.getCurrentLibrary()) }.flowOn(Dispatchers.IO)

    fun getSettings() = localFileDataSource.getReaderSettings()

    fun setAutoAcceptHolds(enabled: Boolean) {
        localFileDataSource.setRememberMe(enabled)
    }

    fun setFlagEnabled(enabled: Boolean) {
        localFileDataSource.setScreenPowerOn(enabled)
    }

    /**
     * Declared as a Unit flow that never emits, so collecting it only runs the save and then
     * completes.
     */
    fun storeSettingsAutoAcceptHolds(enabled: Boolean) = flow<Unit> {
        localFileDataSource.saveAutoAcceptHolds(enabled)
    }.flowOn(Dispatchers.IO)

    fun setDelayMillis(delay: Int) {
        // The value is scaled by a million before it is stored, so 5 is saved as 5000000; in Int
        // arithmetic any delay above 2147 wraps around.
        localFileDataSource.setIntPreference("settings_download_limit_size", delay*1000000)
    }

    fun storeFlag(enabled: Boolean) {
        localFileDataSource.setWifiOnly(enabled)
    }

    /**
     * default is nullable and is passed straight through to the store.
     */
    fun readBoolean(key: String, default: Boolean?): Boolean {
        return localFileDataSource.getBooleanPreference(key, default)
    }

    fun storeInt(key: String, value: Int) {
        localFileDataSource.setIntPreference(key, value)
    }

    fun storeString(value: String) {
        localFileDataSource.setPendingLanguage(value)
    }

    fun readInt(key: String): Int {
        return localFileDataSource.getIntPreference(key)
    }
}
