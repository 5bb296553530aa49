/*
 * Shows a payout popup that rolls the amount up in a NumberFlipView, restyles itself by payType
 * and reports how the user left it through callback. onCreate applies the colour scheme through
 * setType first. It then fills the title, amount, remaining-chances line and description, wires
 * the close icon and main button, and loads a feed ad when showAd is true. The close icon reports
 * 0, an allowed main-button tap reports 1, and onDismiss reports 2 for every other exit. A btnType
 * of -1 turns the dialog into a review-pending notice whose button also opens a web page at
 * waiterUrl.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.common.withdraw.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeView
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.web.WebViewActivity
import com.garrilix.common.widget.NumberFlipView
import unnamed.AdUtil
import unnamed.FeedbackReporter

@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    context: Context,
    private val amount: String,
    private val payType: Int = 0,
    private val desc: String = "",
    private val moduleType: String,
    private val showAd: Boolean,
    private val btnType: Int? = 1,// 按钮样式 -1联系客服
    private val btnText: String? = "",
    private val hideClose: Boolean? = false,
    private val showLeftTime: Boolean? = false,
    private val leftTimes: Int? = 0,
    private val waiterUrl: String = "",
    private var callback: (Int) -> Unit
) : BaseFullPopupView(context) {

    /**
     * Cleared by the close icon and the main button so that onDismiss does not also report 2.
     */
    private var callbackPending = true
    private var titleText = "你已获得打款"

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_make_payment
    }

    /**
     * payType 1 gets one colour set; every other value, including the default 0, takes the else
     * branch, so the panel, main button, title text, icon and digit backgrounds always match one
     * of the two sets.
     */
    private fun setType(payType: Int) {
        Log.e("ralrolio", "dialog-payType:$payType")
        if (payType == 1) {//微信
            val shapeDrawableBuilder = findViewById<ShapeView>(R.id.btn_bg).shapeDrawableBuilder
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#38C622"))
            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#128400"))
            shapeDrawableBuilder.intoBackground()
            val subContentLay = findViewById<ShapeConstraintLayout>(R.id.subContentLay).shapeDrawableBuilder
            subContentLay.setSolidColor(Color.parseColor("#38C622"))
            subContentLay.setStrokeColor(Color.parseColor("#128400"))
            subContentLay.intoBackground()
            val shapeDrawableBuilder2 = findViewById<ShapeView>(R.id.btn_bg).shapeDrawableBuilder
            shapeDrawableBuilder2.setSolidColor(Color.parseColor("#38C622"))
            shapeDrawableBuilder2.intoBackground()
            findViewById<TextView>(R.id.layTitleTv).setTextColor(Color.parseColor("#38C622"))
            findViewById<ImageView>(R.id.layTitleIv).setImageResource(R.mipmap.icon_wx_big)
            findViewById<NumberFlipView>(R.id.layAmountTv).setCharDefaultBackground(R.drawable.bg_ff17aa33_radius_6)
        } else {//支付宝
            val shapeDrawableBuilder = findViewById<ShapeView>(R.id.btn_bg).shapeDrawableBuilder
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#56D45F"))
            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#118614"))
            shapeDrawableBuilder.intoBackground()
            val subContentLay = findViewById<ShapeConstraintLayout>(R.id.subContentLay).shapeDrawableBuilder
            subContentLay.setSolidColor(Color.parseColor("#1576FB"))
            subContentLay.setStrokeColor(Color.parseColor("#0055A5"))
            subContentLay.intoBackground()
            // This second pass on btn_bg runs after the one above, so its #1576FB fill is the one
            // left on the button, replacing #56D45F.
            val btnBg = findViewById<ShapeView>(R.id.btn_bg).shapeDrawableBuilder
            btnBg.setSolidColor(Color.parseColor("#1576FB"))
            btnBg.intoBackground()
            findViewById<TextView>(R.id.layTitleTv).setTextColor(Color.parseColor("#1A8EFB"))
            findViewById<ImageView>(R.id.layTitleIv).setImageResource(R.mipmap.icon_zhifubao)
            findViewById<NumberFlipView>(R.id.layAmountTv).setCharDefaultBackground(R.drawable.bg_ff55adff_radius_6)
        }
    }

    @SuppressLint("CutPasteId")
    override fun onCreate() {
        super.onCreate()
        setType(payType)
        val titleView = findViewById<ImageView>(R.id.titleView)
        val layTitleTv = findViewById<TextView>(R.id.layTitleTv)
        val btnBg = findViewById<ShapeView>(R.id.btn_bg)
        val moneyDescTv = findViewById<TextView>(R.id.money_desc_tv)
        val descTv = findViewById<TextView>(R.id.descTv)
        val btnTv = findViewById<TextView>(R.id.btn_tv)
        val leftTimeTv = findViewById<TextView>(R.id.left_time_tv)
        val closeIv = findViewById<View>(R.id.closeIv)
        moneyDescTv.text = Html.fromHtml(
            "<font color=\"#ffffff\">恭喜成功提现</font><font color=\"#FEDC32\">$amount" + "元</font>"
        )
        // The default title is set before the btnType check so that a -1 can overwrite it.
        layTitleTv.text = titleText
        Log.e("ralrolio", "btnType:$btnType")
        // btnType -1 swaps in btnText for the button label and uses the review title; any other
        // value, or null, keeps the layout's label and titleText.
        if (btnType != null && btnType == -1) {
            btnTv.text = btnText
            layTitleTv.text = "打款审核中"
        }
        // Only true shows the line; false and null both hide it, and a null leftTimes would print
        // as "null" through toString.
        if (showLeftTime == true) {
            leftTimeTv.visibility = View.VISIBLE
            leftTimeTv.text = Html.fromHtml(
                "<font color=\"#ffffff\">今天还剩</font><font color=\"#FFB100\">" + leftTimes.toString() + "</font><font color=\"#ffffff\">次打款机会</font>"
            )
        } else {
            leftTimeTv.visibility = View.GONE
        }
        closeIv.visibility = if (hideClose == true) View.GONE else View.VISIBLE

        val layAmountTv = findViewById<NumberFlipView>(R.id.layAmountTv)
        // An amount that is not a number becomes 0, which skips the step loop below and formats
        // with two decimals.
        val amountValue = amount.toFloatOrNull() ?: 0F
        // 增大步长，直到滚动次数少于30次
        var scrollDuration: Float = 0.05F
        // Raises the step by 1 until amount divided by step drops below 30. Example: 100 goes
        // 0.05, 1.05, 2.05, 3.05, 4.05 and stops at 4.05 since 100 / 4.05 ≈ 24.7, while 1 keeps
        // 0.05 because 1 / 0.05 = 20.
        while (amountValue / scrollDuration >= 30f) {
            scrollDuration += 1f
        }

        val amountText = with(amountValue) {
            // Whole amounts of 100 or more drop the decimals: 150 gives "%.0f", while 99 and 150.5
            // both give "%.2f".
            if (amountValue >= 100 && (amountValue - amountValue.toInt()) == 0.0F) {
                "%.0f"
            } else {
                "%.2f"
            }
        }
        if (amount.split(".").size >= 2) {
            layAmountTv.setText(0F, amountValue, 1000, scrollDuration, amountText)
        } else {
            layAmountTv.setText(0F, amountValue, 1000, scrollDuration, amountText)
        }
        // The close icon reports 0 without consulting AdUtil.isClickAllowed(), unlike the main
        // button below.
        closeIv.setOnClickListener {
            callbackPending = false
            callback.invoke(0)
            dismiss()
        }
        btnBg.setOnClickListener {
            // Clicks count only when AdUtil.isClickAllowed() allows them. The callback and dismissal run
            // first. After that, btnType -1 also opens the support page at waiterUrl.
            if (AdUtil.isClickAllowed()) {
                callbackPending = false
                callback.invoke(1)
                dismiss()
                if (btnType != null && btnType == -1) {
                    val bundle = Bundle()
                    val intent = Intent(
                        context,
                        WebViewActivity::class.java
                    )
                    bundle.putString(
                        "Url",
                        waiterUrl
                    )
                    bundle.putString(
                        "Task",
                        "Login"
                    )
                    bundle.putString(
                        "Title",
                        "客服反馈"
                    )
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                    FeedbackReporter.getInstance()
                        .reportOpen()
                }
            }
        }
        if (TextUtils.isEmpty(desc)) {
            findViewById<TextView>(R.id.descTv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.descTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.descTv).text = desc
        }
        // Runs after the desc check, so for btnType -1 descTv is shown even when desc is empty and
        // the check above hid it.
        if (btnType != null && btnType == -1) descTv.visibility = View.VISIBLE
        if (showAd) {
            val rootView = getRootView()
            loadAd(rootView)
        }
    }

    /**
     * A main-button tap rejected by AdUtil.isClickAllowed() neither clears callbackPending nor
     * dismisses, so a later dismissal still reports 2; super.onDismiss runs before the callback.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (callbackPending) {
            callback.invoke(2)
        }
    }

    /**
     * Loads a feed ad into adContainerFly only for non-members and only when the dialog's context
     * is an Activity; a layout without that container skips everything.
     */
    private fun loadAd(rootView: View) {
        val adContainerFly = rootView.findViewById<FrameLayout>(R.id.adContainerFly) ?: return
        if (AppConstants.instance.isMember()) {
            // INVISIBLE rather than GONE keeps the container's space in the layout for members.
            adContainerFly.visibility = View.INVISIBLE
            return
        }
        if (context is Activity) {
            val ad = FeedAdNativeSinglePresenter.Companion.getInstance(context as Activity)
            ad.setAdStyle(true, moduleType, "")
            ad.showFeedAd(adContainerFly, context as Activity)
        }
    }

    override fun getPopupWidth(): Int = 0

    override fun getPopupHeight(): Int = 0
}
