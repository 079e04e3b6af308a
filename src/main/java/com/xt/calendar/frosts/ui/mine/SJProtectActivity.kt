/*
 * Builds the settings and agreement screen: one row opens the about page, several open agreement
 * pages, one opens feedback, one checks for a new version, and one toggles a stored push flag.
 * Every row is wired once in initView. The version check runs a coroutine kept in updateJob, and
 * onDestroy cancels it. Account cancellation takes two confirmation dialogs in a row, while
 * revoking the agreement takes one. Both flows end by posting mExitTask on mExitHandler, which
 * clears stored data and closes every activity about three seconds later.
 */
package com.xt.calendar.frosts.ui.mine

import com.xt.calendar.frosts.util.SizeUtils
import app.settings.AppSettings
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.api.NEW_URL
import com.xt.calendar.frosts.bean.UpdateInfoBean
import com.xt.calendar.frosts.bean.UpdateRequest
import com.xt.calendar.frosts.dialog.SJDeleteDialog
import com.xt.calendar.frosts.dialog.SJDeleteUserDialog
import com.xt.calendar.frosts.dialog.SJNewVersionDialog
import com.xt.calendar.frosts.api.SJRetrofitClient
import com.xt.calendar.frosts.ui.base.SJBaseActivity
import com.xt.calendar.frosts.ui.webview.SJWebHelper
import com.xt.calendar.frosts.util.ActivityUtil
import com.xt.calendar.frosts.util.VersionUtils
import com.xt.calendar.frosts.util.AppUtils
import com.xt.calendar.frosts.util.ChannelUtil
import com.xt.calendar.frosts.util.DeviceUtils
import com.xt.calendar.frosts.util.MmkvUtil
import com.xt.calendar.frosts.util.RxUtils
import com.xt.calendar.frosts.util.SPUtils
import com.xt.calendar.frosts.util.StatusBarUtil
import com.xt.calendar.frosts.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * The screen has no state of its own beyond the dialogs, handlers and job below, which it creates
 * lazily and reuses while the activity lives.
 */
class SJProtectActivity : SJBaseActivity() {
    var manufacturer: String? = null
    /**
     * A new dialog is built on each check that finds a newer version, replacing the earlier
     * reference.
     */
    var newVersionDialog: SJNewVersionDialog? = null

