/*
 * Describes a downloadable media resource read by Gson: its streams, identifiers, path, size,
 * timestamp and format. Several fields carry initial values that stay in place when their keys are
 * missing from the JSON. getFormatLabel joins the format and external type into one display label.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MediaResource {

    @SerializedName("streams")
    private Stream[] streams;

    @SerializedName("nubeplayerId")

    private String nubeplayerId;

    @SerializedName("externalType")
    private String externalType;

    /**
     * Gson builds this class through its implicit no-argument constructor, so these initial values
     * remain whenever a key is absent; an explicit JSON null still overwrites the strings with
     * null.
     */
    @SerializedName("resourceId")
    private String resourceId = "";

    @SerializedName("path")
    private String path = "";

    @SerializedName("size")
    private long size = 0;

    @SerializedName("since")
    private long since = 0;

    @SerializedName("format")
    private String format = "";

    public String getFormatLabel() {
        // externalType has no default, so a missing key is treated as empty here. For format "mp3" and
        // externalType "x" the result is "mp3 _x"; an empty externalType gives "mp3 " with a
        // trailing space.
        return format + " " + (externalType == null || externalType.isEmpty() ? "" : "_" + externalType);
    }

    public String getNubeplayerId() {
        return nubeplayerId;
    }

    public long getSize() {
        return size;
    }

    /**
     * May be null if the JSON has no "streams" key, since this field has no initial value.
     */
    public Stream[] getStreams() {
        return streams;
    }

    /**
     * One stream entry inside the resource, read by Gson the same way as the outer class.
     */
    public static class Stream {

        @SerializedName("streamId")
        private String streamId;

        @SerializedName("href")
        private String href;

        @SerializedName("mediaType")
        private String mediaType;

        @SerializedName("inputEncoding")
        private String inputEncoding;

        @SerializedName("dependsOn")
        private String[] dependsOn;

        /**
         * Boxed Double, so an explicit JSON null makes the getter return null, while a missing key
         * leaves 0.0.
         */
        @SerializedName("pctOverTotal")
        private Double pctOverTotal = 0.0;

        @SerializedName("size")
        private long size = 0;

        public String getHref() {
            return href;
        }

        public Double getPctOverTotal() {
            return pctOverTotal;
        }

        public long getSize() {
            return size;
        }

        public String getStreamId() {
            return streamId;
        }
    }
}
