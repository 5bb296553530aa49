package unnamed

/**
 * A companion base for a class with one shared instance built from an argument: the first
 * getInstance builds it, later calls return the same one.
 */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    /** The shared instance, when one has been built. */
    fun instanceOrNull(): T? = instance

    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }
}
