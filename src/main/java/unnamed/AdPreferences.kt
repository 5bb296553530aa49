/*
 * Reads and writes typed values in one private SharedPreferences file of the app context; each
 * getter returns its given default when the key is absent.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppConstants

/** The app's key-value store. */
object AdPreferences {
    /**
     * A getter, so every access fetches the file from the app context anew instead of holding it.
     */
    private val preferences: SharedPreferences
        get() = AppConstants.appContext.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean = false): Boolean = preferences.getBoolean(key, defValue)

    /**
     * Each put saves with apply, which writes to disk in the background while later reads already
     * see the new value.
     */
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getInt(key: String, defValue: Int = 0): Int = preferences.getInt(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    @JvmStatic
    fun getLong(key: String, defValue: Long = 0L): Long = preferences.getLong(key, defValue)

    @JvmStatic
    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    @JvmStatic
    fun getString(key: String, defValue: String? = null): String? = preferences.getString(key, defValue)

    @JvmStatic
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
}
