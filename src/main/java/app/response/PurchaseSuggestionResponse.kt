package app.response

import n8.c_2

/**
 * Id, both dates and status are non-nullable, so every other field may be missing or null in the
 * payload.
 */
data class PurchaseSuggestionResponse(
  @c_2("nInf")
  val nInf: String?,
  @c_2("userObslec")
  val userObslec: Any?,
  @c_2("modificationDate")
  val modificationDate: Long,
  @c_2("userDnilec")
  val userDnilec: Any?,
  @c_2("clientCode")
  val clientCode: String?,
  @c_2("author")
  val author: String?,
  @c_2("biblioCode")
  val biblioCode: Any?,
  @c_2("id")
  val id: Int,
  @c_2("title")
  val title: String?,
  @c_2("creationDate")
  val creationDate: Long,
  @c_2("userId")
  val userId: String?,
  @c_2("status")
  val status: String,
)
