/*
 * Sanitizes an HTML fragment with Jsoup. It parses the input, removes the listed tags along with
 * their content, and strips attributes down to an allow-list. It also blanks javascript: links and
 * filters inline styles to a few CSS properties, then returns the body's inner HTML.
 */
package com.zalvono.activeinsight.util

import org.jsoup.Jsoup
import org.jsoup.nodes.Attributes
import org.jsoup.nodes.Document

object HtmlTagHelper {
    private const val HREF = "href"
    private const val A = "a"
    private const val STYLE = "style"
    private const val JAVASCRIPT = "javascript:"

    /**
     * STYLE appears here as a tag name, so style elements are removed while style attributes are
     * kept.
     */
    private val invalidTag =
        listOf("script", "iframe", "frame", "embed", "object", "source", "link", "applet", "form", STYLE)

    private val validAttributes = listOf(STYLE, HREF, "rel", "target")

    private val validStyleAttributeKeys = listOf(
        "text-decoration",
        "font-size",
        "background-color",
        "color",
        "padding-left",
    )

    fun trimInvalidTagAndAttribute(input: String): String {
        val doc = Jsoup.parse(input)
        trimInValidTag(doc)
        trimInValidAttribute(doc)
        return doc.body().html()
    }

    private fun trimInValidTag(doc: Document) {
        invalidTag.forEach { tag ->
            doc.getElementsByTag(tag).forEach { it.remove() }
        }
    }

    private fun trimInValidAttribute(doc: Document) {
        doc.allElements.forEach { element ->
            val attr = element.attributes()
            val tag = element.tagName()
            trimInvalidAttribute(attr, tag)
        }
    }

    /**
     * Links keep style, href, rel and target, and every other element keeps only style. Keys are
     * compared lowercased.
     */
    private fun trimInvalidAttribute(attributes: Attributes, tagName: String) {
        attributes.removeAll { attribute ->
            val k = attribute.key.lowercase()
            if (tagName.equals(A, true)) {
                !validAttributes.contains(k)
            } else {
                k != STYLE
            }
        }

        attributes.forEach { attribute ->
            val attrKey = attribute.key.lowercase()
            // The value is lowercased for the check, so the style value written back is the
            // lowercased form.
            val attrValue = attribute.value.lowercase()
            if (attrKey == HREF && attrValue.contains(JAVASCRIPT)) {
                attribute.setValue("")
            }

            if (attrKey == STYLE) {
                attribute.setValue(trimStyleValue(attrValue))
            }
        }
    }

    /**
     * Keeps only declarations whose property is in validStyleAttributeKeys. Example:
     * "color:red;position:absolute;font-size:12px" becomes "color:red;font-size:12px".
     */
    private fun trimStyleValue(styleValue: String): String {
        val attrArr = styleValue.split(";")
        val stringBuilder = StringBuilder()
        attrArr.forEach {
            val splitValue = it.split(":")
            // Pieces with no colon are skipped, including the empty piece after a trailing
            // semicolon.
            if (splitValue.size < 2) return@forEach
            val key = splitValue[0].trim().lowercase() // remain the valid key value
            if (validStyleAttributeKeys.contains(key)) {
                stringBuilder.append(it)
                stringBuilder.append(";")
            }
        }

        return stringBuilder.toString().trimEnd(';')
    }
}
