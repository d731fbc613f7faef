// Stand-in for Mapbox Maps SDK v10 style Expression: an operator with arguments, evaluated against feature properties for filters.
package com.mapbox.maps.extension.style.expressions.generated

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature

class Expression private constructor(
    /** The operator, e.g. "get", "==", ">=", "to-number"; "literal" for plain values. */
    val operator: String,
    /** The arguments: Expressions, or for a literal its value. */
    val arguments: List<Any?>
) {

    /** Collects the arguments of an expression built with a block. */
    class ExpressionBuilder(private val operator: String) {
        private val arguments = mutableListOf<Any?>()

        fun get(key: String) {
            arguments.add(Expression.get(key))
        }

        fun build() = Expression(operator, arguments.toList())
    }

    /** The value of the expression for the feature; null where a property is missing. */
    fun evaluate(feature: Feature): Any? = when (operator) {
        "literal" -> arguments.firstOrNull()
        "get" -> (arguments.firstOrNull() as? Expression)?.evaluate(feature)?.let { key ->
            feature.getProperty(key.toString())?.let { unwrap(it) }
        }
        "to-number" -> arguments.asSequence().map { (it as? Expression)?.evaluate(feature) }
            .mapNotNull { toNumber(it) }.firstOrNull() ?: 0.0
        // ["==", "key", value] with a plain string first is Mapbox's legacy filter form: the property key equals value.
        "==" -> if (isLegacyFilter()) sameValue(feature.getProperty(literalAt(0).toString())?.let { unwrap(it) }, literalAt(1))
        else sameValue(value(0, feature), value(1, feature))
        ">=" -> {
            val left = value(0, feature)
            val right = value(1, feature)
            if (left is Number && right is Number) left.toDouble() >= right.toDouble()
            else if (left is String && right is String) left >= right
            else false
        }
        else -> throw UnsupportedOperationException("Expression operator $operator")
    }

    /** Whether a feature passes this expression used as a filter. */
    fun matches(feature: Feature): Boolean = evaluate(feature) == true

    private fun literalAt(index: Int): Any? = (arguments.getOrNull(index) as? Expression)?.takeIf { it.operator == "literal" }?.arguments?.firstOrNull()

    private fun isLegacyFilter() = arguments.size == 2 && literalAt(0) is String && literalAt(1) != null

    private fun value(index: Int, feature: Feature): Any? =
        (arguments.getOrNull(index) as? Expression)?.evaluate(feature)

    private fun sameValue(left: Any?, right: Any?): Boolean =
        if (left is Number && right is Number) left.toDouble() == right.toDouble() else left == right

    private fun toNumber(value: Any?): Double? = when (value) {
        is Number -> value.toDouble()
        is String -> value.toDoubleOrNull()
        is Boolean -> if (value) 1.0 else 0.0
        else -> null
    }

    private fun unwrap(element: JsonElement): Any? {
        if (element.isJsonNull) return null
        if (!element.isJsonPrimitive) return element
        val primitive: JsonPrimitive = element.asJsonPrimitive
        return when {
            primitive.isBoolean -> primitive.asBoolean
            primitive.isNumber -> primitive.asDouble
            else -> primitive.asString
        }
    }

    /** The expression in Mapbox style JSON form, e.g. ["get","color"]. */
    override fun toString(): String = if (operator == "literal") {
        val value = arguments.firstOrNull()
        if (value is String) "\"$value\"" else value.toString()
    } else {
        arguments.joinToString(",", "[\"$operator\",", "]")
    }

    override fun equals(other: Any?) =
        other is Expression && other.operator == operator && other.arguments == arguments

    override fun hashCode() = operator.hashCode() * 31 + arguments.hashCode()

    companion object {
        @JvmStatic
        fun get(key: String) = Expression("get", listOf(literal(key)))

        @JvmStatic
        fun literal(value: String) = Expression("literal", listOf(value))

        @JvmStatic
        fun literal(value: Boolean) = Expression("literal", listOf(value))

        @JvmStatic
        fun literal(value: Long) = Expression("literal", listOf(value))

        @JvmStatic
        fun literal(value: Double) = Expression("literal", listOf(value))

        @JvmStatic
        fun eq(vararg expressions: Expression) = Expression("==", expressions.toList())

        @JvmStatic
        fun gte(vararg expressions: Expression) = Expression(">=", expressions.toList())

        @JvmStatic
        fun toNumber(vararg expressions: Expression) = Expression("to-number", expressions.toList())
    }
}
