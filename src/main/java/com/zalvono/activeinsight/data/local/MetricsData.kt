/*
 * Turns a metrics response into chart lines grouped by metric type. Each entry of the response's
 * data list is matched to a Type by comparing its app and its metric keys (without "time") with
 * the Type's query item. parse then hands the entry to a per-type extension, which reads named
 * JSON arrays through parseMetricsData and optionally rescales them. The extension passes the
 * values, with the entry's "time" array, to parseToLines, which cuts the series into Line
 * segments. Entries that resolve to UNKNOWN are skipped, and a later entry of the same type
 * replaces an earlier one in the result map.
 */
package com.zalvono.activeinsight.data.local

import com.google.gson.JsonObject
import com.zalvono.activeinsight.data.remote.MetricsDataVo
import com.zalvono.activeinsight.data.remote.MetricsVo
import com.zalvono.activeinsight.data.request.MetricsRequest
import com.zalvono.activeinsight.extensions.round
import com.zalvono.activeinsight.util.Logger
import kotlin.math.max

object MetricsData {
    /**
     * These rule names are exposed only through each Type's customRuleNames; nothing in this
     * object reads them otherwise.
     */
    private const val RULE_NAME_CPU_UTILIZATION = "cpu_utilization"
    private const val RULE_NAME_CPU_LOAD_AVG = "cpu_load_avg"
    private const val RULE_NAME_MEMORY_UTILIZATION = "memory_utilization"
    private const val RULE_NAME_DISK_READ_IOPS = "disk_read_iops"
    private const val RULE_NAME_DISK_WRITE_IOPS = "disk_write_iops"
    private const val RULE_NAME_DISK_READ_THROUGHPUT = "disk_read_throughput"
    private const val RULE_NAME_DISK_WRITE_THROUGHPUT = "disk_write_throughput"
    private const val RULE_NAME_NETWORK_READ_TRAFFIC = "network_read_traffic"
    private const val RULE_NAME_NETWORK_WRITE_TRAFFIC = "network_write_traffic"

    /**
     * The "time" key is left out when matching a Type, and getTimeList reads it as the shared x
     * axis.
     */
    private const val STR_TIME = "time"
    private const val STR_UNKNOWN = "unknown_app"

    /**
     * Each constant pairs a query item with rule names; the item's app and metric map decide which
     * response entries resolve to that constant.
     */
    enum class Type(internal val item: MetricsRequest.QueryItem?, val customRuleNames: Set<String>) {
        UNKNOWN(null, emptySet()),

        CPU_UTILIZATION(
            MetricsRequest.QueryItem.CpuUtilization(),
            setOf(RULE_NAME_CPU_UTILIZATION)
        ),
        CPU_LOAD_AVERAGE(
            MetricsRequest.QueryItem.CpuLoadAverage(),
            setOf(RULE_NAME_CPU_LOAD_AVG)
        ),
        MEMORY_UTILIZATION(
            MetricsRequest.QueryItem.MemoryUtilization(),
            setOf(RULE_NAME_MEMORY_UTILIZATION)
        ),
        DISK_IOPS_READ(
            MetricsRequest.QueryItem.DiskIops("", true),
            setOf(RULE_NAME_DISK_READ_IOPS)
        ),
        DISK_IOPS_WRITE(
            MetricsRequest.QueryItem.DiskIops("", false),
            setOf(RULE_NAME_DISK_WRITE_IOPS)
        ),
        DISK_THROUGHPUT_READ(
            MetricsRequest.QueryItem.DiskThroughput("", true),
            setOf(RULE_NAME_DISK_READ_THROUGHPUT)
        ),
        DISK_THROUGHPUT_WRITE(
            MetricsRequest.QueryItem.DiskThroughput("", false),
            setOf(RULE_NAME_DISK_WRITE_THROUGHPUT)
        ),
        NETWORK_RX(
            MetricsRequest.QueryItem.Network("", false),
            setOf(RULE_NAME_NETWORK_READ_TRAFFIC)
        ),
        NETWORK_TX(
            MetricsRequest.QueryItem.Network("", true),
            setOf(RULE_NAME_NETWORK_WRITE_TRAFFIC)
        );

        /**
         * UNKNOWN has no item, so its app falls back to STR_UNKNOWN and its metric map is empty.
         */
        val app: String = item?.app ?: STR_UNKNOWN
        val metrics: HashMap<String, Any> = item?.metric ?: hashMapOf()

        /**
         * This is the live key view of metrics, and it is compared for exact equality in
         * fromMetricsDataVo.
         */
        val metricsKeys: Set<String> = metrics.keys

