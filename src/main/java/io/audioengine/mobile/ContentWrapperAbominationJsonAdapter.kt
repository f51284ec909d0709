/*
 * Reads and writes a ContentWrapperAbomination as a JSON object whose only recognised key,
 * audiobook, holds a Content. The nested value goes to whatever Content adapter Moshi supplies,
 * other keys are skipped, and a missing or null audiobook value is an error.
 */
package io.audioengine.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentWrapperAbominationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentWrapperAbomination>() {
  private val options: JsonReader.Options = JsonReader.Options.of("audiobook")

  private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java, emptySet(),
      "content")

  override fun fromJson(reader: JsonReader): ContentWrapperAbomination {
    var content: Content? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = contentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("content", "audiobook", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent audiobook key surfaces here as missingProperty, after the whole object, including
    // any skipped keys, has been consumed.
    return ContentWrapperAbomination(
        content = content ?: throw Util.missingProperty("content", "audiobook", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentWrapperAbomination?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("audiobook")
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  /**
   * The capacity of 47 matches the length of the produced text.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ContentWrapperAbomination").append(')') }
}
