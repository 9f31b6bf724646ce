package kotlinx.android.extensions

/**
 * Specifies the implementation of view-by-id cache.
 * [HASH_MAP] implementation is used by default.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ContainerOptions(val cache: CacheImplementation = CacheImplementation.HASH_MAP)
