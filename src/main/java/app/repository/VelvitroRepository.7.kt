package app.repository

import app.data.LibraryApi
import app.data.RemoteApi
import app.data.SessionStore
import app.data.ViewOptions
import app.device.Device
import app.favorites2.FavoriteRecord
import app.loan.AnnotationId
import app.model.BookDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.LinkedList

class VelvitroRepository(
    private val localDataSource: LibraryApi,
    private val remoteDataSource: RemoteApi,
    private val catalogStore: ViewOptions,
    private val preferences: SessionStore
) {
    /**
     * Solicita el préstamo de un registro en la red
     */
    fun checkoutLoanRss(
        recordId: String,
        rhid: String,
        bankName: String?,
        from: String
    ): Flow<BookDetail> {
        // The network call runs on the IO dispatcher; errors are rethrown unchanged to the
        // collector.
        return flow {
            emit(remoteDataSource.reserveBook(recordId, rhid, bankName, from))
        }.flowOn(Dispatchers.IO).catch { throwable ->
            throw throwable
        }
    }


    /**
     * Posts a reading session and runs the flow on the IO dispatcher.
     * @return A flow emitting the Boolean result returned by the server.
     */
    fun postReadingSession(
        userid: String,
        nameBranding: String,
        deviceUserAgent: String,
        timeZone: String,
        resourceId: String,
        itemDuration: Long,
        itemProgress: Long
    ): Flow<Boolean> {
        return flow {
            emit(remoteDataSource.externalLinkItem(resourceId,nameBranding, timeZone,deviceUserAgent,userid,itemDuration,itemProgress))
        }.flowOn(Dispatchers.IO).catch { throwable ->
            throw throwable
        }
    }

    fun deleteAllFavorites(
        userId: String
    ): Flow<List<FavoriteRecord>> {
        return flow {
            emit(remoteDataSource.deleteAllFavorites(userId))
        }.flowOn(Dispatchers.IO).catch { throwable ->
            throw throwable
        }
    }

    /**
     * Save the pending annotations in DB into the server in a background thread
     */
    suspend fun postPendingAnnotations(): Flow<Boolean> {
        // Library and user are read once, before the flow is collected, so every annotation in one
        // run uses the same values.
        val organization = preferences.getCurrentLibrary().clientId
        val userId = preferences.getUserId()
        return flow {
            val pendingAnn: List<AnnotationId> = localDataSource.getAllAnnotations()
            // An annotation is marked synced only when the server returns true; a false result
            // leaves it unchanged so a later call sends it again.
            for (annotation: AnnotationId in pendingAnn) {
                val annotationId = remoteDataSource.addAnnotation(annotation, userId, organization)
                if (annotationId) {
                    localDataSource.saveAnnotation(annotation.copy(synced = true))
                }
            }
            // Annotations are sent one at a time; if any call throws, the flow stops and later
            // annotations stay pending until the next run.
            val pendingSyncAnn: List<AnnotationId> = localDataSource.getAnnotations()
            for (annotation: AnnotationId in pendingSyncAnn) {
                remoteDataSource.sendAnnotation(annotation)
                // The local update runs only after sendAnnotation returns, so an annotation whose
                // send throws is not updated locally.
                localDataSource.updateAnnotation(annotation)
            }
            emit(true)
        }.flowOn(Dispatchers.IO).catch { throwable ->
            throw throwable
        }
    }

    /**
     * Send the reading sessions to the server
     */
    suspend fun postPendingStats() {
        // Works on a copy of the pending actions, so removing entries from the queue never changes
        // the local store's list.
        val queue = LinkedList(localDataSource.getPendingActions())

        while (queue.isNotEmpty()) {
            val stats = queue.removeFirst()
            val result = remoteDataSource.submitRating(
                stats,
                token = preferences.getUserId(),
                app = catalogStore.getDescription()
            )
            // Only rows the server accepted are marked synced; a rejected row stays pending for
            // the next call, and an exception ends the loop early.
            if (result) {
                localDataSource.touchSync(stats.getRowId())
            }
        }
    }


    /**
     * Un-register a device
     */
    fun putDeactivateDevice(device: Device): Flow<Device> {
        return flow {
            emit(remoteDataSource.postReview(device))
        }.flowOn(Dispatchers.IO).catch { throwable ->
            throw throwable
        }
    }

}
