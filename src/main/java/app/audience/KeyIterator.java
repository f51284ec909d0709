/*
 * Wraps the iterator over the key set of a Parameters object's entries map, passing hasNext and
 * next straight through while rejecting remove, so iterating cannot change that map.
 */
package app.audience;

import java.util.Iterator;

final class KeyIterator implements Iterator<String> {
    final Iterator<String> keyIterator;
    final Parameters owner;

    KeyIterator(Parameters parameters) {
        this.owner = parameters;
        this.keyIterator = parameters.entries.keySet().iterator();
    }

    public final String next() {
        return this.keyIterator.next();
    }

    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
