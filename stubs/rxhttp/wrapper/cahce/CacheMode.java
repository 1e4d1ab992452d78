// Stand-in for the RxHttp library (not served here): cache modes (package spelled "cahce", the spelling the app's imports use).
package rxhttp.wrapper.cahce;

/**
 * This stub has only two of the library's modes.
 */
public enum CacheMode {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
