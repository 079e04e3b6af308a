/*
 * Sets up process-wide services when the app starts: utilities and MMKV storage first, then Koin
 * with the factory modules, and last the front notification.
 */
package com.xt.calendar.frosts

import android.app.Application
import app.viewmodel.factory.FactoryRegistry
import com.tencent.mmkv.MMKV
import com.xt.calendar.frosts.service.SJFrontNotify
import com.xt.calendar.frosts.util.Utils
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class SJApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        MMKV.initialize(this)
        startKoin {
            androidContext(this@SJApplication)
            modules(FactoryRegistry.installers)
        }
        SJFrontNotify.showNotification(this)
    }
}
