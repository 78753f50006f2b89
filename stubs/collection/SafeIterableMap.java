// Stand-in for AndroidX's SafeIterableMap: an insertion-ordered map whose iterator walks a snapshot of the entries.
package collection;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SafeIterableMap<K, V> extends LinkedHashMap<K, V> {
    public SafeMapIterator iterator() {
        return new SafeMapIterator(new ArrayList<>(entrySet()).iterator());
    }
}
