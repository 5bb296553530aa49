package com.garrilix.base

import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView

/**
 * A popup in the middle of the screen, over one of the app's activities.
 */
abstract class BaseCenterPopup(activity: Activity) : CenterPopupView(activity)
