package userlists

/**
 * One search facet: its query key, its shown name and its values.
 */
data class FacetGroup(val key: String, val name: String, val values: List<Question>)
