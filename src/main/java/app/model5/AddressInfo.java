/*
 * Gson-mapped address record, filled from the JSON keys named in the annotations and read only
 * through getters.
 */
package app.model5;

import com.google.gson.annotations.SerializedName;

public class AddressInfo {

    @SerializedName("direction")
    private String direction = "";
    /**
     * Only error has no empty-string default, so it stays null when the JSON omits that key.
     */
    @SerializedName("error")
    private String error;
    @SerializedName("typeOfAddress")
    private String typeOfAddress = "";
    @SerializedName("population")
    private String population = "";
    @SerializedName("province")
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
