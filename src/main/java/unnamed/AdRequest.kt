package unnamed

import android.app.Activity
import com.garrilix.common.bean.RewardVideoParam

/**
 * A reward video request being put together: its type (what the video's reward is), the task and
 * position it is for, and who hears a gold reward.
 */
class AdRequest(private val activity: Activity, private val type: Int) {
    private var position = 0
    private var taskId = ""
    private var did = ""
    var callback: RewardVideoCallback? = null
        private set

    fun setTaskInfo(position: Int, taskId: String, did: String): AdRequest {
        this.position = position
        this.taskId = taskId
        this.did = did
        return this
    }

    fun setCallback(callback: RewardVideoCallback?): AdRequest {
        this.callback = callback
        return this
    }

    fun build(): RewardVideoParam = RewardVideoParam().also {
        it.type = type
        it.position = position
        it.taskId = taskId
        it.did = did
    }
}
