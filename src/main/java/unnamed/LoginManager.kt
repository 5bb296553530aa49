package unnamed

import com.garrilix.common.network.NetworkClient

/**
 * Keeps the user's sign-in fresh with the server.
 */
class LoginManager private constructor() {

    /** Asks the server for the signed-in user again and keeps its id and token. */
    fun refreshLogin() {
        NetworkClient.request("login", mapOf("token" to UserSession.getInstance().token), LoginBean::class.java,
            object : ResultCallback<LoginBean?> {
                override fun onSuccess(result: LoginBean?, status: Int) {
                    result ?: return
                    UserSession.getInstance().userId = result.user_id ?: ""
                    UserSession.getInstance().token = result.token ?: ""
                }

                override fun onError(msg: String?, status: Int) {
                    AdLogger.e("LoginManager", msg)
                }
            })
    }

    /** The server's answer to a login: who the user is and the token to send from now on. */
    class LoginBean(val user_id: String?, val token: String?)

    companion object {
        private val manager = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = manager
    }
}
