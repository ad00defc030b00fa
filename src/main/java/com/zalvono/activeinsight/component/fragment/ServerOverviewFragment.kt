/*
 * Shows one server's overview: the header with host, model, serial and profile, plus blocks for
 * issue counts, storage usage and CPU/RAM charts. The fragment arguments, built from a
 * ServerListItem, fill the header at once, while the view model fetches fresh device info whose
 * observed result drives showDeviceOverview. Each fetched update refreshes every block and is
 * written back into the arguments bundle, so a recreated fragment starts from the latest values. A
 * half-second timer decides between the content and empty layouts if no data has arrived yet. How
 * long ago the device last uploaded decides whether the storage, performance and system-info areas
 * stay clickable.
 */
package com.zalvono.activeinsight.component.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseBigTitleFragment
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.component.view.AiLineChart
import com.zalvono.activeinsight.component.viewmodel.ServerOverviewViewModel
import com.zalvono.activeinsight.data.local.DeviceOverviewInfo
import com.zalvono.activeinsight.data.local.MetricsLineData
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.ui.ServerListItem
import com.zalvono.activeinsight.extensions.addFragment
import com.zalvono.activeinsight.extensions.goBack
import com.zalvono.activeinsight.extensions.join
import com.zalvono.activeinsight.extensions.replaceFragment
import com.zalvono.activeinsight.extensions.setVisible
import com.zalvono.activeinsight.extensions.toBundle
import com.zalvono.activeinsight.util.FileUtil
import com.zalvono.activeinsight.util.TimeUtil
import com.zalvono.activeinsight.util.Util
import com.zalvono.activeinsight.util.valueOrUnknown
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.concurrent.timerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class ServerOverviewFragment : BaseBigTitleFragment() {

  companion object {
    /**
     * Grace period before the empty layout may be shown. This keeps an empty screen from flashing
     * when the fetch answers quickly.
     */
    private const val EMPTY_DELAY_SHOW_MS = 500L

    /**
     * The Argument constructor throws IllegalArgumentException unless the item is of SERVER type,
     * so a wrong item fails here rather than when the fragment is shown.
     */
    fun newInstance(item: ServerListItem): ServerOverviewFragment {
      val frag = ServerOverviewFragment()
      val arg = Argument(item)
      frag.arguments = arg.toBundle()
      return frag
    }
  }

  @BindView(R.id.main_layout)
  lateinit var mMainLayout: NestedScrollView
  @BindView(R.id.empty_layout)
  lateinit var mEmptyLayout: ConstraintLayout
  @BindView(R.id.swipe_refresh)
  lateinit var mSwipeLayout: SwipeRefreshLayout
  @BindView(R.id.sysinfo_layout)
  lateinit var mSysInfoLayout: ConstraintLayout
  @BindView(R.id.txt_label)
  lateinit var mLabelView: TextView
  @BindView(R.id.txt_model_serial)
  lateinit var mModelAndSerial: TextView
  @Inject lateinit var mViewModelFactory: ServerOverviewViewModel.Factory
  private lateinit var mViewModel: ServerOverviewViewModel
  private lateinit var mArgument: Argument
  private lateinit var mTimerTask: TimerTask
  private lateinit var mIssueBlock: IssueBlockController
  private lateinit var mPerformBlockController: PerformBlockController
  private lateinit var mStorageBlock: StorageBlockController
  /**
   * Set true once overview data has been shown. It is read from the timer's background thread,
   * which is why it is atomic.
   */
  internal val mHasGetData = AtomicBoolean(false)

  override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
    super.onInitView(rootView, inflater, container, savedInstanceState)

    // A missing or wrongly typed argument fails fast, because every later step needs the device
    // id.
    mArgument = (arguments?.getSerializable("arguments") as? Argument)
      ?: error("Argument for device overview is null, this should never happen")

    // delay for show
    Timer(true).apply {
      // The task runs on the timer's own daemon thread. runBlocking on Dispatchers.Main blocks
      // that thread until the main thread has applied setHasContent, since views may only be
      // touched there.
      mTimerTask = timerTask {
        runBlocking(Dispatchers.Main) {
          setHasContent(mHasGetData.get())
        }
      }
      // If data arrives within 500 ms, showDeviceOverview cancels this task. Otherwise it shows
      // whichever layout matches mHasGetData at that moment.
      schedule(mTimerTask, EMPTY_DELAY_SHOW_MS)
    }

    // view model
    mViewModel = ViewModelProvider(this, mViewModelFactory).get(ServerOverviewViewModel::class.java)
    // Observed with the fragment as lifecycle owner, so updates stop when the fragment is
    // destroyed.
    mViewModel.getDeviceOverviewInfo(mArgument.deviceId).observe(
      this, Observer {
      showDeviceOverview(it)
    })
    // The finished signal stops the refresh spinner even when no overview result is delivered.
    mViewModel.getFetchInfoFinished().observe(this, Observer {
      onFetchFinished()
    })

    // A fetch starts only on first creation. After a state restore, the screen relies on the saved
    // arguments and the observed data.
    if (savedInstanceState == null) {
      onSwipeRefresh()
    }

    // title
    mToolbar.setNavigationIcon(R.drawable.nav_back)
    mToolbar.setNavigationOnClickListener { v -> activity?.goBack(rootView) }

    // swipe layout
    mSwipeLayout.setOnRefreshListener {
      onSwipeRefresh()
    }

    // show basic info
    mIssueBlock = IssueBlockController(rootView, R.id.part_server_ov_issues)
    mStorageBlock = StorageBlockController(rootView, R.id.part_server_ov_storage)
    mPerformBlockController = PerformBlockController(rootView, R.id.part_server_ov_performance)

    mSysInfoLayout.setOnClickListener(mSysInfoClickListener)
    // Fills the header from the arguments so it shows before any fetch completes.
    updateBasicInfo(mArgument)
  }

  private fun onFetchFinished() {
    mSwipeLayout.isRefreshing = false
  }

  private fun onSwipeRefresh() {
    mSwipeLayout.isRefreshing = true
    mViewModel.fetchDeviceInfo(mArgument.deviceId)
  }

  private fun updateBasicInfo(arg: Argument) {
    // A null profile becomes empty, which hides the label in the overload below.
    updateBasicInfo(arg.host, arg.model, arg.serial, arg.lastUploadTime, arg.statusReady, arg.profile.orEmpty(), arg.critical, arg.warning, arg.supportMetrics)
  }

  @SuppressLint("SetTextI18n")
  private fun updateBasicInfo(inHost: String, inModel: String, inSerial: String, lastUploadTime: Long, statusReady: Boolean, profile: String, critical: Int, warning: Int, supportMetrics: Boolean) {
    // The displayed values go through valueOrUnknown, but the argument fields below change only
    // when the raw input is non-empty. An empty fetched host therefore keeps the last known one.
    val host = valueOrUnknown(inHost)
    val model = valueOrUnknown(inModel)
    val serial = valueOrUnknown(inSerial)

    // main title
    setTitle(host)

    // device info
    mModelAndSerial.text = "$model $serial"

    // profile name
    if (profile.isNotEmpty()) {
      mLabelView.text = profile
    }
    // The label is hidden rather than left showing an older profile.
    mLabelView.setVisible(profile.isNotEmpty())

    // issue
    mIssueBlock.setCritical(critical)
    mIssueBlock.setWarning(warning)

    // metric
    mPerformBlockController.isSupportMetrics = supportMetrics

    // check disconnect
    checkIsDisconnect(lastUploadTime)

    // update argument
    if (inHost.isNotEmpty()) mArgument.host = host
    if (inModel.isNotEmpty()) mArgument.model = model
    if (inSerial.isNotEmpty()) mArgument.serial = serial
    mArgument.profile = profile
    mArgument.critical = critical
    mArgument.warning = warning
    mArgument.supportMetrics = supportMetrics
    mArgument.lastUploadTime = lastUploadTime
    mArgument.statusReady = statusReady
    // Arguments survive fragment recreation, so the restored fragment shows the latest values
    // instead of the original list item.
    arguments = mArgument.toBundle()
  }

  private fun checkIsDisconnect(lastUploadTime: Long) {
    // Current time is converted to seconds, which means lastUploadTime is treated as epoch
    // seconds. Example: an upload 3601 s ago counts as disconnected, while exactly 3600 s ago does
    // not.
    val currentTime = System.currentTimeMillis() / TimeUnit.SECONDS.toMillis(1)
    val isDisconnect = currentTime - lastUploadTime > TimeUnit.HOURS.toSeconds(1)
    mStorageBlock.setEnabled(!isDisconnect)
    mPerformBlockController.setEnabled(!isDisconnect)
    if (isDisconnect) {
      // While disconnected, the system-info area is dimmed and cannot be opened.
      mSysInfoLayout.setOnClickListener(null)
    } else {
      mSysInfoLayout.setOnClickListener(mSysInfoClickListener)
    }
    mSysInfoLayout.alpha = if (isDisconnect) .4f else 1f
  }

  private fun showDeviceOverview(info: DeviceOverviewInfo) {
    mHasGetData.set(true)
    // Cancelling stops the delayed task from running after data is already shown.
    mTimerTask.cancel()
    setHasContent(mHasGetData.get())
    mSwipeLayout.isRefreshing = false

    // update info
    updateBasicInfo(
      inHost = info.hostname,
      inModel = info.model,
      inSerial = info.serialNumber,
      lastUploadTime = info.lastUploadTime,
      statusReady = info.statusReady,
      profile = info.profileName,
      critical = info.critical,
      warning = info.warning,
      supportMetrics = info.supportMetrics
    )

    // storage
    mStorageBlock.setTotalStorage(info.storageTotalSize)
    // Total must be set before used, because each setter clamps used to the current total. With
    // total still 0, setUsedStorage(50) would be clamped to 0.
    mStorageBlock.setUsedStorage(info.storageUsedSize)

    // metric
    mPerformBlockController.setCpuLoadAvg(info.cpuLoadAvg)
    // Each chart takes a map of named series, and the shown number is the chart's last value.
    mPerformBlockController.setMemoryUtilization(info.memoryUtil)
  }

  /**
   * True shows the scroll content and false shows the empty layout. The two are always opposite.
   */
  internal fun setHasContent(hasContext: Boolean) {
    mMainLayout.setVisible(hasContext)
    mEmptyLayout.setVisible(!hasContext)
  }

  private val mSysInfoClickListener = View.OnClickListener {
    activity?.addFragment(ServiceInfoFragment.newInstance(mArgument.deviceId), R.id.fragment_container)
  }

  /**
   * A clickable card found inside the root view, which can be enabled or dimmed. The base init
   * calls setEnabled(true), and that runs before a subclass's own properties are assigned, so
   * overrides of onEnableChange see those properties as null at that point.
   */
  abstract inner class BlockController(rootView: View, @IdRes viewId: Int) {
    protected val mBlockLayout = rootView.findViewById<View>(viewId)
    private val mOnClickCallBack = View.OnClickListener { onBlockClick() }

    init {
      setEnabled(true)
    }

    fun setEnabled(enabled: Boolean) {
      // Disabling removes the click listener, so a dimmed block cannot be opened.
      mBlockLayout.setOnClickListener(if (enabled) mOnClickCallBack else null)
      mBlockLayout.alpha = if (enabled) 1.0f else 0.4f
      onEnableChange(enabled)
    }

    protected open fun onEnableChange(enable: Boolean) {
    }

    protected abstract fun onBlockClick()
  }

  private inner class IssueBlockController(rootView: View, @IdRes viewId: Int) : BlockController(rootView, viewId) {
    /**
     * The views are looked up as nullable, and every use is null-safe, so the block works even if
     * the layout lacks them.
     */
    private val issueCountBlock = mBlockLayout.findViewById<ConstraintLayout?>(R.id.issue_count_layout)
    private val criticalNum = mBlockLayout.findViewById<TextView?>(R.id.issue_num_critical)
    private val warningNum = mBlockLayout.findViewById<TextView?>(R.id.issue_num_warning)

    private var mCritical = 0
    private var mWarn = 0

    override fun onBlockClick() {
      // Opens the new issues of this device. Unlike the other blocks, it replaces the current
      // fragment instead of adding one on top.
      activity.replaceFragment(IssueListFragment.newInstance(true, false, null, mArgument.deviceId, IssueListVo.Status.NEW), R.id.fragment_container)
    }

    fun setCritical(num: Int) {
      mCritical = num
      criticalNum?.text = num.toString()
      checkCountBlockHide()
    }

    fun setWarning(num: Int) {
      mWarn = num
      warningNum?.text = num.toString()
      checkCountBlockHide()
    }

    /**
     * The count row is hidden only when both counts are zero.
     */
    fun checkCountBlockHide() {
      if (issueCountBlock != null) {
        issueCountBlock.setVisible(mWarn != 0 || mCritical != 0)
      }
    }
  }

  private inner class StorageBlockController(rootView: View, @IdRes viewId: Int) : BlockController(rootView, viewId) {

    private val storagePercentLayout = mBlockLayout.findViewById<ConstraintLayout?>(R.id.layout_storage_percent)
    private val disableLayout = mBlockLayout.findViewById<ConstraintLayout?>(R.id.layout_show_on_disable)

    private val usageBar = mBlockLayout.findViewById<ProgressBar?>(R.id.storage_usage)
    private val usagePercent = mBlockLayout.findViewById<TextView?>(R.id.storage_usage_percent)
    private val usageText = mBlockLayout.findViewById<TextView?>(R.id.storage_used)
    private val totalText = mBlockLayout.findViewById<TextView?>(R.id.storage_total)

    /**
     * Used is never allowed to exceed total. Both setters enforce this before redrawing.
     */
    private var mTotalByes = 0L
    private var mUsedBytes = 0L

    override fun onBlockClick() {
      activity?.addFragment(ServerStorageFragment.newInstance(mArgument.deviceId), R.id.fragment_container)
    }

    /**
     * An offline block swaps the percentage area for the disabled layout.
     */
    override fun onEnableChange(enable: Boolean) {
      storagePercentLayout?.setVisible(enable)
      disableLayout?.setVisible(!enable)
    }

    fun setTotalStorage(bytes: Long) {
      mTotalByes = bytes
      if (mUsedBytes > mTotalByes) {
        mUsedBytes = mTotalByes
      }
      updateUsageBar()
    }

    fun setUsedStorage(bytes: Long) {
      mUsedBytes = bytes
      if (mUsedBytes > mTotalByes) {
        mUsedBytes = mTotalByes
      }
      updateUsageBar()
    }

    @SuppressLint("SetTextI18n")
    private fun updateUsageBar() {
      // Integer percentage, for example 750 used of 1000 total gives 75. A zero total gives 0
      // instead of dividing by zero.
      var percent = if (mTotalByes > 0) (mUsedBytes * 100 / mTotalByes).toInt() else 0
      // The result is capped at 100, so the progress bar never overflows.
      percent = if (percent <= 100) percent else 100
      usageBar?.progress = percent
      val usedText = FileUtil.getSpaceSizeString(mUsedBytes, 1)
      usagePercent?.text = Util.getStorageUsedPercentString(mUsedBytes, mTotalByes)
      usageText?.text = usedText.join(" ")
      val totalSizeText = FileUtil.getSpaceSizeString(mTotalByes, 1)
      totalText?.text = " / ${totalSizeText.join(" ")}"
    }
  }

  inner class PerformBlockController(rootView: View, @IdRes viewId: Int) : BlockController(rootView, viewId) {
    private val chartBlock = mBlockLayout.findViewById<ConstraintLayout?>(R.id.chart_block)
    private val disabledView = mBlockLayout.findViewById<ConstraintLayout?>(R.id.layout_show_on_disable)
    private val disabledMessage = mBlockLayout.findViewById<TextView?>(R.id.disabled_message)
    private val cpuValue = mBlockLayout.findViewById<TextView?>(R.id.cpu_load_value)
    internal val cpuChart = mBlockLayout.findViewById<AiLineChart?>(R.id.chart_cpu_load)
    internal val cpuTime = mBlockLayout.findViewById<TextView?>(R.id.cpu_time)
    private val ramValue = mBlockLayout.findViewById<TextView?>(R.id.ram_value)
    internal val ramChart = mBlockLayout.findViewById<AiLineChart?>(R.id.chart_ram)
    internal val ramTime = mBlockLayout.findViewById<TextView?>(R.id.ram_time)

    /**
     * When metrics are unsupported, the chart is hidden and the disabled view shows the "not
     * supported" message. The setter applies the views before storing the value.
     */
    var isSupportMetrics: Boolean = true
      set(value) {
        chartBlock?.setVisible(value)
        disabledView?.setVisible(!value)
        if (!value) {
          disabledMessage?.setText(R.string.servers_server_storage_page__metrics_chart_not_support)
        }
        field = value
      }

    /**
     * Performance data is only viewed in place, so a tap on this block does nothing.
     */
    override fun onBlockClick() {
      // no-op
    }

    override fun onEnableChange(enable: Boolean) {
      // Enabling does not override the "not supported" state, so the chart stays hidden for
      // devices without metrics.
      if (enable && !isSupportMetrics) {
        return
      }
      chartBlock?.setVisible(enable)
      disabledView?.setVisible(!enable)
      // Offline takes priority and replaces any "not supported" message.
      if (!enable) {
        disabledMessage?.setText(R.string.mobile_common__str_device_offline)
      }
    }

    fun setCpuLoadAvg(map: Map<String, List<MetricsLineData>>) {
      cpuChart?.setValues(map)
      setCpuTextValue(cpuChart?.lastValue)
    }

    fun setMemoryUtilization(map: Map<String, List<MetricsLineData>>) {
      ramChart?.setValues(map)
      setRamTextValue(ramChart?.lastValue)
    }

    init {
      // When a point is selected, its value is shown, or the last value if the selection is
      // cleared. The time label stays empty unless the chart range and the selected time are all
      // known.
      cpuChart?.setOnValueSelectListener { data, time ->
        with(cpuChart!!) {
          setCpuTextValue(data ?: lastValue)
          val start = startCalendar
          val end = endCalendar
          cpuTime?.text = when {
            start != null && end != null && time != null -> {
              val dateTimeFormat = getDateTimeFormat(start, end)
              val timeText = TimeUtil.getBestDateTime(time, dateTimeFormat)
              "($timeText)"
            }
            else -> ""
          }
        }
      }
      // Same handling as the CPU chart, applied to the RAM chart and its labels.
      ramChart?.setOnValueSelectListener { data, time ->
        with(ramChart!!) {
          setRamTextValue(data ?: lastValue)
          val start = startCalendar
          val end = endCalendar
          ramTime?.text = when {
            start != null && end != null && time != null -> {
              val dateTimeFormat = getDateTimeFormat(start, end)
              val timeText = TimeUtil.getBestDateTime(time, dateTimeFormat)
              "($timeText)"
            }
            else -> ""
          }
        }
      }
    }

    internal fun setCpuTextValue(value: Float?) {
      // A null value clears the text. Otherwise it shows two decimals with English formatting, for
      // example 1.5 becomes "1.50".
      val text = if (value == null) "" else String.format(Locale.ENGLISH, "%.02f", value)
      cpuValue?.text = text
    }

    internal fun setRamTextValue(value: Float?) {
      // RAM is shown as a percentage, for example 42 becomes "42.00%".
      val text = if (value == null) "" else String.format(Locale.ENGLISH, "%.02f%%", value)
      ramValue?.text = text
    }

    /**
     * Picks how much date detail the selected time needs. A range within one day shows only the
     * time, a range within one year adds month and day, and a range across years adds the year
     * too.
     */
    internal fun getDateTimeFormat(start: Calendar, end: Calendar): String {
      val isSameYear = start.get(Calendar.YEAR) == end.get(Calendar.YEAR)
      val isSameMonth = start.get(Calendar.MONTH) == end.get(Calendar.MONTH)
      val isSameDay = start.get(Calendar.DAY_OF_MONTH) == end.get(Calendar.DAY_OF_MONTH)
      return when {
        isSameYear && isSameMonth && isSameDay -> "ahhmm"
        // Same year alone is enough for this pattern, even when the months differ.
        isSameYear -> "MMMd, ahhmm"
        else -> "yyyyMMMd, ahhmm"
      }
    }
  }

  /**
   * Layout inflated for this fragment by the base class.
   */
  override fun getContentLayout() = R.layout.fragment_server_overview
  override fun useToolbarTitle() = true
  override fun hideTitleImmediately() = true

  /**
   * Serializable snapshot of the list item, updated as fresh data arrives. Host, model and serial
   * pass through valueOrUnknown once at construction.
   */
  private class Argument(item: ServerListItem) : FragmentArguments {
    var deviceId = item.id
    var critical = item.criticalNum
    var warning = item.warningNum
    var host: String = item.host.orEmpty()
    var model: String = item.model.orEmpty()
    var serial: String = item.serial.orEmpty()
    var profile: String? = item.profile
    var supportMetrics = item.supportMetrics
    var lastUploadTime: Long = item.lastUploadTime
    var statusReady: Boolean = item.statusReady

    init {
      if (item.type != ServerListItem.Type.SERVER) {
        throw IllegalArgumentException("You can only assign SERVER type ServerListItem for argument")
      }
      host = valueOrUnknown(host)
      model = valueOrUnknown(model)
      serial = valueOrUnknown(serial)
    }
  }
}
