/*
 * Runs a lottery wheel screen. createView inflates the layout, binds the views and tells the
 * DrawCallback it is ready. A tap on the wheel reaches rotateBefore, which checks the remaining
 * draws and asks the callback to start a draw. The host then passes the result to onDrawResult,
 * which counts the draw and spins the wheel to a slot picked by result type. When the spin stops,
 * rotateEnd hands that stored result to the LotteryCallback. The rotating flag, the two draw
 * counts and lastResult are shared across these steps, and createView must run before the data
 * methods because they use lateinit views.
 */
package com.quateto.shenguanji.view

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quateto.shenguanji.R
import com.garrilix.common.bean.LotteryPageData
import com.garrilix.common.bean.LotteryResultData
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.widget.wheelsurfview.RotateListener
import com.garrilix.common.widget.wheelsurfview.WheelSurfView
import unnamed.AdCacheManager
import unnamed.AdLogger
import unnamed.DrawCallback
import unnamed.LotteryCallback
import unnamed.ThreadUtil

class CircleLotteryView: View.OnClickListener, RotateListener {
    private lateinit var wheelSurfView: WheelSurfView
    private lateinit var residueTimesText: TextView
    private lateinit var ruleText: TextView
    private var lotteryRoot: RelativeLayout? = null
    private var rotating: Boolean = false// 是否正在抽奖
    private var activity: Activity? = null
    /**
     * Remaining draws are always this minus userDrawsNum. showPageData overwrites both from server
     * data.
     */
    private var dayDrawsNum: Int = 0    //每天总抽奖次数
    /**
     * Raised locally by onDrawResult and not read again from the server until the next
     * showPageData.
     */
    private var userDrawsNum: Int = 0   //已经抽奖的次数
    private lateinit var rootView: View
    /**
     * Set by onDrawResult and read by rotateEnd. It is never cleared, so it always holds the most
     * recent result.
     */
    private var lastResult: LotteryResultData? = null
    private var backHidden: Boolean = false// 是否隐藏 返回
    private var visible: Boolean = true // 当前是否可视

    /**
     * Both callbacks may be null. The notify helpers and rotateEnd then skip the call.
     */
    private val callback: DrawCallback?
    private val lotteryListener: LotteryCallback?

    constructor(activity: Activity?, backHidden: Boolean, callback: DrawCallback?, lotteryListener: LotteryCallback?) {
        this.activity = activity
        this.callback = callback
        this.lotteryListener = lotteryListener
        this.backHidden = backHidden
    }

    /**
     * 绑定布局
     */
    private fun bindViews(){
        // rootView must already be inflated by createView, or this throws on the lateinit access.
        wheelSurfView = rootView.findViewById(R.id.wheelSurfView)
        residueTimesText = rootView.findViewById(R.id.residue_times)
        val backView = rootView.findViewById<LinearLayout>(R.id.back)
        ruleText = rootView.findViewById(R.id.circleRuleTv)
        backView.setOnClickListener(this)
        // Hiding the back button leaves its click listener in place. GONE only stops it from being
        // shown or tapped.
        if (backHidden) {
            backView.visibility = View.GONE
        }
        wheelSurfView.setRotateListener(this)

    }



    private fun isActivityGone():Boolean{
        // Returns true when no activity was given, or it is finishing or destroyed. The public
        // entry points use it to skip UI work for a closed screen.
        return (activity == null) || activity!!.isFinishing || activity!!.isDestroyed
    }

    private fun notifyDrawStart(){
        if(callback != null){
            callback.notifyDrawStart()
        }
    }

    private fun notifyReady(){
        if(callback != null){
            callback.notifyReady()
        }
    }

    /**
     * Only the back view finishes the activity. Any other view id is ignored.
     */
    private fun finishOnBack(view: View){
        if (view.id == R.id.back) {
            activity?.finish()
        }
    }


    override fun onClick(view: View?) {
        Log.e("zhangsan","点击了--")
        // Records the tap before finishing. A null view or any exception is swallowed.
        try {
            AdCacheManager.record()
            finishOnBack(view!!)
        }catch (e:Exception){

        }
    }

    /**
     * 转盘开始旋转前
     */
    override fun rotateBefore(view: ImageView?) {
        // This gate stops a second draw request while one is pending or spinning. It is cleared
        // when no draws remain, in showPageData and showError, 800 ms after rotateEnd, and in
        // onDrawResult when the count reaches 0.
        if (rotating) {
            return
        }
        rotating = true
        // Example: day_draws_num 5 and user_draws_num 5 give 0. The toast shows and the flag is
        // reset, so later taps are still checked.
        val leftTimes = dayDrawsNum - userDrawsNum
        if (leftTimes > 0) {
            // The flag stays set until the host answers through onDrawResult or showError.
            notifyDrawStart()
        } else{
            rotating = false
            ToastHelper.showToast("抽奖次数不足",true)
        }
    }

