package com.garrilix.common.bean

/** The task list: the tasks of the asked group and whether each group has new tasks. */
data class NewGameTaskBean(val taskList: List<TaskItemBean>? = null, val is_new_1: Boolean? = null, val is_new_2: Boolean? = null) {
    /**
     * One task. status: 0 not done, 1 reward ready, 2 reward taken. type: 1 sign in, 2 answer,
     * 4 shake, 6 and 7 challenge, 8 watch a video, 88 a web activity at url.
     */
    data class TaskItemBean(
        val id: Int = 0,
        var status: Int = 0,
        val type: Int = 0,
        val title: String? = null,
        val reward: String? = null,
        val url: String? = null
    )
}
