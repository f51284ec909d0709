/*
 * The Serializable companion, also usable as a Counter, returns a fresh Random.Default Int on each
 * count().
 */
package app.util3

import java.io.Serializable

abstract class Counter {
    abstract fun count(): Int

    companion object Default : Counter(), Serializable {
        private val DEFAULT = kotlin.random.Random.Default

        override fun count() = DEFAULT.nextInt()
    }
}
