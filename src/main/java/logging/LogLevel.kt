package logging

/**
 * Defines levels for logging messages.
 */
 enum class LogLevel {
    /**
     * Designates fine-grained informational events that are most useful to debug an application
     */
    DEBUG,

    /**
     * Designates informational messages that highlight the progress of the application at
     * coarse-grained level.
     */
    INFO,

    /**
     * Signifies only serious runtime errors like coding error.
     */
    ERROR,

    /*
     * Used to mute any logging. Never use for an actual log message.
     */
    NONE
}
