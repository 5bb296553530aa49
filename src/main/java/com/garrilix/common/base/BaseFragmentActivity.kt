package com.garrilix.common.base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * An activity that hosts one fragment in a container of its layout.
 */
open class BaseFragmentActivity : AppCompatActivity() {

    /** Shows fragment in containerId, replacing what was there. */
    fun loadFragment(fragment: Fragment, containerId: Int) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }
}
