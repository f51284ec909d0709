/*
 * Subtype of AnnotationDefaultValue holding one string as its value.
 */
package nb2

class StringDefaultValue(val value: String) : AnnotationDefaultValue()
