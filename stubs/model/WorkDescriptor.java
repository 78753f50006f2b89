// Stand-in for WorkManager's WorkSpec: a work's id and whether it needs a network.
package model;

public final class WorkDescriptor {
    public final String id;
    public final boolean requiresNetwork;

    public WorkDescriptor(String id, boolean requiresNetwork) {
        this.id = id;
        this.requiresNetwork = requiresNetwork;
    }
}
