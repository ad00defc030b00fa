/*
 * Runs a search screen with a search box in the toolbar, a list of past filter conditions, and a
 * result panel, while subclasses supply the result adapter, the advanced dialog and the actual
 * query. A keyword submit, a tap on a history entry, or an applied advanced dialog all end in
 * submitQuery(FilterConditions). That method records the condition in a bounded history queue,
 * saves the queue, shows the result panel with progress, and starts a new query job in place of
 * the old one. The subclass ends a search through notifySearchFinished, which picks the result or
 * the empty panel. mShowSearchHistory and mLastHasResult decide which panel is shown again on back
 * presses and when the view is rebuilt.
 */
package com.zalvono.activeinsight.base.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.interfaces.IBackHandler
import com.zalvono.activeinsight.component.adapter.FilterConditionAdapter
import com.zalvono.activeinsight.component.fragment.AdvancedSearchDialogFragment
import com.zalvono.activeinsight.data.search.FilterConditions
import com.zalvono.activeinsight.data.ui.FilterHistoryItem
import com.zalvono.activeinsight.databinding.FragmentSearchBinding
import com.zalvono.activeinsight.extensions.goBack
import com.zalvono.activeinsight.extensions.hideKeyboard
import com.zalvono.activeinsight.extensions.setVisible
import com.zalvono.activeinsight.extensions.showKeyboard
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.util.FilterHistory
import com.zalvono.activeinsight.util.ProfileHelper
import com.zalvono.activeinsight.util.ResHelper
import dagger.android.support.DaggerFragment
import java.util.concurrent.ArrayBlockingQueue
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * T is the adapter type the subclass provides for the result list; the base class only attaches
 * it.
 */
