package loan.model;

import json.JsonKey;

/**
 * Loan payload combining the audiobook metadata, the checkout and a numeric loan id.
 */
public class QuanerelLoan {
    
    @JsonKey("audiobook")
    private AudiobookWrapper audiobook;
    
    @JsonKey("checkout")
    public Checkout checkout;
    
    @JsonKey("otk_loan_id")
    public int otkLoanId;

    /**
     * Unwraps the nested wrapper. It expects the "audiobook" key to have been present.
     */
    public AudiobookInfo getAudiobookInfo() {
        return audiobook.audiobook;
    }

    public String getNubeplayerUrl() {
        return checkout.nubeplayerUrl;
    }
}
