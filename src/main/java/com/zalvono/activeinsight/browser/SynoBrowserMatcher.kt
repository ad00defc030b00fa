/*
 * Decides whether an AppAuth browser descriptor matches a configured browser, with a choice of how
 * strictly signatures are checked. Every constructor funnels into the primary one, which hands the
 * package name, signature hashes, custom-tab flag and version range to the VersionedBrowserMatcher
 * parent and also keeps its own copies. LENIENT and NONE compare package, custom-tab flag and
 * version locally. STRICT hands the whole decision to the parent.
 */
package com.zalvono.activeinsight.browser

import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.VersionRange
import net.openid.appauth.browser.VersionedBrowserMatcher

class SynoBrowserMatcher : VersionedBrowserMatcher {

    enum class SignatureMatchType {
        STRICT, LENIENT, NONE
    }

    private val signatureMatchType: SignatureMatchType
    private val packageName: String
    private val signatureHash: Set<String>
    private val usingCustomTab: Boolean
    private val versionRange: VersionRange

    constructor (
        signatureMatchType: SignatureMatchType,
        packageName: String,
        signatureHash: Set<String>,
        usingCustomTab: Boolean,
        versionRange: VersionRange
    ) : super(packageName, signatureHash, usingCustomTab, versionRange) {
        this.packageName = packageName
        this.signatureHash = signatureHash
        this.usingCustomTab = usingCustomTab
        this.versionRange = versionRange
        this.signatureMatchType = signatureMatchType
    }
    /**
     * Single-hash form that wraps the hash in a one-element set.
     */
    constructor (
        signatureMatchType: SignatureMatchType,
        packageName: String,
        signatureHash: String,
        usingCustomTab: Boolean,
        versionRange: VersionRange
    ) : this(signatureMatchType, packageName, mutableSetOf(signatureHash), usingCustomTab, versionRange)
    constructor (
        packageName: String,
        usingCustomTab: Boolean,
        versionRange: VersionRange
    ) : this(SignatureMatchType.NONE, packageName, LinkedHashSet<String>(), usingCustomTab, versionRange)

    override fun matches(descriptor: BrowserDescriptor): Boolean {
        return when (signatureMatchType) {
            // At least one configured hash must appear among the descriptor's hashes. For example,
            // {a, b} against {b, c} intersects to {b}, which matches.
            SignatureMatchType.LENIENT -> (packageName == descriptor.packageName
                    && usingCustomTab == descriptor.useCustomTab && versionRange.matches(
                descriptor.version
            )
                    && signatureHash.intersect(descriptor.signatureHashes).isNotEmpty())

            // Signatures are ignored here, and the three-argument constructor picks this mode with
            // an empty hash set.
            SignatureMatchType.NONE -> (packageName == descriptor.packageName
                    && usingCustomTab == descriptor.useCustomTab && versionRange.matches(
                descriptor.version
            ))

            SignatureMatchType.STRICT -> super.matches(descriptor)
        }
    }
}
