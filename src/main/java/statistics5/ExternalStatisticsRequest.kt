package statistics5

import n8.c_2

/**
 * Every field is nullable and defaults to null, so a request can be built with any subset of
 * fields; each is serialized under the key named in its annotation.
 */
data class GenericExternalStatisticsRequest(@c_2("type") private var type: String? = null
                                            , @c_2("resourceId") private var resourceId: String? = null
                                            , @c_2("source") private var source: String? = null
                                            , @c_2("timeZone") private var timeZone: String? = null
                                            , @c_2("userAgent") private var userAgent: String? = null
                                            , @c_2("userId") private var userId: String? = null
                                            , @c_2("dateOpen") private var dateOpen: String? = null
                                            , @c_2("dateClose") private var dateClose: String? = null)
