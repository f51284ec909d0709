package nb2

/**
 * Because the class is sealed, a when over NullDefaultValue and StringDefaultValue needs no else branch.
 */
sealed class AnnotationDefaultValue
