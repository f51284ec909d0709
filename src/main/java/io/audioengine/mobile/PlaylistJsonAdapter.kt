/*
 * Reads and writes Playlist JSON under the keys playlist, expires and playlist_token. fromJson
 * clears one bit of a mask for each key it sees. When all three keys are present, it calls the
 * primary constructor directly. Otherwise it looks up the defaults constructor by reflection once,
 * caches it, and passes the mask so that missing fields get their declared defaults. toJson always
 * writes all three keys.
 */
package io.audioengine.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<Playlist>() {
  /**
   * The order of these names sets the indices 0, 1 and 2 that selectName returns below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playlist", "expires",
      "playlist_token")

  private val listOfChapterAdapter: JsonAdapter<List<Chapter>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Chapter::class.java), emptySet(), "chapters")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "expirationDate")

  /**
   * The field is volatile so a constructor cached by one thread is visible to the others. If two
   * threads race, each may look the constructor up, with the same result.
   */
  @Volatile
  private var constructorRef: Constructor<Playlist>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Playlist").append(')')
  }

  override fun fromJson(reader: JsonReader): Playlist {
    var chapters: List<Chapter>? = null
    var expirationDate: String? = null
    var token: String? = null
    // each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for playlist throws, because chapters may not be null.
          chapters = listOfChapterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapters",
              "playlist", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          expirationDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys seen, bits 0x1, 0x2 and 0x4 are cleared, so mask0 equals the inverse of
    // 7. If only playlist appears, mask0 is the inverse of 1, and the set bits 0x2 and 0x4 tell
    // the defaults constructor to use null for expiry and token.
    if (mask0 == 0x7.inv()) {
      return Playlist(
          chapters as List<Chapter>,
          expirationDate,
          token
      )
    }
    // missing properties fall back to their defaults through the synthetic constructor
    val localConstructor: Constructor<Playlist> = this.constructorRef
        ?: Playlist::class.java.getDeclaredConstructor(List::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(
        chapters,
        expirationDate,
        token,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Playlist?) {
    // A null Playlist is rejected here. Fields with null values are still named, and the writer
    // decides how their nulls are written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlist")
    listOfChapterAdapter.toJson(writer, value.chapters)
    writer.name("expires")
    nullableStringAdapter.toJson(writer, value.expirationDate)
    writer.name("playlist_token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
