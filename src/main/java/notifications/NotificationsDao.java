package notifications;

/**
 * Access to table Notification (the patron's notifications). It declares the queries its callers use; none call one yet.
 */
public interface NotificationsDao {
}
