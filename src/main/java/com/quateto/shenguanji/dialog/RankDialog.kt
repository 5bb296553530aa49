/*
 * Shows a centered ranking dialog with two tabs, one for level rankings and one for gold rankings,
 * over a pull-to-refresh list. onCreateView styles the window and calls initViews, which wires the
 * tabs, the close icon and the refresh listener, builds the adapter and asks RankPresenter for
 * data. The presenter reports back through onSuccess or onError. Both result lists are cached in
 * levelItems and goldItems, and tabIndex decides which one the adapter shows, so switching tabs
 * re-binds cached data without a new request. Clicks go from onClick through logAndHandleClick to
 * dispatchClick, and the shown flag lets late callbacks be dropped once the dialog is closed.
 */
package com.quateto.shenguanji.dialog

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quateto.base.PullRefreshLayout
import com.quateto.base.adapter.CommonRecyclerAdapter
import com.quateto.base.adapter.CommonViewHolder
import com.quateto.shenguanji.R
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.RankBean
import com.garrilix.common.bean.RankItemBean
import com.garrilix.common.widget.XLinearLayoutManager
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AdCacheManager
import unnamed.AspectRunner
import unnamed.DismissListener
import org.aspectj.runtime.reflect.Factory
import unnamed.RankPresenter
import unnamed.ResultCallback
import com.garrilix.common.helper.ToastHelper

class RankDialog : DialogFragment(), View.OnClickListener, PullRefreshLayout.OnRefreshListener, ResultCallback<RankBean> {

    private var activity: FragmentActivity? = null
    private var dialog: Dialog? = null
    private lateinit var tabGk: TextView
    private lateinit var tabMoney: TextView
    private lateinit var recyclerView: RecyclerView
    private var adapter: CommonRecyclerAdapter<RankItemBean>? = null
    private var rankPresenter: RankPresenter? = null
    private var dismissListener: DismissListener? = null
    /**
     * True from initViews until dismissDialog or onDismiss runs; onSuccess and onError ignore
     * results while it is false.
     */
    private var shown = false
    /**
     * 0 selects the level tab and list, 1 the gold tab and list; initViews resets it to 0 each
     * time the view is created.
     */
    private var tabIndex = 0
    private lateinit var refreshLayout: PullRefreshLayout
    /**
     * Caches of the last non-empty lists from onSuccess, kept so that tab switches can re-bind
     * without reloading.
     */
    private var goldItems = ArrayList<RankItemBean>()
    private var levelItems = ArrayList<RankItemBean>()
    private lateinit var tabLayout: LinearLayout

