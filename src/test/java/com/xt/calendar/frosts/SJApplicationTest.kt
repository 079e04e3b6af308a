/*
 * Checks what the manifest's Application and the Koin graph provide. The app instance must be
 * SJApplication with a global Koin context and a "Notifa" notification channel. MainActivity must
 * open with SJCalendarFragment in fl_mine and the first tab selected. koinGraphResolves relies on
 * the Application having started Koin for that test, and tearDown stops Koin so each test's
 * Application can start it again.
 */
package com.xt.calendar.frosts

import android.app.NotificationManager
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.feedback.datasource.SJRemoteDataSource
import app.feedback.repository.MainRepository
import app.feedback.repository.SJFeedbackRepository
import app.feedback.repository.SplashRepository
import com.xt.calendar.frosts.stub.LocalApi
import com.xt.calendar.frosts.ui.MainActivity
import com.xt.calendar.frosts.ui.home.SJCalendarFragment
import com.xt.calendar.frosts.vm.SJFeedbackViewModel
import com.xt.calendar.frosts.vm.SJMainViewModel
import com.xt.calendar.frosts.vm.SJSplashViewModel
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SJApplicationTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    // The manifest's Application sets up MMKV, Koin and the "Notifa" channel; the app opens on the calendar tab.
    @Test
    fun startOpensCalendarTab() {
        // Started only so the local server is running before the activity loads; the returned base
        // URL is not used here.
        LocalApi.start()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is SJApplication)
        assertNotNull(GlobalContext.getOrNull())
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("Notifa"))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_mine) is SJCalendarFragment)
        // ll_one is the calendar tab container, which is marked selected at start.
        assertTrue(activity.findViewById<View>(R.id.ll_one).isSelected)
    }

    // The three view models (new each time) and the four singletons resolve.
    @Test
    fun koinGraphResolves() {
        val koin = GlobalContext.get().koin
        // Two lookups giving different instances show that the feedback view model is created anew
        // each time.
        assertNotSame(koin.get<SJFeedbackViewModel>(), koin.get<SJFeedbackViewModel>())
        assertNotNull(koin.get<SJSplashViewModel>())
        assertNotNull(koin.get<SJMainViewModel>())
        assertSame(koin.get<SJRemoteDataSource>(), koin.get<SJRemoteDataSource>())
        // The repository is one shared instance, the same one injected into a newly resolved view
        // model.
        assertSame(koin.get<SJFeedbackRepository>(), koin.get<SJFeedbackViewModel>().feedbackRepository)
        assertNotNull(koin.get<SplashRepository>())
        assertNotNull(koin.get<MainRepository>())
    }
}
