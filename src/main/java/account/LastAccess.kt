package account

/** The patron's last log-in time (epoch ms) and whether the account screen shows it. */
data class LastAccess(
    val timestamp: Long,
    val visible: Boolean
)
