// Stands in for the two HTTP APIs (app-api and JiSu hosts) and the speed test's download: a small local server.
package com.xt.calendar.frosts.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.xt.calendar.frosts.bean.AgreementConfig
import com.xt.calendar.frosts.bean.AstroFortuneBean
import com.xt.calendar.frosts.bean.AstroFortuneDay
import com.xt.calendar.frosts.bean.AstroFortuneResult
import com.xt.calendar.frosts.bean.BrainsBean
import com.xt.calendar.frosts.bean.FeedbackBean
import com.xt.calendar.frosts.bean.GamesBean
import com.xt.calendar.frosts.bean.GamesResult
import com.xt.calendar.frosts.bean.UpdateBean
import com.xt.calendar.frosts.bean.UpdateInfoBean
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.concurrent.thread

/**
 * Answers the app's HTTP calls on a loopback port from JSON resources under /localapi/, which are
 * read when the object is first used. Feedback with blank content gets code 400 and is not kept;
 * any other feedback is appended to feedbacks. The update reply carries latestVersion and a
 * download URL prefixed with the server's URL. Agreement links point at /page/, which builds its
 * page from that agreement's entry in agreements.json. The brain list is paged by pagenum and
 * pagesize, which default to 1 and 10. A fortune's Random is seeded from sign and date, so the
 * same request gives the same answer, and sign ids outside 1-12 get code 202.
 */
object LocalApi {
    private val gson = Gson()
    private val updateInfo = read("update.json", UpdateInfoBean::class.java)
    private val updateStatus = read("update.json", UpdateBean::class.java).status
    private val agreements = read("agreements.json", LinkedHashMap::class.java) as Map<String, String>
    private val brains = read("brains.json", Array<BrainsBean>::class.java)
    private val astro = read("astro.json", JsonObject::class.java)

    /** Feedback received, oldest first. */
    val feedbacks = CopyOnWriteArrayList<FeedbackBean>()
    /** Request headers of the last feedback/add.json call. */
    @Volatile var lastHeaders: Headers? = null
    /** Version that configInfo/list.json offers (update.json's versionId until a test sets it). */
    @Volatile var latestVersion: String = updateInfo.versionId!!
    /** Body size of the speed download; it is sent in 64 KB pieces 5 ms apart (about 12 MB/s). */
    const val DOWNLOAD_BYTES = 6 * 1024 * 1024
    private var base: String? = null

    /** Starts the server once, points the app's settings at it and returns its base URL. */
    @Synchronized
    fun start(): String {
        base?.let { return it }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val url = "http://127.0.0.1:${server.address.port}/"
        server.executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
        server.createContext("/ntyyap/agmbrv/feedback/add.json") { ex ->
            lastHeaders = ex.requestHeaders
            val bean = gson.fromJson(ex.requestBody.reader().readText(), FeedbackBean::class.java)
            if (bean?.content.isNullOrBlank()) {
                json(ex, apiResult(400, "反馈内容不能为空", null))
            } else {
                feedbacks.add(bean)
                json(ex, apiResult(200, "success", "反馈成功"))
            }
        }
        server.createContext("/ntyyap/agmbrv/configInfo/list.json") { ex ->
            val info = updateInfo.copy(versionId = latestVersion, downloadUrl = url + updateInfo.downloadUrl)
            json(ex, apiResult(200, "success", UpdateBean(updateStatus, gson.toJson(info))))
        }
        server.createContext("/ntyyap/agmbrv/protocol/config/getConfig.json") { ex ->
            json(ex, apiResult(200, "success", agreements.keys.map { AgreementConfig(it, "${url}page/$it.html") }))
        }
        server.createContext("/page/") { ex ->
            val title = agreements[ex.requestURI.path.substringAfterLast('/').removeSuffix(".html")]
            send(ex, "text/html", "<html><body><h1>$title</h1><p>$title</p></body></html>")
        }
        server.createContext("/jzw/search") { ex ->
            val q = form(ex.requestURI.rawQuery)
            val num = q["pagenum"]?.toIntOrNull() ?: 1
            val size = q["pagesize"]?.toIntOrNull() ?: 10
            val page = brains.drop((num - 1) * size).take(size).toMutableList()
            json(ex, GamesBean(0, "ok", GamesResult(brains.size, num, size, page)))
        }
        server.createContext("/astro/fortune") { ex ->
            val q = form(ex.requestBody.reader().readText())
            val id = q["astroid"]?.toIntOrNull() ?: 0
            val date = q["date"] ?: SimpleDateFormat("yyyy-MM-dd").format(Date())
            json(ex, if (id !in 1..12) AstroFortuneBean(202, "星座ID错误") else AstroFortuneBean(0, "ok", fortune(id, date)))
        }
        server.createContext("/speed/download") { ex ->
            ex.responseHeaders.add("Content-Type", "application/octet-stream")
            ex.responseHeaders.add("Connection", "close")
            ex.sendResponseHeaders(200, DOWNLOAD_BYTES.toLong())
            val piece = ByteArray(64 * 1024) { it.toByte() }
            ex.responseBody.use { out ->
                repeat(DOWNLOAD_BYTES / piece.size) { out.write(piece); out.flush(); Thread.sleep(5) }
            }
        }
        // The server's dispatcher thread takes the daemon flag of the thread that starts it.
        thread(isDaemon = true) { server.start() }.join()
        System.setProperty("frosts.api.url", url)
        System.setProperty("frosts.speed.url", url + "speed/download")
        System.setProperty("frosts.ping.host", "127.0.0.1")
        base = url
        return url
    }

    /** The day's fortune of sign [id] (1-12), picked from astro.json by a hash of sign and date. */
    private fun fortune(id: Int, date: String): AstroFortuneResult {
        val r = Random("$id $date".hashCode().toLong())
        fun pick(key: String) = astro.getAsJsonArray(key).let { it[r.nextInt(it.size())].asString }
        fun score() = "${r.nextInt(5) + 1}"
        val day = AstroFortuneDay(
            date, pick("presummaries"), pick("names"), pick("colors"), "${r.nextInt(9) + 1}",
            score(), score(), score(), score(), score()
        )
        return AstroFortuneResult(id, astro.getAsJsonArray("names")[id - 1].asString, day)
    }

    private fun apiResult(code: Int, message: String, data: Any?) =
        mapOf("code" to code, "message" to message, "data" to data)

    private fun form(text: String?): Map<String, String> = (text ?: "").split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun json(ex: HttpExchange, body: Any) = send(ex, "application/json", gson.toJson(body))

    private fun send(ex: HttpExchange, type: String, text: String) {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun <T> read(name: String, type: Class<T>): T =
        gson.fromJson(LocalApi::class.java.getResourceAsStream("/localapi/$name")!!.reader(), type)
}
