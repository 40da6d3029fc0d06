// Stand-in for the rules server that the app syncs its drag-and-drop service rules from. It serves
// GET /api/os-sider/ytzd/getYTZDConfig from the JSON array of rules in the file it is given
// (rules.json beside it), in the reply format the app reads: {code, msg, clientReqId, data:
// {dataList, hash}}. When the client's hash query equals the rules' hash it answers "no change"
// (code -1300, no data). Runs on this machine only: java ... rulesserver.RulesServer [file] [port].
package rulesserver

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID

class RulesServer(private val rulesFile: File) {
    private var server: HttpServer? = null

    /** Listens on the loopback address; returns the port (a free one for port 0). */
    fun start(port: Int = 0): Int {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext(PATH) { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val body = reply(query["hash"]).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    fun reply(clientHash: String?): String {
        val rules = rulesFile.readText()
        val hash = MessageDigest.getInstance("SHA-256").digest(rules.toByteArray()).joinToString("") { "%02x".format(it) }
        val reqId = UUID.randomUUID().toString()
        return if (clientHash == hash) {
            """{"code":-1300,"msg":"no change","clientReqId":"$reqId"}"""
        } else {
            """{"code":0,"msg":"success","clientReqId":"$reqId","data":{"hash":"$hash","dataList":$rules}}"""
        }
    }

    companion object {
        const val PATH = "/api/os-sider/ytzd/getYTZDConfig"

        @JvmStatic
        fun main(args: Array<String>) {
            val server = RulesServer(File(args.getOrElse(0) { "stubs/rulesserver/rules.json" }))
            val port = server.start(args.getOrElse(1) { "8086" }.toInt())
            println("rules server: http://127.0.0.1:$port$PATH (stop with Ctrl-C)")
            Thread.currentThread().join()
        }
    }
}
