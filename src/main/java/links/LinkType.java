/*
 * Adding a constant anywhere but the end, or reordering the constants, changes the ordinals that
 * screens already exchange.
 */
package links;

/**
 * The information pages and web links the app opens. Screens pass the ordinal in intent extras,
 * so the order is part of that contract.
 */
public enum LinkType {
    TERMS,
    PRIVACY,
    ABOUT,
    ACCESSIBILITY,
    REGISTER,
    FORGOT_PASSWORD,
    CREATE_ADOBE_ACCOUNT,
    HELP
}
