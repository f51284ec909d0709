package reflect;

import meta.Callable;
import meta.Property1;

public abstract class BoundPropertyRef extends AbstractPropertyRef implements Property1 {
    public BoundPropertyRef() {}

    public BoundPropertyRef(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected Callable createReflection() {
        return Reflection.property1(this);
    }

    @Override
    public Object invoke(Object receiver) {
        // Invoking the reference with one argument means reading the property from that receiver.
        return get(receiver);
    }

    @Override
    public Property1.Getter getGetter() {
        // The reflected property must implement Property1, or this cast fails.
        return ((Property1) getPropertyRef()).getGetter();
    }
}
