package app.model3;

import n8.c_2;

/**
 * Resource description; resourceId, path, format, size and since default to empty or zero when
 * their keys are missing.
 */
@SuppressWarnings("unused")
public class MediaResource {

    @c_2("streams")
    private Stream[] streams;

    @c_2("nubeplayerId")

    private String nubeplayerId;

    @c_2("externalType")
    private String externalType;

    @c_2("resourceId")
    private String resourceId = "";

    @c_2("path")
    private String path = "";

    @c_2("size")
    private long size = 0;

    @c_2("since")
    private long since = 0;

    @c_2("format")
    private String format = "";

    public String getFormatLabel() {
        // externalType has no default, so a missing key throws here. For format "mp3" and
        // externalType "x" the result is "mp3 _x"; an empty externalType gives "mp3 " with a
        // trailing space.
        return format + " " + (externalType.isEmpty() ? "" : "_" + externalType);
    }

    public String getNubeplayerId() {
        return nubeplayerId;
    }

    public long getSize() {
        return size;
    }

    public Stream[] getStreams() {
        return streams;
    }

    public static class Stream {

        @c_2("streamId")
        private String streamId;

        @c_2("href")
        private String href;

        @c_2("mediaType")
        private String mediaType;

        @c_2("inputEncoding")
        private String inputEncoding;

        @c_2("dependsOn")
        private String[] dependsOn;

        /**
         * Boxed so the JSON may carry null, which overrides the 0.0 default; callers unboxing it
         * must allow for that.
         */
        @c_2("pctOverTotal")
        private Double pctOverTotal = 0.0;

        @c_2("size")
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
