package pcollections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This is an immutable list of java object instances linked together
 * by next pointers.  If we create more than one list which share a tail, the tail of
 * each list remains in a consistent state.  We make the guarantee that once a list has
 * been created and handed to the outside world, it will preserve these guarantees about
 * the contents of its nodes: <br />
 * -- node.value will not change <br />
 * -- node.next will never change <br />
 * -- to the best of our ability, no field of node will mutate (here this is guaranteed by using final fields)
 */
/* package */ final class PersistentList<E> implements Iterable<E> {

    /**
     * One shared terminator serves every element type; it holds no values, so the unchecked cast
     * in empty() cannot expose a wrong type.
     */
    private static final PersistentList<Object> EMPTY = new PersistentList<Object>();

    final E value;
    final PersistentList<E> next;
    /**
     * Cached so size() is O(1); the terminator is 0 and each cons is next.length + 1.
     */
    private final int length;

    @SuppressWarnings("unchecked")
    public static <E> PersistentList<E> empty() {
        return (PersistentList<E>) EMPTY;
    }

    // termination case
    private PersistentList() {
        length = 0;
        value = null;
        next = null;
    }

    public Iterator<E> iterator() {
        return iteratorFrom(0);
    }

    /**
     * This is O(n).
     */
    private PersistentList<E> nodeAt(int index) {
        // An index equal to length is allowed and yields the terminator, from which an iterator
        // has no elements.
        if (index < 0 || index > length)
            throw new IndexOutOfBoundsException();
        if (index == 0) {
            return this;
        } else {
            return next.nodeAt(index - 1);
        }
    }

    /**
     * Drops the first element equal to o, copying only the nodes before it and sharing the rest.
     * Returns this when nothing matched, which the caller detects by identity.
     */
    private PersistentList<E> removeElement(Object o) {
        if (length == 0) {
            return this;
        } else if (value.equals(o)) {
            return next;
        } else {
            PersistentList<E> other = next.removeElement(o);
            if (other == next)
                return this;
            else
                return new PersistentList<E>(this.value, other);
        }

    }

    private Iterator<E> iteratorFrom(int index) {
        return new PersistentListIterator<E>(nodeAt(index));
    }

    /**
     * Throws IndexOutOfBoundsException if index is larger than the length of the list (yes, equal is ok)
     */
    public PersistentList<E> without(int index) {
        // Removes the first element equal to the one at index, which is the same node when
        // elements are distinct.
        return removeElement(get(index));
    }

    public PersistentList<E> plus(E value) {
        return new PersistentList<E>(value, this);
    }

    public int size() {
        return length;
    }

    /**
     * This is an O(n) op. like linked lists
     */
    public E get(int index) {
        if (index < 0 || index > length)
            throw new IndexOutOfBoundsException();
        try {
            return iteratorFrom(index).next();
        } catch (NoSuchElementException e) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
    }

    // value consed onto next
    private PersistentList(E value, PersistentList<E> next) {
        this.value = value;
        this.next = next;
        this.length = next.length + 1;
    }

    private static class PersistentListIterator<E> implements Iterator<E> {
        private PersistentList<E> node;

        public PersistentListIterator(PersistentList<E> node) {
            this.node = node;
        }

        public E next() {
            E result = node.value;
            node = node.next;
            return result;
        }

        public boolean hasNext() {
            return node.length > 0;
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

}
