package com.zalvono.activeinsight.util

import java.util.Locale

/**
 * Util class handle something about file,
 * e.g., get file size string
 */
object FileUtil {
    private const val SPACE_KB = 1024L
    private const val SPACE_MB = 1024 * SPACE_KB
    private const val SPACE_GB = 1024 * SPACE_MB
    private const val SPACE_TB = 1024 * SPACE_GB
    private const val SPACE_PB = 1024 * SPACE_TB

    /**
     * Get file size in TB, GB, MB, KB, byte
     *
     * @param bytes bytes len
     *
     * @return pair in size and unit
     */
    fun getSpaceSizeString(bytes: Long, precision: Int = 0): Pair<String, String> {
        val units = arrayOf(SPACE_KB to "KB",
                            SPACE_MB to "MB",
                            SPACE_GB to "GB",
                            SPACE_TB to "TB",
                            SPACE_PB to "PB")

        for (i in units.indices) {
            // The first unit bigger than bytes picks the previous unit. Anything below 1024,
            // including negatives, stays in bytes.
            if (bytes < units[i].first) {
                return if (i == 0) {
                    val unit = if (bytes == 1L) "byte" else "bytes"
                    bytes.toString() to unit
                } else {
                    val unitSpace = units[i - 1].first
                    val unit = units[i - 1].second
                    // With 1536 bytes and precision 0, the pattern is "%.0f", so 1.5 prints "2"
                    // KB. With precision 2 it prints "1.50".
                    String.format(Locale.ENGLISH, "%.0${if (precision < 1) "" else precision.toString()}f", (bytes.toDouble()) / unitSpace) to unit
                }
            }
        }
        // This is reached only when bytes ≥ SPACE_PB, and returns a plain byte count.
        val unit = if (bytes == 1L) "byte" else "bytes"
        return bytes.toString() to unit
    }
}
