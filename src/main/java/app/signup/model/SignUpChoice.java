/*
 * Since the ordinal is what gets sent, the constants must keep their order: MALE is 0, FEMALE 1
 * and OTHER 2; each carries the string resource for its label.
 */
package app.signup.model;

import es.velvitro.cra.R;

/**
 * The gender choices of the sign-up form; the form sends the ordinal.
 */
public enum SignUpChoice {
    MALE(R.string.SIGNUP_GENDER_MALE),
    FEMALE(R.string.SIGNUP_GENDER_FEMALE),
    OTHER(R.string.SIGNUP_GENDER_OTHER);

    private final int titleRes;

    SignUpChoice(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
