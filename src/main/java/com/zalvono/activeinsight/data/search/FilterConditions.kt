/*
 * Turns a Builder's filter items into one serializable set of search conditions, sorted by each
 * item's order constant. The init block keeps every item in mConditions and copies the advanced
 * ones into advancedItems. It also joins display strings into hashString (all items) and
 * searchString (searchable items only). equals and hashCode compare only hashString, contains
 * matches text against searchString, and newBuilder puts the same Item objects back into a Builder
 * so they can be edited. Each Item holds parallel lists of raw values and display strings.
 */
package com.zalvono.activeinsight.data.search

import android.content.Context
import com.zalvono.activeinsight.R
import java.io.Serializable

class FilterConditions(builder: Builder) : Serializable {

    /**
     * Being transient, this field is not serialized and comes back as null after deserialization
     * despite its type, which is why newBuilder falls back to an empty string.
     */
    @Transient
    val highlight: String

    private val mConditions = ArrayList<Item>()
    private val advancedItems = ArrayList<Item>()
    private val hashString: String
    private val searchString: String

    /**
     * The Builder keys items by class simple name, so it holds at most one Keyword; this is null
     * when none was put.
     */
    val keywordItem: Item.Keyword?

    init {
        val itemHash = ArrayList<String>()
        val searchHash = ArrayList<String>()
        var keywordItem: Item? = null
        // Sorting by order gives Keyword, Profile, Model, Status whatever the put order was, so
        // hashString does not depend on insertion order.
        builder.items.values
            .sortedBy { it.order }
            .forEach { item ->
                if (item is Item.Keyword) {
                    keywordItem = item
                }
                mConditions.add(item)
                if (item.isAdvanced) {
                    advancedItems.add(item)
                }
                itemHash.addAll(item.displayStrings)
                // Status passes canBeSearch as false, so its strings count toward equality but not
                // toward contains.
                if (item.canBeSearch) {
                    searchHash.addAll(item.displayStrings)
                }
            }
        this.keywordItem = keywordItem as Item.Keyword?
        this.highlight = builder.highlight
        // Display strings are joined with a zero-width space
        this.hashString = itemHash.joinToString("\u200b")
        // For example, Keyword "abc" plus Profile with displays "p1" and "p2" gives "abc", "p1"
        // and "p2" joined by zero-width spaces. Raw values never enter these strings, and both are
        // computed only once, here.
        this.searchString = searchHash.joinToString("\u200b")
    }

    val hasAdvanced get() = advancedItems.isNotEmpty()

    companion object {
        private const val serialVersionUID = 4648653267575683842L

        private const val ORDER_KEYWORD = 0
        private const val ORDER_PROFILE = 1
        private const val ORDER_MODEL = 2
        private const val ORDER_STATUS = 3

        val KEYWORD = Item.Keyword::class.java
        val PROFILE = Item.Profile::class.java
        val MODEL = Item.Model::class.java
        val STATUS = Item.Status::class.java

        fun empty(): FilterConditions {
            return Builder().build()
        }

        fun newKeyword(keyword: String?): Item.Keyword {
            return Item.Keyword(keyword)
        }

        fun newProfile(): Item.Profile {
            return Item.Profile()
        }

        fun newModel(): Item.Model {
            return Item.Model()
        }

        fun newStatus(): Item.Status {
            return Item.Status()
        }
    }

    val isEmpty get() = conditionItems.isEmpty()
    fun newBuilder(): Builder {
        // The Builder receives the same Item instances, so setValue on them also changes this
        // object while its stored hashString stays as it was.
        return Builder().setHighLight(highlight ?: "")
            .apply { mConditions.forEach { put(it) } }
    }

    /**
     * A null or empty keyword matches everything; otherwise it is a case-insensitive substring
     * test.
     */
    fun contains(keyword: String?) =
        keyword.isNullOrEmpty() || searchString.contains(keyword, ignoreCase = true)

    fun getDisplayCondition(context: Context): LinkedHashMap<String, List<String>> {
        // Unlike conditionItems, this includes items with no values; keys follow the sorted item
        // order.
        return mConditions.associate {
            Pair(it.getDisplayName(context), it.displayStrings)
        }.let { LinkedHashMap(it) }
    }

    fun getConditionDisplayNameItem(context: Context): LinkedHashMap<String, Item> {
        return mConditions.associateBy {
            it.getDisplayName(context)
        }.let { LinkedHashMap(it) }
    }

    /**
     * List items need at least one raw value and one display string; single items need a non-empty
     * first value and first display string. A Keyword built from "" holds [""], so it still passes
     * the list check.
     */
    val conditionItems: List<Item>
        get() = mConditions.filter {
            when {
                it.isListType -> it.values.isNullOrEmpty() != true && it.displayStrings.isEmpty() != true
                else -> it.firstValue.isNullOrEmpty() != true && !it.firstDisplayString.isNullOrEmpty()
            }
        }

