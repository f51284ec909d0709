/*
 * Gson request body that carries a listener id and a one-element account id array, which the
 * constructor fills with the given book id.
 */
package velvitro.reader.quanerel.model.network;

import com.google.gson.annotations.SerializedName;

public class QuanerelSessionRequest {

    @SerializedName("external_listener_id")
    String  externalListenerId = "YOUR_EXTERNAL_LISTENER_ID";

    @SerializedName("account_ids")
    String[]   accountIds = new String[1];

    public QuanerelSessionRequest(String bookId){
        accountIds[0]=bookId;
    }

}
