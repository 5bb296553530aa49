package com.quateto.shenguanji.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.answerqy.ui.dialog.RandomRedPackDialogFragment
import com.garrilix.common.bean.AnswerPageBean
import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.QuestionIdiomBean
import com.garrilix.common.bean.QuestionsBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.WinningProbabilityBean
import com.garrilix.common.event.GuideEvent
import com.garrilix.common.helper.ToastHelper
import com.quateto.shenguanji.R
import com.quateto.shenguanji.dialog.AnswerGoldDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnswerDialogListener
import unnamed.AnswerPresenter
import unnamed.AnswerViewCallback

/**
 * The question overlay of the classic game: the idiom with its gap and four characters to pick.
 * A pick is judged by the server; its result opens the result dialog, whose next button leads to
 * the passed question's packet (a right answer) or straight to the next question.
 */
class AnswerView(private val activity: Activity, private val presenter: AnswerPresenter, private val callback: AnswerViewCallback) {
    private val view: View = LayoutInflater.from(activity).inflate(R.layout.view_answer, RelativeLayout(activity), false)
    private val numTv = view.findViewById<TextView>(R.id.tv_answer_num)
    private val questionTv = view.findViewById<TextView>(R.id.tv_answer_question)
    private val guideTv = view.findViewById<TextView>(R.id.tv_answer_guide)
    private val options = view.findViewById<LinearLayout>(R.id.ll_answer_options)
    private val loading = view.findViewById<View>(R.id.pb_answer_loading)
    private val expTv = view.findViewById<TextView>(R.id.tv_answer_exp)
    private var page: AnswerPageBean? = null
    private var question: QuestionIdiomBean? = null
    private var result: AnswerResultBean? = null
    private var guideAsked = false

    private val manager get() = (activity as FragmentActivity).supportFragmentManager

    init {
        EventBus.getDefault().register(this)
    }

    fun getView(): View = view

    /** Answer mode on (the overlay is up) or off. */
    fun setAnswerMode(open: Boolean) {
        view.visibility = if (open) View.VISIBLE else View.GONE
    }

    fun showGuide() {
        guideTv.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: GuideEvent) {
        if (event.isShow) callback.showGuideDialog()
    }

    fun setPageData(bean: AnswerPageBean) {
        page = bean
        bean.question?.let { presenter.showQuestionIdiom(it) }
    }

    fun showQuestionIdiom(bean: QuestionIdiomBean) {
        question = bean
        numTv.text = "第${bean.question_num}题"
        questionTv.text = bean.title
        options.removeAllViews()
        bean.options.orEmpty().forEachIndexed { index, option ->
            val item = LayoutInflater.from(activity).inflate(R.layout.item_answer_option, options, false) as TextView
            item.text = option
            item.setOnClickListener { pick(index) }
            options.addView(item)
        }
        setLoading(false)
    }

    private fun pick(index: Int) {
        val current = question ?: return
        if (presenter.answerLoading) return
        presenter.answerLoading = true
        setLoading(true)
        presenter.record(current.question_num.toString(), index.toString())
    }

    /** The pick was judged: the result dialog shows it with the question and the user's profile. */
    fun setAnswerResult(bean: AnswerResultBean) {
        result = bean
        setLoading(false)
        val current = question ?: return
        AnswerGoldDialogFragment.newInstance(bean, QuestionsBean(current.question_num, current.question_analysis), page?.user_profile)
            .apply { setListener(AnswerDialogListener { onDialogClose(it) }) }
            .show(manager, "AnswerGoldDialogFragment")
    }

    /** 1 leaves the game; 0 goes on: a right (or revived) answer offers its packet first. */
    private fun onDialogClose(code: Int) {
        if (code == 1) {
            activity.finish()
        } else if (result?.isRight == true) {
            callback.showRedPacketDialog(question?.question_num ?: 0, false)
        } else {
            presenter.showDone(true, false)
        }
    }

    /** A packet was paid; when it is closed the next question follows. */
    fun showRedPacket(bean: RedPackageBean, normal: Boolean, show: Boolean) {
        RandomRedPackDialogFragment.newInstance().apply { setOnDismissCallback { presenter.showDone(true, true) } }
            .showDialog(manager, "RandomRedPackDialogFragment", bean)
    }

    fun onRequestSuccess() = ToastHelper.showToast("提现成功")

    fun showError(status: Int, msg: String?) {
        presenter.answerLoading = false
        setLoading(false)
        ToastHelper.showToast(msg)
    }

    fun setWinningProbability(bean: WinningProbabilityBean) = callback.onWinningProbability(bean)

    fun setLoading(show: Boolean) {
        loading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The page loads again: the old question goes until the new one comes. */
    fun reset() {
        result = null
        question = null
        presenter.answerLoading = false
        options.removeAllViews()
        setLoading(true)
    }

    fun saveState(bundle: Bundle?) {
        bundle?.putBoolean("answer_mode", view.visibility == View.VISIBLE)
    }

    fun pause() = expTv.animate().cancel()

    /** The first time the page comes to the front the server is asked whether the guide was seen. */
    fun resume() {
        if (!guideAsked) {
            guideAsked = true
            presenter.requestGuide("get")
        }
    }

    fun hide() {
        expTv.visibility = View.GONE
    }

    fun destroy() = EventBus.getDefault().unregister(this)

    fun showExpAnimation(exp: Int) {
        expTv.text = "+${exp}经验"
        expTv.alpha = 1f
        expTv.visibility = View.VISIBLE
        expTv.animate().alpha(0f).setDuration(1500).withEndAction { expTv.visibility = View.GONE }
    }
}
