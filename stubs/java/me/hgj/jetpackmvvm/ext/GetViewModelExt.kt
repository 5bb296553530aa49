/* Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry serves: the view model class a base class names. */
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/** The first type argument of the class that obj's class extends, e.g. VM of Base<VM, DB>. */
@Suppress("UNCHECKED_CAST")
fun getVmClazz(obj: Any): Class<ViewModel> {
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<ViewModel>
}
