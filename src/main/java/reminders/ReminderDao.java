/*
 * Declares reading, insertion and deletion of reminder rows, which ReminderDao_Impl answers with
 * SQL over a Room database.
 */
package reminders;

import java.util.List;

/**
 * Access to table Reminder (reading reminders). It declares the queries its callers use.
 */
public interface ReminderDao {
    List<ReminderEntity> getAll();

    /**
     * ReminderDao_Impl returns null when no row has that id.
     */
    ReminderEntity findById(int reminderId);

    void insert(ReminderEntity reminder);

    /** Inserts the reminder and returns its row id (the new reminder_id when it had none). */
    long insertReturningId(ReminderEntity reminder);

    void delete(ReminderEntity reminder);
}
