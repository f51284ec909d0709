package logging

abstract class Logger(private var level: LogLevel2) {

    fun debug(msg: String) = emit(LogLevel2.DEBUG, msg)

    fun error(msg: String) = emit(LogLevel2.ERROR, msg)

    fun getLevel(): LogLevel2 {
        return level
    }

    fun info(msg: String) {
        emit(LogLevel2.INFO, msg)
    }

    /**
     * Levels are ordered by declaration, so a logger set to INFO passes INFO and ERROR, and NONE
     * passes nothing.
     */
    fun isEnabled(lvl: LogLevel2): Boolean = level <= lvl

    /**
     * The message lambda runs only when the level is enabled, so building a costly message is
     * skipped otherwise.
     */
    fun log(lvl: LogLevel2, msg: () -> String) {
        if (isEnabled(lvl)) {
            emit(lvl, msg())
        }
    }

    private fun emit(lvl: LogLevel2, msg: String) {
        if (isLoggable(lvl)) {
            write(lvl, msg)
        }
    }

    private fun isLoggable(lvl: LogLevel2) = level <= lvl

    abstract fun write(level: LogLevel2, msg: String)

}
