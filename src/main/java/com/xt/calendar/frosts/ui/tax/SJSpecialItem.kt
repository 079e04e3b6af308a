/*
 * Holds one deduction's name, amount and checked state.
 */
package com.xt.calendar.frosts.ui.tax

class SJSpecialItem(
    var name: String,
    var account: Int,
    var isCheck: Boolean
) {
}
