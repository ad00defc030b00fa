/*
 * Hosts an IssueSupportTicketFragment in a single-fragment layout and passes along the issue_id
 * extra from the launching intent. A missing extra becomes an empty string.
 */
package com.zalvono.activeinsight.component.activity

import android.os.Bundle
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.AfterLoginBaseActivity
import com.zalvono.activeinsight.component.fragment.IssueSupportTicketFragment
import com.zalvono.activeinsight.extensions.addFragment

class IssueSupportTicketActivity : AfterLoginBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)
        initView()
    }

    private fun initView() {
        val issueId = intent.getStringExtra("issue_id")
        // The fragment is added only when the container is empty, so a re-created activity keeps
        // the fragment the system restored instead of stacking a second one.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            addFragment(
                IssueSupportTicketFragment.newInstance(issueId ?: ""),
                R.id.fragment_container,
                false
            )
        }
    }
}
