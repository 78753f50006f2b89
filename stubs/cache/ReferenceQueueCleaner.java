// Stand-in for Glide's ActiveResources: the active resources by key, dropped once their references are cleared.
package cache;

import java.lang.ref.ReferenceQueue;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReferenceQueueCleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Map<Object, ResourceReference> active = new ConcurrentHashMap<>();

    /**
     * Only drops the entry; Glide also hands cacheable resources back to its memory cache.
     */
    public void cleanUp(ResourceReference reference) {
        active.remove(reference.key, reference);
    }
}
