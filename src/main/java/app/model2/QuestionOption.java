/*
 * Pairs a fixed value with a replaceable label: only setLabel changes an instance after
 * construction, so a caller can relabel a row without rebuilding it.
 */
package app.model2;

/**
 * One row of a physical copy's details: a label (the detail's key, or a localized title put in its
 * place) and its value.
 */
public class QuestionOption {
    private String label;
    private final String value;

    public QuestionOption(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }
}
