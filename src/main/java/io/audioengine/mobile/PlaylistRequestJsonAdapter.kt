/*
 * Converts PlaylistRequest to and from JSON. Neither field has a default, so a missing key and an
 * explicit null both give null. Unknown keys are skipped.
 */
package io.audioengine.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PlaylistRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistRequest>() {

	private val options: JsonReader.Options = JsonReader.Options.of("license_id",
			"encryption_chunk_size")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "license")

	/**
	 * The boxed Integer type is used so that a JSON null reads as a null chunk size.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "chunkSize")

	override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("PlaylistRequest").append(')') }

	override fun fromJson(reader: JsonReader): PlaylistRequest {
		var license: String? = null
		var chunkSize: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// Index 0 is license_id and index 1 is encryption_chunk_size, following the order
				// in options.
				0 -> license = nullableStringAdapter.fromJson(reader)
				1 -> chunkSize = nullableIntAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return PlaylistRequest(
				license,
				chunkSize
		)
	}

	/**
	 * Both keys are written on every call, even when their values are null.
	 */
	override fun toJson(writer: JsonWriter, value: PlaylistRequest?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("license_id")
		nullableStringAdapter.toJson(writer, value.license)
		writer.name("encryption_chunk_size")
		nullableIntAdapter.toJson(writer, value.chunkSize)
		writer.endObject()
	}
}
