package logging

/**
 * Logger that does not write anything.
 */
class SilentLogger : Logger(LogLevel.NONE) {

    /**
     * Writes a log event.
     *
     * @param level log level of this event
     * @param msg [String] message to log
     */
    override fun write(level: LogLevel, msg: String) {

    }
}
