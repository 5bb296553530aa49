package com.example.library_mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.garrilix.common.R
import com.garrilix.common.base.BaseFragmentActivity

/**
 * A page that shows one fragment full screen, for fragments that are pages of their own.
 */
class BaseReplaceFragmentActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        pending?.let { loadFragment(it, R.id.content) }
        pending = null
    }

    companion object {
        /** The fragment the next page opened here shows. */
        private var pending: Fragment? = null

        /** Shows fragment on its own page, started from activity; its result goes to activityLauncher if given. */
        fun start(fragment: Fragment, activity: Activity, activityLauncher: ActivityResultLauncher<Intent>? = null) {
            pending = fragment
            val intent = Intent(activity, BaseReplaceFragmentActivity::class.java)
            if (activityLauncher != null) activityLauncher.launch(intent) else activity.startActivity(intent)
        }

        /** Shows fragment in place of the current one when activity is such a page, else on a new page. */
        fun replaceFragment(fragment: Fragment, activity: Activity) {
            if (activity is BaseReplaceFragmentActivity) activity.loadFragment(fragment, R.id.content) else start(fragment, activity)
        }
    }
}
