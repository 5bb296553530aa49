/* Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry serves: whether the network is up. */
package me.hgj.jetpackmvvm.network.manager

data class NetState(val isSuccess: Boolean = true)
