/*
 * Shows a dialog where the user edits a search filter made of a keyword, device models, profiles
 * and, in issue mode, an issue status, then hands the result to the parent fragment. The starting
 * FilterConditions come from the arguments bundle and are split into the selection fields, and
 * bindConditionToUI shows them on screen. The model list and the stored selections load in a
 * coroutine on the main thread. Each picker dialog edits a copy and writes back only on OK. Apply
 * runs buildConditionsFromUi and calls the parent's AdvSearchCallback, and onPause writes the same
 * rebuilt conditions back into the arguments.
 */
package com.zalvono.activeinsight.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.data.search.FilterConditions
import com.zalvono.activeinsight.databinding.FragmentAdvancedSearchDialogBinding
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.extensions.hideKeyboard
import com.zalvono.activeinsight.extensions.setVisible
import com.zalvono.activeinsight.extensions.toBundle
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.room.MibRoomDataBase
import com.zalvono.activeinsight.util.ApiConst
import com.zalvono.activeinsight.util.ProfileHelper
import com.zalvono.activeinsight.util.sortAlphaNumNatural
import com.zalvono.sylibx.ui.style.InsetsHelper
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdvancedSearchDialogFragment : DaggerDialogFragment() {

    companion object {

        val TAG = "AdvancedSearchDialogFragment"

        /**
         * Mode flags stored in Argument.type. TYPE_ISSUE adds the status row and the status
         * filter, and TYPE_SERVER hides them.
         */
        private const val TYPE_SERVER = 0
        private const val TYPE_ISSUE = 1

        /**
         * Alpha applied to a model or profile row that has no choices. Such a row also gets no
         * click listener, so it stays inert.
         */
        private const val DISABLE_ALPHA = 0.4f

        /**
         * Factory for server mode. A null condition stays null here and is replaced by
         * FilterConditions.empty() in onCreateView.
         */
        fun newServerInstance(condition: FilterConditions?): AdvancedSearchDialogFragment {
            return AdvancedSearchDialogFragment().apply {
                arguments = Argument(TYPE_SERVER).apply { conditions = condition }.toBundle()
            }
        }

        fun newIssueInstance(condition: FilterConditions?): AdvancedSearchDialogFragment {
            return AdvancedSearchDialogFragment().apply {
                arguments = Argument(TYPE_ISSUE).apply { conditions = condition }.toBundle()
            }
        }
    }

    /**
     * The parent fragment must implement this, which onAttach checks. applyCondition receives a
     * non-empty filter, and resetCondition is called when the built filter is empty.
     */
    interface AdvSearchCallback {
        fun applyCondition(conditions: FilterConditions)
        fun resetCondition()
    }

    @Inject
    internal lateinit var mSessionManager: SessionManager
    @Inject
    internal lateinit var mProfileHelper: ProfileHelper

    private val mDatabase: MibRoomDataBase
        get() = mSessionManager.database
    private val mToolbar: Toolbar
        get() = binding.toolbar
    private val mKeyword: EditText
        get() = binding.txtKeyword
    private val mStatusLayout: ConstraintLayout
        get() = binding.layoutStatus
    private val mStatusText: TextView
        get() = binding.txtStatusValue
    private val mModelLayout: ConstraintLayout
        get() = binding.layoutModel
    private val mModelText: TextView
        get() = binding.txtModelValue
    private val mProfileLayout: ConstraintLayout
        get() = binding.layoutProfile
    private val mProfileText: TextView
        get() = binding.txtProfileValue

    private lateinit var binding: FragmentAdvancedSearchDialogBinding

    private lateinit var mCallback: AdvSearchCallback

    private var mType = TYPE_SERVER
    private lateinit var mCondition: FilterConditions
    private var mModels: List<String>? = null
    /**
     * Profile id to name map, built on first access from ProfileHelper with blank names dropped.
     * It is first read either in the loading coroutine or in the profile picker.
     */
    private val mProfiles: HashMap<String, String> by lazy {
        HashMap<String, String>().also {
            mProfileHelper.getProfileIdNameList().forEach { (k, v) ->
                if (v.isNotBlank()) it[k] = v
            }
        }
    }

    // selections made in this dialog, not yet applied
    private val mSelectedProfiles: MutableMap<String, String> = LinkedHashMap()
    /**
     * Model names currently chosen. The loading coroutine refills it from the condition, and the
     * model picker's OK button replaces it wholesale.
     */
    private val mSelectedModels: MutableSet<String> = HashSet()
    /**
     * ALL means no status filter, and buildConditionsFromUi leaves the status out while it is ALL.
     */
    private var mSelectedStatus: ApiConst.IssueStatus = ApiConst.IssueStatus.ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The dialog must be shown through a fragment whose child manager sets parentFragment.
        // Otherwise check throws IllegalStateException and the attach fails.
        check(parentFragment is AdvSearchCallback) { "AdvancedSearchDialogFragment's parent fragment need implement AdvSearchCallback" }
        mCallback = parentFragment as AdvSearchCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAdvancedSearchDialogBinding.inflate(inflater, container, false)

        val rootView: View = binding.root

        InsetsHelper.applyWindowInsets(rootView, InsetsHelper.Direction.ALL)

        binding.btnReset.setOnClickListener { onResetClick() }

        mToolbar.inflateMenu(R.menu.menu_apply_textonly)
        mToolbar.setOnMenuItemClickListener(::onMenuClick)
        mToolbar.setNavigationOnClickListener {
            context.hideKeyboard(binding.root)
            dismiss()
        }

        // Get Arguments
        val argument = arguments?.getSerializable("arguments") as? Argument
        // If the bundle value is missing or not an Argument, the dialog falls back to an empty
        // filter in server mode.
        this.mCondition = argument?.conditions ?: FilterConditions.empty()
        this.mType = argument?.type ?: TYPE_SERVER

        if (mType == TYPE_ISSUE) {
            // The status comes from the first Status item only; with no such item, fromString
            // receives null.
            mSelectedStatus = ApiConst.IssueStatus.fromString(
                mCondition.conditionItems
                    .filterIsInstance<FilterConditions.Item.Status>()
                    .firstOrNull()
                    ?.firstValue
            )

            mStatusLayout.setOnClickListener { showStatusSelectDialog() }
        } else {
            // Server mode hides the status row. bindConditionToUI still sets its text, but
            // buildConditionsFromUi ignores the status in this mode.
            mStatusLayout.setVisible(false)
        }

        // This runs before the coroutine below, so the row texts come straight from the
        // condition's display strings while the selection collections are still being filled.
        bindConditionToUI()

        lifecycleScope.launch(Dispatchers.Main) {
            // Get Model List
            val models = mDatabase.deviceDao().getModels().sortAlphaNumNatural()
            // Blank model names are dropped so the picker shows no empty rows. mModels stays null
            // until this point, and the model picker does nothing while it is null.
            mModels = models
                .filter { model -> model.isNotBlank() }

            // Get selected model from condition
            mSelectedModels.clear()
            // Only the first Model item is read, and an empty value list leaves mSelectedModels
            // empty.
            mCondition.conditionItems
                .filterIsInstance<FilterConditions.Item.Model>()
                .firstOrNull()
                ?.values
                ?.let {
                    if (it.isNotEmpty()) {
                        mSelectedModels.addAll(it)
                    }
                }

            // Get selected profile from condition
            mSelectedProfiles.clear()
            mCondition.conditionItems
                .filterIsInstance<FilterConditions.Item.Profile>()
                .firstOrNull()
                ?.let {
                    // The value pairs are id and name. A later pair with the same id overwrites
                    // the earlier name.
                    it.valuePairs?.forEach { valuePair ->
                        mSelectedProfiles[valuePair.first] = valuePair.second
                    }
                }

            // Row listeners are attached only after loading, so the pickers open only once the
            // selections are filled.
            if (models.isNotEmpty()) {
                mModelLayout.setOnClickListener { showModelSelectDialog() }
            } else {
                mModelLayout.alpha = DISABLE_ALPHA
            }

            if (mProfiles.isNotEmpty()) {
                mProfileLayout.setOnClickListener { showProfileSelectDialog() }
            } else {
                mProfileLayout.alpha = DISABLE_ALPHA
            }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // save real time fragment UI
        val filterCondition = buildConditionsFromUi()
        val argument = Argument(mType).apply { conditions = filterCondition }
        try {
            // Fragment.setArguments throws IllegalStateException once the fragment is added and
            // its state is saved. The update is therefore best effort, and the arguments stored
            // earlier stay in place.
            setArguments(argument.toBundle())
        } catch (e: Exception) {
            // ignore failure to update arguments
        }
    }

    /**
     * Clears both the condition and the selections, then rebinds. With an empty condition, every
     * row shows the anywhere text and the keyword field is emptied. Nothing reaches the parent
     * until Apply.
     */
    fun onResetClick() {
        this.mCondition = FilterConditions.empty()
        mSelectedModels.clear()
        mSelectedProfiles.clear()
        mSelectedStatus = ApiConst.IssueStatus.ALL
        bindConditionToUI()
    }

    private fun onMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_apply -> {
                val filterCondition = buildConditionsFromUi()
                // An empty result, for example no keyword, no models, no profiles and status ALL,
                // calls resetCondition instead of applying an empty filter.
                if (filterCondition.isEmpty) {
                    mCallback.resetCondition()
                } else {
                    mCallback.applyCondition(filterCondition)
                }
                dismiss()
                return true
            }
        }
        return false
    }

    override fun dismiss() {
        val currentDialog = dialog
        // With no dialog window, the fragment is removed through dismissAllowingStateLoss, which
        // tolerates state that is already saved.
        if (currentDialog == null) {
            dismissAllowingStateLoss()
            return
        }
        super.onDismiss(currentDialog)
    }

    private fun showModelSelectDialog() {
        context?.also { context ->
            mModels?.toTypedArray()?.let { modelArray ->
                val checkedSet = HashSet(mSelectedModels)
                // Example: with models A1, B2 and C3 and only B2 selected, the checked flags are
                // false, true, false.
                val checkedBits = modelArray.map { checkedSet.contains(it) }.toBooleanArray()
                AlertDialog.Builder(context)
                    .setTitle(getResString(R.string.mobile_common__advance_search_by_model_name))
                    .setMultiChoiceItems(modelArray, checkedBits) { _, which, isChecked ->
                        if (isChecked) {
                            checkedSet.add(modelArray[which])
                        } else {
                            checkedSet.remove(modelArray[which])
                        }
                    }
                    .setPositiveButton(getResString(R.string.str_ok)) { _, _ ->
                        mSelectedModels.clear()
                        // OK replaces the selection with the copy. An empty result shows the
                        // anywhere text; otherwise the row shows the names joined by commas.
                        mSelectedModels.addAll(checkedSet.sortAlphaNumNatural())
                        if (mSelectedModels.isEmpty()) {
                            mModelText.text =
                                getResString(R.string.mobile_common__advance_search_anywhere)
                        } else {
                            mModelText.text = mSelectedModels.joinToString(", ")
                        }
                    }
                    .setNegativeButton(getResString(R.string.str_cancel), null)
                    .show()
            }
        }
    }

    private fun showProfileSelectDialog() {
        val context: Context = context ?: return

        // The keys and values of one HashMap iterate in matching order, so index i in both lists
        // refers to the same profile.
        val profileIds = mProfiles.keys.toList()
        val profileNames = mProfiles.values.toList()
        // A selected id that is absent from mProfiles has no row here. It still stays in
        // checkedProfileIds and is kept on OK if ProfileHelper returns a name for it.
        val checkedBits = profileIds.map { mSelectedProfiles.keys.contains(it) }.toBooleanArray()

        val checkedProfileIds = mSelectedProfiles.keys.toHashSet()
        AlertDialog.Builder(context)
            .setTitle(getResString(R.string.mobile_common__advance_search_by_profile))
            .setMultiChoiceItems(
                profileNames.toTypedArray(), checkedBits
            ) { _, i, b ->
                when (b) {
                    true -> checkedProfileIds.add(profileIds[i])
                    false -> checkedProfileIds.remove(profileIds[i])
                }
            }
            .setPositiveButton(getResString(R.string.str_ok)) { _, _ ->
                mSelectedProfiles.clear()
                // Names are looked up again through ProfileHelper.getName, and an id for which it
                // returns null is dropped from the selection.
                checkedProfileIds
                    .forEach { profileId ->
                        mProfileHelper.getName(profileId)?.let {
                            mSelectedProfiles[profileId] = it
                        }
                    }
                if (mSelectedProfiles.isEmpty()) {
                    mProfileText.text =
                        getResString(R.string.mobile_common__advance_search_anywhere)
                } else {
                    mProfileText.text = mSelectedProfiles.values.joinToString(", ")
                }
            }
            .setNegativeButton(getResString(R.string.str_cancel), null)
            .show()
    }

    private fun showStatusSelectDialog() {
        val context = context ?: return

        // The labels and the lookup on OK both come from values(), so a row index equals the enum
        // ordinal.
        val statusItems = ApiConst.IssueStatus.values()
            .map { getResString(it.resId) }
            .toTypedArray()

        var selectedIndex = mSelectedStatus.ordinal
        AlertDialog.Builder(context)
            .setTitle(getResString(R.string.mobile_common__advance_search_by_status))
            .setSingleChoiceItems(statusItems, selectedIndex) { _, which ->
                selectedIndex = which
            }
            .setPositiveButton(getResString(R.string.str_ok)) { _, _ ->
                mSelectedStatus = ApiConst.IssueStatus.values()[selectedIndex]
                mStatusText.text = getResString(mSelectedStatus.resId)
            }
            .setNegativeButton(getResString(R.string.str_cancel), null)
            .show()
    }

    private fun bindConditionToUI() {

        val items = mCondition.conditionItems
        // An empty condition resets every row to the anywhere text. Otherwise only rows with a
        // matching item are rewritten, and the other rows keep their current text.
        if (items.isEmpty()) {
            mKeyword.setText("")
            mModelText.text = getResString(R.string.mobile_common__advance_search_anywhere)
            mProfileText.text = getResString(R.string.mobile_common__advance_search_anywhere)
            mStatusText.text = getResString(R.string.mobile_common__advance_search_anywhere)
            return
        }

        items.forEach { item ->
            when (item) {
                is FilterConditions.Item.Keyword -> mKeyword.setText(item.firstDisplayString ?: "")
                is FilterConditions.Item.Model -> mModelText.text =
                    item.displayStrings.joinToString(", ")
                is FilterConditions.Item.Profile -> mProfileText.text =
                    item.displayStrings.joinToString(", ")
                is FilterConditions.Item.Status -> {
                    val status = ApiConst.IssueStatus.fromString(item.firstValue)
                    mStatusText.text = getResString(status.resId)
                }
            }
        }
    }

    /**
     * Builds a fresh FilterConditions from the keyword field and the selection collections rather
     * than from mCondition, so both picker changes and typed text are captured.
     */
    private fun buildConditionsFromUi(): FilterConditions {

        val builder = FilterConditions.Builder()

        // Any non-empty text counts, including text made only of spaces.
        if (mKeyword.text.isNotEmpty()) {
            builder.put(FilterConditions.newKeyword(mKeyword.text.toString()))
        }
        if (mSelectedModels.isNotEmpty()) {
            builder.put(FilterConditions.newModel().apply {
                setValue(*mSelectedModels.toTypedArray())
            })
        }
        if (mSelectedProfiles.isNotEmpty()) {
            builder.put(
                FilterConditions.newProfile().apply {
                    // Adds each profile as an id with its display name, in the insertion order of
                    // the LinkedHashMap.
                    mSelectedProfiles.forEach { (profileId, profileName) ->
                        addValue(profileId, profileName)
                    }
                }
            )
        }
        // The status is written only in issue mode and only when it is not ALL, so ALL produces no
        // status item.
        if (mType == TYPE_ISSUE) {
            if (mSelectedStatus != ApiConst.IssueStatus.ALL) {
                builder.put(
                    FilterConditions.newStatus().apply {
                        setValue(mSelectedStatus.string)
                    }
                )
            }
        }

        return builder.build()
    }

    /**
     * Holder read back with getSerializable from the arguments bundle. type selects the mode, and
     * conditions holds the filter, which may be null.
     */
    private class Argument(var type: Int) : FragmentArguments {
        var conditions: FilterConditions? = null
    }
}
