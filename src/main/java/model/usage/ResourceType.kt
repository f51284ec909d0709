/*
 * Resource kinds, each carrying a fixed integer code from zero to three.
 */
package model.usage

enum class ResourceType private constructor( private val value: Int ) {
	EBOOK( 0 ), AUDIO( 1 ), VIDEO( 2 ) , SCORM( 3 );

	fun getValue() : Int {
		return value
	}
}
