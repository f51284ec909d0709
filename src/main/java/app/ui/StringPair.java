package app.ui;

public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public StringPair() {
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