abstract class BaseSearchFragment<T : RecyclerView.Adapter<*>> : DaggerFragment(),
        IBackHandler,
        SearchView.OnQueryTextListener,
        AdvancedSearchDialogFragment.AdvSearchCallback {

    companion object {
        /**
         * Duration in milliseconds of the fade-in played on the empty-result group.
         */
        private const val FADE_DURATION = 500L
        /**
         * Id of the clear-all button appended to the history list, matched in onExtraButtonClick.
         */
        private const val BUTTON_DELETE_ALL_HISTORY = 1
        private const val HISTORY_MAX_COUNT = 20
    }

    @Inject
    lateinit var mSessionManager: SessionManager

    @Inject
    internal lateinit var mProfileHelper: ProfileHelper

    protected lateinit var mToolbar: Toolbar

    protected lateinit var mSearchView: SearchView

    protected lateinit var mRecyclerHistory: RecyclerView

    /** True is showing default search history. False is showing search result.  */
    protected var mShowSearchHistory = true

    protected lateinit var mResultLayout: ConstraintLayout

    protected lateinit var mRecyclerResult: RecyclerView

    protected lateinit var mProgressBar: ProgressBar

    protected lateinit var mEmptyLayout: FrameLayout

    protected lateinit var mEmptyGroup: ConstraintLayout

    /**
     * Fair bounded queue holding the oldest entry at the head; add moves an equal entry to the
     * tail and returns false, and when full it evicts the head first, e.g. with 20 entries adding
     * a new one drops the oldest and leaves 20.
     */
    private val mHistoryList = object : ArrayBlockingQueue<FilterConditions>(HISTORY_MAX_COUNT, true) {
        override fun add(element: FilterConditions): Boolean {
            return if (contains(element)) {
                remove(element)
                super.add(element)
                false
            } else {
                if (remainingCapacity() == 0) remove()
                super.add(element)
            }
        }
    }

    /**
     * Every assignment retints the advanced-filter icon, so the icon tracks whether the current
     * condition has advanced filters.
     */
    protected var mCurrentCondition: FilterConditions? = null
        set(value) {
            field = value
            invalidateMenuIcon()
        }

    private lateinit var mSearchAdapter: FilterConditionAdapter

    /**
     * Running query job; it is cancelled when a new search starts or the history is shown, and
     * cleared when notifySearchFinished runs.
     */
    private var mSearchJob: Job? = null

    /** Used for showing or not showing empty layout. */
    private var mLastHasResult = false

    /**
     * Looked up from the session manager on each access by the subclass file name; when it is
     * null, loading, saving and deleting are skipped through the safe calls.
     */
    private val mHistoryFile: FilterHistory.File?
        get() = mSessionManager.filterHistory.get(mSearchHistoryFileName)

    protected abstract val mSearchHistoryFileName: String

    protected abstract val mResultAdapter: T

    protected abstract fun onCreateAdvancedDialog(conditions: FilterConditions): AdvancedSearchDialogFragment

    protected abstract fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)

    /**
     * Returns the job of the started query so a later submit or a return to history can cancel it.
     */
    protected abstract fun doQuerySearch(conditions: FilterConditions): Job?

    protected abstract fun onClearSearchResult()

    private lateinit var binding: FragmentSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so fields such as mHistoryList and
        // mShowSearchHistory survive while the view is rebuilt.
        this.retainInstance = true
    }

    /**
     * Final, so every subclass gets the same setup order: all base views are assigned before
     * onInitView runs.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        val root = binding.root
        initSearchToolbar(root)

        mRecyclerHistory = root.findViewById(R.id.recycler_history)
        mRecyclerHistory.layoutManager = LinearLayoutManager(context)
        mSearchAdapter = FilterConditionAdapter()
        mRecyclerHistory.adapter = mSearchAdapter
        // The icon on a history entry opens the advanced dialog prefilled with that entry's
        // conditions.
        mSearchAdapter.iconClickListener = { conditions: FilterConditions ->
            val dialog = onCreateAdvancedDialog(conditions)
            dialog.show(childFragmentManager, AdvancedSearchDialogFragment.TAG)
        }
        mSearchAdapter.itemClickListener = { submitQuery(it) }

        // Touching the history list only removes focus from the search box; returning false lets
        // scrolling and item clicks go on.
        mRecyclerHistory.setOnTouchListener { _: View?, _: MotionEvent? ->
            mSearchView.clearFocus()
            false
        }
        mSearchAdapter.extraItemClickListener = { id: Int -> onExtraButtonClick(id) }

        mResultLayout = root.findViewById(R.id.result_layout)
        mRecyclerResult = root.findViewById(R.id.recycler_result)
        mRecyclerResult.layoutManager = LinearLayoutManager(context)
        mRecyclerResult.adapter = mResultAdapter

        mProgressBar = root.findViewById(R.id.progressBar)
        mEmptyLayout = root.findViewById(R.id.empty_layout)
        mEmptyGroup = root.findViewById(R.id.empty_group)

        // Auto-focus runs only on a fresh start; history is also loaded on restore when it was lost.
        if (savedInstanceState == null) {
            // Set the SearchFilterCondition for init.
            setInitFilterCondition()
            focusOnSearchView()
        } else if (mHistoryList.isEmpty()) {
            setInitFilterCondition()
        }

        onInitView(root, inflater, container, savedInstanceState)

        // Brings back the panel that was showing before the view was rebuilt.
        if (mShowSearchHistory) {
            showFilterHistory()
        } else {
            showSearchResult()
        }

        // The menu was just inflated, so the icon tint must be set again.
        invalidateMenuIcon()
        return root
    }

    private fun initSearchToolbar(root: View) {
        mToolbar = root.findViewById(R.id.toolbar)

        // initialize Search UI
        mSearchView = root.findViewById(R.id.searchView)
        mSearchView.setOnQueryTextListener(this)
        // Focusing the search box always returns to the history panel and asks the subclass to
        // clear its results.
        mSearchView.setOnQueryTextFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                showFilterHistory()
                onClearSearchResult()
            }
        }

        mToolbar.setNavigationOnClickListener {
            context.hideKeyboard(root)
            activity?.goBack()
        }
        mToolbar.inflateMenu(R.menu.menu_advanced_filter)
        mToolbar.setOnMenuItemClickListener {
            // The dialog starts from the current condition, with its keyword replaced by the box
            // text, or with no keyword when the box is empty.
            val builder: FilterConditions.Builder = mCurrentCondition?.newBuilder() ?: FilterConditions.Builder()
            builder.remove(FilterConditions.KEYWORD)
            if (mSearchView.query.isNotEmpty()) {
                builder.put(FilterConditions.newKeyword(mSearchView.query.toString()))
            }
            val dialog = onCreateAdvancedDialog(builder.build())
            dialog.show(childFragmentManager, AdvancedSearchDialogFragment.TAG)
            true
        }
    }

    override fun applyCondition(conditions: FilterConditions) {
        submitQuery(conditions)
    }

    /**
     * Dialog reset clears the condition, which also retints the icon, then the box, and refreshes
     * the full history.
     */
    override fun resetCondition() {
        mCurrentCondition = null
        mSearchView.setQuery("", false)
        doSearchFilterHistory("")
        focusOnSearchView()
    }

    protected fun focusOnSearchView() {
        // Posted so focus and the keyboard are requested after the pending view work has run.
        mSearchView.post {
            mSearchView.requestFocus()
            context.showKeyboard(mSearchView.findFocus())
        }
    }

    protected fun showProgress() {
        mProgressBar.setVisible(true)
    }

    protected fun hideProgress() {
        mProgressBar.setVisible(false)
    }

    private fun invalidateMenuIcon() {
        // Skipped while the fragment has no context; the icon uses colorPrimary only when the
        // current condition has advanced filters.
        context?.let { context ->
            mToolbar.menu.findItem(R.id.menu_adv_filter)?.let {
                val iconResId = if(mCurrentCondition?.hasAdvanced == true) R.color.colorPrimary
                else R.color.LC6
                MenuItemCompat.setIconTintList(it, ContextCompat.getColorStateList(context, iconResId))
            }

        }
    }

    /**
     * While results are shown, back clears the box, returns to history and consumes the event; on
     * the history panel it returns false so the caller handles it.
     */
    final override fun onHandleBackPress(): Boolean =
            if (mShowSearchHistory) {
                false
            } else {
                mSearchView.setQuery("", false)
                showFilterHistory()
                true
            }

    /**
     * Replaces the in-memory history with the saved list; addAll goes through the overridden add,
     * so duplicates collapse and overflow drops the oldest.
     */
    private fun setInitFilterCondition() {
        val initList = mHistoryFile?.load(mProfileHelper)
        mHistoryList.clear()
        initList?.run { mHistoryList.addAll(ArrayList(this)) }
        doSearchFilterHistory("")
    }

    protected fun notifySearchFinished(hasResult: Boolean) {
        // Remembered so showSearchResult can show the same panel again after the view is rebuilt.
        mLastHasResult = hasResult
        if (hasResult) {
            showResultLayout(false)
        } else {
            showEmptyLayout()
        }
        mSearchJob = null
    }

    protected fun showFilterHistory() {
        mShowSearchHistory = true
        hideProgress()
        showUp(mRecyclerHistory)
        // Leaving the results abandons any running query.
        mSearchJob?.run {
            cancel()
        }
        mSearchJob = null
    }

    protected fun showSearchResult() {
        if (mLastHasResult) {
            showResultLayout(false)
        } else {
            showEmptyLayout()
        }
    }

    protected fun showResultLayout(showProgressBar: Boolean) {
        mShowSearchHistory = false
        mProgressBar.setVisible(showProgressBar)
        showUp(mResultLayout)
    }

    protected fun showEmptyLayout() {
        mShowSearchHistory = false
        val emptyAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        emptyAnimation.duration = FADE_DURATION
        mEmptyGroup.startAnimation(emptyAnimation)
        showUp(mEmptyLayout)
    }

    /**
     * Returning true marks the submit as handled by this listener.
     */
    final override fun onQueryTextSubmit(query: String?): Boolean {
        query?.run {
            submitQuery(this)
            doSearchFilterHistory(this)
        }
        return true
    }

    final override fun onQueryTextChange(newText: String?): Boolean {
        doSearchFilterHistory(newText ?: "")
        return true
    }

    private fun onExtraButtonClick(id: Int) {
        // Only the clear-all button is handled; it empties both the saved file and the queue, then
        // refreshes the list.
        if (id == BUTTON_DELETE_ALL_HISTORY) {
            mHistoryFile?.deleteAll()
            mHistoryList.clear()
            doSearchFilterHistory("")
        }
    }

    /**
     *  Submit query from keyword
     */
    private fun submitQuery(keyword: String) {
        val keywordItem = FilterConditions.newKeyword(keyword)
        // Seeded from the current condition so advanced filters stay in place when only the
        // keyword changes.
        val builder: FilterConditions.Builder = mCurrentCondition?.newBuilder() ?: FilterConditions.Builder()
        val conditions = builder.put(keywordItem).build()
        submitQuery(conditions)
    }

    /**
     * Submit query from filter Conditions
     */
    fun submitQuery(conditions: FilterConditions) {
        mCurrentCondition = conditions

        // Resubmitting an existing condition moves it to the tail, so the saved list, oldest
        // first, and the shown list, newest first, both treat it as the latest.
        mHistoryList.add(conditions)
        mHistoryFile?.save(mHistoryList.toList())

        val keyword = conditions.keywordItem?.firstDisplayString ?: ""
        // Passing false updates the box without firing onQueryTextSubmit again.
        mSearchView.setQuery(keyword, false)
        doSearchFilterHistory(keyword)
        // The focus listener reacts only to gaining focus, so clearing it here does not switch
        // back to history.
        mSearchView.clearFocus()
        context.hideKeyboard(mSearchView)
        showResultLayout(true)

        // Cancel the running search before starting a new one
        mSearchJob?.cancel()
        mSearchJob = doQuerySearch(conditions)
    }

    /**
     * Builds the shown list newest first: e.g. queue [A, B, C] and an empty query give C, B, A
     * plus the clear-all button; a non-empty query keeps only matching entries with the query
     * highlighted and adds no button.
     */
    private fun doSearchFilterHistory(query: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            val histories = mHistoryList
                    .reversed()
                    .filter { it.contains(query) }
                    .map { FilterHistoryItem.item(it.newBuilder().setHighLight(query).build()) }.toMutableList()

            if (histories.isNotEmpty() && query.isEmpty())
                histories.add(FilterHistoryItem.button(BUTTON_DELETE_ALL_HISTORY,
                        ResHelper.getString(R.string.mobile_common__clear_search_history),
                        R.color.colorPrimary))
            mSearchAdapter.submitList(histories)
        }
    }

    /**
     * Switches panels by elevation, not visibility: the chosen panel goes to 1 and the others to
     * 0; the progress bar rises only with the result panel, but whether it shows is still set by
     * setVisible; any other view changes nothing.
     */
    private fun showUp(viewUp: View) {
        val viewsUp = ArrayList<View?>()
        val viewsDown = ArrayList<View?>()

        when (viewUp) {
            mRecyclerHistory -> {
                viewsUp.add(viewUp)
                viewsDown.add(mProgressBar)
                viewsDown.add(mResultLayout)
                viewsDown.add(mEmptyLayout)
            }
            mResultLayout -> {
                viewsUp.add(viewUp)
                viewsUp.add(mProgressBar)
                viewsDown.add(mRecyclerHistory)
                viewsDown.add(mEmptyLayout)
            }
            mEmptyLayout -> {
                viewsUp.add(viewUp)
                viewsDown.add(mProgressBar)
                viewsDown.add(mResultLayout)
                viewsDown.add(mRecyclerHistory)
            }
        }

        viewsDown.forEach { it?.elevation = 0f }
        viewsUp.forEach { it?.elevation = 1f }
    }
}
