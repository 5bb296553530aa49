package com.quateto.base

import androidx.fragment.app.Fragment

/**
 * A page told when it becomes visible (resumed and not hidden) and when it stops being visible;
 * each time it is visible it sets up its status bar.
 */
abstract class BaseFragment : Fragment() {

    open fun onVisible() = initStatusBar()

    open fun onInvisible() {}

    open fun initStatusBar() {}

    fun isActivityGone(): Boolean {
        val activity = activity
        return activity == null || activity.isFinishing || activity.isDestroyed || !isAdded
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) onVisible()
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) onInvisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) onInvisible() else onVisible()
    }
}
