package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.GameTaskResultBean
import com.garrilix.common.bean.NewGameTaskBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

/**
 * The task list of the task dialog and the rewards of its tasks.
 */
class AnswerTaskViewModel : BaseViewModel() {
    val taskListResult = MutableLiveData<NetworkResult<NewGameTaskBean>?>()
    val rewardResult = MutableLiveData<GameTaskResultBean?>()

    /** The last list of each group, shown again when a reload comes back empty. */
    val taskMap = mutableMapOf<Int?, List<NewGameTaskBean.TaskItemBean>?>()

    /** Whether each group has tasks the user has not seen. */
    val newTaskFlags = mutableMapOf<Int, Boolean?>()

    fun loadTaskList(type: String) {
        NetworkClient.load("taskList", mapOf("type" to type), NewGameTaskBean::class.java, taskListResult)
    }

    fun takeReward(taskId: String) {
        NetworkClient.request("takeReward", mapOf("task_id" to taskId), GameTaskResultBean::class.java,
            object : ResultCallback<GameTaskResultBean?> {
                override fun onSuccess(result: GameTaskResultBean?, status: Int) {
                    rewardResult.value = result
                }

                override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
            })
    }
}
