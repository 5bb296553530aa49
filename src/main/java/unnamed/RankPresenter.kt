package unnamed

import com.garrilix.common.bean.RankBean
import com.garrilix.common.network.NetworkClient

/** Asks the server for the rankings; they come back through callback. */
class RankPresenter(private val callback: ResultCallback<RankBean>) {
    fun loadRank() {
        NetworkClient.request("rank", emptyMap(), RankBean::class.java, callback)
    }
}
