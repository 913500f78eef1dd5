package com.torvenix.pellanix.basecommons

import android.app.Application
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.torvenix.pellanix.StandInApp
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A server on 127.0.0.1 for the basecommons tests, one a JVM because the Retrofit singletons keep
 * the first base URL: it answers each path with the JSON a test sets and keeps each request.
 */
object TestBackend {

    /** One request as the server got it: its path and its query or form fields. */
    class Got(val method: String, val path: String, val fields: Map<String, String>)

    val answers = ConcurrentHashMap<String, String>()
    val requests = CopyOnWriteArrayList<Got>()
    private var server: HttpServer? = null

    /**
     * Starts the server once, points every domain at it, forgets earlier answers and requests, and
     * hands the test's application to the statics the app's code reads it from.
     */
    @Synchronized
    fun reset(): Application {
        if (server == null) {
            val created = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            created.createContext("/") { exchange ->
                val query = exchange.requestURI.rawQuery.orEmpty()
                val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                val path = exchange.requestURI.rawPath
                requests.add(Got(exchange.requestMethod, path, fields(if (body.isEmpty()) query else body)))
                val out = (answers[path.removePrefix("/")] ?: "{\"status\":404,\"msg\":\"no such path\"}").toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, out.size.toLong())
                exchange.responseBody.use { it.write(out) }
            }
            created.start()
            System.setProperty("provider.server", "http://127.0.0.1:${created.address.port}/")
            server = created
        }
        answers.clear()
        requests.clear()
        return StandInApp.statics()
    }

    private fun fields(text: String): Map<String, String> = text.split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    /** Runs the main looper until the condition holds (the replies come back on OkHttp's threads). */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition() || System.currentTimeMillis() > end) break
            Thread.sleep(20)
        }
        assertTrue("timed out waiting on the main looper; requests: " + requests.map { it.method + " " + it.path }, condition())
    }

    fun requestsTo(path: String): List<Got> = requests.filter { it.path == "/$path" }
}
