package com.garrilix.answerqy.ui.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.common.bean.IdentifyWordsIdiomBean
import unnamed.IdiomWordBean

/*
 * The word games' character cells: a cell's colour tells its state (plain, selected, right, wrong).
 */

private val CELL_COLORS = intArrayOf(Color.parseColor("#FFF1C8"), Color.parseColor("#FDE84A"), Color.parseColor("#8BD17C"), Color.parseColor("#F28B82"))

/** The identify-words question: four cells, the missing one blank until answered (state 1 right, 2 wrong). */
class AnswerIdentfyWordsAdapter : BaseQuickAdapter<IdentifyWordsIdiomBean, BaseViewHolder>(R.layout.item_idiom_word) {
    override fun convert(holder: BaseViewHolder, item: IdentifyWordsIdiomBean) {
        holder.setText(R.id.tv_word, if (item.space && item.state == 0) "?" else item.word)
        holder.setBackgroundColor(R.id.tv_word, CELL_COLORS[if (item.state == 0) 0 else item.state + 1])
    }
}

/** The picture idiom's four answer slots: state 1 selected, 2 right, 3 wrong. */
class PicGuessIdiomAdapter : BaseQuickAdapter<IdiomWordBean, BaseViewHolder>(R.layout.item_idiom_word) {
    override fun convert(holder: BaseViewHolder, item: IdiomWordBean) {
        holder.setText(R.id.tv_word, item.word)
        holder.setBackgroundColor(R.id.tv_word, CELL_COLORS[item.state.coerceIn(0, 3)])
    }
}

/** The picture idiom's candidate characters: placed ones fade, removed ones disappear. */
class PicGuessIdiomAnswerAdapter : BaseQuickAdapter<IdiomWordBean, BaseViewHolder>(R.layout.item_idiom_word) {
    override fun convert(holder: BaseViewHolder, item: IdiomWordBean) {
        holder.setText(R.id.tv_word, item.word)
        holder.getView<View>(R.id.tv_word).apply {
            visibility = if (item.removed) View.INVISIBLE else View.VISIBLE
            alpha = if (item.available) 1f else 0.3f
        }
    }
}
