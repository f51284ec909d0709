/*
 * Mutable holder pairing a string key with a string value; both start null and have plain getters
 * and setters.
 */
package app.model.pair;

public class KeyValue {

    String value;
    String key;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