    /**
     * This is the first-step dialog of account cancellation (type 0); the second step uses
     * unRegistAccountDialogTwo (type 1).
     */
    var unRegistAccountDialog: SJDeleteDialog? = null
    var deleteUserDialog: SJDeleteUserDialog? = null
    val mHandler = Handler(Looper.getMainLooper())
    var unRegistAccountDialogTwo: SJDeleteDialog? = null
    /**
     * Only mExitTask is posted here, so clearing this handler's queue removes pending exits and
     * nothing else.
     */
    var mExitHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the latest update-check coroutine; a fresh click overwrites it, so onDestroy cancels
     * only the most recent check.
     */
    var updateJob: Job? = null
    override fun setLayoutId(): Int {
        return R.layout.activity_sj_protect
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_pro_back).setOnClickListener { finish() }

    }

    /**
     * Each listener here captures the activity through this@SJProtectActivity, so dialogs and web
     * pages open with this screen as their context.
     */
    override fun initView(savedInstanceState: Bundle?) {
        manufacturer = DeviceUtils.getManufacturer()

        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_pro_top))
        StatusBarUtil.darkMode(this, true)
        (findViewById<TextView>(R.id.tv_version)).text = "V ${AppUtils.getAppVersionName()}"
        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_about), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@SJProtectActivity, "gywm");
                startActivity<SJAboutUsActivity>()
            }
        })

        AppSettings.getInstance()
        // The toggle's selected state mirrors the stored person_push flag; a missing key reads
        // through MmkvUtil.getBoolean's default.
        findViewById<ImageButton>(R.id.iv_check).isSelected = MmkvUtil.getBoolean("person_push")
        SizeUtils.setClickListener(findViewById<ImageButton>(R.id.iv_check)) {
            // The toggle flips the view first and then writes the new selected value back, so the
            // view and storage stay equal after every tap.
            findViewById<ImageButton>(R.id.iv_check).isSelected = !findViewById<ImageButton>(
                R.id.iv_check
            ).isSelected
            AppSettings.getInstance()
            MmkvUtil.set("person_push", findViewById<ImageButton>(R.id.iv_check).isSelected)
        }

        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_ys), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@SJProtectActivity, "ysxy");
                SJWebHelper.showWeb(this@SJProtectActivity, "privacy_agreement", "隐私协议")
            }
        })

        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_invite1), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@SJProtectActivity, "xhys");
                SJWebHelper.showWeb(this@SJProtectActivity, "user_agreement", "用户协议")
            }
        })

        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_feedback), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@SJProtectActivity, "yjfk");
                startActivity<SJFeedbackActivity>()
            }
        })
        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_update), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@SJProtectActivity, "jcgx");
                // These three fields identify the app, its channel and the config entry whose
                // configValue carries the JSON version info.
                val request = UpdateRequest().apply {
                    appSource = "sjnl"
                    channelName = ChannelUtil.getChannel(this@SJProtectActivity)
                    configKey = "version_message_info"
                }

                // Runs on the Main dispatcher, so the toast and dialog are created on the UI
                // thread. The Job is kept in updateJob.
                updateJob = CoroutineScope(Dispatchers.Main).launch {
                    try {
                        // A new client is built on every click, and the suspend call runs inside
                        // the try, so transport errors land in the catch below.
                        val apiService = SJRetrofitClient(NEW_URL).service
                        val result = apiService.getUpdate(request)
                        // Goes on only for code 200 with non-null data and a non-empty
                        // configValue. Every other response shows the "already latest" toast; a
                        // thrown exception shows the network toast.
                        if (result?.code == 200 && result?.data != null && !result.data.configValue.isNullOrEmpty()) {
                            val updateBean = result?.data
                            val updateInfoBean =
                                Gson().fromJson(updateBean?.configValue, UpdateInfoBean::class.java)

                            // Only status 1 counts as an active update. If status is 1 but
                            // versionId is null, no toast or dialog appears at all. For example,
                            // code 200 with status 0 shows the already-latest toast.
                            if (updateBean?.status == 1) {
                                if (updateInfoBean?.versionId != null) {
                                    val currVersionName = AppUtils.getAppVersionName()
                                    // Shows the dialog only when VersionUtils.isUpdata reports
                                    // that versionId is newer than the installed version name.
                                    if (VersionUtils.isUpdata(
                                            currVersionName,
                                            updateInfoBean?.versionId!!
                                        )
                                    ) {
                                        // versionBody, downloadUrl and mustUpdate must all be
                                        // present. A null in any of them throws here, and the
                                        // catch below turns that into the network toast.
                                        newVersionDialog = SJNewVersionDialog(
                                            this@SJProtectActivity,
                                            updateInfoBean?.versionId!!,
                                            updateInfoBean?.versionBody!!,
                                            updateInfoBean?.downloadUrl!!, updateInfoBean.mustUpdate!!
                                        )
                                        newVersionDialog?.show()
                                    } else {
                                        ToastUtils.showShort("您已是最新版本")
                                    }
                                }
                            } else {
                                ToastUtils.showShort("您已是最新版本")
                            }


                        } else {
                            ToastUtils.showShort("您已是最新版本")
                        }

                    } catch (apiError: Exception) {
                        ToastUtils.showShort("请检查网络是否连接!")
                    }
                }

            }
        })

        //注销账户
        RxUtils.doubleClick(findViewById(R.id.rl_delete), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // The dialog is created once, but its listener is set again on each click before
                // it is shown, so the newest listener replaces the old one.
                if (unRegistAccountDialog == null) {
                    unRegistAccountDialog = SJDeleteDialog(this@SJProtectActivity, 0)
                }
                unRegistAccountDialog!!.setSurekListen(object :
                    SJDeleteDialog.OnClickListen {
                    override fun onClickAgree() {
                        // Agreeing in step one does not cancel anything yet; it only opens the
                        // second confirmation.
                        showUnRegistAccoutTwo()
                    }

                })
                unRegistAccountDialog!!.show()
            }
        })

        RxUtils.doubleClick(findViewById(R.id.rl_sdk), object : RxUtils.OnEvent {
            override fun onEventClick() {
                SJWebHelper.showWeb(this@SJProtectActivity, "sdk_list_agreement", "第三方SDK列表")

            }
        })
        RxUtils.doubleClick(findViewById(R.id.rl_detailed), object : RxUtils.OnEvent {
            override fun onEventClick() {
                SJWebHelper.showWeb(this@SJProtectActivity, "detailed_list_agreement","收集个人信息明示清单")
            }
        })
        RxUtils.doubleClick(findViewById(R.id.rl_delete_user), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Same lazy create-and-reuse pattern as the cancellation dialog; confirming here
                // skips any second step.
                if (deleteUserDialog == null) {
                    deleteUserDialog = SJDeleteUserDialog(this@SJProtectActivity)
                }
                deleteUserDialog?.setSureListen(object : SJDeleteUserDialog.OnClickListen {
                    override fun onClickSure() {
                        Toast.makeText(
                            this@SJProtectActivity,
                            "已撤销协议，3s后将自动退出应用",
                            Toast.LENGTH_SHORT
                        ).show()
                        // The exit is delayed by 3000 ms so the toast can be seen before all
                        // activities close.
                        mExitHandler.postDelayed(mExitTask, 3000)
                    }

                })
                deleteUserDialog?.show()

            }

        })
    }


    /**
     * Clears only mHandler's queue and cancels a pending update check. mExitHandler holds the delayed
     * exit task.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        updateJob?.cancel()
    }

    /**
     * This is the second and final confirmation, built with type 1 and reused on later calls. Only
     * its agree callback schedules the exit.
     */
    fun showUnRegistAccoutTwo() {
        if (unRegistAccountDialogTwo == null) {
            unRegistAccountDialogTwo = SJDeleteDialog(this, 1)
        }
        unRegistAccountDialogTwo!!.setSurekListen(object : SJDeleteDialog.OnClickListen {
            override fun onClickAgree() {
                Toast.makeText(
                    this@SJProtectActivity,
                    "已注销，3s后将自动退出应用",
                    Toast.LENGTH_SHORT
                ).show()
                // Each confirmation posts another copy of mExitTask. Confirming twice within three
                // seconds queues two, and the first run's queue clear drops the second.
                mExitHandler.postDelayed(mExitTask, 3000)
            }

        })
        unRegistAccountDialogTwo!!.show()
    }
    /**
     * This task performs the exit. It first drops any other queued exits, then empties
     * city_manager, then sets agreement_status to false in app_config, and finally pops every
     * activity tracked by ActivityUtil.
     */
    val mExitTask = object : Runnable {
        override fun run() {
            // This line runs before the data resets, so a duplicate task queued by a second
            // confirmation never runs the resets and pops again.
            mExitHandler.removeCallbacksAndMessages(null)
            // The city list is stored as an empty string, not removed, so later reads find the key
            // present but blank.
            MmkvUtil.set("city_manager", "")
            // Setting agreement_status to false in the app_config store is what the rest of the
            // app reads as the agreement being revoked.
            SPUtils.getInstance("app_config").put("agreement_status", false)
            ActivityUtil.getInstance().popAllActivity()
        }
    }
}
