package unnamed

/** A dialog was closed. */
interface DismissListener {
    fun onDismiss()
}
