package app.model

/**
 * A reminder with its title, enabled state, interval and repeat setting.
 */
class Reminder(val id: Int, var title: String, var isEnabled: Boolean, var interval: Long, var repeat: String) {
    /**
     * No-argument form: id 0, disabled, interval 0, empty title and repeat.
     */
    constructor() : this(0, "", false, 0, "")

}
