package my

import org.koin.core.error.KoinAppAlreadyStartedException

object b_2 : c_2 {

    private var c: ky.b_2? = null

    private var b: ky.a_2? = null

    private fun b(koinApplication: ky.b_2) {
        if (this.b != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        this.c = koinApplication
        this.b = koinApplication.b()
    }

    /**
     * Locking here means two concurrent starts cannot both pass the started check.
     */
    override fun a(appDeclaration: ky.b_2.() -> Unit) =
        synchronized(this) {
            val koinApplication = ky.b_2.a()
            // A second start throws here, before appDeclaration runs.
            b(koinApplication)
            appDeclaration(koinApplication)
            koinApplication
        }

    /**
     * This throws IllegalStateException until a has completed at least once.
     */
    override fun get() = b ?: error("KoinApplication has not been started")
}
