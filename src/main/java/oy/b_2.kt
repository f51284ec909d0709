package oy

import org.koin.core.Koin
import org.koin.core.scope.Scope

/**
 * Injection Instance Context
 *
 */
class b_2(
    private val koin: Koin,
    private val scope: Scope,
    private val c: org.koin.core.parameter.ParametersHolder? = null
) {

    /**
     * a returns koin, b the optional c value (null by default), and c the scope.
     */
    fun a() = koin
    fun b() = c
    fun c() = scope
}