    /**
     * 转盘旋转结束，停在指定位置
     */
    override fun rotateEnd(position: Int, des: String?) {
        if (isActivityGone()) {
            return
        }
        // Copies the mutable properties into locals so the null checks hold for the calls below.
        val result = lastResult
        val listener = lotteryListener
        if (result != null && listener != null) {
            // Type 1 is a reward, 2 closes and 3 is a plain result. Any other type calls no
            // listener method, but the flag is still released below.
            when (result.type) {
                1 -> listener.onLotteryReward(result)
                2 -> {
                    listener.onLotteryClose()
                }
                3 -> listener.onLotteryResult(result)
            }
        }
        // The delay keeps the gate shut briefly after the wheel stops, so a quick extra tap cannot
        // start the next draw at once.
        ThreadUtil.postDelayed({ rotating = false }, 800)
        AdLogger.d(
            "CircleLotteryView",
            "rotateEnd  position = $position"
        )
    }

    override fun rotating(valueAnimator: ValueAnimator?) {

    }

    fun onPause() {}

    fun onResume() {}

    fun onDestroy() {}

    /**
     * 创建转盘的布局
     */
    fun createView(savedInstanceState: Bundle?){
        // With a null activity nothing is inflated, rootView stays uninitialized and notifyReady
        // is not sent.
        activity?.let {
            rootView = LayoutInflater.from(it).inflate(
                R.layout.view_circle_lottery, null
            )
            lotteryRoot = rootView.findViewById(R.id.lottery_root)
            bindViews()
            // Sent after bindViews so the host can load data once the views exist.
            notifyReady()
        }
    }


    /**
     *  获取数据后，展示的方式
     */
    fun showPageData(data: LotteryPageData?) {
        if (isActivityGone()) {
            return
        }
        // Null data returns before the flag is touched.
        val pageData = data ?: return
        rotating = false
        dayDrawsNum = pageData.day_draws_num
        userDrawsNum = pageData.user_draws_num

        // 剩余次数
        val leftNum = (dayDrawsNum - userDrawsNum)
        // Clamps negative counts. Example: day 3 and used 4 show "(0次)".
        val residueNum = if (leftNum < 0) 0 else leftNum
        // 有规则文案时设置规则文案
        if (!TextUtils.isEmpty(pageData.rotary_table_tips)) {
            // The tips are rendered as HTML. When they are empty, the previous rule text stays.
            ruleText.text = Html.fromHtml(pageData.rotary_table_tips)
        }
        residueTimesText.text = "(${residueNum}次)"
    }

    /**
     *  抽奖的回调
     */
    fun onDrawResult(data: LotteryResultData?) {
        if (isActivityGone()) {
            return
        }
        val result = data ?: return
        // The count is raised before the spin. Example: day 3 and used 2 become used 3, so 0 are
        // left.
        userDrawsNum++
        lastResult = result
        val type = result.type
        val position = getPositionForType(type)
        AdLogger.d("CircleLotteryView", "rotateBefore position = $position type $type")
        // WheelSurfView calls rotateEnd through the listener set in bindViews once this spin
        // stops.
        wheelSurfView.startRotate(position)

        var leftNum = (dayDrawsNum - userDrawsNum)
        if (leftNum < 0) {
            leftNum = 0
        }
        // After the last draw, the gate opens at once, so a further tap reaches rotateBefore and
        // shows the shortage toast.
        if (leftNum <= 0) {
            rotating = false
        }
        residueTimesText.text = "(${leftNum}次)"
    }

    /**
     * 根据抽奖结果类型取得转盘停止的位置
     */
    private fun getPositionForType(type: Int): Int {
        // Type 2 stops at slot 2 and type 3 at slot 8. Type 1 and any other value fall back to
        // slot 1.
        var position = 1
        when (type) {
            2 -> {
                position = 2
            }
            3 -> {
                position = 8
            }
        }
        return position
    }

    /**
     * 隐藏返回时标记为不可视
     */
    fun hideLottery() {
        // visible is only cleared when the back button is hidden. show sets it back to true.
        if (backHidden) {
            visible = false
        }
        AdLogger.d(
            "CircleLotteryView",
            "isVisible = $visible"
        )
    }
    /**
     * Null until createView has inflated the layout.
     */
    val lotteryRootView:View?
        get() = lotteryRoot

    /**
     * 抽奖次数用完了
     */
    fun showNoTimesToast() {
        if (isActivityGone()) {
            return
        }
        ToastHelper.showToast("本日抽奖次数已用尽")
    }



    /**
     * 获取数据失败
     */
    fun showError(error: String?) {
        AdLogger.e(
            "CircleLotteryView",
            error
        )
        // A failed draw opens the gate again, so the wheel can be tapped once more.
        rotating = false
        // The flag is reset before this check, so it is released even for a closed screen.
        if (isActivityGone()) {
            return
        }
        // Errors that mention draws used up, everything completed, or coming back tomorrow get no
        // toast. Every other error, including null or empty, shows the generic failure toast.
        if (!TextUtils.isEmpty(error)
            && (error!!.contains("用尽") || error.contains("全部完成") || error.contains("明日再来"))
        ) {
            return
        }
        ToastHelper.showToast("获取数据失败，请再试！")
    }

    fun show() {
        visible = true
        AdLogger.d(
            "CircleLotteryView",
            "isVisible = $visible"
        )
    }

}
