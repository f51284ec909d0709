/*
 * Carries one external statistics event as a Gson-serializable body, where each property maps to
 * the JSON key in its @SerializedName. All fields default to null, and Gson omits null fields by
 * default.
 */
package statistics5

import com.google.gson.annotations.SerializedName

/**
 * Fields are private, so Kotlin code sets them only through the constructor or copy().
 */
data class GenericExternalStatisticsRequest(@SerializedName("type") private var type: String? = null
                                            , @SerializedName("resourceId") private var resourceId: String? = null
                                            , @SerializedName("source") private var source: String? = null
                                            , @SerializedName("timeZone") private var timeZone: String? = null
                                            , @SerializedName("userAgent") private var userAgent: String? = null
                                            , @SerializedName("userId") private var userId: String? = null
                                            , @SerializedName("dateOpen") private var dateOpen: String? = null
                                            , @SerializedName("dateClose") private var dateClose: String? = null)
