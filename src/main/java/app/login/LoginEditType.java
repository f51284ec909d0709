/*
 * Declares a single constant, DEFAULT; no other edit states exist.
 */
package app.login;

/**
 * Edit state of the account screen; it starts in the default (nothing being edited).
 */
public enum LoginEditType {
    DEFAULT
}
