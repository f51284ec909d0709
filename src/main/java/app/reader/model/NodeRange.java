/*
 * Mutable pair of start and end identifiers, both null until their setters are called.
 */
package app.reader.model;

public class NodeRange {
    private String startId;
    private String endId;

    public String getEndId() {
        return this.endId;
    }

    public String getStartId() {
        return this.startId;
    }

    public void setEndId(String endId) {
        this.endId = endId;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }
}
