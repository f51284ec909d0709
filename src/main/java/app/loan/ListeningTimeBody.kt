/*
 * All fields are nullable and start as null. The body is filled through the setters, and any field
 * left unset stays null.
 */
package app.loan

/**
 * A listening-time (or other usage) event the app reports for a title: the event type, the
 * title's record, names and format, and the start and end times as ISO-8601 UTC text.
 */
class ListeningTimeBody {
    var eventType: String? = null
    var recordId: String? = null
    var title: String? = null
    var author: String? = null
    var format: String? = null
    var specialFormat: String? = null
    var startTime: String? = null
    var endTime: String? = null
}
