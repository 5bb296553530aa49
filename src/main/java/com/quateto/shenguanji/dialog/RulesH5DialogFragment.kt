/*
 * Shows a centered dialog whose body is a JLWebView that loads a URL, with a close icon as its
 * only control. Callers pass the URL through showWithUrl, which stores it in the field and in the
 * arguments before show; onCreate restores it from the arguments, and initViews, run from
 * onCreateView, loads it. When the window is styled, the dialog is made non-cancelable. It then
 * closes through dismissDialog, reached either from the close icon via onClick, logAndHandleClick
 * and dispatchClick, or from the back key listener.
 */
package com.quateto.shenguanji.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quateto.shenguanji.R
import com.garrilix.common.web.JLWebView
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AspectRunner
import unnamed.DismissListener
import unnamed.AdCacheManager
import org.aspectj.runtime.reflect.Factory

class RulesH5DialogFragment : DialogFragment(), View.OnClickListener {

    private var dialog: Dialog? = null
    private lateinit var closeIcon: ImageView
    private var activity: Activity? = null
    private var dismissListener: DismissListener? = null
    /**
     * True from initViews until dismissDialog or onDismiss runs; isShown reports it.
     */
    private var shown = false
    /**
     * Read only in initViews, so it must be set before the view is created. showWithUrl sets it
     * just before show and keeps it in the arguments, from which a recreated dialog takes it.
     */
    private var url: String? = null
    private lateinit var webView: JLWebView

    companion object {

        /**
         * Join point description for onClick, built once in the companion init block and used on
         * every click.
         */
        private var clickStaticPart: JoinPoint.StaticPart? = null

        fun newInstance(): RulesH5DialogFragment {
            val fragment = RulesH5DialogFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        init {
            val factory = Factory("RulesH5DialogFragment.java", RulesH5DialogFragment::class.java)
            clickStaticPart = factory.makeSJP(
                    "method-execution", factory.makeMethodSig("1", "onClick", "com.quateto.shenguanji.dialog.RulesH5DialogFragment", "android.view.View", "v", "", "void"), 126)
        }

        private fun logAndHandleClick(
                instance: RulesH5DialogFragment,
                v: View,
                jp: JoinPoint,
                aspect: AspectRunner,
                pjp: ProceedingJoinPoint
        ) {
            Log.e("devuser","点击了--")
            // Exceptions from AdCacheManager.record or from the close handling are swallowed.
            try {
                AdCacheManager.record()
                dispatchClick(instance, v, pjp)
            } catch (ignored: Exception) {
            }

        }

        private fun dispatchClick(instance: RulesH5DialogFragment, v: View, pjp: JoinPoint) {
            // Only the close icon is routed; other ids are ignored.
            when (v.id) {
                R.id.closeIv -> {
                    instance.dismissDialog()
                }
            }
        }

    }

    private fun initViews(view: View) {
        shown = true
        closeIcon = view.findViewById<ImageView>(R.id.closeIv)
        webView = view.findViewById(R.id.web_view)
        closeIcon.setOnClickListener(this)

        // url is still null here if neither showWithUrl nor the arguments supplied one.
        webView.loadUrl(url)
    }

    override fun onClick(v: View) {
        /** aop 单击事件  */
        val jp = Factory.makeJP(clickStaticPart, this, this, v)//让方法外部包裹了切面
        logAndHandleClick(this@RulesH5DialogFragment, v, jp, AspectRunner.aspectOf(), jp as ProceedingJoinPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments take precedence over the field; when they hold no url, the value
        // showWithUrl put in the field is kept.
        url = arguments?.getString("url") ?: url
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        dialog = getDialog()
        activity = getActivity()
        if (dialog != null && activity != null) {
            // Non-cancelable, so neither an outside touch nor the dialog's own back handling
            // closes it.
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setCancelable(false)
            val window = dialog!!.window
            val lp = window!!.attributes
            lp.gravity = Gravity.CENTER
            window.attributes = lp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val view = inflater.inflate(R.layout.dialog_rules_h5, container, false)
        initViews(view)
        // Back calls dismissDialog but returns false in both branches, leaving the key event
        // marked as unhandled.
        getDialog()!!.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissDialog()
                return@OnKeyListener false
            } else {
                return@OnKeyListener false
            }
        })
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears shown for dismissals that bypass dismissDialog.
        shown = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes any earlier add before showing; if show throws, the fragment is added with
            // commitAllowingStateLoss instead.
            val ft = manager.beginTransaction()
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (ex: Exception) {
            showAllowingStateLoss(manager, tag)
        }

    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            // Sets the private mDismissed and mShownByMe fields by reflection; a missing or
            // inaccessible field only prints a stack trace, and the add still happens.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    fun showWithUrl(manager: FragmentManager, url: String?, tag: String?){
        this.url = url
        // arguments is null unless the fragment came from newInstance or had arguments set; in
        // that case only the field carries the url.
        arguments?.putString("url", url)
        show(manager, tag)
    }

    fun dismissDialog() {
        // The listener is notified before the dismiss, and any exception from
        // dismissAllowingStateLoss is printed rather than thrown.
        shown = false
        if (dismissListener != null) {
            dismissListener!!.onDismiss()
        }
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun isShown(): Boolean {
        return shown
    }
}
