/*
 * Holds a user profile as one immutable data class: only id is non-null, and every other field is
 * nullable with no default, so each construction must supply every argument, passing null where a
 * value is absent.
 */
package app.model

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, so two patrons
 * with the same id but any other differing field compare unequal.
 */
data class Patron(

    val id: String,
    val externalId: String?,
    val name: String?,
    val gender: String?,
    val birthDate: String?,
    val address: String?,
    val zipCode: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val phone: String?,
    val email: String?,
    val locale: String?,
    val session: String?,
    val profilePictureUrl: String?,
    val observations: String?,
    val autoAcceptHolds: Boolean?,
    val termsAccepted: Boolean?,
    val lastLogin: Long?,
    val customer: String?,
    val fax: String?,
    val contactPerson: String?,
    val addressType: String?,
    val countryOrigin: String?,
    val courseGroup: String?,
    val academicYear: String?,
    val centre: String?,
    val department: String?,
    val course: String?,
    val trainingCycle: String?,
    val company: String?,
    val position: String?,
    val currentPassword: String?,
    val newPassword: String?,
    val isTutorsFilled: Boolean?,
    val showRecommendations: Boolean?,
    val role: String?,
    val policy: String?,
    val tutorsFilled: Boolean?,
    val interestsFilled: Boolean?
)
