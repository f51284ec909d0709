@file:JvmName("a_2")

package my

/**
 * The JvmName annotation makes this callable from Java as a_2.a.
 */
fun a(appDeclaration: ky.b_2.() -> Unit) : ky.b_2 {
    return zy.a_2.a().a(appDeclaration)
}
