// Stand-in for the kotlin-android-extensions runtime (kotlinx.android.extensions): the view cache kinds that
// the container options annotation names.
package kotlinx.android.extensions

enum class CacheImplementation {
    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE
}