    companion object {

        /**
         * Join point description for onClick, built once in the companion init block and passed to
         * Factory.makeJP on every click.
         */
        private var clickStaticPart: JoinPoint.StaticPart? = null

        fun newInstance(): RankDialog {
            val fragment = RankDialog()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        init {
            val factory = Factory("RankDialog.java", RankDialog::class.java)
            clickStaticPart = factory.makeSJP(
                    "method-execution", factory.makeMethodSig("1", "onClick", "com.quateto.shenguanji.dialog.RankDialog", "android.view.View", "v", "", "void"), 187)
        }

        private fun logAndHandleClick(
                instance: RankDialog,
                v: View,
                jp: JoinPoint,
                aspect: AspectRunner,
                pjp: ProceedingJoinPoint
        ) {
            Log.e("devuser","点击了--")
            // AdCacheManager.record runs before each dispatch; any exception from it or from the
            // click handling is swallowed, so a failing click does nothing instead of propagating.
            try {
                AdCacheManager.record()
                dispatchClick(instance, v, pjp)
            } catch (ignored: Exception) {
            }

        }

        private fun dispatchClick(instance: RankDialog, v: View, pjp: JoinPoint) {
            when (v.id) {
                R.id.closeIv -> {
                    instance.dismissDialog()
                }
                R.id.tab_gk -> {//关卡
                    // A tap on the tab that is already selected does nothing; for example, with
                    // tabIndex 0, tapping tab_gk skips the scroll, the restyle and the rebind.
                    if (instance.tabIndex != 0) {
                        instance.tabIndex = 0
                        // Scrolls to the top first so the newly shown list starts at rank 1 rather
                        // than at the old tab's offset.
                        instance.recyclerView.scrollToPosition(0)
                        instance.tabGk.setTextColor(Color.parseColor("#ffffff"))
                        instance.tabMoney.setTextColor(Color.parseColor("#896433"))
                        instance.tabLayout.setBackgroundResource(R.mipmap.pic_tab_left_ranking)
                        instance.adapter?.replaceAll(instance.levelItems)
                    }
                }
                R.id.tab_money ->{//金币
                    if (instance.tabIndex != 1) {
                        instance.tabIndex= 1
                        instance.recyclerView.scrollToPosition(0)
                        instance.tabGk.setTextColor(Color.parseColor("#896433"))
                        instance.tabMoney.setTextColor(Color.parseColor("#ffffff"))
                        instance.tabLayout.setBackgroundResource(R.mipmap.pic_tab_right_ranking)
                        instance.adapter?.replaceAll(instance.goldItems)
                    }
                }
            }
        }

    }

    private fun setupAdapter() {
        // The adapter starts on levelItems because tabIndex is 0 when it is built.
        adapter = object : CommonRecyclerAdapter<RankItemBean>(activity, R.layout.item_rank_task, levelItems) {
            override fun convert(holder: CommonViewHolder, taskItemBean: RankItemBean, position: Int) {
                val rank = holder.getView(R.id.rank) as TextView//排名名次
                val name = holder.getView(R.id.name) as TextView//用户名称
                val desc = holder.getView(R.id.desc) as TextView//描述
                val money = holder.getView(R.id.money) as TextView//金额
                val icon = holder.getView(R.id.heard_icon) as ImageView//头像
                val baoshiIcon = holder.getView(R.id.red_img) as ImageView//红包
                name.text = taskItemBean.uname
                // Positions 0 to 2 show medal images with blank text; later rows show position +
                // 1, so position 3 shows 4 on a transparent background, which also replaces any
                // medal left on a recycled holder.
                when (position) {
                    0 -> {
                        rank.text = ""
                        rank.setBackgroundResource(R.mipmap.icon_1_ranking)
                    }
                    1->{
                        rank.text = ""
                        rank.setBackgroundResource(R.mipmap.icon_2_ranking)
                    }
                    2->{
                        rank.text = ""
                        rank.setBackgroundResource(R.mipmap.icon_3_ranking)
                    }
                    else -> {
                        rank.text = "" + (position + 1)
                        rank.setBackgroundColor(Color.parseColor("#00000000"))
                    }
                }

                val gold = taskItemBean.gold
                // A gold value of -1 marks a level entry: desc shows guan, and the money text and
                // icon are hidden. Any other negative value matches neither branch, so these views
                // keep whatever the recycled holder last showed.
                if (gold == -1f){//关卡
                    desc.text = taskItemBean.guan
                    money.visibility = View.GONE
                    baoshiIcon.visibility = View.GONE
                }else if (gold >= 0f){//金币
                    desc.text = "已获得"
                    money.text = "¥$gold"
                    money.visibility = View.VISIBLE
                    baoshiIcon.visibility = View.VISIBLE
                }

                // Glide is given the application context, so image loads are not tied to this
                // dialog's lifecycle.
                Glide.with(AppConstants.appContext)
                        .load(taskItemBean.pic)
                        .into(icon)
            }
        }
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(object : CommonRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(parent: RecyclerView.ViewHolder, view: View, position: Int) {
            }
        })
    }

    private fun loadData() {
        // The presenter is created once with this dialog as its callback and is reused by every
        // refresh; results arrive in onSuccess or onError.
        if (rankPresenter == null) {
            rankPresenter = RankPresenter(this)
        }
        rankPresenter?.loadRank()
    }

