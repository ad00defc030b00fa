/*
 * Orders elements in natural order. Each element is mapped to a string, and the strings are split
 * into alternating runs of digits and non-digits. Runs in the same position are compared pairwise:
 * two digit runs by numeric value, anything else by the injected string comparator. If every
 * paired run ties, the whole strings are compared with that comparator, so "a01" and "a1" still
 * get an order ("a01" first). By default the comparator ignores case.
 */
package com.zalvono.activeinsight.util

/**
 * Natural sort order: runs of digits are compared by numeric value, other runs by [comparator].
 */
class AlphaNumComparator<T>(
    private val comparator: Comparator<String> = NaturalComparator(),
    private val elementMapper: (element: T) -> String
) : Comparator<T> {

    /**
     * Returns the longest run starting at inMarker whose characters are all the same kind as the
     * first one, digits or non-digits. For example, "ab12c" from marker 2 gives "12". The first
     * character is read unconditionally, so the caller must keep inMarker below length.
     */
    private fun getChunk(str: String, length: Int, inMarker: Int): String {
        var marker = inMarker
        val sb = StringBuilder()
        var c = str[marker]
        sb.append(c)
        marker++
        if (isDigit(c)) {
            while (marker < length) {
                c = str[marker]
                if (!isDigit(c)) {
                    break
                }
                sb.append(c)
                marker++
            }
        } else {
            while (marker < length) {
                c = str[marker]
                if (isDigit(c)) {
                    break
                }
                sb.append(c)
                marker++
            }
        }
        return sb.toString()
    }

    /**
     * Strips leading '0' characters so that digit runs can be compared by length. "007" gives "7",
     * and "000" gives an empty string, which ties with any other all-zero run.
     */
    private fun getNonZeroStartNumber(str: String): String {
        val length = str.length
        var index = 0
        while (index < length) {
            val c = str[index]
            if (c != '0') {
                break
            }
            index++
        }
        return str.substring(index)
    }

    /**
     * Chunk comparison comes first. The plain comparator only decides full ties, such as
     * differences in leading zeros or case.
     */
    override fun compare(t1: T, t2: T): Int {

        val s1 = elementMapper(t1)
        val s2 = elementMapper(t2)

        val primaryCompareRes = comparePrimary(s1, s2)
        if (primaryCompareRes != 0) {
            return primaryCompareRes
        }

        return comparator.compare(s1, s2)

    }

    /**
     * A null string counts as a tie here. The loop stops when either string runs out, so "file"
     * against "file2" ties here and the fallback comparator puts the shorter one first.
     */
    private fun comparePrimary(s1: String?, s2: String?): Int {

        if (s1 == null || s2 == null) {
            return 0
        }

        val thisMarker = 0
        val thatMarker = 0
        val s1Length = s1.length
        val s2Length = s2.length

        var thisMarkerVar = thisMarker
        var thatMarkerVar = thatMarker

        // Each marker advances by the length of its own chunk, so chunks are paired by their
        // position in the sequence, not by character offset.
        while (thisMarkerVar < s1Length && thatMarkerVar < s2Length) {
            val thisChunk = getChunk(s1, s1Length, thisMarkerVar)
            thisMarkerVar += thisChunk.length

            val thatChunk = getChunk(s2, s2Length, thatMarkerVar)
            thatMarkerVar += thatChunk.length

            // If both chunks contain numeric characters, sort them numerically
            var compareResult: Int
            // getChunk never returns an empty chunk, so the first character is enough to tell a
            // digit run from text.
            if (isDigit(thisChunk[0]) && isDigit(thatChunk[0])) {

                val nonZeroStartThisChunk = getNonZeroStartNumber(thisChunk)
                val nonZeroStartThatChunk = getNonZeroStartNumber(thatChunk)

                // Simple chunk comparison by length.
                val nonZeroStartThisChunkLength = nonZeroStartThisChunk.length
                // Once leading zeros are stripped, the longer digit run is the larger number, so
                // "100" beats "99" on length alone. No number is parsed, so runs of any length
                // cannot overflow.
                compareResult = nonZeroStartThisChunkLength - nonZeroStartThatChunk.length
                // If equal, the first different number counts
                if (compareResult == 0) {
                    // When lengths are equal, the first differing digit decides by character
                    // difference; "42" against "45" gives '2' - '5' = -3.
                    for (i in 0 until nonZeroStartThisChunkLength) {
                        compareResult = nonZeroStartThisChunk[i] - nonZeroStartThatChunk[i]
                        if (compareResult != 0) {
                            break
                        }
                    }
                }
            } else {
                // A digit run paired with text, or two text runs, are compared as plain strings.
                compareResult = comparator.compare(thisChunk, thatChunk)
            }

            if (compareResult != 0) {
                return compareResult
            }
        }
        return 0
    }

    private fun isDigit(ch: Char): Boolean {
        return ch in '0'..'9'
    }

    /**
     * Default comparator, using String.compareTo with ignoreCase set to true.
     */
    private class NaturalComparator : Comparator<String> {

        override fun compare(o1: String, o2: String): Int {
            return o1.compareTo(o2, ignoreCase = true)
        }
    }

}
