package app.store

import cc.u0_2
import sc.l_2

/**
 * Implementations must provide everything from u0_2 as well as getSession().
 */
interface ScopedStore: u0_2{
    fun getSession(): l_2
}
