package account

/** The signed-in patron as the account screen shows it. */
data class AccountInfo(
    val userId: String,
    val name: String,
    val profileUser: String,
    val lastLoginInfo: LastAccess
)
