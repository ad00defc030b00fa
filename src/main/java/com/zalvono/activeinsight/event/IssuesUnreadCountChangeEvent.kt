/*
 * Stateless signal that the unread issue count changed; listeners must re-query it.
 */
package com.zalvono.activeinsight.event

class IssuesUnreadCountChangeEvent
