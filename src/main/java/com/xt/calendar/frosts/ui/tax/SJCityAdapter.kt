package com.xt.calendar.frosts.ui.tax

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SectionIndexer
import android.widget.TextView
import com.xt.calendar.frosts.R

/**
 * Rows of the city list in list order. Sections are the first letters of the pinyin ("#" for
 * anything else), in the order they first appear, for the fast-scroll index.
 */
class SJCityAdapter(context: Context, private val resource: Int, objects: List<SJCityItem>?) :
    ArrayAdapter<SJCityItem>(context, resource, objects ?: emptyList()), SectionIndexer {

    private val letters = (objects ?: emptyList()).map { letterOf(it) }
    private val sections = letters.distinct().toTypedArray()

    private fun letterOf(item: SJCityItem): String {
        val c = item.pinyin.firstOrNull()?.uppercaseChar()
        return if (c != null && c in 'A'..'Z') c.toString() else "#"
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        val item = getItem(position)!!
        // Ids below 8 carry a two-letter sort prefix, shown without it as SJTaxFragment does.
        view.findViewById<TextView>(R.id.tax_tv_city).text =
            if (item.id < 8) item.title?.substring(2) else item.title
        return view
    }

    override fun getSections(): Array<Any> = arrayOf(*sections)

    override fun getPositionForSection(sectionIndex: Int): Int =
        letters.indexOf(sections.getOrNull(sectionIndex)).coerceAtLeast(0)

    override fun getSectionForPosition(position: Int): Int =
        sections.indexOf(letters.getOrNull(position)).coerceAtLeast(0)
}
