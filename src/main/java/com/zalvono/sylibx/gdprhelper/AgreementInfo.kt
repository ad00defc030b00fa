/*
 * Immutable snapshot of the consent flags, plus the rule that decides whether the dialog is due.
 */
package com.zalvono.sylibx.gdprhelper

/**
 * The stored consent state, as read by GDPRHelper.getAgreementInfo.
 */
class AgreementInfo internal constructor(
    /** The current privacy statement version has been agreed to. */
    val isAgreePrivacyStatement: Boolean,
    /** Usage data collection through Firebase has been agreed to. */
    val isAgreeFirebase: Boolean,
    /** The app version differs from the one recorded at the last check. */
    val isAppUpdated: Boolean
) {
    /**
     * Once the statement is agreed, an update brings the dialog back only when showAfterUpdate is
     * true.
     */
    fun shouldShowDialog(showAfterUpdate: Boolean) =
        !isAgreePrivacyStatement || (showAfterUpdate && isAppUpdated)
}
