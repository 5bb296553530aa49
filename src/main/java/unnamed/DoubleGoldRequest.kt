package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.NetworkClient

/** Asks the server to double a task's gold after its reward video was watched. */
class DoubleGoldRequest(private val callback: ResultCallback<in GoldBean>) {
    fun request(userId: String, did: String, taskId: String) {
        NetworkClient.request("doubleGold", mapOf("user_id" to userId, "did" to did, "task_id" to taskId), GoldBean::class.java, callback)
    }
}
