/*
 * Single shared subtype of AnnotationDefaultValue that carries no value.
 */
package nb2

object NullDefaultValue : AnnotationDefaultValue()
