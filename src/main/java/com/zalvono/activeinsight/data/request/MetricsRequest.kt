/*
 * Builds a metrics query from a time window in seconds plus fixed metric selectors. Each QueryItem
 * subclass sets an app, optional meta filters and the metric fields to read, and is validated when
 * it is constructed. getRequest is the only public way to create a request.
 */
package com.zalvono.activeinsight.data.request

import com.google.gson.annotations.SerializedName
import com.zalvono.activeinsight.extensions.millisToSec
import com.zalvono.activeinsight.util.ApiConst
import java.util.concurrent.TimeUnit

/**
 * Each value of a QueryItem's metric field that is a map may hold only one element;
 * [QueryItem.checkMetricValid] throws otherwise.
 *
 */
class MetricsRequest private constructor(
		@SerializedName("time_from") val timeFrom: Long,
		@SerializedName("time_to") val timeTo: Long,
		@SerializedName("query_item") val queryItems: List<QueryItem>
) {
	/**
	 * Window lengths are in seconds; for example, ONE_WEEK is 7 × 86,400 = 604,800, and ONE_MONTH
	 * is a flat 30 days, not a calendar month.
	 */
	enum class Period(val seconds: Long) {
		ONE_DAY(TimeUnit.DAYS.toSeconds(1)),
		ONE_WEEK(TimeUnit.DAYS.toSeconds(7)),
		ONE_MONTH(TimeUnit.DAYS.toSeconds(30)),
		SIX_MONTH(TimeUnit.DAYS.toSeconds(180)),
		ONE_YEAR(TimeUnit.DAYS.toSeconds(365))
	}

	abstract class QueryItem
	/**
	 * The private constructor leaves the nested classes below as the only kinds of query item that
	 * can exist.
	 */
	private constructor(val app: String, val meta: HashMap<String, Any>?, val metric: HashMap<String, Any>) {
		internal fun checkMetricValid() {

			for ((key, value) in metric) {

				// Values that are not maps, such as strings, are never checked, so
				// MemoryUtilization's two "value" entries pass.
				if (value is Map<*, *> && value.size > 1) {
					throw IllegalArgumentException("QueryItem single element exception for " + this.javaClass.simpleName + " : " + key)
				}
			}
		}

		class CpuLoadAverage : QueryItem("cpu", hashMapOf("mins" to "1"), hashMapOf("loadavg" to ApiConst.Metrics.metricAvgValue))

		class MemoryUtilization : QueryItem("dsm", null, hashMapOf("memory_used" to "value", "memory_total" to "value"))

		class CpuUtilization : QueryItem("cpu", HashMap(),
				hashMapOf("system_utilization" to ApiConst.Metrics.metricAvgValue, "user_utilization" to ApiConst.Metrics.metricAvgValue))

		class Network(interfaceId: String, isForSent: Boolean) : QueryItem("network", hashMapOf("dev" to interfaceId),
				if (isForSent) hashMapOf("tx" to ApiConst.Metrics.metricAvgValue) else hashMapOf("rx" to ApiConst.Metrics.metricAvgValue))

		class DiskIops(diskId: String, isForRead: Boolean) : QueryItem("disk", hashMapOf("slot" to diskId),
				if (isForRead) hashMapOf("read_iops" to ApiConst.Metrics.metricAvgValue) else hashMapOf("write_iops" to ApiConst.Metrics.metricAvgValue))

		class DiskThroughput(diskId: String, isForRead: Boolean) : QueryItem("disk", hashMapOf("slot" to diskId),
				if (isForRead) hashMapOf("read_throughput" to ApiConst.Metrics.metricAvgValue) else hashMapOf("write_throughput" to ApiConst.Metrics.metricAvgValue))

		// This runs in the base constructor after the subclass has passed its metric map up, so an
		// invalid item fails at creation and not when it is sent.
		init {
			checkMetricValid()
		}
	}

	companion object {
		/**
		 * With ONE_DAY and an end time of T seconds, the window runs from T − 86,400 to T.
		 */
		fun getRequest(endTimestampMs: Long, period: Period, vararg items: QueryItem): MetricsRequest {
			val endTimeSec = endTimestampMs.millisToSec()
			val timeFrom = endTimeSec - period.seconds
			return MetricsRequest(timeFrom, endTimeSec, items.toList())
		}
	}
}
