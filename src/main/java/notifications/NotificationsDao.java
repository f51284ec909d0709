/*
 * Declares the reads and writes of stored notifications; NotificationsDao_Impl carries them out
 * against table Notification.
 */
package notifications;

import java.util.List;

/**
 * Access to table Notification (the patron's notifications). It declares the queries its callers use.
 */
public interface NotificationsDao {
    List<NotificationEntity> getAll();

    NotificationEntity findById(String id);

    void insert(NotificationEntity notification);

    void insertAll(List<NotificationEntity> notifications);

    void update(NotificationEntity notification);

    void deleteAll();
}
