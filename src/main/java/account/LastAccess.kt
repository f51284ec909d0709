package account

/** The patron's last log-in time (epoch ms) and whether the account screen shows it. */
data class LastAccess(
    val lastLogin: Long,
    val visible: Boolean
)
