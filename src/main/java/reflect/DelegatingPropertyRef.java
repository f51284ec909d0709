package reflect;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class DelegatingPropertyRef extends BoundPropertyRef {

    public DelegatingPropertyRef(KDeclarationContainer declaration, String name, String signature) {
        // Flag 1 is passed when the declaration is not a KClass; any container that is not a
        // ClassBasedDeclarationContainer fails the cast.
        super(CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) declaration).getJClass(), name, signature,
                !(declaration instanceof KClass) ? 1 : 0);
    }

    public DelegatingPropertyRef(Class owner, String name, String signature, int flags) {
        super(CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public Object get(Object receiver) {
        // Reads through the reflected getter, not through the owner class directly.
        return (getGetter()).invoke(receiver);
    }

}
