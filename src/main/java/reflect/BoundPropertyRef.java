/*
 * Adds one-argument property behaviour to AbstractPropertyRef: its reflected form comes from
 * Reflection.property1, and getDelegate and getGetter forward to that form.
 */
package reflect;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

public abstract class BoundPropertyRef extends AbstractPropertyRef implements KProperty1 {
    public BoundPropertyRef() {}

    public BoundPropertyRef(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected KCallable computeReflected() {
        return Reflection.property1(this);
    }

    @Override
    public Object getDelegate(Object receiver) {
        return ((KProperty1) getPropertyRef()).getDelegate(receiver);
    }

    @Override
    public Object invoke(Object receiver) {
        // Calling the reference as a function on a receiver is the same as reading the property
        // through get.
        return get(receiver);
    }

    @Override
    public KProperty1.Getter getGetter() {
        // The reflected property must implement KProperty1, or this cast fails.
        return ((KProperty1) getPropertyRef()).getGetter();
    }
}
