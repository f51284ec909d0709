package reflect;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * Adds nothing of its own; all five constructor arguments pass straight to PropertyReference1Impl.
 */
public class SimplePropertyRef extends PropertyReference1Impl {
    public SimplePropertyRef(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
