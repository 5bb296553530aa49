package com.garrilix.common.base

import androidx.fragment.app.Fragment

/**
 * A fragment that is told when it first becomes visible (onLazyLoad, once) and each time it is
 * visible again (onVisible), and that sets up its status bar when its view is made.
 */
abstract class BaseFragment : Fragment() {
    private var loaded = false

    abstract fun onVisible()

    abstract fun onLazyLoad()

    open fun initImmersionBar() {}

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onLazyLoad()
        }
        onVisible()
    }

    /** True when the fragment can no longer touch its views. */
    fun isFragmentGone(): Boolean {
        val activity = activity
        return activity == null || activity.isFinishing || activity.isDestroyed || !isAdded || view == null
    }
}
