package unnamed

/** Hears the reward tasks' state: a task's status changed, or the page is to load its data again. */
interface TaskStatusListener {
    fun onTaskStatusChanged(time: Int, type: String?)

    fun onNeedRefresh()
}
