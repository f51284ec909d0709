package annotations2;

import n8.c_2;

/**
 * JSON mapping of one annotation; each field is bound to the serialized key in its annotation.
 */
public class AnnotationEntry {

    @c_2("CFI")
    private String cfi;

    @c_2("id")
    private String recordId;

    @c_2("selectedText")
    private String selectedText;

    @c_2("type")
    private String type;
    
    public String getCfi() {
        return cfi;
    }

    public String getRecordId() {
        // Never returns null; a missing id becomes an empty string.
        return recordId == null ? "" : recordId;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public String getType() {
        return type;
    }
}
