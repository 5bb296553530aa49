package com.garrilix.common.network

/** A screen that can load its data again, e.g. from the retry button of its error page. */
interface Presenter {
    fun loadData() {}
}
