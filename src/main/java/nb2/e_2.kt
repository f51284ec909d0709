package nb2

import cc.o0_2
import cc.t0_2

/**
 * The fifth argument is true only when setterMethod is not null.
 */
class e_2(
    ownerDescriptor: cc.e_2,
    getterMethod: t0_2,
    setterMethod: t0_2?,
    overriddenProperty: o0_2
) : g_2(
    ownerDescriptor, dc.g_2.b(), getterMethod.m(),
    getterMethod.e(),
    setterMethod != null, overriddenProperty.getName(),
    getterMethod.getSource(), null,
    cc.b_2.a_2.DECLARATION,
    false, null
)
