/*
 * Gson model of the user profile. Most string fields default to "", so keys missing from the JSON
 * read as empty rather than null. toCredentials copies the access token, refresh token and expiry
 * into a cached AuthToken imported from the login model package, not the AuthToken class in this
 * package. The role string drives isTeacher and isStudent.
 */
package app.session.model;

import velvitro.reader.logIn.model.models.AuthToken;

public class UserProfile {

    @com.google.gson.annotations.SerializedName("address")private String address = "";
    @com.google.gson.annotations.SerializedName("city")private String city = "";
    @com.google.gson.annotations.SerializedName("contactPerson")private String contactPerson = "";
    @com.google.gson.annotations.SerializedName("country")private String country = "";
    @com.google.gson.annotations.SerializedName("countryOrigin")private String countryOrigin = "";
    @com.google.gson.annotations.SerializedName("fax")private String fax = "";
    @com.google.gson.annotations.SerializedName("gender")private String gender = "";
    @com.google.gson.annotations.SerializedName("locale")public  String locale = "";
    @com.google.gson.annotations.SerializedName("customer")public String customer = "";
    @com.google.gson.annotations.SerializedName("birthDate")private String birthDate = "";
    @com.google.gson.annotations.SerializedName("externalId")public String externalId = "";
    @com.google.gson.annotations.SerializedName("addressType")private String addressType = "";
    @com.google.gson.annotations.SerializedName("company")private String company = "";
    @com.google.gson.annotations.SerializedName("email")public String email = "";
    @com.google.gson.annotations.SerializedName("id")public String id = "";
    @com.google.gson.annotations.SerializedName("observations")private String observations = "";
    @com.google.gson.annotations.SerializedName("phone")private String phone = "";
    @com.google.gson.annotations.SerializedName("session")public String session = "";
    @com.google.gson.annotations.SerializedName("zipCode")private String zipCode = "";
    @com.google.gson.annotations.SerializedName("lastLogin")public long lastLogin = 0;
    @com.google.gson.annotations.SerializedName("name")public String name = "";
    @com.google.gson.annotations.SerializedName("profilePictureUrl")public String profilePictureUrl = "";
    @com.google.gson.annotations.SerializedName("state")private String state = "";
    @com.google.gson.annotations.SerializedName("academicYear")private String academicYear = "";
    @com.google.gson.annotations.SerializedName("centre")private String centre = "";
    @com.google.gson.annotations.SerializedName("department")private String department = "";
    @com.google.gson.annotations.SerializedName("course")private String course = "";
    @com.google.gson.annotations.SerializedName("trainingCycle")private String trainingCycle = "";
    @com.google.gson.annotations.SerializedName("position")private String position = "";
    /**
     * Defaults to -1 when the response lacks the key, and that value is what toCredentials passes
     * on.
     */
    @com.google.gson.annotations.SerializedName("expiresIn")private long expiresIn = -1;
    /**
     * accessToken and refreshToken have no initializer, so they stay null when absent, unlike the
     * string fields above.
     */
    @com.google.gson.annotations.SerializedName("accessToken")private String accessToken;
    @com.google.gson.annotations.SerializedName("refreshToken")private String refreshToken;
    @com.google.gson.annotations.SerializedName("code")public String code = "";
    @com.google.gson.annotations.SerializedName("function")public String function = "";
    @com.google.gson.annotations.SerializedName("termsAccepted")private boolean termsAccepted;
    @com.google.gson.annotations.SerializedName("interestsFilled")private boolean interestsFilled;
    @com.google.gson.annotations.SerializedName("tutorsFilled")private boolean tutorsFilled;
    @com.google.gson.annotations.SerializedName("autoAcceptHolds")private boolean autoAcceptHolds;
    @com.google.gson.annotations.SerializedName("showRecommendations")private boolean showRecommendations;
    @com.google.gson.annotations.SerializedName("courseGroup")private String courseGroup = "";
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("role") private String role;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("idToken") private String idToken;

    /**
     * Not annotated, yet Gson still maps it under the key "credentials" because it is not
     * transient. It holds the object that toCredentials returns.
     */
    private AuthToken credentials;

    /**
     * Creates the token object once and reuses it, overwriting its three fields on every call. A
     * caller holding an earlier result therefore sees later changes.
     */
    public AuthToken toCredentials () {
        if (credentials == null)
            credentials = new AuthToken();

        credentials.setRefreshToken(refreshToken);
        credentials.setAccessToken(accessToken);
        credentials.setExpiresIn(expiresIn);
        return credentials;
    }

    /**
     * Returns null when the key was absent, since idToken has no default.
     */
    public String getIdToken() {
        return idToken;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    /**
     * Guards against an explicit JSON null, which replaces the "" default; getId does the same.
     */
    public String getProfilePictureUrl() {
        return profilePictureUrl != null ? profilePictureUrl : "";
    }

    public String getId() {
        return id != null ? id : "";
    }

    /** The patron's role at a school library ("teacher" / "student"), as the login answer gives it. */
    public boolean isTeacher() {
        // The match ignores case, so "Teacher" counts. A null role makes both isTeacher and
        // isStudent false.
        return "teacher".equalsIgnoreCase(role);
    }

    public boolean isStudent() {
        return "student".equalsIgnoreCase(role);
    }

    public boolean isInterestsFilled() {
        return interestsFilled;
    }
}
