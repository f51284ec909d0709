package follow

/**
 * An author a patron follows, known by the name the server sends in a followed-author response.
 */
data class Author(val name: String)
