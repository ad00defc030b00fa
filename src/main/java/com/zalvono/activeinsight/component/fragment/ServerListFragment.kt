/*
 * Shows the device list screen: a swipe-to-refresh list backed by ServerListViewModel, with an
 * empty-state panel and a toolbar menu for filtering and adding devices. onInitView wires three
 * observers. A refresh turns on the spinner and asks the view model to fetch, and results come
 * back through onDeviceLoaded, onFetchFinished and onNoLicenseHostCountUpdate. The adapter's
 * banner, card and server callbacks route back here and push follow-up fragments into
 * R.id.fragment_container. A fragment result under REMOVE_DEVICE runs the same refresh path.
 */
package com.zalvono.activeinsight.component.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseBigTitleFragment
import com.zalvono.activeinsight.base.component.BaseFragment
import com.zalvono.activeinsight.component.adapter.ServerListAdapter
import com.zalvono.activeinsight.component.view.ServerCardList
import com.zalvono.activeinsight.component.view.ServerStatusCardView
import com.zalvono.activeinsight.component.viewmodel.ServerListViewModel
import com.zalvono.activeinsight.data.local.BannerStatus
import com.zalvono.activeinsight.data.ui.ServerListItem
import com.zalvono.activeinsight.databinding.FragmentServerListBinding
import com.zalvono.activeinsight.extensions.addFragment
import com.zalvono.activeinsight.extensions.setVisible
import com.zalvono.activeinsight.util.GeneralPrefs
import com.zalvono.activeinsight.util.Util
import javax.inject.Inject

