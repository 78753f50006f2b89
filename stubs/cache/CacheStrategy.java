// Stand-in for Glide's DiskCacheStrategy.
package cache;

public final class CacheStrategy {
}
