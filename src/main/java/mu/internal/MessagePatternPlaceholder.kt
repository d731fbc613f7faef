/*
 * Maps every index to the same "{}" placeholder text.
 */
package mu.internal

internal object MessagePatternPlaceholder : (Int) -> String {
    override fun invoke(i: Int): String = "{}"
}
