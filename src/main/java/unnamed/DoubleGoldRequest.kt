package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.NetworkClient

/**
 * Asks the server to double a task's gold after its reward video was watched. The server's refusal
 * comes as a bean with its message and code, as the presenters read it; a failed request as onError.
 */
class DoubleGoldRequest(private val callback: ResultCallback<in GoldBean>) {
    fun request(userId: String, did: String, taskId: String) {
        NetworkClient.post("doubleGold", mapOf("user_id" to userId, "did" to did, "task_id" to taskId), GoldBean::class.java,
            object : NetworkClient.Callback<GoldBean> {
                override fun onSuccess(data: GoldBean?, requestId: Int, version: String?) = callback.onSuccess(data, requestId)

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) =
                    if (serverError) callback.onError(errMsg, errCode) else callback.onSuccess(GoldBean(msg = errMsg), errCode)
            })
    }
}
