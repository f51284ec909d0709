// Stand-in for play-services-measurement's event parameters (not served): its entries, walked by key.
package app.audience;

import android.os.Bundle;
import java.util.Iterator;

final class Parameters implements Iterable<String> {
    final Bundle entries;

    Parameters(Bundle entries) {
        this.entries = entries;
    }

    @Override
    public Iterator<String> iterator() {
        return new KeyIterator(this);
    }
}
