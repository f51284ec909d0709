/*
 * Reads and writes AudioKey values as JSON objects with the keys "audio_key" and "audio_date"
 * through Moshi, reading both as nullable strings. fromJson accepts the keys in any order, skips
 * unknown ones and records in a bitmask which keys were seen. toJson writes both keys, even when
 * their values are null.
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
internal class AudioKeyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AudioKey>() {
  /**
   * The position of each name here is the branch number selectName returns in fromJson, so this
   * order and the when branches must stay in step.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("audio_key", "audio_date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "audioKey")

  @Volatile
  private var constructorRef: Constructor<AudioKey>? = null

  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("AudioKey").append(')')
  }

  override fun fromJson(reader: JsonReader): AudioKey {
    reader.beginObject()
    var audioKey: String? = null
    var audioDate: String? = null
    // A bit still set means that parameter takes its default value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          audioKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          audioDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -4, meaning bits 0 and 1 were both cleared, so both keys appeared; for
    // example, with only "audio_key" present the mask is -2 and the else branch runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      AudioKey(
        audioKey = audioKey,
        audioDate = audioDate
      )
    } else {
      // Kotlin's synthetic default-argument constructor is looked up once and cached in the
      // volatile field. The mask tells it which parameters to fill with their declared defaults,
      // and the trailing null fills the marker slot.
      val localConstructorRef = this.constructorRef
          ?: AudioKey::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructorRef.newInstance(
          audioKey,
          audioDate,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AudioKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("audio_key")
    nullableStringAdapter.toJson(writer, value_.audioKey)
    writer.name("audio_date")
    nullableStringAdapter.toJson(writer, value_.audioDate)
    writer.endObject()
  }
}
