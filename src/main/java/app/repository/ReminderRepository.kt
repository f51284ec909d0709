/*
 * Keeps reminders in the local API and mirrors them into the system source. Each operation is a
 * cold flow that does nothing until it is collected and then runs on the IO dispatcher. Deleting
 * reads the stored reminder first because both removal calls take the object, not the id.
 */
package app.repository

import app.data.SystemDataSource
import app.data.LibraryApi
import app.model.Reminder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ReminderRepository(private val localDataSource: LibraryApi, private val systemDataSource: SystemDataSource) {

    /** Get all stored reminders; errors are swallowed */
    fun getAllReminder() = flow {
        emit(localDataSource.getReminders())
    }.catch {
    }.flowOn(Dispatchers.IO)

    /** Add reminder and schedule it; nothing is emitted when it has no repeat times */
    fun addReminder(reminder: Reminder) = flow {
        // A reminder with an empty repeat string is neither stored nor scheduled.
        if (reminder.repeat.isNotEmpty()) {
            val id = localDataSource.insertReminder(reminder)
            // The repeat string is split on colons, so "8:30" reaches scheduleAlarms as ["8",
            // "30"], next to the id returned by the insert.
            systemDataSource.scheduleAlarms(
                id,
                reminder.title,
                reminder.interval,
                reminder.repeat.split(":")
            )
            emit(id)
        }
    }.flowOn(Dispatchers.IO)


    /** Get reminder */
    fun getReminderById(id: Int) = flow {
        emit(localDataSource.getReminder(id))
    }.flowOn(Dispatchers.IO)


    /** Update reminder */
    fun updateReminder(reminder: Reminder) = flow {
        localDataSource.saveReminder(reminder)
        systemDataSource.addItem(reminder)
        emit(reminder)

    }.flowOn(Dispatchers.IO)


    /** Remove reminder */
    fun deleteReminder(id: Int) = flow {
        val reminder = localDataSource.getReminder(id)
        systemDataSource.removeItem(reminder)
        localDataSource.deleteReminder(reminder)
        emit(true)

    }.flowOn(Dispatchers.IO)

}
