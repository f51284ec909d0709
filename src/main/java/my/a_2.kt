@file:JvmName("a_2")

package my

/**
 * The JvmName annotation makes this callable from Java as a_2.a.
 */
fun a(appDeclaration: org.koin.core.KoinApplication.() -> Unit) : org.koin.core.KoinApplication {
    return org.koin.mp.KoinPlatformTools.defaultContext().startKoin(appDeclaration)
}
