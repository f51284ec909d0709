package userlists

/**
 * One value of a search facet (a format, a language...) and how many titles carry it.
 */
data class Question(val name: String, val count: Int)
