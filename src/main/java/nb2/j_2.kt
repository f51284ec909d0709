package nb2

/**
 * This is not a data class, so two instances with the same value are not equal.
 */
class j_2(val value: String) : a_2()
