package com.garrilix.common.event

/*
 * Events the home screen posts and hears.
 */

/** Opens the task list (type 11) from the home screen. */
class TaskEvent(val type: Int, val position: Int)

/** A page was opened from the task list (type 11). */
class EventMessage(val type: Int, val position: Int)

/** Alipay was bound; the config is loaded again. */
class BindZfbEvent

/** The keys the app signs its requests with changed; the config is loaded again. */
class SecretUpdateEvent

/** The home screen is to load its data again; from the user-info dialog the bindings were dropped. */
class RefreshAnswerHomeEvent(val isNeedRefresh: Boolean? = true, val source: Source = Source.OTHER) {
    enum class Source { USER_INFO_DIALOG, OTHER }
}

/** Whether the sign-in reminder went into the calendar. */
class SignCalendarRemindEvent(val isSuccess: Boolean)

/** A task's reward video was watched: at TASK_TAP the task's reward is taken, at TASK_CLAIM the list's. */
class TaskDoneEvent(val position: Int, val taskId: String, val extra: String? = null)
