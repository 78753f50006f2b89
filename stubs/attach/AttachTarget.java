// Stand-in for the node a Labeled item is attached to; nothing in these sources implements or calls it.
package attach;

public interface AttachTarget {
}
