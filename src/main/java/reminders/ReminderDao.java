package reminders;

/**
 * Access to table Reminder (reading reminders). It declares the queries its callers use; none call one yet.
 */
public interface ReminderDao {
}
