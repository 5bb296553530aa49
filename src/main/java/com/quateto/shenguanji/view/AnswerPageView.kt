package com.quateto.shenguanji.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.AnswerPageBean
import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.CashRedPageBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.LiveInfoBean
import com.garrilix.common.bean.QuestionIdiomBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.event.AdPosition
import com.garrilix.common.helper.ToastHelper
import com.quateto.shenguanji.R
import com.quateto.shenguanji.dialog.RankDialog
import com.quateto.shenguanji.dialog.RulesH5DialogFragment
import unnamed.AnswerPresenter
import unnamed.AnswerViewCallback
import unnamed.RewardVideoHelper

/**
 * The classic game's page under the question: the user's level, lives and progress, the
 * 1000-yuan challenge's count, the red list, how the last question went, and the ranking, rules
 * and lottery controls. Each time the page comes to the front it loads its data again.
 */
class AnswerPageView(private val activity: Activity, private val presenter: AnswerPresenter, private val callback: AnswerViewCallback) {
    private val root: View = LayoutInflater.from(activity).inflate(R.layout.view_answer_page, RelativeLayout(activity), false)
    private val levelTv = root.findViewById<TextView>(R.id.tv_page_level)
    private val livesTv = root.findViewById<TextView>(R.id.tv_page_lives)
    private val progressTv = root.findViewById<TextView>(R.id.tv_page_progress)
    private val challengeTv = root.findViewById<TextView>(R.id.tv_page_challenge)
    private val statusTv = root.findViewById<TextView>(R.id.tv_page_status)
    private val redList = root.findViewById<RedPageSingUpRecycerView>(R.id.rv_page_red_list)
    private var page: AnswerPageBean? = null

    init {
        val manager = (activity as FragmentActivity).supportFragmentManager
        root.findViewById<View>(R.id.tv_page_start).setOnClickListener { presenter.openSpeak() }
        root.findViewById<View>(R.id.tv_page_rank).setOnClickListener { RankDialog.newInstance().show(manager, "RankDialog") }
        root.findViewById<View>(R.id.tv_page_rules).setOnClickListener {
            RulesH5DialogFragment.newInstance().showWithUrl(manager, page?.rules_link ?: "", "RulesH5DialogFragment")
        }
        root.findViewById<View>(R.id.tv_page_lottery).setOnClickListener { RewardVideoHelper.show(activity, AdPosition.LOTTERY, {}, {}) }
        // Today's day of the red list opens its packet after a video.
        redList.setOnClickItemListenerSign(object : RedPageSingUpRecycerView.OnItemClickListener {
            override fun onItemClick(position: Int) = callback.onRedPacketRequest("red_list", position)
        })
    }

    fun getRootView(): View = root

    /** No lives left: the page asks what can be done about it. */
    fun showLive(bean: LiveBean) {
        livesTv.text = "体力 ${bean.lives}/${bean.max_lives}"
        if (bean.lives <= 0) callback.onLiveBean(bean)
    }

    fun setLiveInfo(bean: LiveInfoBean) = callback.onLiveInfo(bean)

    fun setRedList(list: List<CashRedPageBean.Sign_data>?) = redList.setIdiomAnswerLists(list.orEmpty())

    fun bindPage(bean: AnswerPageBean) {
        page = bean
        levelTv.text = "${bean.user_level}级  经验 ${bean.exp}/${bean.next_level_exp}"
        livesTv.text = "体力 ${bean.lives}"
        progressTv.text = "已答对${bean.user_question_num}题"
        challengeTv.text = "千元挑战：已答对${bean.cg_num}题"
    }

    fun setResult(bean: AnswerResultBean) {
        livesTv.text = "体力 ${bean.user_live}"
        bean.one?.let { callback.onLevelBeanReceived(it) }
    }

    /** A red-list packet was paid: the list shows its day as taken. */
    fun showOpenRed(bean: RedPackageBean) {
        ToastHelper.showToast("红包¥${bean.getRed()}已到账")
        presenter.loadRedList()
    }

    /** A level-up answered; once done (not the withdrawal's first step) the page of the new level comes and picks are judged again. */
    fun showUpgrade(bean: UserUpgradeBean) {
        callback.onUpgradeBean(bean)
        if (bean.up_type != "1") presenter.reloadPage()
    }

    fun showUpgradeError(msg: String?) = ToastHelper.showToast(msg)

    /** The result reached the level the user was answering towards. */
    fun isFinished(result: AnswerResultBean?): Boolean = result?.one != null && result.user_question_num >= result.one.level

    /** Shows the progress of the result; at a level reached (goOn false) the level dialog opens. */
    fun bindResult(result: AnswerResultBean?, goOn: Boolean) {
        result ?: return
        progressTv.text = "已答对${result.user_question_num}题"
        if (!goOn) result.one?.let { callback.showLevelDialog(it) }
    }

    /** The next question. */
    fun refresh() = presenter.loadAnswerPage()

    fun showDone(done: Boolean, success: Boolean) {
        statusTv.text = if (!done) "答题已结束" else if (success) "" else "本题未答对"
    }

    fun showDoneView(result: AnswerResultBean?) {
        if (result != null) statusTv.text = if (result.isRight) "上一题：答对了" else "上一题：答错了"
    }

    fun showPageError(msg: String?, status: Int) {
        statusTv.text = msg
    }

    fun showQuestion(question: QuestionIdiomBean) {
        progressTv.text = "第${question.question_num}题  已答对${page?.user_question_num ?: 0}题"
    }

    fun saveState(bundle: Bundle?) {
        bundle?.putString("answer_page_status", statusTv.text.toString())
    }

    fun pause() {}

    fun resume() {
        presenter.loadAnswerPage()
        presenter.loadLiveBean()
        presenter.loadRedList()
    }

    fun hide() {}
}
