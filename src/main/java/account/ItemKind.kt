/*
 * Kinds of account menu rows; each GroupItem carries one.
 */
package account

/** A row of the account menu: an option the patron can pick, or the logo separator. */
enum class ItemKind {
    Menu,
    Logo
}
