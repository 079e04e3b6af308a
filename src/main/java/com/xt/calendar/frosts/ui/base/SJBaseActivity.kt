package com.xt.calendar.frosts.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.common.ThemeSettings
import com.xt.calendar.frosts.util.ActivityUtil

/**
 * Base of the app's screens: applies the stored theme, sets the layout of setLayoutId(), then
 * calls initView and initData. Open screens are kept in ActivityUtil until destroyed.
 */
abstract class SJBaseActivity : AppCompatActivity() {

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(ThemeSettings.getThemeRes())
        super.onCreate(savedInstanceState)
        ActivityUtil.getInstance().add(this)
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityUtil.getInstance().remove(this)
    }
}
