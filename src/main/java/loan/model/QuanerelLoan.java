/*
 * Gson model of a loan response holding wrapped audiobook metadata, a checkout and a numeric loan
 * id.
 */
package loan.model;

import com.google.gson.annotations.SerializedName;

public class QuanerelLoan {
    
    @SerializedName("audiobook")
    private AudiobookWrapper audiobook;
    
    @SerializedName("checkout")
    public Checkout checkout;
    
    @SerializedName("otk_loan_id")
    public int otkLoanId;

    /**
     * This requires the audiobook wrapper to be present.
     */
    public AudiobookInfo getAudiobookInfo() {
        return audiobook.audiobook;
    }

    public String getNubeplayerUrl() {
        return checkout.nubeplayerUrl;
    }
}
