package com.common.withdraw.util

import android.app.Activity

/**
 * The withdraw flow's device checks: the risk check before a withdrawal, and one-click phone
 * verification through the carrier. Neither service is part of this app: the risk check passes,
 * and one-click verification gives no token, so the flow falls back to SMS verification.
 */
class YiDunAuthUtil private constructor() {

    interface AuthCallback {
        fun onPass()
    }

    fun init(activity: Activity, ready: () -> Unit) = ready()

    fun checkAuth(activity: Activity, onFail: () -> Unit, callback: AuthCallback) = callback.onPass()

    /** Hands back the carrier's token and access token, empty when there are none. */
    fun verifyPhone(result: (token: String, opToken: String) -> Unit) = result("", "")

    companion object {
        val instance = YiDunAuthUtil()
    }
}
