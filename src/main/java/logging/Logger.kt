/*
 * Base logger that drops messages ranked below its level in enum order and passes the rest to
 * write, the one method subclasses supply.
 */
package logging

abstract class Logger(private var level: LogLevel) {

    fun debug(msg: String) = emit(LogLevel.DEBUG, msg)

    fun error(msg: String) = emit(LogLevel.ERROR, msg)

    fun getLevel(): LogLevel {
        return level
    }

    fun info(msg: String) {
        emit(LogLevel.INFO, msg)
    }

    fun isEnabled(lvl: LogLevel): Boolean = level <= lvl

    /**
     * msg is invoked only when the level is enabled, so filtered calls never build the string.
     */
    fun log(lvl: LogLevel, msg: () -> String) {
        if (isEnabled(lvl)) {
            emit(lvl, msg())
        }
    }

    private fun emit(lvl: LogLevel, msg: String) {
        if (isLoggable(lvl)) {
            write(lvl, msg)
        }
    }

    private fun isLoggable(lvl: LogLevel) = level <= lvl

    abstract fun write(level: LogLevel, msg: String)

}
