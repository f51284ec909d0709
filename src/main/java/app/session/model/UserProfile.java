package app.session.model;

import velvitro.reader.logIn.model.models.Credentials;

/**
 * Every string field starts as "" so values absent from the payload read as empty rather than
 * null, unless the payload sends an explicit null.
 */
public class UserProfile {

    @n8.c_2("address")private String address = "";
    @n8.c_2("city")private String city = "";
    @n8.c_2("contactPerson")private String contactPerson = "";
    @n8.c_2("country")private String country = "";
    @n8.c_2("countryOrigin")private String countryOrigin = "";
    @n8.c_2("fax")private String fax = "";
    @n8.c_2("gender")private String gender = "";
    @n8.c_2("locale")public  String locale = "";
    @n8.c_2("customer")public String customer = "";
    @n8.c_2("birthDate")private String birthDate = "";
    @n8.c_2("externalId")public String externalId = "";
    @n8.c_2("addressType")private String addressType = "";
    @n8.c_2("company")private String company = "";
    @n8.c_2("email")public String email = "";
    @n8.c_2("id")public String id = "";
    @n8.c_2("observations")private String observations = "";
    @n8.c_2("phone")private String phone = "";
    @n8.c_2("session")public String session = "";
    @n8.c_2("zipCode")private String zipCode = "";
    @n8.c_2("lastLogin")public long lastLogin = 0;
    @n8.c_2("name")public String name = "";
    @n8.c_2("profilePictureUrl")public String profilePictureUrl = "";
    @n8.c_2("state")private String state = "";
    @n8.c_2("academicYear")private String academicYear = "";
    @n8.c_2("centre")private String centre = "";
    @n8.c_2("department")private String department = "";
    @n8.c_2("course")private String course = "";
    @n8.c_2("trainingCycle")private String trainingCycle = "";
    @n8.c_2("position")private String position = "";
    /**
     * -1 is the default when the payload carries no expiry and is passed unchanged into the
     * credentials.
     */
    @n8.c_2("expiresIn")private long expiresIn = -1;
    /**
     * Unlike most fields these tokens have no default and stay null if absent.
     */
    @n8.c_2("accessToken")private String accessToken;
    @n8.c_2("refreshToken")private String refreshToken;
    @n8.c_2("code")public String code = "";
    @n8.c_2("function")public String function = "";
    @n8.c_2("termsAccepted")private boolean termsAccepted;
    @n8.c_2("interestsFilled")private boolean interestsFilled;
    @n8.c_2("tutorsFilled")private boolean tutorsFilled;
    @n8.c_2("autoAcceptHolds")private boolean autoAcceptHolds;
    @n8.c_2("showRecommendations")private boolean showRecommendations;
    @n8.c_2("courseGroup")private String courseGroup = "";
    /**
     * role and idToken carry the extra a_2 annotation in addition to their wire names.
     */
    @n8.a_2 @n8.c_2("role") private String role;
    @n8.a_2 @n8.c_2("idToken") private String idToken;

    private Credentials credentials;

    /**
     * Reuses one Credentials object per profile, so callers share it and every call overwrites its
     * three token fields with the current values.
     */
    public Credentials toCredentials () {
        if (credentials == null)
            credentials = new Credentials();

        credentials.setRefreshToken(refreshToken);
        credentials.setAccessToken(accessToken);
        credentials.setExpiresIn(expiresIn);
        return credentials;
    }

    public String getIdToken() {
        return idToken;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public String getProfilePictureUrl() {
        // Falls back to "" because an explicit null in the payload overrides the field's default.
        return profilePictureUrl != null ? profilePictureUrl : "";
    }

    public String getId() {
        return id != null ? id : "";
    }

    public boolean isInterestsFilled() {
        return interestsFilled;
    }
}
