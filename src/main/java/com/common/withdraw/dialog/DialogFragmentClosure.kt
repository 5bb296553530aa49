/*
 * An AspectJ around-closure whose run ignores its arguments and refreshes the fragment stored in
 * its state, passing along the stored join point.
 */
package com.common.withdraw.dialog

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Closure->run()
class DialogFragmentClosure(args: Array<Any?>): AroundClosure(args)  {

    override fun run(args: Array<Any?>): Any? {
        // unpack closure state
        val state = this.state
        // The state array must hold the fragment at index 0 and the join point at index 1, or
        // these casts throw.
        val fragment = state[0] as BaseWithdrawDialogFragment<*, *>
        val joinPoint = state[1] as JoinPoint

        BaseWithdrawDialogFragment.refreshData(fragment, joinPoint)
        return null
    }
}
