/*
 * Converts Chapter values to and from JSON objects through Moshi, mapping "part_number" and
 * "chapter_number" to the part and chapter properties. fromJson reads the nine keys in any order,
 * rejects explicit nulls for the numeric fields and downloadStatus, and clears one mask bit per
 * key it sees. When all nine keys appeared, it calls the Chapter constructor directly; otherwise
 * it calls the cached default-argument constructor so absent properties get their declared
 * defaults. toJson writes every key and writes null for nullable properties that hold null.
 */
package io.audioengine.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
)
public class ChapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Chapter>() {
  /**
   * Index n in this list is the branch number selectName returns, and that branch clears bit 1 shl
   * n in the mask; for example, "size" at index 5 clears 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentId",
      "part_number", "chapter_number", "duration", "downloadStatus", "size", "key", "url",
      "playlistToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "contentId")

  /**
   * One int adapter is shared by part and chapter, and one long adapter by duration and size.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "part")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "duration")

  private val downloadStatusAdapter: JsonAdapter<DownloadStatus> =
      moshi.adapter(DownloadStatus::class.java, emptySet(), "downloadStatus")

  @Volatile
  private var constructorRef: Constructor<Chapter>? = null

  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("Chapter").append(')')
  }

  override fun fromJson(reader: JsonReader): Chapter {
    // Zero placeholders keep these values non-null, so passing them to the reflective constructor
    // does not put null into its primitive parameters. When a key is absent, the mask makes the
    // constructor ignore the placeholder.
    var part: Int? = 0
    var chapter: Int? = 0
    var duration: Long? = 0L
    var size: Long? = 0L
    var contentId: String? = null
    var downloadStatus: DownloadStatus? = null
    var key: String? = null
    var url: String? = null
    var playlistToken: String? = null
    reader.beginObject()
    // A bit still set means that parameter takes its default value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contentId = nullableStringAdapter.fromJson(reader)
          mask0 = (mask0 and (0x01).inv())
        }
        1 -> {
          // An explicit JSON null here throws a JsonDataException naming both the property and the
          // JSON key, rather than leaving the placeholder in place.
          part = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("part", "part_number",
              reader)
          mask0 = (mask0 and (0x02).inv())
        }
        2 -> {
          chapter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapter",
              "chapter_number", reader)
          mask0 = (mask0 and (0x04).inv())
        }
        3 -> {
          duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
          mask0 = (mask0 and (0x08).inv())
        }
        4 -> {
          // downloadStatus has no placeholder, so when its key is absent the reflective
          // constructor receives null and its set mask bit makes it use the default.
          downloadStatus = downloadStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "downloadStatus", "downloadStatus", reader)
          mask0 = (mask0 and (0x10).inv())
        }
        5 -> {
          size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
          mask0 = (mask0 and (0x20).inv())
        }
        6 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = (mask0 and (0x40).inv())
        }
        7 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = (mask0 and (0x80).inv())
        }
        8 -> {
          playlistToken = nullableStringAdapter.fromJson(reader)
          mask0 = (mask0 and (0x100).inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -512 is the inverse of 0x1FF, with all nine low bits cleared, so every key was present. If
    // only "key" is missing, 0x40 stays set, giving -448 and the reflective path.
    return if (mask0 == -512) {
      // The non-null assertions hold here because every field was read, and a null for any of the
      // non-nullable ones would already have thrown.
      Chapter(
        contentId = contentId,
        part = part!!,
        chapter = chapter!!,
        duration = duration!!,
        downloadStatus = downloadStatus!!,
        size = size!!,
        key = key,
        url = url,
        playlistToken = playlistToken
      )
    } else {
      // The signature is the nine properties in declaration order, then the Int mask and the
      // default-constructor marker. It is resolved once and kept in the volatile field.
      val localConstructorRef = this.constructorRef
          ?: Chapter::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              DownloadStatus::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructorRef.newInstance(
          contentId,
          part,
          chapter,
          duration,
          downloadStatus,
          size,
          key,
          url,
          playlistToken,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Chapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentId")
    nullableStringAdapter.toJson(writer, value_.contentId)
    writer.name("part_number")
    intAdapter.toJson(writer, value_.part)
    writer.name("chapter_number")
    intAdapter.toJson(writer, value_.chapter)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("downloadStatus")
    downloadStatusAdapter.toJson(writer, value_.downloadStatus)
    writer.name("size")
    longAdapter.toJson(writer, value_.size)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("playlistToken")
    nullableStringAdapter.toJson(writer, value_.playlistToken)
    writer.endObject()
  }
}
