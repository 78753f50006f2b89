// Stand-in for Glide's Transition type, handed to targets with a loaded resource.
package u3;

public interface d_2 {
}
