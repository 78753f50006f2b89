// Stand-in for SafeIterableMap's iterator: walks the entries taken when it was made, so the map may change meanwhile.
package collection;

import java.util.Iterator;
import java.util.Map;

public final class SafeMapIterator implements Iterator<Map.Entry> {
    private final Iterator<? extends Map.Entry> entries;

    public SafeMapIterator(Iterator<? extends Map.Entry> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry next() {
        return entries.next();
    }
}
