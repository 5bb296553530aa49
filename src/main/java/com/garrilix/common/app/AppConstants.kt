package com.garrilix.common.app

import android.app.Application
import android.content.Context
import unnamed.ActivityStack
import unnamed.RouterHelper

/**
 * The application. It is reachable from anywhere as INSTANCE (a Context) and keeps the app-wide
 * state flags that popups and screens share.
 */
class AppConstants : Application() {

    /** True while one of the app's popups is on screen. */
    private var showingPopup = false

    fun setShowingPopup(showing: Boolean) {
        showingPopup = showing
    }

    fun isShowingPopup(): Boolean = showingPopup

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        registerActivityLifecycleCallbacks(ActivityStack.getInstance())
        RouterHelper.init(this)
    }

    companion object {
        /** The side margin of a centred dialog, in dp. */
        const val dialogMargin = 30f

        lateinit var INSTANCE: AppConstants

        val instance: AppConstants
            get() = INSTANCE

        val appContext: Context
            get() = INSTANCE
    }
}
