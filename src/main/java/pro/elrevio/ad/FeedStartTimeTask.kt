/*
 * Posts a FeedStartTimeRunnable built with this task to owner.handler on each timer tick.
 */
package pro.elrevio.ad

import java.util.TimerTask

class FeedStartTimeTask(private val owner: AdSdkS_jhg) : TimerTask() {
    override fun run() {
        owner.handler.post(FeedStartTimeRunnable(this))
    }
}
