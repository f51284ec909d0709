/*
 * Maps one purchase suggestion record parsed by Gson, holding ids, Long creation and modification
 * values and a status string.
 */
package app.response

import com.google.gson.annotations.SerializedName

/**
 * The Any? fields accept whatever JSON shape arrives, so Gson may yield strings, numbers or maps
 * for them.
 */
data class PurchaseSuggestionResponse(
  @SerializedName("nInf")
  val nInf: String?,
  @SerializedName("userObslec")
  val userObslec: Any?,
  @SerializedName("modificationDate")
  val modificationDate: Long,
  @SerializedName("userDnilec")
  val userDnilec: Any?,
  @SerializedName("clientCode")
  val clientCode: String?,
  @SerializedName("author")
  val author: String?,
  @SerializedName("biblioCode")
  val biblioCode: Any?,
  @SerializedName("id")
  val id: Int,
  @SerializedName("title")
  val title: String?,
  @SerializedName("creationDate")
  val creationDate: Long,
  @SerializedName("userId")
  val userId: String?,
  @SerializedName("status")
  val status: String,
)