class ServerListFragment : BaseBigTitleFragment<FragmentServerListBinding>(),
    ServerListAdapter.OnBannerClickListener,
    ServerCardList.OnCardClickListener,
    ServerListAdapter.OnServerClickListener {

    @Inject
    lateinit var mGeneralPrefs: GeneralPrefs

    @Inject
    lateinit var mViewModelFactory: ServerListViewModel.Factory
    private lateinit var mViewModel: ServerListViewModel

    /**
     * These four getters read through binding on each access, so they can only be used while the
     * view exists.
     */
    private val mSwipeLayout: SwipeRefreshLayout
        get() = binding.swipeRefresh
    private val mRecyclerView: RecyclerView
        get() = binding.recyclerView
    private val mEmptyView: ConstraintLayout
        get() = binding.serverEmpty
    private val mEmptyText: TextView
        get() = binding.txtEmpty

    /**
     * Non-null only while the delayed fade started by fadeInEmptyView is pending or running;
     * setHasContent checks it so it does not override the animation's alpha.
     */
    private var mEmptyFadeAnimator: ViewPropertyAnimator? = null
    /**
     * Created once with the fragment, so the same adapter and its list are reused if the view is
     * rebuilt.
     */
    private val mAdapter: ServerListAdapter = ServerListAdapter()
    /**
     * True until the first setHasContent call, so only the first empty result fades in; later
     * empty results show the panel at once.
     */
    private var mNeedDelayShow = true

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentServerListBinding {
        return FragmentServerListBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any result posted under REMOVE_DEVICE reruns the refresh, whatever its key argument or
        // bundle holds, so the list reflects the removal.
        setFragmentResultListener(REMOVE_DEVICE) { _, _ ->
            onSwipeRefresh()
        }
    }

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onInitView(rootView, inflater, container, savedInstanceState)

        setTitle(R.string.Android__app_name)
        setUseBigTitleLogo(true)

        // Uses the injected factory, so mViewModelFactory must already be injected when onInitView
        // runs.
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(ServerListViewModel::class.java)

        // The observers are tied to viewLifecycleOwner, so they stop with the view and are bound
        // again on the next onInitView.
        mViewModel.observeNoLicenseHostCount(viewLifecycleOwner) { onNoLicenseHostCountUpdate(it) }
        mViewModel.observeDeviceItems(viewLifecycleOwner) { onDeviceLoaded(it) }
        mViewModel.observeFetchFinished(viewLifecycleOwner) { onFetchFinished(it) }

        mToolbar.inflateMenu(R.menu.menu_server_list)
        mToolbar.setOnMenuItemClickListener { onMenuClick(it) }

        mSwipeLayout.setOnRefreshListener { onSwipeRefresh() }
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter

        mAdapter.setOnBannerClickListener(this)
        mAdapter.setOnCardClickListener(this)
        mAdapter.setOnServerClickListener(this)

        // Only a fresh start fetches here; after a state restore no fetch is started, and the list
        // shows whatever the observers deliver.
        if (savedInstanceState == null) {
            onSwipeRefresh()
        }
    }

    /**
     * Turns the spinner on before fetching, also for the initial load and the REMOVE_DEVICE path;
     * onFetchFinished or onDeviceLoaded turns it off.
     */
    private fun onSwipeRefresh() {
        mSwipeLayout.isRefreshing = true
        loadServers()
    }

    /**
     * The status argument is ignored. The view model is told to hide the banner, and the first
     * item whose bannerStatus is the Uploading instance is switched to None in place; first throws
     * if no such item is in the list. Because the item is changed rather than replaced,
     * notifyDataSetChanged is needed to redraw it.
     */
    override fun onBannerClick(status: BannerStatus?) {
        mViewModel.hideMigrationBanner()
        mAdapter.currentList.first { it.bannerStatus === BannerStatus.Uploading }
            .apply { this.bannerStatus = BannerStatus.None }
        mAdapter.notifyDataSetChanged()
    }

    override fun onCardClick(type: ServerCardList.Type, cardView: ServerStatusCardView) {
        // The two card types each open a cataloged list preset for that severity.
        val fragment: ServerCatalogedListFragment = when (type) {
            ServerCardList.Type.WARNING -> ServerCatalogedListFragment.newWarning()
            ServerCardList.Type.CRITICAL -> ServerCatalogedListFragment.newCritical()
        }
        activity?.addFragment(fragment, R.id.fragment_container)
    }

    override fun onServerClick(item: ServerListItem) {
        // Basic-mode devices open the maintenance screen with id and host, passing an empty string
        // when host is null; all others open the overview with the whole item.
        val fragment: BaseFragment<*> = if (item.mode.isBasic) {
            DeviceEmptyMaintenanceFragment.newInstance(item.id, item.host ?: "")
        } else {
            DeviceOverviewFragment.newInstance(item)
        }
        activity?.addFragment(fragment, R.id.fragment_container)
    }

    private fun onFetchFinished(success: Boolean?) {
        // A null result is ignored and leaves the spinner as it is; true and false both stop it.
        success ?: return
        mSwipeLayout.isRefreshing = false
    }

    private fun onNoLicenseHostCountUpdate(count: Int) {
        val contentText = if (count == 0) {
            getString(R.string.mobile_common__empty_no_hosts_reminder)
        } else {
            getString(R.string.mobile_common__empty_has_registered_hosts)
        }
        // The template marks two bold ranges, {0}..{1} and {2}..{3}. Each index is taken after
        // removing the earlier markers, so it is a position in the final text. For example,
        // "A{0}bold{1} x {2}n{3}" gives 1, 5, 8, 9 and the text "Abold x n", which bolds "bold"
        // and "n". Every marker must be present, because a missing one gives -1 as an offset.
        val noPadStart = contentText.indexOf("{0}")
        val noPadEnd = contentText.replace("{0}", "").indexOf("{1}")
        val noHostCountStart = contentText.replace("{0}", "").replace("{1}", "").indexOf("{2}")
        val noHostCountEndIndex = contentText.replace("{0}", "").replace("{1}", "").replace("{2}", "").indexOf("{3}")
        val text = contentText.replace("{0}", "").replace("{1}", "").replace("{2}", "").replace("{3}", "")
        val spannableString = SpannableStringBuilder(text)
        spannableString.setSpan(object : StyleSpan(Typeface.BOLD) {},
            noPadStart, noPadEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The second range is bolded only in the zero-host message; in the other message its
        // markers are still stripped from the text.
        if (count == 0) {
            spannableString.setSpan(object : StyleSpan(Typeface.BOLD) {},
                noHostCountStart, noHostCountEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        mEmptyText.text = spannableString
    }

    private fun onDeviceLoaded(items: List<ServerListItem>) {
        mAdapter.submitList(items)
        setHasContent(items.isNotEmpty())

        // getAndSet(false) reads and clears the shared just-login flag together, so only the first
        // load after login sees true. In that case an empty list leaves the spinner running for
        // onFetchFinished to stop.
        val justLogin = Util.isJustLogin.getAndSet(false)
        if (justLogin && items.isEmpty()) {
            return
        }
        mSwipeLayout.isRefreshing = false
    }

    override fun useToolbarTitle(): Boolean = true

    override fun hideTitleImmediately(): Boolean = true

    private fun loadServers() {
        mViewModel.fetchDevices()
    }

    private fun setHasContent(has: Boolean) {
        // The first call uses up mNeedDelayShow. Empty on the first call fades the panel in. Empty
        // later shows it at full alpha unless a fade is still running. Content cancels any fade,
        // hides the panel and resets alpha to 1 so a later show starts visible.
        val needDelay = mNeedDelayShow
        mNeedDelayShow = false
        if (!has && needDelay) {
            fadeInEmptyView()
        } else if (!has) {
            if (mEmptyFadeAnimator == null) {
                mEmptyView.alpha = 1.0f
                mEmptyView.setVisible(true)
            }
        } else {
            mEmptyFadeAnimator?.cancel()
            mEmptyView.setVisible(false)
            mEmptyView.alpha = 1.0f
            mEmptyFadeAnimator = null
        }
        mRecyclerView.setVisible(has)
        setFilterEnabled(has)
    }

    private fun setFilterEnabled(enable: Boolean) {
        // Returns without change when detached; a menu without the filter item gives null from
        // findItem and is skipped as well.
        val context = context ?: return
        mToolbar.menu.findItem(R.id.menu_filter).apply {
            if (this != null) {
                isEnabled = enable
                // The icon tint follows the enabled state, so a disabled filter looks different
                // from an enabled one.
                val colorId = if (enable) R.color.LC6 else R.color.grey_opacity_dot_40
                MenuItemCompat.setIconTintList(this, ContextCompat.getColorStateList(context, colorId))
            }
        }
    }

    private fun onMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter ->
                activity?.addFragment(ServerSearchFragment(), R.id.fragment_container)
            R.id.menu_add ->
                activity?.addFragment(DeviceAddTipFragment.newInstance(), R.id.fragment_container)
        }
        // Returns true for every item, so each click counts as handled, including ids not listed
        // above.
        return true
    }

    private fun fadeInEmptyView() {
        // Starts transparent, waits DELAY_TIME_MS, then fades to opaque over DELAY_TIME_MS, so the
        // panel is fully shown 400 ms after the call. start() runs inside apply before the
        // animator is stored. The end action clears mEmptyFadeAnimator to tell setHasContent that
        // the fade is done.
        mEmptyView.alpha = 0.0f
        mEmptyFadeAnimator = mEmptyView.animate()
            .alpha(1.0f)
            .setStartDelay(DELAY_TIME_MS)
            .setDuration(DELAY_TIME_MS)
            .withEndAction { mEmptyFadeAnimator = null }
            .apply { start() }
    }

    companion object {
        /**
         * Result key handled in onCreate: any screen posting a result under it makes this list
         * refresh.
         */
        const val REMOVE_DEVICE: String = "remove_device"

        /**
         * Used both as the fade's start delay and as its duration.
         */
        private const val DELAY_TIME_MS: Long = 200

        fun newInstance(): ServerListFragment = ServerListFragment()
    }
}
