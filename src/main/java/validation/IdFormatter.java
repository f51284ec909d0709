package validation;

import es.velvitro.cra.R;

/**
 * Identification document types offered at sign-up; value is the code the library's sign-up
 * configuration sends, label the string resource shown for it. Validators checks a typed id
 * against the format of its type.
 */
public enum IdFormatter {
    DNI(1, R.string.LOGIN_DNI),
    NIE(2, R.string.LOGIN_NIE),
    NIF(3, R.string.LOGIN_NIF),
    EMAIL(4, R.string.LOGIN_EMAIL),
    RUT(5, R.string.LOGIN_RUT_FORMAT),
    PASAPORTE(6, R.string.LOGIN_PASAPORTE),
    OTHER_IDENTIFICATION(100, R.string.LOGIN_IDENTITY_CARD);

    private final int value;
    private final int label;

    IdFormatter(int value, int label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public int getLabel() {
        return label;
    }

    /** The type with the given code; an unknown code is "other identification". */
    public static IdFormatter fromValue(int value) {
        for (IdFormatter type : values()) {
            if (type.value == value) return type;
        }
        return OTHER_IDENTIFICATION;
    }
}
