package reflect;

import meta.ClassType;
import meta.DeclarationContainer;

public class DelegatingPropertyRef extends BoundPropertyRef {

    public DelegatingPropertyRef(DeclarationContainer declaration, String name, String signature) {
        // Flag 1 is passed when the declaration is not a ClassType; any container that is not a
        // ClassBasedContainer fails the cast.
        super(CallableRef.NO_RECEIVER, ((ClassBasedContainer) declaration).getJavaClass(), name, signature,
                !(declaration instanceof ClassType) ? 1 : 0);
    }

    public DelegatingPropertyRef(Class owner, String name, String signature, int flags) {
        super(CallableRef.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public Object get(Object receiver) {
        // Reads through the reflected getter, not through the owner class directly.
        return (getGetter()).invoke(receiver);
    }

}
