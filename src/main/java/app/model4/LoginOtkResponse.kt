/*
 * Holds the JSON body of a login reply as parsed by Gson, with each SerializedName on the backing
 * field mapping a JSON key to a Kotlin property whose name can differ, as with id to userId,
 * locale to language and tutorsFilled to isTutorsFilled. Because every constructor parameter has a
 * default, Kotlin also emits a no-argument constructor, so Gson can create the object with those
 * defaults and then overwrite only the keys present in the JSON. The hand-written equals, hashCode
 * and toString walk the same properties in declaration order, so a new field must be added to all
 * three to keep equal objects hashing alike.
 */
package app.model4

import com.google.gson.annotations.SerializedName

/**
 * String fields default to an empty string, except refreshToken, accessToken, role and idToken,
 * which default to null; lastLogin defaults to 0 and expiresIn to -1. A key missing from the JSON
 * keeps its default, while an explicit JSON null replaces it with null, so callers must handle
 * both. Properties declared with var can be changed after parsing, but those declared with val
 * cannot be reassigned from Kotlin.
 */
class LoginOtkResponse(
        @field:SerializedName("id")
        var userId: String? = "",

        @field:SerializedName("externalId") var externalId: String? = "",
        @field:SerializedName("name") var name: String? = "",
        @field:SerializedName("email") var email: String? = "",
        @field:SerializedName("session") var session: String? = "",
        @field:SerializedName("profilePictureUrl") var profilePictureUrl: String? = "",
        @field:SerializedName("customer") var customer: String? = "",

        @field:SerializedName("locale")
        var language: String? = "",

        @field:SerializedName("lastLogin") var lastLogin: Long = 0,
        @field:SerializedName("gender") val gender: String? = "",
        @field:SerializedName("birthDate") val birthDate: String? = "",
        @field:SerializedName("address") val address: String? = "",
        @field:SerializedName("zipCode") val zipCode: String? = "",
        @field:SerializedName("city") val city: String? = "",
        @field:SerializedName("state") val state: String? = "",
        @field:SerializedName("country") val country: String? = "",
        @field:SerializedName("phone") val phone: String? = "",
        @field:SerializedName("observations") val observations: String? = "",
        @field:SerializedName("autoAcceptHolds") val autoAcceptHolds: Boolean = false,
        @field:SerializedName("termsAccepted") val termsAccepted: Boolean = false,
        @field:SerializedName("fax") val fax: String? = "",
        @field:SerializedName("contactPerson") val contactPerson: String? = "",
        @field:SerializedName("addressType") val addressType: String? = "",
        @field:SerializedName("countryOrigin") val countryOrigin: String? = "",
        @field:SerializedName("courseGroup") val courseGroup: String? = "",
        @field:SerializedName("academicYear") val academicYear: String? = "",
        @field:SerializedName("centre") val centre: String? = "",
        @field:SerializedName("department") val department: String? = "",
        @field:SerializedName("course") val course: String? = "",
        @field:SerializedName("trainingCycle") val trainingCycle: String? = "",
        @field:SerializedName("company") val company: String? = "",
        @field:SerializedName("position") val position: String? = "",
        @field:SerializedName("tutorsFilled") val isTutorsFilled: Boolean = false,
        @field:SerializedName("refreshToken") val refreshToken: String? = null,
        @field:SerializedName("accessToken") val accessToken: String? = null,
        @field:SerializedName("expiresIn")
        val expiresIn: Long = -1L,

        @field:SerializedName("code")
        var code: String? = "",

        @field:SerializedName("function")
        var function: String? = "",

        @field:SerializedName("showRecommendations")
        val showRecommendations: Boolean = false,

        @field:SerializedName("interestsFilled")
        val interestsFilled: Boolean = false,

        @field:SerializedName("role")
        val role: String? = null,

        @field:SerializedName("idToken")
        val idToken: String? = null
) {

    // Two instances are equal only when every property matches, so equality covers the tokens and
    // expiry as well as the profile.
    override fun equals(other: Any?): Boolean {
        // Comparing an object with itself returns at once, without checking any field.
        if (this === other) return true
        // The class is final by Kotlin default, so this check accepts only LoginOtkResponse
        // instances and never a subclass, which keeps equals symmetric.
        if (other !is LoginOtkResponse) return false

        // The != operator on nullable strings calls equals and is null-safe, so two null values
        // count as equal, while null and an empty string do not.
        if (userId != other.userId) return false
        if (externalId != other.externalId) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (session != other.session) return false
        if (profilePictureUrl != other.profilePictureUrl) return false
        if (customer != other.customer) return false
        if (language != other.language) return false
        // lastLogin is a non-null Long, so this compares numeric values.
        if (lastLogin != other.lastLogin) return false
        if (gender != other.gender) return false
        if (birthDate != other.birthDate) return false
        if (address != other.address) return false
        if (zipCode != other.zipCode) return false
        if (city != other.city) return false
        if (state != other.state) return false
        if (country != other.country) return false
        if (phone != other.phone) return false
        if (observations != other.observations) return false
        // Boolean fields are compared by value, so a missing key, which keeps the false default,
        // equals an explicit false.
        if (autoAcceptHolds != other.autoAcceptHolds) return false
        if (termsAccepted != other.termsAccepted) return false
        if (fax != other.fax) return false
        if (contactPerson != other.contactPerson) return false
        if (addressType != other.addressType) return false
        if (countryOrigin != other.countryOrigin) return false
        if (courseGroup != other.courseGroup) return false
        if (academicYear != other.academicYear) return false
        if (centre != other.centre) return false
        if (department != other.department) return false
        if (course != other.course) return false
        if (trainingCycle != other.trainingCycle) return false
        if (company != other.company) return false
        if (position != other.position) return false
        if (isTutorsFilled != other.isTutorsFilled) return false
        if (refreshToken != other.refreshToken) return false
        if (accessToken != other.accessToken) return false
        // expiresIn left at its default of -1 matches only another -1, not 0.
        if (expiresIn != other.expiresIn) return false
        if (code != other.code) return false
        if (function != other.function) return false
        if (showRecommendations != other.showRecommendations) return false
        if (interestsFilled != other.interestsFilled) return false
        if (role != other.role) return false
        if (idToken != other.idToken) return false

        // Reached only after every property has matched.
        return true
    }

    // Combines the properties in the order equals checks them, so equal objects always produce the
    // same hash.
    override fun hashCode(): Int {
        // A null property contributes 0. For example, userId "a" has hash 97, and a null
        // externalId then gives 31 * 97 + 0 = 3007.
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (externalId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (session?.hashCode() ?: 0)
        result = 31 * result + (profilePictureUrl?.hashCode() ?: 0)
        result = 31 * result + (customer?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        // Long.hashCode XORs the upper and lower 32 bits, so lastLogin at 0 contributes 0.
        result = 31 * result + lastLogin.hashCode()
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (birthDate?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (zipCode?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (observations?.hashCode() ?: 0)
        // Booleans contribute 1 for true and 0 for false, rather than the 1231 and 1237 that
        // Java's Boolean.hashCode returns.
        result = 31 * result + (if (autoAcceptHolds) 1 else 0)
        result = 31 * result + (if (termsAccepted) 1 else 0)
        result = 31 * result + (fax?.hashCode() ?: 0)
        result = 31 * result + (contactPerson?.hashCode() ?: 0)
        result = 31 * result + (addressType?.hashCode() ?: 0)
        result = 31 * result + (countryOrigin?.hashCode() ?: 0)
        result = 31 * result + (courseGroup?.hashCode() ?: 0)
        result = 31 * result + (academicYear?.hashCode() ?: 0)
        result = 31 * result + (centre?.hashCode() ?: 0)
        result = 31 * result + (department?.hashCode() ?: 0)
        result = 31 * result + (course?.hashCode() ?: 0)
        result = 31 * result + (trainingCycle?.hashCode() ?: 0)
        result = 31 * result + (company?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (if (isTutorsFilled) 1 else 0)
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        result = 31 * result + (accessToken?.hashCode() ?: 0)
        // The default expiresIn of -1 hashes to 0, because XORing -1L with its own upper 32 bits
        // leaves only zeros in the low 32 bits.
        result = 31 * result + expiresIn.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (function?.hashCode() ?: 0)
        result = 31 * result + (if (showRecommendations) 1 else 0)
        result = 31 * result + (if (interestsFilled) 1 else 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + (idToken?.hashCode() ?: 0)
        // Int arithmetic silently wraps on overflow, which is expected for this kind of rolling
        // hash.
        return result
    }

    // Prints every property, including the token fields, so any log that receives this string
    // receives their values.
    override fun toString(): String {
        // The labels use the Kotlin property names, not the JSON keys, so userId appears instead
        // of id and language instead of locale, and null values print as null.
        return "LoginOtkResponse(" +
            "userId=$userId, " +
            "externalId=$externalId, " +
            "name=$name, " +
            "email=$email, " +
            "session=$session, " +
            "profilePictureUrl=$profilePictureUrl, " +
            "customer=$customer, " +
            "language=$language, " +
            "lastLogin=$lastLogin, " +
            "gender=$gender, " +
            "birthDate=$birthDate, " +
            "address=$address, " +
            "zipCode=$zipCode, " +
            "city=$city, " +
            "state=$state, " +
            "country=$country, " +
            "phone=$phone, " +
            "observations=$observations, " +
            "autoAcceptHolds=$autoAcceptHolds, " +
            "termsAccepted=$termsAccepted, " +
            "fax=$fax, " +
            "contactPerson=$contactPerson, " +
            "addressType=$addressType, " +
            "countryOrigin=$countryOrigin, " +
            "courseGroup=$courseGroup, " +
            "academicYear=$academicYear, " +
            "centre=$centre, " +
            "department=$department, " +
            "course=$course, " +
            "trainingCycle=$trainingCycle, " +
            "company=$company, " +
            "position=$position, " +
            "isTutorsFilled=$isTutorsFilled, " +
            "refreshToken=$refreshToken, " +
            "accessToken=$accessToken, " +
            "expiresIn=$expiresIn, " +
            "code=$code, " +
            "function=$function, " +
            "showRecommendations=$showRecommendations, " +
            "interestsFilled=$interestsFilled, " +
            "role=$role, " +
            "idToken=$idToken" +
            ")"
    }
}
