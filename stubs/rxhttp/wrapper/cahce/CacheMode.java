// Stand-in for the RxHttp library (not served here): cache modes (package spelling "cahce" as in the original).
package rxhttp.wrapper.cahce;

public enum CacheMode {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
