package com.torvenix.pellanix.msgcenter.http

import android.app.Application
import android.os.Looper
import com.torvenix.pellanix.StandInApp
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The message centre's requests (MessageCenterRepo) against the back-end stand-in: the signed-in
 * user's messages newest first with the unread counts of each type; reading one is kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageCenterRepoTest {

    @Before
    fun setUp() {
        StandInApp.app()
    }

    /** The repo's flows run on the main dispatcher: collect off it and let the main looper run. */
    private fun <T> get(flow: suspend () -> Flow<T>): T {
        @Suppress("OPT_IN_USAGE")
        val result: Deferred<T> = GlobalScope.async(Dispatchers.IO) { flow().first() }
        val end = System.currentTimeMillis() + 10_000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { result.await() }
    }

    @Test
    fun theUsersMessagesAreListedNewestFirstAndReadingOneIsKept() {
        val repo = MessageCenterRepo.instance
        val user = mapOf<String, Any?>("token" to "token-lixiaoyao")
        val list = get { repo.getUserMessageList(user) }!!
        assertEquals(listOf("林月如赞了你的帖子", "赵灵儿回复了你", "礼包到账", "欢迎加入", "系统通知"), list.messages!!.map { it.title })
        assertEquals(1L, list.systemNum)
        assertEquals(1L, list.noticeNum)
        assertEquals(2L, list.replyPraiseTotalNum)
        assertEquals(4, get { repo.getUnReadMessageCount(user) })

        get { repo.setMsgReadIdState(user + mapOf("type" to 2, "targetId" to list.messages!![2].id)) }
        assertEquals(0L, get { repo.getUserMessageList(user) }!!.noticeNum)
        assertEquals(listOf("欢迎加入", "系统通知"), get { repo.getUserMessageSubList(user + mapOf("type" to 3)) }!!.map { it.title })
        assertEquals(3, get { repo.getUnReadMessageCount(user) })
    }
}
