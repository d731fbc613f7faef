// Stand-in for Mapbox Maps SDK v10 expression DSL functions (get, literal, toNumber).
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun get(key: String): Expression = Expression.get(key)

fun literal(value: String): Expression = Expression.literal(value)

fun literal(value: Boolean): Expression = Expression.literal(value)

fun literal(value: Long): Expression = Expression.literal(value)

fun literal(value: Double): Expression = Expression.literal(value)

fun toNumber(block: Expression.ExpressionBuilder.() -> Unit): Expression =
    Expression.ExpressionBuilder("to-number").apply(block).build()
