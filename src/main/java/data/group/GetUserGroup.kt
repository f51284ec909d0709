/*
 * Holds one user group read from JSON by Gson. Each property is bound to its key through
 * @SerializedName, so renaming a property leaves the wire format unchanged.
 */
package data.group

import com.google.gson.annotations.SerializedName

data class GetUserGroup(
		@SerializedName("groupId") var groupId: String,
		@SerializedName("ownerId") var ownerId: String,
		@SerializedName("name") var name: String,
		@SerializedName("color") var color: String,
		@SerializedName("memberIdentifiers") var memberIdentifiers: List<String>,
		@SerializedName("creationDate") var creationDate: Long,
		@SerializedName("filters") var filters: List<String>,
		@SerializedName("autoUpdate") var autoUpdate: Boolean
)
