// Stand-in for WorkManager's WorkDatabase: holds the work spec table.
package runtime;

public final class WorkDatabase {
    private final WorkSpecDao workSpecs = new WorkSpecDao();

    public WorkSpecDao workSpecDao() {
        return workSpecs;
    }
}