        /**
         * Returns null when the key is not one of this type's metric keys, when checkType is on
         * and dataVo resolves to another type, or when reading throws. A String value in metrics
         * means the array sits directly under the key. A Map value means it sits in a nested
         * object under the map's first key: for metrics["a"] = mapOf("b" to …), it reads
         * metric.a.b.
         */
        internal fun parseMetricsData(
            key: String,
            dataVo: MetricsDataVo,
            checkType: Boolean = true
        ): List<Double?>? {
            if (key !in metricsKeys) return null
            if (checkType && fromMetricsDataVo(dataVo) != this) return null

            return try {
                val data = when (val metricsValue = metrics[key]) {
                    is String -> {
                        dataVo.metric?.getAsJsonArray(key)
                    }

                    is Map<*, *> -> {
                        dataVo.metric?.getAsJsonObject(key)
                            ?.getAsJsonArray(metricsValue.keys.firstOrNull().toString())
                    }

                    else -> null
                }

                buildList {
                    // buildList is inline, so this return leaves parseMetricsData with null when
                    // no array was found.
                    for (index in 0 until (data?.size() ?: return null)) {
                        // Each element goes through its JSON text, so a JSON null becomes "null"
                        // and then null. A quoted string element keeps its quotes and also yields
                        // null.
                        add((data[index]?.toString() ?: "null").toDoubleOrNull())
                    }
                }
            } catch (e: Exception) {
                // For example, getAsJsonArray on an element that is not an array throws, and the
                // whole key then reads as null.
                Logger.w("Parse metrics data error : $this", e)
                null
            }
        }

        companion object {
            /**
             * Yields one Type per data entry, in the same order, so parse can index back into
             * vo.data.
             */
            fun fromMetricsVo(vo: MetricsVo) = vo.data.map { fromMetricsDataVo(it) }

            /**
             * Candidates are tried in declaration order and the first one whose app and key set
             * both match wins. A single extra or missing key gives UNKNOWN.
             */
            fun fromMetricsDataVo(vo: MetricsDataVo): Type {
                return values()
                    .filter { it.app == vo.app }
                    .filter {
                        // The keys are copied into a new set, so removing "time" does not touch
                        // the JSON object.
                        vo.metric?.keySet().orEmpty().toHashSet().also { keys ->
                            keys.remove(STR_TIME)
                        } == it.metricsKeys
                    }
                    .ifEmpty { return UNKNOWN }
                    .first()
            }
        }
    }

    /**
     * parseToLines sets both x and data to the sample timestamp, and y to the sample value.
     */
    data class Point(
        val x: Long,
        val y: Double,
        val data: Long
    )

    /**
     * id tells apart the series of one type, for example 0 for user and 1 for system CPU. points
     * is mutable and grows through add.
     */
    data class Line(
        val id: Int,
        val points: ArrayList<Point> = arrayListOf()
    ) {
        constructor(id: Int, vararg points: Point) : this(id, arrayListOf(*points))

        val isEmpty: Boolean
            get() = points.isEmpty()

        fun add(x: Long, y: Double, index: Long) {
            add(Point(x, y, index))
        }

        fun add(point: Point) {
            points.add(point)
        }
    }

    /**
     * A recognised type stores its lines even when the list is empty, so a key in the map does not
     * imply any points.
     */
    fun parse(vo: MetricsVo): HashMap<Type, List<Line>> {
        val dataMap = HashMap<Type, List<Line>>()

        for ((index, type) in Type.fromMetricsVo(vo).withIndex()) {
            // The index stays aligned because fromMetricsVo maps vo.data in order.
            val metricsObject: MetricsDataVo = vo.data[index]
            // Every series of one entry shares this timestamp list, and parseToLines needs each
            // series to match its length.
            val timestamps = getTimeList(metricsObject.metric)
            val scale = metricsObject.scale

            val lines = arrayListOf<Line>()
            when (type) {
                Type.CPU_UTILIZATION -> {
                    lines.addCpuUtilization(metricsObject, timestamps, scale)
                    dataMap[type] = lines
                }

                Type.CPU_LOAD_AVERAGE -> {
                    lines.addCpuLoadAverage(metricsObject, timestamps, scale)
                    dataMap[type] = lines
                }

                Type.MEMORY_UTILIZATION -> {
                    lines.addMemoryUtilization(metricsObject, timestamps, scale)
                    dataMap[type] = lines
                }

                // Read and write share one extension, and the flag picks the JSON key and the Type
                // used to parse.
                Type.DISK_IOPS_READ, Type.DISK_IOPS_WRITE -> {
                    val isForRead = (type == Type.DISK_IOPS_READ)
                    lines.addDiskIops(isForRead, metricsObject, timestamps, scale)
                    dataMap[type] = lines
                }

                Type.DISK_THROUGHPUT_READ, Type.DISK_THROUGHPUT_WRITE -> {
                    val isForRead = (type == Type.DISK_THROUGHPUT_READ)
                    lines.addDiskThroughput(isForRead, metricsObject, timestamps, scale)
                    dataMap[type] = lines
                }

                Type.NETWORK_RX, Type.NETWORK_TX -> {
                    // The flag is true for transmit, the reverse of the read flags above.
                    val isForSent = (type == Type.NETWORK_TX)
                    lines.addNetwork(isForSent, metricsObject, timestamps, scale)
                    dataMap[type] = lines
                }

                else -> {
                    // DO NOTHING
                }
            }
        }
        return dataMap
    }

