/*
 * One RecyclerView swaps between two adapters: the settings adapter, built in onCreate from the
 * intent's sections, and a line adapter filled from the log files off the main thread. A back
 * callback, disabled until the lines show, catches Back only in the line view. The toggle writes
 * SyLog.enabled directly.
 */
package com.zalvono.sylibx.applog.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvono.sylibx.applog.core.SyLog
import com.zalvono.sylibx.applog.ui.adapter.AppLogSettingAdapter
import com.zalvono.sylibx.applog.ui.adapter.AppLogTextLineAdapter
import com.zalvono.sylibx.applog.ui.data.InfoSection
import com.zalvono.sylibx.applog.ui.data.SettingViewItem
import com.zalvono.sylibx.applog.ui.data.SettingViewItem.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The log setting screen: the logging switch, the info sections and an entry that shows the
 * log lines. Back from the lines returns to the settings.
 */
class SyLogSettingActivity : AppCompatActivity() {
    private val mSettingAdapter = AppLogSettingAdapter()
    private val mLineAdapter = AppLogTextLineAdapter()
    private lateinit var mList: RecyclerView

    private val mBackFromLogs = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            mList.adapter = mSettingAdapter
            // Disabling itself hands the next Back to the default handling, which finishes the
            // activity.
            isEnabled = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.applog_str_title)
        mList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mSettingAdapter
        }
        setContentView(mList)
        // The callback is registered with this activity as lifecycle owner, so it is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, mBackFromLogs)

        mSettingAdapter.onEnableLogToggle = { SyLog.enabled = it }
        mSettingAdapter.onLogClickListener = { showLogs() }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val sections = intent.getSerializableExtra(SyLogUi.EXTRA_SECTIONS) as? List<InfoSection> ?: emptyList()
        mSettingAdapter.submitList(ArrayList<SettingViewItem>().apply {
            add(SettingViewItem(Type.TOGGLE, getString(R.string.applog_str_enable)))
            sections.forEach { section ->
                add(SettingViewItem(Type.SECTION, section.title))
                // Each section title row is followed by its own item rows, in the order the items
                // were added.
                section.items.forEach { add(SettingViewItem(Type.ITEM, it.title, it.value)) }
            }
            add(SettingViewItem(Type.LOGS, getString(R.string.applog_str_logs)))
        })
    }

    // Oldest file first, so the lines read in time order.
    private fun showLogs() {
        lifecycleScope.launch {
            val lines = withContext(Dispatchers.IO) {
                // A file that cannot be read adds no lines instead of failing the whole load.
                // Folders are skipped.
                SyLog.listLogFiles().filter { it.isFile }.sortedBy { it.lastModified() }
                    .flatMap { runCatching { it.readLines() }.getOrDefault(emptyList()) }
            }
            // This runs on the main thread again after withContext, so the adapter and the
            // callback are changed on the UI thread.
            mLineAdapter.submitList(lines)
            mList.adapter = mLineAdapter
            mBackFromLogs.isEnabled = true
        }
    }
}
