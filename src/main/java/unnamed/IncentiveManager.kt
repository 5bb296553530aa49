package unnamed

/**
 * The reward tasks' state for the screen bound to it: a finished task (TaskStatusListener
 * onTaskStatusChanged) and a page that is to load again (onNeedRefresh) reach that screen.
 */
class IncentiveManager private constructor() {
    private var listener: TaskStatusListener? = null

    /** Starts over with no screen bound. */
    fun init() {
        listener = null
    }

    fun bind(listener: TaskStatusListener) {
        this.listener = listener
    }

    fun notifyTaskStatus(time: Int, type: String?) = listener?.onTaskStatusChanged(time, type)

    fun notifyRefresh() = listener?.onNeedRefresh()

    companion object {
        private val manager = IncentiveManager()

        @JvmStatic
        fun getInstance(): IncentiveManager = manager
    }
}