    /**
     * Returns an empty list when metric is null or has no "time" array. A non-numeric element
     * makes asLong throw, and nothing here catches it.
     */
    internal fun getTimeList(metric: JsonObject?): List<Long> {
        val timestamps: MutableList<Long> = mutableListOf()
        if (metric?.has(STR_TIME) == true) {
            val timeList = metric.getAsJsonArray(STR_TIME)
            timeList?.forEach {
                timestamps.add(it.asLong)
            }
        }
        return timestamps
    }

    /**
     * Builds up to two lines, user (id 0) and system (id 1), with fractions scaled by 100, so 0.25
     * becomes 25.0. A missing key gives an empty list, which fails the size check whenever
     * timestamps exist.
     */
    private fun ArrayList<Line>.addCpuUtilization(
        metricsObject: MetricsDataVo,
        timestamps: List<Long>,
        scale: Long
    ) {
        addAll(
            parseToLines(
                tag = "user_utilization",
                id = 0,
                scale = scale,
                timestamps = timestamps,
                rawData = Type.CPU_UTILIZATION.parseMetricsData(
                    "user_utilization",
                    metricsObject
                )?.map { it?.times(100) }.orEmpty()
            )
        )
        addAll(
            parseToLines(
                tag = "system_utilization",
                id = 1,
                scale = scale,
                timestamps = timestamps,
                rawData = Type.CPU_UTILIZATION.parseMetricsData(
                    "system_utilization",
                    metricsObject
                )?.map { it?.times(100) }.orEmpty()
            )
        )
    }

    /**
     * Load average values are passed through unscaled.
     */
    private fun ArrayList<Line>.addCpuLoadAverage(
        metricsObject: MetricsDataVo,
        timestamps: List<Long>,
        scale: Long
    ) {
        addAll(
            parseToLines(
                tag = "loadavg",
                id = 0,
                scale = scale,
                timestamps = timestamps,
                rawData = Type.CPU_LOAD_AVERAGE.parseMetricsData(
                    "loadavg",
                    metricsObject
                ).orEmpty()
            )
        )
    }

    /**
     * Derives a percentage per sample: used 2.0 and total 8.0 give 25.0, and a total of 0.0 gives
     * 0.0. Walking to the longer list's size pads the shorter one with nulls, and each null breaks
     * the line in parseToLines.
     */
    internal fun ArrayList<Line>.addMemoryUtilization(
        metricsObject: MetricsDataVo,
        timestamps: List<Long>,
        scale: Long
    ) {
        val type = Type.MEMORY_UTILIZATION

        val usedList =
            type.parseMetricsData("memory_used", metricsObject).orEmpty()
        val totalList =
            type.parseMetricsData("memory_total", metricsObject).orEmpty()

        val rawData = mutableListOf<Double?>()
        val size = max(usedList.size, totalList.size)
        for (i in 0 until size) {
            val used = usedList.getOrNull(i)
            val total = totalList.getOrNull(i)

            rawData.add(
                if (used != null && total != null) {
                    if (total == 0.0) 0.0 else (used / total) * 100
                } else {
                    null
                }
            )
        }

        addAll(
            parseToLines(
                tag = type.name,
                id = 0,
                scale = scale,
                timestamps = timestamps,
                rawData = rawData
            )
        )
    }

    /**
     * Values pass through the round extension with 0 before lines are built.
     */
    private fun ArrayList<Line>.addDiskIops(
        isForRead: Boolean,
        metricsObject: MetricsDataVo,
        timestamps: List<Long>,
        scale: Long
    ) {
        val (tag, rawData) =
            if (isForRead) {
                "read_iops" to Type.DISK_IOPS_READ.parseMetricsData(
                    "read_iops",
                    metricsObject
                )
            } else {
                "write_iops" to Type.DISK_IOPS_WRITE.parseMetricsData(
                    "write_iops",
                    metricsObject
                )
            }

        addAll(
            parseToLines(
                tag = tag,
                id = 0,
                scale = scale,
                timestamps = timestamps,
                rawData = rawData.orEmpty(),
                converter = { it?.round(0) }
            )
        )
    }

