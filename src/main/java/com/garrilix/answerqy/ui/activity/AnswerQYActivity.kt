package com.garrilix.answerqy.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.R
import com.quateto.shenguanji.fragment.AnswerIdiomFragment

/**
 * The answer page, also of the 1000-yuan challenge: the classic idiom game, whose page shows the
 * challenge's count.
 */
@Route(path = "/app/AnswerActivity")
class AnswerQYActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.content, AnswerIdiomFragment()).commit()
    }
}
