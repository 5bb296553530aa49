/*
 * Keeps the signed-in user id and token in memory and in AdPreferences. Each setter writes
 * through, and a new instance starts from the stored values, or empty strings when none are
 * stored.
 */
package unnamed

/**
 * Who is signed in: the user id and the token the server gave.
 */
class UserSession private constructor() {
    var userId: String = AdPreferences.getString(KEY_USER_ID) ?: ""
        set(value) {
            field = value
            AdPreferences.putString(KEY_USER_ID, value)
        }
    var token: String = AdPreferences.getString(KEY_TOKEN) ?: ""
        set(value) {
            field = value
            AdPreferences.putString(KEY_TOKEN, value)
        }

    companion object {
        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val KEY_TOKEN = "KEY_TOKEN"
        /**
         * Built on the first getInstance call, with no locking.
         */
        private var session: UserSession? = null

        @JvmStatic
        fun getInstance(): UserSession = session ?: UserSession().also { session = it }
    }
}
