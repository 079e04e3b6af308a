package com.xt.calendar.frosts.ui.tax

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/** The city list; fast scrolling shows the section letters of its SJCityAdapter. */
class SJContactListViewImpl(context: Context, attrs: AttributeSet?) : ListView(context, attrs)
