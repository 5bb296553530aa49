/* Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry serves: live data that fragments observe for their view's lifetime and activities for theirs. */
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class EventLiveData<T> : MutableLiveData<T>() {
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        observe(fragment.viewLifecycleOwner, observer)
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) {
        observe(activity, observer)
    }
}
