package loan.model;

import json.JsonKey;

/**
 * Wrapper that matches the nested "audiobook" object in the JSON, so the info sits one level down.
 */
public class AudiobookWrapper {
    @JsonKey("audiobook")
    public AudiobookInfo audiobook;
}
