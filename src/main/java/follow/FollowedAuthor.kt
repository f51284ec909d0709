/*
 * Pairs an Author with the Long time it was followed; equality and hash use both, so one author
 * followed at two different times gives two unequal objects.
 */
package follow

class FollowedAuthor(private val followDate: Long, val author: Author) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FollowedAuthor) return false

        if (followDate != other.followDate) return false
        if (author != other.author) return false

        return true
    }

    override fun hashCode(): Int {
        var result = followDate.hashCode()
        result = 31 * result + author.hashCode()
        return result
    }

    override fun toString(): String {
        return "FollowedAuthor(followDate=$followDate, author=$author)"
    }
}
