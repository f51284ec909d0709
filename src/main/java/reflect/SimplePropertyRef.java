package reflect;

/**
 * Adds nothing of its own; all five constructor arguments pass straight to PropertyRefImpl.
 */
public class SimplePropertyRef extends PropertyRefImpl {
    public SimplePropertyRef(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
