/*
 * Converts Content to and from a JSON object whose snake_case keys are listed in options, handing
 * each value to a sub-adapter fetched from the Moshi instance at construction. fromJson collects
 * every recognised key into a local and uses the bit mask mask0 to record which properties with
 * defaults were seen. It then calls the Content constructor directly, or, when some of those
 * properties are absent, a cached reflective constructor that fills them with their declared
 * defaults. toJson writes every property back under the same keys.
 */
package io.audioengine.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * All sub-adapters are resolved once in the initialisers below, so building this adapter fails if
 * Moshi has no adapter for a property type such as Date or Chapter.
 */
class ContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Content>() {
  /**
   * Key order matters: selectName returns the index of the matched key, and the when branches in
   * fromJson are numbered by these positions, so inserting or reordering a key shifts every later
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "sub_title",
      "chapters", "description", "abridgement", "authors", "narrators", "publisher",
      "actual_size", "cover_url", "sample_url", "runtime", "copyright", "series", "grade_level",
      "street_date", "language", "awards", "times_bestseller_date", "common_core", "chapterized",
      "title_acquisition_status", "bisac_codes", "metadata_sig")

  /**
   * The third argument only names the property in Moshi's error messages. stringAdapter and
   * nullableStringAdapter share the String type and differ only in how fromJson treats their
   * result: it throws on a null from the first and stores a null from the second.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val listOfChapterAdapter: JsonAdapter<List<Chapter>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Chapter::class.java), emptySet(),
      "chapters")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "authors")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "size")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "streetDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "commonCore")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "bisacCodes")

  @Volatile
  private var constructorRef: Constructor<Content>? = null

  /**
   * Missing keys leave their locals at null, 0L or false; these placeholders reach Content only
   * through the reflective path, where the mask makes the constructor use defaults instead. A key
   * that appears twice is read twice and the later value wins.
   */
  override fun fromJson(reader: JsonReader): Content {
    var id: String? = null
    var title: String? = null
    var subTitle: String? = null
    var chapters: List<Chapter>? = null
    var description: String? = null
    var abridgement: String? = null
    var authors: List<String>? = null
    var narrators: List<String>? = null
    var publisher: String? = null
    var size: Long = 0L
    var coverUrl: String? = null
    var sampleUrl: String? = null
    var runtime: String? = null
    var copyright: String? = null
    var series: List<String>? = null
    var gradeLevel: String? = null
    var streetDate: Date? = null
    var language: String? = null
    var awards: List<String>? = null
    var timesBestsellerDate: Date? = null
    var commonCore = false
    var chapterized = false
    var titleAcquisitionStatus: String? = null
    var bisacCodes: List<String>? = null
    var metadataSig: String? = null
    // Starts with all 32 bits set. Bit n stands for constructor parameter n, and each branch for a
    // property with a default clears its bit once the key is read; for example, title is parameter
    // 1, so 0xfffffffd clears bit 1. Bit 0 (id) is never cleared; id is required and checked
    // separately before construction.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id fails here with unexpectedNull, while an absent id is only caught
        // after the loop through missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          // An explicit JSON null is stored and still clears the bit, so null rather than the
          // constructor default reaches Content.
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // chapters, authors, narrators, actual_size, series, awards, common_core and chapterized
          // follow this pattern: a JSON null is an error, but an omitted key keeps its bit set so
          // the constructor default applies.
          chapters = listOfChapterAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("chapters", "chapters", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          abridgement = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          authors = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("authors", "authors", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          narrators = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("narrators", "narrators", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          publisher = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // The JSON key is actual_size, but the property and the error messages use size.
          size = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("size", "actual_size", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          coverUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          sampleUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          runtime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          copyright = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          series = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("series", "series", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          gradeLevel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          streetDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          language = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          awards = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("awards", "awards", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          timesBestsellerDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          commonCore = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("commonCore", "common_core", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          chapterized = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("chapterized", "chapterized", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          titleAcquisitionStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          // Unlike the other lists, bisac_codes accepts a JSON null and stores it, and still
          // clears its bit.
          bisacCodes = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          metadataSig = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is left positioned after this object for the
    // caller.
    reader.endObject()
    // This equals 0xfe000001 only when all 24 properties with defaults (bits 1 to 24) were
    // cleared, leaving bit 0 and the unused bits 25 to 31 set. If only title was missing, for
    // example, bit 1 stays set, mask0 is 0xfe000003, and the reflective branch runs.
    if (mask0 == 0xfe000001.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Content(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title,
          subTitle = subTitle,
          chapters = chapters as List<Chapter>,
          description = description,
          abridgement = abridgement,
          authors = authors as List<String>,
          narrators = narrators as List<String>,
          publisher = publisher,
          size = size,
          coverUrl = coverUrl,
          sampleUrl = sampleUrl,
          runtime = runtime,
          copyright = copyright,
          series = series as List<String>,
          gradeLevel = gradeLevel,
          streetDate = streetDate,
          language = language,
          awards = awards as List<String>,
          timesBestsellerDate = timesBestsellerDate,
          commonCore = commonCore,
          chapterized = chapterized,
          titleAcquisitionStatus = titleAcquisitionStatus,
          bisacCodes = bisacCodes,
          metadataSig = metadataSig
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Content::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, List::class.java, String::class.java, String::class.java,
          List::class.java, List::class.java, String::class.java,
          Long::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, String::class.java,
          Date::class.java, String::class.java, List::class.java, Date::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, List::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor takes every property in declaration order, then mask0, whose set
      // bits tell Kotlin which parameters to replace with defaults, then a null marker argument.
      // The parameter type list above must keep this same order and count.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title,
          subTitle,
          chapters,
          description,
          abridgement,
          authors,
          narrators,
          publisher,
          size,
          coverUrl,
          sampleUrl,
          runtime,
          copyright,
          series,
          gradeLevel,
          streetDate,
          language,
          awards,
          timesBestsellerDate,
          commonCore,
          chapterized,
          titleAcquisitionStatus,
          bisacCodes,
          metadataSig,
          mask0,
          null
      )
    }
  }

  /**
   * Writes the properties in the same order as options; whether null values appear as JSON null or
   * are dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Content?) {
    // The adapter itself rejects a null Content; a caller that wraps it with nullSafe() gets JSON
    // null written instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value.subTitle)
    writer.name("chapters")
    listOfChapterAdapter.toJson(writer, value.chapters)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("abridgement")
    nullableStringAdapter.toJson(writer, value.abridgement)
    writer.name("authors")
    listOfStringAdapter.toJson(writer, value.authors)
    writer.name("narrators")
    listOfStringAdapter.toJson(writer, value.narrators)
    writer.name("publisher")
    nullableStringAdapter.toJson(writer, value.publisher)
    writer.name("actual_size")
    longAdapter.toJson(writer, value.size)
    writer.name("cover_url")
    nullableStringAdapter.toJson(writer, value.coverUrl)
    writer.name("sample_url")
    nullableStringAdapter.toJson(writer, value.sampleUrl)
    writer.name("runtime")
    nullableStringAdapter.toJson(writer, value.runtime)
    writer.name("copyright")
    nullableStringAdapter.toJson(writer, value.copyright)
    writer.name("series")
    listOfStringAdapter.toJson(writer, value.series)
    writer.name("grade_level")
    nullableStringAdapter.toJson(writer, value.gradeLevel)
    writer.name("street_date")
    nullableDateAdapter.toJson(writer, value.streetDate)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value.language)
    writer.name("awards")
    listOfStringAdapter.toJson(writer, value.awards)
    writer.name("times_bestseller_date")
    nullableDateAdapter.toJson(writer, value.timesBestsellerDate)
    writer.name("common_core")
    booleanAdapter.toJson(writer, value.commonCore)
    writer.name("chapterized")
    booleanAdapter.toJson(writer, value.chapterized)
    writer.name("title_acquisition_status")
    nullableStringAdapter.toJson(writer, value.titleAcquisitionStatus)
    writer.name("bisac_codes")
    nullableListOfStringAdapter.toJson(writer, value.bisacCodes)
    writer.name("metadata_sig")
    nullableStringAdapter.toJson(writer, value.metadataSig)
    writer.endObject()
  }

  /**
   * The capacity of 29 is the exact length of GeneratedJsonAdapter(Content), so the builder never
   * grows.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Content").append(')') }
}
