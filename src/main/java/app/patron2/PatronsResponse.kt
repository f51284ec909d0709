/*
 * Builds a patron profile object from the session's UserProfile by copying matching values through
 * JSON. The companion parser serializes the UserProfile with Gson and reads that JSON back as this
 * class. Values carry over only where a JSON key matches one of the @SerializedName keys below.
 * Other UserProfile data is dropped, and keys with no value stay null.
 */
package app.patron2

import app.session.model.UserProfile
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so the no-argument call used as the parse
 * fallback gives an all-null object. Properties declared var can be changed after parsing; val
 * ones keep what Gson set.
 */
data class PatronsResponse(
    @SerializedName("zipCode") var zipCode: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("lastLogin") val lastLogin: Long? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("session") val session: String? = null,
    @SerializedName("contactPerson") var contactPerson: String? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("academicYear") var academicYear: String? = null,
    @SerializedName("observations") var observations: String? = null,
    @SerializedName("course") var course: String? = null,
    @SerializedName("company") var company: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("fax") var fax: String? = null,
    @SerializedName("department") var department: String? = null,
    @SerializedName("courseGroup") var courseGroup: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("policy") val policy: String? = null,
    @SerializedName("profilePictureUrl") var profilePictureUrl: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("addressType") var addressType: String? = null,
    @SerializedName("tutorsFilled") var tutorsFilled: Boolean? = null,
    @SerializedName("externalId") val externalId: String? = null,
    @SerializedName("centre") var centre: String? = null,
    @SerializedName("birthDate") var birthDate: String? = null,
    @SerializedName("showRecommendations") val showRecommendations: Boolean? = null,
    @SerializedName("trainingCycle") var trainingCycle: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("termsAccepted") var termsAccepted: Boolean? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("interestsFilled") val interestsFilled: Boolean? = null,
    @SerializedName("countryOrigin") var countryOrigin: String? = null,
    @SerializedName("position") var position: String? = null,
    @SerializedName("autoAcceptHolds") val autoAcceptHolds: Boolean? = null,
    @SerializedName("customer") var customer: String? = null,
    @SerializedName("currentPassword") val currentPassword: String? = null,
    @SerializedName("newPassword") val newPassword: String? = null
) {
    // Naming the companion lets callers write PatronsResponse.parse(profile) or
    // PatronsResponse.Parser.parse(profile).
    companion object Parser {
        // Converts by round-tripping through JSON; falls back to an empty response on parse errors.
        fun parse(loginOtkResponse: UserProfile): PatronsResponse {
            // A default Gson leaves null fields out when writing JSON, so a null UserProfile value
            // becomes an absent key and reads back as null here.
            val gson = Gson()
            return try {
                // For example, a UserProfile email of "a@b" is written as {"email":"a@b"} and
                // fills email. A JSON object under a key where this class expects a String raises
                // JsonSyntaxException, a subclass caught below.
                gson.fromJson(gson.toJson(loginOtkResponse), PatronsResponse::class.java)
            } catch (e: JsonParseException) {
                // On failure, every field is null, so the result looks the same as a profile with
                // no data.
                PatronsResponse()
            }
        }
    }
}
