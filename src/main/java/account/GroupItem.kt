package account

/** One row of the account menu: its option id, title string, icon and kind. */
data class GroupItem(
    val id: Int,
    val title: Int,
    val icon: Int,
    val kind: ItemKind
)
