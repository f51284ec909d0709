package my

import org.koin.core.error.KoinAppAlreadyStartedException

object b_2 : c_2 {

    private var c: org.koin.core.KoinApplication? = null

    private var b: org.koin.core.Koin? = null

    private fun b(koinApplication: org.koin.core.KoinApplication) {
        if (this.b != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        this.c = koinApplication
        this.b = koinApplication.koin
    }

    /**
     * Locking here means two concurrent starts cannot both pass the started check.
     */
    override fun a(appDeclaration: org.koin.core.KoinApplication.() -> Unit) =
        synchronized(this) {
            val koinApplication = org.koin.core.KoinApplication.init()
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
