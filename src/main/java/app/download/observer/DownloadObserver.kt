package app.download.observer

/**
 * Observer of one download handed to [app.download.control.DownloadControl]: started, progress in
 * percent, failed with the task's state code, completed.
 */
interface DownloadObserver {
    fun onStart()

    fun onProgress(progress: Int)

    fun onError(errorCode: Int)

    fun onComplete()
}
