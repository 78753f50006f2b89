// Stand-in for the DiskCacheStrategy constants of Glide.
package cache;

public final class CacheStrategies {
    public static final CacheStrategy DEFAULT = new CacheStrategy();
}
