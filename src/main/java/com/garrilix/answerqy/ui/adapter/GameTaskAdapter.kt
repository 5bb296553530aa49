/*
 * Fills each item_game_task row with a task's title and reward, and styles its button from the
 * task's status and type.
 */
package com.garrilix.answerqy.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.common.bean.NewGameTaskBean
import com.hjq.shape.view.ShapeTextView

/**
 * The rows of the task dialog: a task, its reward, and a button for what to do next.
 */
class GameTaskAdapter : BaseQuickAdapter<NewGameTaskBean.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {

    override fun convert(holder: BaseViewHolder, item: NewGameTaskBean.TaskItemBean) {
        holder.setText(R.id.tv_task_title, item.title)
        holder.setText(R.id.tv_task_reward, item.reward)
        val button = holder.getView<ShapeTextView>(R.id.stv_btn)
        // Status 0 offers the action that fits the type (1 sign in, 2 answer, otherwise complete).
        // Status 1 offers a claim, and type 8 asks for a video first. Any other status reads as
        // claimed. For example, status 1 with type 8 gives 看视频领取 on red.
        button.text = when (item.status) {
            0 -> when (item.type) {
                1 -> "去签到"
                2 -> "去答题"
                else -> "去完成"
            }
            1 -> if (item.type == 8) "看视频领取" else "领取"
            else -> "已领取"
        }
        // The colour depends on status alone: orange, red or grey. intoBackground applies the
        // rebuilt shape drawable to the button so the new colour shows.
        button.shapeDrawableBuilder.setSolidColor(
            Color.parseColor(
                when (item.status) {
                    0 -> "#FF9800"
                    1 -> "#F23229"
                    else -> "#BBBBBB"
                }
            )
        ).intoBackground()
    }
}
