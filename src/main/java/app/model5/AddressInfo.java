package app.model5;

import json.JsonKey;

/**
 * Address fields mapped from JSON by key.
 */
public class AddressInfo {

    /**
     * All fields except error start as empty strings, so their getters return null only if the
     * JSON sets null.
     */
    @JsonKey("direction")
    private String direction = "";
    /**
     * Has no default, so getError returns null when the key is absent.
     */
    @JsonKey("error")
    private String error;
    @JsonKey("typeOfAddress")
    private String typeOfAddress = "";
    @JsonKey("population")
    private String population = "";
    @JsonKey("province")
    private String province = "";

    public AddressInfo(){

    }

    public String getDirection() {
        return direction;
    }

    public String getError() { return error; }

    public String getPopulation() { return population; }

    public String getProvince() { return province; }

    public String getTypeOfAddress() { return typeOfAddress; }
}
