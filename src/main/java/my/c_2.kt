package my

/**
 * b_2 implements this: a starts the application and get returns it afterwards.
 */
interface c_2{
    fun a(appDeclaration: ky.b_2.() -> Unit) : ky.b_2

    fun get() : ky.a_2
}
