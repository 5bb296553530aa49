package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Sets a list up with its layout and adapter; nestedScroll false leaves the scrolling to the page. */
object RecyclerViewUtil {
    @JvmStatic
    fun setup(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, nestedScroll: Boolean) {
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = nestedScroll
        recyclerView.adapter = adapter
    }
}
