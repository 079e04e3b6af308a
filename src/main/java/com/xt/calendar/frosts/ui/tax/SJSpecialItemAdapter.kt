/*
 * Binds each SJSpecialItem to a row with a checkbox, a name and an editable amount, and writes
 * typed text back into the item's account. Rows are recycled, so each bind detaches the
 * TextWatcher stored in the EditText's tag, fills the views, then attaches a new watcher for the
 * current item and stores it in the tag. Later typing in the row then updates only the item now
 * shown.
 */
package com.xt.calendar.frosts.ui.tax

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xt.calendar.frosts.R

class SJSpecialItemAdapter : BaseQuickAdapter<SJSpecialItem, BaseViewHolder>(R.layout.item_special_item) {
    override fun convert(holder: BaseViewHolder, item: SJSpecialItem) {
        val et = holder.getView<EditText>(R.id.et_account)
        // The old watcher must go before setText, or filling in the new amount would write it into
        // the row's previous item.
        if (et.tag is TextWatcher) {
            et.removeTextChangedListener(et.tag as TextWatcher?)
        }
        holder.getView<CheckBox>(R.id.cb_select).isChecked = item.isCheck
        holder.setText(R.id.tv_item_name, item.name)
        holder.setText(R.id.et_account, item.account.toString())
        // A checked item gets the rounded background; an unchecked one gets none.
        if (item.isCheck) {
            holder.setBackgroundResource(R.id.et_account, R.drawable.bg_round_97a8ff_round_6)
        } else {
            holder.setBackgroundResource(R.id.et_account, 0)
        }
        // Position 5 is the sixth row, the last of the six items the select screen supplies, so
        // its divider is hidden.
        if (holder.adapterPosition == 5) {
            holder.setGone(R.id.tv_line, true)
        } else {
            holder.setVisible(R.id.tv_line, true)
        }
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val charString = s.toString()
                // Clearing the field sets the amount to 0 instead of failing to parse.
                if (charString.isEmpty()) {
                    item.account = 0
                } else {
                    val max = charString.length - 1
                    var i = 0
                    while (i <= charString.length - 1) {
                        if (Character.valueOf(charString[i]).equals("0")) {
                            if (i == charString.length - 1 && Character.valueOf(charString[i]).equals("0")) {
                                item.account = 0
                            }
                            if (i == max) break
                            i++
                            continue
                        } else {
                            if (i == 0) {
                                // The field takes at most nine digits, so the text always
                                // fits an Int.
                                item.account = charString.toInt()
                            } else {
                                if (charString.removeRange(0, i).toString()
                                        .isEmpty()
                                ) item.account = 0 else item.account =
                                    charString.removeRange(0, i).toString().toInt()
                            }
                            break
                        }
                    }
                }
            }
        }
        // Added only after setText, so binding itself does not run this watcher.
        et.addTextChangedListener(watcher)
        et.tag = watcher
    }

}
