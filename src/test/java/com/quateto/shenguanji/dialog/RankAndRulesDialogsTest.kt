/*
 * Shows RankDialog and RulesH5DialogFragment on the popup host against a fresh backend. rows reads
 * every visible row of the ranking list as rank, name, desc and money joined by |, so assertions
 * can compare whole rows or cut off the money part. The ranking test checks the level tab, then
 * the cash tab, then the level tab again, and closes the dialog. The rules test checks that the
 * WebView loads the given address, and that a copy shown on a second activity loads it again after
 * that activity is recreated and the fragment is found again by its tag.
 */
package com.quateto.shenguanji.dialog

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quateto.shenguanji.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendServer
import testing.Backend
import testing.Popups
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RankAndRulesDialogsTest {
    private lateinit var server: BackendServer
    private val activity = Popups.host() as AppCompatActivity

    @Before
    fun setUp() {
        server = Backend.start()
    }

    @After
    fun tearDown() = server.stop()

    private fun rows(dialog: RankDialog): List<String> {
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.taskRecyclerView)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // An empty rank text leaves a leading |, as in the first row's "|答题达人|…".
            listOf(R.id.rank, R.id.name, R.id.desc, R.id.money).joinToString("|") { row.findViewById<TextView>(it).text }
        }
    }

    @Test
    fun rankingListsLevelsThenCashWithTheUserAmongThem() {
        val dialog = RankDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "rank")
        Backend.waitFor { dialog.view != null && rows(dialog).size == 5 }
        // The substring keeps everything up to the last |, dropping the money column:
        // "|答题达人|第88关|x" becomes "|答题达人|第88关|".
        assertEquals("|答题达人|第88关|", rows(dialog)[0].let { it.substring(0, it.lastIndexOf('|') + 1) })
        // The fifth row is the user's, at rank 5 on level 1.
        assertEquals("5|我|第1关", rows(dialog)[4].substringBeforeLast('|'))

        dialog.requireView().findViewById<View>(R.id.tab_money).performClick()
        // idle runs the tab switch's pending work before the rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("|答题达人|已获得|¥126.5", rows(dialog)[0])
        // Back on the level tab its own rows show again (a tap within a second of the last is dropped).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        dialog.requireView().findViewById<View>(R.id.tab_gk).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("|答题达人|第88关|", rows(dialog)[0].let { it.substring(0, it.lastIndexOf('|') + 1) })

        dialog.requireView().findViewById<View>(R.id.closeIv).performClick()
        // 100 ms of looper time lets the dismissal finish before isShown is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(dialog.isShown())
    }

    @Test
    fun rulesDialogShowsItsPage() {
        val dialog = RulesH5DialogFragment.newInstance()
        dialog.showWithUrl(activity.supportFragmentManager, "https://rules.example/", "rules")
        shadowOf(Looper.getMainLooper()).idle()
        val web = dialog.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals("https://rules.example/", shadowOf(web).lastLoadedUrl)
        dialog.requireView().findViewById<View>(R.id.closeIv).performClick()
        assertFalse(dialog.isShown())

        // Shown again and rebuilt with its activity (as on a rotation), it loads the same page.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        RulesH5DialogFragment.newInstance().showWithUrl(host.get().supportFragmentManager, "https://rules.example/", "rules")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate rebuilds the activity, so the fragment is looked up again by its "rules" tag
        // and read through its new view.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val rebuilt = host.get().supportFragmentManager.findFragmentByTag("rules") as RulesH5DialogFragment
        assertEquals("https://rules.example/", shadowOf(rebuilt.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
