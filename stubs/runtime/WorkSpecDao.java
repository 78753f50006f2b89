// Stand-in for WorkManager's WorkSpecDao: the work specs by id, kept in memory.
package runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import model.WorkDescriptor;

public final class WorkSpecDao {
    private final Map<String, WorkDescriptor> specs = new ConcurrentHashMap<>();

    public void insertWorkSpec(WorkDescriptor spec) {
        specs.put(spec.id, spec);
    }

    public WorkDescriptor getWorkSpec(String id) {
        return specs.get(id);
    }
}
