package my

/**
 * b_2 implements this: a starts the application and get returns it afterwards.
 */
interface c_2{
    fun a(appDeclaration: org.koin.core.KoinApplication.() -> Unit) : org.koin.core.KoinApplication

    fun get() : org.koin.core.Koin
}
