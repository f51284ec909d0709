/*
 * Gson fills these fields from the error body by key; a key missing from the body leaves its field
 * at its initial value.
 */
package krs

import com.google.gson.annotations.SerializedName

/**
 * Body of a KRS login failure: a "KRS-n" code, the server's message and an optional help link.
 */
class KrsError {
    @SerializedName("code")
    var code: String = ""

    @SerializedName("message")
    var message: String = ""

    @SerializedName("link")
    var link: String = ""
}
