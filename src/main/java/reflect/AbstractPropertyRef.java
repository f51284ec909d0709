/*
 * Gives a Kotlin property reference its KProperty behaviour. isLateinit and isConst are read from
 * the reflected form, which subclasses build through computeReflected. Equality, hashing and text
 * use the owner, name, signature and bound receiver held by CallableReference.
 */
package reflect;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class AbstractPropertyRef extends CallableReference implements KProperty {

    public AbstractPropertyRef() {
    }

    public AbstractPropertyRef(Object receiver, Class owner, String name, String signature, int flags) {
        // Only the lowest bit of flags is kept, turned into a boolean for CallableReference.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    protected KProperty getPropertyRef() {
        return (KProperty) super.getReflected();
    }

    @Override
    public boolean isLateinit() {
        return getPropertyRef().isLateinit();
    }

    @Override
    public boolean isConst() {
        return getPropertyRef().isConst();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof AbstractPropertyRef) {
            AbstractPropertyRef p = (AbstractPropertyRef) other;
            // Two references match only when owner, name, signature and bound receiver all agree;
            // Intrinsics.areEqual also counts two null receivers as equal.
            return getOwner().equals(p.getOwner())
                    && getName().equals(p.getName())
                    && getSignature().equals(p.getSignature())
                    && Intrinsics.areEqual(getBoundReceiver(), p.getBoundReceiver());
        }
        if (other instanceof KProperty) {
            // Any other KProperty is compared with this reference's reflected form, so a reference
            // can equal a full reflection object.
            return other.equals(compute());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The bound receiver is left out of the hash, yet this stays consistent with equals,
        // because references equal by the branch above share owner, name and signature.
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    @Override
    public String toString() {
        KCallable reflected = compute();
        // compute() yields this object itself when no reflected form exists, so that case falls
        // back to a plain description.
        if (reflected != this) {
            return reflected.toString();
        }
        return "property " + getName() + " (Kotlin reflection is not available)";
    }
}
