/*
 * Adapts a typed lambda to View.OnClickListener by casting the clicked view to T.
 */
package app.ui.common

import android.view.View

/**
 * Des: 将点击事件转发给回调
 */
class FunctionClickListener<T : View>(val callback: (view: T) -> Unit) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        callback(v as T)
    }
}
