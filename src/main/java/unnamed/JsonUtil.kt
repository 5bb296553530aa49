/*
 * Converts objects to and from JSON with one shared Gson instance; the Type overload serves
 * generic targets such as lists.
 */
package unnamed

import com.google.gson.Gson
import java.lang.reflect.Type

/** JSON through Gson. */
object JsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = gson.fromJson(json, type)
}
