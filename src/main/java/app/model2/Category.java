/*
 * Holds a category name and its list of key/value options; KeyValue is an immutable pair whose
 * fields can also be read directly within the package. The name and the list stay null until their
 * setters run, and getOptions returns the stored list reference itself.
 */
package app.model2;

import java.util.List;

public class Category {
    private String name;
    private java.util.List<KeyValue> options;

    public static class KeyValue {
        final String key;
        final String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }
    }

    public List<KeyValue> getOptions() {
        return this.options;
    }

    public String getName() {
        return this.name;
    }

    public void setOptions(List<KeyValue> options) {
        this.options = options;
    }

    public void setName(String name) {
        this.name = name;
    }
}
