package unnamed

/** Marks a method that needs these runtime permissions granted before it runs. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequiresPermission(val permissions: Array<String>)
