package app.util3

import java.io.Serializable

abstract class Counter {
    abstract fun count(): Int

    /**
     * The companion is itself a Counter and forwards count() to one shared instance built once.
     */
    companion object Default : Counter(), Serializable {
        private val DEFAULT = ib.b_2.a.b()

        override fun count() = DEFAULT.count()
    }
}
