package nb2

/**
 * Implementers must provide l() in addition to the members of dc.c_2.
 */
interface i_2 : dc.c_2 {
    fun l(): Boolean
}
