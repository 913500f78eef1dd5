/*
 * Shows a timed progress screen while an app from the "apk_info" extra is installed into the
 * sandbox; the progress shown is simulated, not reported by the installer. initView registers on
 * EventBus and reads the AppInfo, then loadData picks a duration from the app size, posts messages
 * -1000 and -3000 (the latter carrying the AppInfo), and starts a one-second ticker. The real
 * outcome arrives through eventSuccess as -6000 (done, go to the start screen) or -6001 (rejected,
 * toast and close). The subscription is dropped in onDestroy.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import android.os.Bundle
import android.os.Message
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.util.ImageLoader2
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.ActivityInstallModProgressBinding
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.downframework.data.entity.AppInfo
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/modManager/InstallModAppProgressActivity")
class InstallModAppProgressActivity : BmBaseActivity<ActivityInstallModProgressBinding>() {

    //进入apk信息
    private lateinit var mAppInfo: AppInfo
    //模拟进度最大时间
    private var mMaxProgressTime = 5

    /**
     * Set only by the -6000 event; once true, ticks stop changing the text and the final callback
     * shows the done text.
     */
    private var mIsInstallFinish : Boolean = false
    override fun getLayoutId(): Int = R.layout.activity_install_mod_progress

    override fun getClassName(): String = "MOD管理器-安装页"

    override fun initView() {
        EventBus.getDefault().register(this)
        // Callers must supply this extra; if it is missing, the non-null cast throws.
        mAppInfo = intent.getSerializableExtra("apk_info") as AppInfo
    }

    override fun loadData() {
        val is64apk = intent.getBooleanExtra("is_64apk",false)

        ImageLoader2.load(this, mAppInfo.icon, binding?.ivAppIcon)
        binding?.tvAppName?.text = mAppInfo.appname
        StatisticsUtils.track(this, "${getClassName()} 安装到MOD",mAppInfo.appname)
        // Integer division from bytes to whole MB, e.g. 157,286,400 / 1,048,576 = 150, which
        // getMaxTime maps to 20 seconds.
        val appSize =  mAppInfo.fakeDownload / (1024 * 1024 )
        Log.i("Worse.Tan","install app size = $appSize")
        mMaxProgressTime = getMaxTime(appSize)
        Log.i("Worse.Tan","install app max time = $mMaxProgressTime")
        mIsInstallFinish = false
        val msgBackHome = Message()
        msgBackHome.what = -1000
        // This activity also receives its own posts, but eventSuccess ignores -1000 and -3000.
        EventBus.getDefault().post(msgBackHome)
        val msg = Message()
        msg.what = -3000
        msg.arg1 = -3000
        msg.obj = mAppInfo
        if (is64apk){
            // Caches whatever drawable the view holds at this moment, keyed by package, before the
            // -3000 message goes out.
            val drawable = binding?.ivAppIcon?.drawable
            MODInstalledAppUtils.SANDBOXAPPICON[mAppInfo.apppackagename] = drawable
        }
        EventBus.getDefault().post(msg)

        // The ticker emits 0..max, so the bar reaches max only on the last tick, about max+1
        // seconds in.
        binding?.progressBar?.max = mMaxProgressTime
        countDownCoroutines(mMaxProgressTime,
                onTick = { progressValue ->
                    if (!mIsInstallFinish){
                        // Percent is value/max at two decimals, HALF_EVEN, times 100, e.g. 7/20
                        // gives 0.35, so 35%. The last tick gives 100, which the else branch holds
                        // at 99%, so only the success event shows completion.
                        val progress = BigDecimal.valueOf(progressValue.toLong()).setScale(2).divide(BigDecimal.valueOf(mMaxProgressTime.toLong()), RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(100))
                        if (progress.toInt() < 100){
                            binding?.tvProgress?.text = "${progress.toInt()}%"
                            binding?.progressBar?.progress = progressValue
                        }else{
                            binding?.tvProgress?.text = "99%"
                        }
                    }

                },
                onFinish = {
                    if (mIsInstallFinish){
                        // onCompletion also runs when lifecycleScope is cancelled, so this can
                        // fire as the activity is destroyed.
                        binding?.tvProgress?.text = "安装完成"
                    }else{
                        binding?.tvProgress?.text = "99%"
                    }

                }
        )
    }

    /**
     * Delivered on the main thread, so the view updates below need no dispatching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventSuccess(msg: Message) {
        when (msg.what) {
            -6000 -> {
                mIsInstallFinish = true
                Log.i("Worse.Tan","install finish")
                binding?.progressBar?.progress = mMaxProgressTime
                binding?.tvProgress?.text = "安装完成"
                    // finish() does not stop this block, so navigation still runs and passes the
                    // same AppInfo on.
                    finish()
                    val mBundle = Bundle()
                    mBundle.putSerializable("apk_info",mAppInfo)
                    RouterNavigator.navigateWithBundle(mBundle, "/modManager/SandboxAppStartActivity")
            }
            -6001 -> {
                // With total 3 the ticker emits 0..3 with a delay after each, so the toast and
                // close come after about four seconds.
                countDownCoroutines(3, onTick = {  }, onFinish = {
                    ToastUtils.show("该游戏不支持添加到变速沙箱,建议添加到手机本地")
                    finish()
                })
            }
        }
    }

    /**
     * 协程计数器
     * @param total Int 循环总次数
     * @param onTick Function1<Int, Unit> 每次计数回调
     * @param onFinish Function0<Unit> 计数结束回调
     * @param scope CoroutineScope 使用的作用域 默认lifecycleScope
     * @return Job
     */
    private fun countDownCoroutines(
            total: Int,
            onTick: (Int) -> Unit,
            onFinish: () -> Unit,
            scope: CoroutineScope = lifecycleScope
    ): Job {
        // The first flowOn puts emission and delays on IO; the second moves only onCompletion and
        // onEach to Main, where the callbacks touch views.
        return flow {
            for (i in 0..total) {
                //向下游发送数据
                emit(i)
                delay(1000)
            }
            //指定协程操作的线程，在IO线程池进行
        }.flowOn(Dispatchers.IO)
                .onCompletion {
                    onFinish.invoke()
                }
                .onEach {
                    onTick.invoke(it)
                }
                .flowOn(Dispatchers.Main)
                .launchIn(scope)
    }

    /**
     * Maps size in MB to seconds by the first bound it is under, e.g. 450 gives 50; 1500 and above
     * give 200.
     */
    private fun getMaxTime(appSize :Long):Int {
        return when {
            appSize < 50 -> {
                5
            }
            appSize < 100 -> {
                15
            }
            appSize < 200 -> {
                20
            }
            appSize < 300 -> {
                30
            }
            appSize < 400 -> {
                40
            }
            appSize < 500 -> {
                50
            }
            appSize < 600 -> {
                70
            }
            appSize < 800 -> {
                90
            }
            appSize < 1000 -> {
                120
            }
            appSize < 1500 -> {
                150
            }
            else -> {
                200
            }
        }
    }

    override fun onDestroy() {
        // Unregistering before super stops events from reaching this activity after it is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
