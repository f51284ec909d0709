package app.repository

import app.data.LibraryApi
import app.data.RemoteApi
import app.data.SessionStore
import app.model.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/***
 * Repository of the user's notifications
 * @param remoteDataSource Remote data source, built from [RemoteApi]
 * @param localDataSource Local data source built from [LibraryApi]
 ***/
class NotificationsRepository(
    private val remoteDataSource: RemoteApi,
    private val localDataSource: LibraryApi,
    private val localFileDataSource: SessionStore,
) {

    /**
     * Delete notifications by id [notificationIds]
     **/
    fun deleteNotifications(notificationIds: List<String>): Flow<List<String>> = flow {
        // The remote result is fetched before the local loop, so a remote exception skips every
        // local save.
        val success = remoteDataSource.deleteNotifications(notificationIds)
        notificationIds.forEach { id ->
            val notification = localDataSource.getNotificationById(id)
            if (notification != null) {
                localDataSource.saveNotification(notification)
            }
        }
        if (success) {
            emit(notificationIds)
        } else {
            // An empty list reports failure, so callers see no ids rather than an error.
            emit(ArrayList())
        }
    }.flowOn(Dispatchers.IO).catch {
    }

    /** Counts the unread notifications, falling back to the stored ones on error **/
    fun getCountUnreadNotifications(): Flow<Int> = flow {
        emit(remoteDataSource.getUnreadNotifications().size)
    }.catch {
        // Only reached when the remote call throws; the fallback counts only the stored loans that
        // are unread.
        val unreadNotifications = localDataSource.getNotifications().filter { notification -> notification.isUnread() }
        emit(unreadNotifications.size)
    }.flowOn(Dispatchers.IO)
        .catch {
        }

    /** Gets list of loans/notifications by [page] and size page [pageSize] **/
    fun getNotificationList(page: Int, pageSize: Int): Flow<List<MediaItem>> = flow {
        val remoteList = remoteDataSource.getNotificationsPage(page, pageSize)
        // Page 0 clears the stored notifications before its results are stored.
        if (page == 0) {
            localDataSource.clearNotifications()
        }
        localDataSource.saveNotifications(remoteList)
        emit(remoteList)
    }.catch {
        // When the remote page fetch or the local write fails, the stored loans are emitted in
        // place of the page, whatever page was requested.
        emit(localDataSource.getNotifications())
    }.flowOn(Dispatchers.IO)

    /** Marks a notification as read **/
    fun postNotificationRead(notifications: List<MediaItem>): Flow<Boolean> {
        val ids = notifications.map { it.getId() }
        return flow {
            val success = remoteDataSource.markNotificationsRead(ids)
            localDataSource.updateNotifications(notifications)
            // The remote result is emitted even though local updates were applied regardless of
            // it.
            emit(success)
        }.flowOn(Dispatchers.IO)
            .catch {
            }
    }


    /** Get last update company  we have stored**/
    fun getLastNotificationUpdateApp(): String? {
        return localFileDataSource.getLastNotificationUpdateApp()
    }

    /** Gets if the last company notification that we updated is the same as the current one**/
    fun isLastNotificationUpdateApp(lastNotificationUpdateApp: String): Boolean {
        return localFileDataSource.getLastNotificationUpdateApp() == lastNotificationUpdateApp
    }
}
