package com.garrilix.common.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import unnamed.ActivityStack
import unnamed.AdSwitchConfig
import unnamed.RouterHelper

/**
 * The application. It is reachable from anywhere as INSTANCE (a Context) and keeps the app-wide
 * state flags that popups and screens share.
 */
class AppConstants : Application() {

    /** The app's open activities. */
    val activityStack = ActivityStack()

    /** True while one of the app's popups is on screen. */
    private var showingPopup = false

    /** A reward video was asked for and its reward is not handed out yet. */
    var isRewardPlaying = false

    /** A reward video is on screen. */
    var isFullVideoPlaying = false

    /** The load state of the reward video being shown: 0 while it loads. */
    var loadingStatus = 0

    /** The position the last reward video was asked from. */
    var mPosition = 0

    /** Members see no ads. */
    fun isMember(): Boolean = AdSwitchConfig.config.userData.isMember

    fun setShowingPopup(showing: Boolean) {
        showingPopup = showing
    }

    fun isShowingPopup(): Boolean = showingPopup

    /** The app is being reviewed by a store: the server's config says so, and the extra-life ads stay off. */
    fun isAuditMode(): Boolean = AdSwitchConfig.config.isAudit_mode()

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        registerActivityLifecycleCallbacks(activityStack)
        RouterHelper.init(this)
    }

    companion object {
        /** The home screen, as the page its statistics events come from. */
        const val HOME_PAGE = "home_page"

        /** The classic idiom game, as the page its statistics events come from. */
        const val CLASSIC_PAGE = "classic_page"

        /** The word games, as the page their statistics events come from. */
        const val PAGE = "game_page"

        /** The category of the home screen's tracked events. */
        const val EVENT_CATEGORY = "home_event"

        /** The lottery pages, as the page their statistics events come from. */
        const val EVENT_ID = "lottery_page"

        /** The side margin of a centred dialog, in dp. */
        const val dialogMargin = 30f

        lateinit var INSTANCE: AppConstants

        val instance: AppConstants
            get() = INSTANCE

        /** True while the captcha of a sign-in withdrawal is on screen. */
        var isCaptchaShowing = false
            private set

        fun setCaptchaShowing(showing: Boolean) {
            isCaptchaShowing = showing
        }

        val appContext: Context
            get() = INSTANCE

        /** True while the withdraw flow waits on a bind or a captcha. */
        private var withdrawLoading = false

        fun setWithdrawLoading(loading: Boolean) {
            withdrawLoading = loading
        }

        /** Whether this is a debuggable build. */
        fun isDebug(): Boolean = INSTANCE.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
