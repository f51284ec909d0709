package loan.model;

import json.JsonKey;

/**
 * JSON-mapped pair of a key and an external listener id.
 */
public class ExternalListener {
    @JsonKey("key")
    public String key;
    
    @JsonKey("external_listener_id")
    public String externalListenerId;
}
