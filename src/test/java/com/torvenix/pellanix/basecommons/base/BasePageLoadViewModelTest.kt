package com.torvenix.pellanix.basecommons.base

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The paged list's states: content, empty and error on a refresh; a failed next page is retried, not skipped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasePageLoadViewModelTest {

    /** Answers each page from the list of answers: a list, or a throwable to fail with. */
    private class Pages(val answers: MutableList<Any?>) : BasePageLoadViewModel<String>() {
        val asked = mutableListOf<Int>()
        override suspend fun fetchPage(): Flow<List<String>?> = flow {
            asked.add(page)
            val answer = answers.removeAt(0)
            if (answer is Throwable) throw answer
            @Suppress("UNCHECKED_CAST")
            emit(answer as List<String>?)
        }
    }

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        BaseApplication.baseApplication = app
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun refreshShowsContentThenEmpty() {
        val vm = Pages(mutableListOf(List(10) { "app$it" }, emptyList<String>()))
        vm.refresh()
        idle()
        assertEquals(10, vm.listData.value!!.size)
        assertEquals(true, vm.hasMore.value)
        vm.refresh()
        idle()
        assertNotNull(vm.refreshEmpty.value)
    }

    @Test
    fun refreshErrorShowsServerMessageOrSystemBusy() {
        val vm = Pages(mutableListOf(ApiException("token expired", 401), IllegalStateException("socket")))
        vm.refresh()
        idle()
        assertEquals("token expired", vm.errorMsg2.value)
        vm.refresh()
        idle()
        assertEquals(app.getString(R.string.the_system_busy), vm.errorMsg2.value)
    }

    @Test
    fun failedNextPageIsAskedAgain() {
        val vm = Pages(mutableListOf(List(10) { "a$it" }, ApiException("busy", 500), listOf("b"), emptyList<String>()))
        vm.refresh()
        idle()
        vm.loadMore()
        idle()
        assertNotNull(vm.loadMoreError.value)
        assertNull(vm.errorMsg2.value)
        vm.loadMore()
        idle()
        assertEquals(listOf("b"), vm.listData.value)
        assertEquals(false, vm.hasMore.value)
        vm.loadMore()
        idle()
        assertNotNull(vm.loadMoreEmpty.value)
        assertEquals(listOf(1, 2, 2, 3), vm.asked)
    }
}