    /**
     * The reified type allows the runtime is-check; this returns null when the item is absent or
     * filtered out by conditionItems.
     */
    inline fun <reified T : Item> getTypedItem(): T? = conditionItems.find { it is T } as T?

    class Builder {

        @Transient
        val items = LinkedHashMap<String, Item>()

        @Transient
        var highlight: String = ""

        fun setHighLight(value: String): Builder {
            this.highlight = value
            return this
        }

        fun put(item: Item): Builder {
            // A second item of the same subclass replaces the first and keeps its original
            // position in the LinkedHashMap.
            items[item::class.java.simpleName] = item
            return this
        }

        // Lookups use the same simple-name key as put, for example with the PROFILE class
        // constant.
        operator fun get(clazz: Class<*>): Item? {
            return items[clazz.simpleName]
        }

        fun remove(clazz: Class<*>): Builder {
            items.remove(clazz.simpleName)
            return this
        }

        fun clear(): Builder {
            items.clear()
            return this
        }

        fun build(): FilterConditions {
            return FilterConditions(this)
        }
    }

    fun isItemTheSame(other: FilterConditions): Boolean {
        return hashString == other.hashString
    }

    override fun equals(other: Any?): Boolean {
        return (other as? FilterConditions)?.let(::isItemTheSame) ?: false
    }

    override fun hashCode(): Int {
        return hashString.hashCode()
    }

    override fun toString(): String {
        return conditionItems.toString()
    }

    fun toString(context: Context) = getDisplayCondition(context).toString()

    sealed class Item(
        val order: Int,
        val isListType: Boolean,
        val isAdvanced: Boolean,
        val canBeSearch: Boolean = true
    ) : Serializable {


        fun getDisplayName(context: Context): String {
            return when (this) {
                is Keyword -> context.getString(R.string.mobile_common__advance_search_keyword)
                is Profile -> context.getString(R.string.mobile_common__advance_search_by_profile)
                is Model -> context.getString(R.string.mobile_common__advance_search_by_model_name)
                is Status -> context.getString(R.string.mobile_common__advance_search_by_status)
            }
        }

        protected val rawValue = mutableListOf<String>()
        protected val displayString = mutableListOf<String>()
        // Returns a copy, or null instead of an empty list, while displayStrings always returns a
        // copy.
        val values: List<String>? get() = rawValue.takeIf { it.isNotEmpty() }?.let { ArrayList(it) }
        val firstValue: String? get() = rawValue.firstOrNull()
        val displayStrings: List<String> get() = ArrayList(displayString)
        val firstDisplayString: String? get() = displayString.firstOrNull()
        // Pairs raw and display values by index; returns null when there are no values or the two
        // lengths differ.
        val valuePairs: List<Pair<String, String>>?
            get() {
                val values = values ?: return null
                val displayStrings = displayStrings
                if (values.size != displayStrings.size) {
                    return null
                }
                return ArrayList<Pair<String, String>>().apply {
                    for (index in values.indices) {
                        add(Pair(values[index], displayStrings[index]))
                    }
                }
            }

        fun setValue(vararg rawDisplayPairs: Pair<String, String>) {
            rawValue.clear()
            displayString.clear()
            rawDisplayPairs.forEach { value ->
                rawValue.add(value.first)
                displayString.add(value.second)
            }
        }

        // Each raw value also serves as its own display string.
        fun setValue(vararg rawValues: String) {
            rawValue.clear()
            displayString.clear()
            rawValue.addAll(rawValues)
            displayString.addAll(rawValues)
        }

        // List items append, while single items replace: Status.addValue("1", "Open") followed by
        // addValue("2") leaves only ("2", "2").
        fun addValue(rawValue: String, displayString: String? = null) {
            if (isListType) {
                this.rawValue.add(rawValue)
                this.displayString.add(displayString ?: rawValue)
            } else {
                setValue(Pair(rawValue, displayString ?: rawValue))
            }
        }

        class Keyword(keyword: String?) : Item(ORDER_KEYWORD, true, false) {
            constructor() : this(null)

            init {
                // A null keyword leaves the item without values, so conditionItems filters it out.
                keyword?.let { setValue(it) }
            }
        }

        class Profile : Item(ORDER_PROFILE, true, true)
        class Model : Item(ORDER_MODEL, true, true)
        class Status : Item(ORDER_STATUS, false, true, false)

        companion object {
            private const val serialVersionUID = 7479583838525599498L
        }
    }
}