    /**
     * Same flow as addDiskIops, with throughput keys.
     */
    private fun ArrayList<Line>.addDiskThroughput(
        isForRead: Boolean,
        metricsObject: MetricsDataVo,
        timestamps: List<Long>,
        scale: Long
    ) {

        val (tag, rawData) =
            if (isForRead) {
                "read_throughput" to Type.DISK_THROUGHPUT_READ.parseMetricsData(
                    "read_throughput",
                    metricsObject
                )
            } else {
                "write_throughput" to Type.DISK_THROUGHPUT_WRITE.parseMetricsData(
                    "write_throughput",
                    metricsObject
                )
            }

        addAll(
            parseToLines(
                tag = tag,
                id = 0,
                scale = scale,
                timestamps = timestamps,
                rawData = rawData.orEmpty(),
                converter = { it?.round(0) }
            )
        )
    }

    /**
     * Same flow again, with the "tx" or "rx" key picked by isForSent.
     */
    private fun ArrayList<Line>.addNetwork(
        isForSent: Boolean,
        metricsObject: MetricsDataVo,
        timestamps: List<Long>,
        scale: Long
    ) {
        val (tag, rawData) =
            if (isForSent) {
                "tx" to Type.NETWORK_TX.parseMetricsData(
                    "tx",
                    metricsObject
                )
            } else {
                "rx" to Type.NETWORK_RX.parseMetricsData(
                    "rx",
                    metricsObject
                )
            }

        addAll(
            parseToLines(
                tag = tag,
                id = 0,
                scale = scale,
                timestamps = timestamps,
                rawData = rawData.orEmpty(),
                converter = { it?.round(0) }
            )
        )
    }

    /**
     * The checks run in a fixed order: a length mismatch, a non-positive scale, then empty input
     * each give an empty list. After the length check the two lists have equal size, so the
     * single-sample branch covers exactly one sample.
     */
    internal fun parseToLines(
        tag: String,
        id: Int,
        scale: Long,
        timestamps: List<Long>,
        rawData: List<Double?>,
        converter: (Double?) -> Double? = { it }
    ): List<Line> {

        if (timestamps.size != rawData.size) {
            Logger.w("Metrics timestamp and data size mismatch : $tag")
            return emptyList()
        }

        val data = rawData.map { converter(it) }
        if (scale <= 0) {
            Logger.w("Metrics scale $scale is less than 0 : $tag")
            return emptyList()
        }

        if (timestamps.isEmpty() || data.isEmpty()) {
            return emptyList()
        }

        if (timestamps.size == 1 || data.size == 1) {
            val time = timestamps.firstOrNull() ?: 0L
            // A lone null sample becomes a 0.0 point here, while in longer series a null only
            // splits the line.
            val value = data.firstOrNull() ?: 0.0
            return listOf(Line(id, Point(time, value, time)))
        }

        // A gap of two scale steps or more, or a missing value, starts a new line
        var preTimestamp: Long? = null
        val resultList = mutableListOf<Line>()
        // The first line is registered up front, and any empty segments are removed at the end.
        var currentLine: Line = Line(id).also { resultList.add(it) }
        data.forEachIndexed { i, item ->
            val currentTimestamp = timestamps[i]
            // The first sample sets the reference time even when its value is null, so the first
            // line simply stays empty.
            if (preTimestamp == null) {
                preTimestamp = currentTimestamp
                if (item != null) {
                    currentLine.add(currentTimestamp, item, currentTimestamp)
                }
            } else {
                val diff = currentTimestamp - preTimestamp!!
                // A non-increasing timestamp drops the sample without moving preTimestamp, so the
                // next gap is measured from the last accepted time.
                if (diff <= 0) {
                    Logger.w("Metrics timestamp is not increment : $tag")
                } else {
                    preTimestamp = currentTimestamp
                    // With scale 60 and times 0, 60, 180, the gap of 120 reaches 2 × 60, giving
                    // lines [0, 60] and [180].
                    if (diff >= scale * 2) {
                        currentLine = Line(id).also { resultList.add(it) }
                    }

                    if (item != null) {
                        currentLine.add(currentTimestamp, item, currentTimestamp)
                    } else {
                        // A null value opens a fresh line. A gap followed by a null opens two, and
                        // the first of them stays empty.
                        currentLine = Line(id).also { resultList.add(it) }
                    }
                }
            }
        }

        // Drops the empty segments left by nulls and gaps, so an all-null series yields no lines.
        return resultList.filter { !it.isEmpty }
    }
}
