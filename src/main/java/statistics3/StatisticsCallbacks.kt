/*
 * Declares two parameterless callbacks, onClose and onRefresh, for implementers.
 */
package statistics3

interface StatisticsCallbacks {
    fun onClose()
    fun onRefresh()
}
