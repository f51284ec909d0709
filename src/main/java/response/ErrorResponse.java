/*
 * Gson maps an error JSON body onto these fields by their serialized names. The guarded getters
 * turn absent or null strings into empty ones. The nested objects stay null when the body leaves
 * them out.
 */
package response;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of a failed call: an error code (with optional data), a message and an optional link.
 */
public class ErrorResponse {

    @SerializedName("errorCode")
    private String errorCode = "";

    @SerializedName("errorData")
    private ErrorData errorData;

    @SerializedName("message")
    private String message = "";

    @SerializedName("link")
    private Link link;

    public ErrorResponse() {
    }

    public ErrorResponse(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        // An explicit JSON null can overwrite the field's default, hence the check here.
        return errorCode == null ? "" : errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorData getErrorData() {
        return errorData;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Link getLink() {
        return link;
    }

    public static class ErrorData {
        @SerializedName("value")
        private String value = "";

        public String getValue() {
            // Unlike the other string getters, this one returns the field as Gson set it, null
            // included.
            return value;
        }
    }

    public static class Link {
        @SerializedName("url")
        private String url = "";

        public String getUrl() {
            return url == null ? "" : url;
        }
    }
}
