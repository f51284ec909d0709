/*
 * Holds one type/value pair of a sign-up form; Gson writes both fields under those names, and
 * RegisterService.postRegister sends a list of them.
 */
package velvitro.reader.signUp.model.network.request;

import com.google.gson.annotations.SerializedName;

public class RegisterField {

    @SerializedName("type")
    String type;

    @SerializedName("value")
    String value;

    public RegisterField(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

}
