/*
 * Supplies the catalogue carousel and banner preferences by combining remote requests with the
 * local session store, each as a cold flow run on the IO dispatcher. The catalogue flow reads
 * patron and session ids from the store before the remote call, and falls back to stored items on
 * any upstream exception.
 */
package app.repository

import app.data.RemoteApi
import app.data.SessionStore
import app.config.Banner
import app.catalog.CatalogItem
import app.domain.model.Preference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CatalogRepository(
    private val remoteDataSource: RemoteApi,
    private val localFileDataSource: SessionStore
) {
    /**
     * The next catalogue refresh is set only after the remote carousel arrives; on failure catch
     * skips it and emits stored carousels.
     */
    fun getCatalog(): Flow<List<CatalogItem>> = flow {
        val patron = localFileDataSource.getUserId()
        val token = localFileDataSource.getSessionId()
        val catalog = remoteDataSource.getCarrousel(patronId = patron, token = token)
        localFileDataSource.setNextRefreshTime()
        emit(catalog)
    }.catch {
        // Falls back to the locally stored carousels when the remote request fails
        emit(localFileDataSource.getCatalogItems())
    }.flowOn(Dispatchers.IO)

    fun loadDataBanner(): Flow<Preference> = flow {
        val activities = mutableListOf<Banner>()

        // Challenge banners are added first, then any stored banners, both only when reader
        // settings exist; null settings yield an empty list.
        val settings = localFileDataSource.getReaderSettings()
        if (settings != null) {
            if (settings.showChallengeFeatures) {
                activities.addAll(remoteDataSource.getChallengeBanners())
            }

            settings.banners?.let { if (it.isNotEmpty()) activities.addAll(it) }
        }

        // Settings are read again here; missing settings or a null slide time give 250, so the
        // emitted timer is 250 * 1000 = 250000.
        val timer = localFileDataSource.getReaderSettings()?.bannerSlideTime ?: 250
        emit(Preference(activities, timer.times(1000)))
    }.flowOn(Dispatchers.IO)

    fun getLocalFilePath(): String? = localFileDataSource.getToken()
    fun isLocalFileAvailable(): Boolean = localFileDataSource.isConnected()
}
