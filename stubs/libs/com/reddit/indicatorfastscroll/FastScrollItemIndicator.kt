// Stand-in for indicator-fast-scroll's FastScrollItemIndicator: what the scroller shows for a list item.
package com.reddit.indicatorfastscroll

sealed class FastScrollItemIndicator {
    data class Text(val text: String) : FastScrollItemIndicator()
}
