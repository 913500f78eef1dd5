/*
 * Picks one process-wide CallbackExecutor when the class loads and uses it to run callbacks either
 * on the Android main thread or on a thread pool. The companion builds an ExecutorFactory, and its
 * pickExecutor chooses MainThreadExecutor when android.os.Build loads and SDK_INT is non-zero, and
 * the plain pool-based class otherwise. post asks createExecutor for a new Executor on each call.
 */
package app.download.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class CallbackExecutor {
    companion object {
        val factory = ExecutorFactory()

        /**
         * factory is declared above this line so that it is already set when create reads it
         * during companion initialization.
         */
        private val instance = ExecutorFactory.create(factory)

        @JvmStatic
        fun getInstance(): CallbackExecutor {
            return instance
        }
    }

    open fun createExecutor(): Executor {
        return Executors.newCachedThreadPool()
    }

    fun post(runnable: Runnable?) {
        // The base class creates a new cached thread pool per post, while MainThreadExecutor
        // creates a new Handler per post; either way the runnable is handed off and this method
        // returns at once.
        createExecutor().execute(runnable)
    }

    class MainThreadExecutor : CallbackExecutor() {
        class HandlerExecutor : Executor {
            private val handler = Handler(Looper.getMainLooper())
            override fun execute(command: Runnable) {
                handler.post(command)
            }
        }

        override fun createExecutor(): Executor {
            return HandlerExecutor()
        }
    }

    class ExecutorFactory {
        fun getLoggedInstance(): CallbackExecutor {
            // Logs the chosen executor's class name and then returns the same shared instance.
            Log.e(
                "OkHttpUtils",
                getInstance().javaClass.toString()
            )
            return getInstance()
        }

        companion object {
            fun create(factory: ExecutorFactory): CallbackExecutor {
                return factory.pickExecutor()
            }
        }

        private fun pickExecutor(): CallbackExecutor {
            var executor: CallbackExecutor
            try { // 判断运行环境
                // On a plain JVM without Android classes this throws ClassNotFoundException, which
                // leads to the base pool-based executor.
                Class.forName("android.os.Build")
                executor = if (Build.VERSION.SDK_INT != 0) {
                    MainThreadExecutor()
                } else CallbackExecutor()
            } catch (ignored: ClassNotFoundException) {
                executor = CallbackExecutor()
            }
            return executor
        }
    }
}
