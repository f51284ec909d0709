package nb2

import sd.b0_2

/**
 * This is a plain class, so equality is by reference even when the fields match.
 */
class l_2(
    val type: b0_2,
    val b: Boolean
)