    private fun initViews(view: View) {
        shown = true
        tabIndex= 0
        tabGk = view.findViewById(R.id.tab_gk)
        val closeIcon = view.findViewById<ImageView>(R.id.closeIv)
        tabMoney = view.findViewById(R.id.tab_money)
        val emptyTv = view.findViewById<TextView>(R.id.tv_empty)
        tabLayout = view.findViewById<LinearLayout>(R.id.tab_layout)
        recyclerView = view.findViewById<RecyclerView>(R.id.taskRecyclerView)
        refreshLayout = view.findViewById(R.id.pull_refresh_layout)
        recyclerView.layoutManager = XLinearLayoutManager(activity)
        tabGk.setOnClickListener(this)
        tabMoney.setOnClickListener(this)
        closeIcon.setOnClickListener(this)
        refreshLayout.setOnRefreshListener(this)
        // setupAdapter must run before loadData, because onSuccess returns early while adapter is
        // null.
        setupAdapter()
        loadData()
    }

    override fun onClick(v: View) {
        /** aop 单击事件  */
        val jp = Factory.makeJP(clickStaticPart, this, this, v)//让方法外部包裹了切面
        // Builds a join point for this click and hands it to logAndHandleClick, which routes the
        // view by id in dispatchClick.
        logAndHandleClick(this@RankDialog, v, jp, AspectRunner.aspectOf(), jp as ProceedingJoinPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        dialog = getDialog()
        activity = getActivity()
        // Window styling is skipped when the dialog or activity is missing; the layout is still
        // inflated and initViews still runs.
        if (dialog != null && activity != null) {
            // An outside touch or the back key closes this dialog, and the window behind it is
            // dimmed to 0.7.
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.setCancelable(true)
            val window = dialog!!.window
            val lp = window!!.attributes
            lp.gravity = Gravity.CENTER
            window.attributes = lp
            window!!.setDimAmount(0.7f)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val view = inflater.inflate(R.layout.dialog_rank_task, container, false)
        initViews(view)
        // Back is consumed and routed through dismissDialog, so the listener and the shown flag
        // are updated; other keys fall through to default handling.
        getDialog()!!.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissDialog()
                return@OnKeyListener true
            } else {
                return@OnKeyListener false
            }
        })
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also clears shown when the dialog closes by an outside touch, which does not pass
        // through dismissDialog.
        shown = false
    }

    override fun onRefresh() {
        // The refresh spinner is stopped only in onSuccess or onError.
        loadData()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes any earlier add of this fragment before showing it again; if show throws,
            // for example after state has been saved, the fallback adds the fragment with
            // commitAllowingStateLoss.
            val ft = manager.beginTransaction()
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (ex: Exception) {
            showAllowingStateLoss(manager, tag)
        }

    }

    protected fun isActivityGone(): Boolean {
        // activity is assigned only in onCreateView, so this stays true until the view has been
        // created.
        return activity == null || activity?.isDestroyed!! || activity?.isFinishing!! || !isAdded || isDetached
    }

    fun isShown(): Boolean {
        return shown
    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            // Sets DialogFragment's private mDismissed and mShownByMe fields by reflection before
            // adding; if a field is missing or inaccessible, the stack trace is printed and the
            // add still proceeds.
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

    override fun onError(msg: String, code: Int) {
        // Drops results that arrive after the dialog has closed or its activity has gone.
        if (isActivityGone() || !shown) {
            return
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false)
        }

        ToastHelper.showToast(msg)
    }

    override fun onSuccess(result: RankBean, code: Int) {
        if (isActivityGone() || !shown) {
            return
        }
        if (adapter == null) {
            return
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false)
        }
        // A null or empty list keeps the previously cached items, so a refresh that returns
        // nothing does not clear the tab.
        if (result.levelList != null && !result.levelList.isEmpty()){
            levelItems.clear()
            levelItems.addAll(result.levelList)
        }

        if (result.goldList != null && !result.goldList.isEmpty()){
            goldItems.clear()
            goldItems.addAll(result.goldList)
        }

        // Only the current tab's list is shown; the other list stays cached until its tab is
        // tapped.
        if (tabIndex == 0){
            adapter?.replaceAll(levelItems)
        }else{
            adapter?.replaceAll(goldItems)
        }
    }

    fun dismissDialog() {
        // shown is cleared first so any in-flight presenter result is ignored; errors from
        // dismissAllowingStateLoss are printed, not thrown.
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
}
