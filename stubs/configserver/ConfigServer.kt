// Stand-in for the configuration server of the cloud-config SDK. It answers the SDK's update check
// (POST /v2/checkUpdate, a protobuf CheckUpdateConfigRequest) with a CheckUpdateConfigResponse
// that lists, for each requested configuration that it holds (a <code>.json file in the folder it
// is given: a JSON array of rows; all of them when the request names none), its version and the URL to fetch it from (GET /config/<code>).
// A version goes up each time the file's content changes. Runs on this machine only:
// java ... configserver.ConfigServer [folder] [port].
package configserver

import app.upgrade.config.CheckUpdateConfigRequest
import app.upgrade.config.CheckUpdateConfigResponse
import app.upgrade.config.UpdateConfigItem
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class ConfigServer(private val folder: File) {
    private var server: HttpServer? = null
    private val versions = HashMap<String, Pair<String, Int>>()

    /** Listens on the loopback address; returns the port (a free one for port 0). */
    fun start(port: Int = 0): Int {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val base = "http://127.0.0.1:${http.address.port}"
        http.createContext("/v2/checkUpdate") { exchange ->
            val request = CheckUpdateConfigRequest.ADAPTER.decode(exchange.requestBody.readBytes())
            send(exchange, "application/x-protobuf", reply(request, base).encode())
        }
        http.createContext("/config/") { exchange ->
            val file = File(folder, exchange.requestURI.path.substringAfterLast('/') + ".json")
            if (file.isFile) send(exchange, "application/json", file.readBytes()) else send(exchange, "text/plain", ByteArray(0), 404)
        }
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    @Synchronized
    fun reply(request: CheckUpdateConfigRequest, base: String): CheckUpdateConfigResponse {
        // A request that names no configuration asks for all that the product has.
        val codes = request.itemList.mapNotNull { it.configCode }.ifEmpty {
            folder.listFiles { f -> f.name.endsWith(".json") }.orEmpty().map { it.name.removeSuffix(".json") }.sorted()
        }
        val items = codes.mapNotNull { code ->
            val file = File(folder, "$code.json").takeIf { it.isFile } ?: return@mapNotNull null
            val content = file.readText()
            val (served, version) = versions[code] ?: Pair(content, 1)
            val current = if (served == content) version else version + 1
            versions[code] = Pair(content, current)
            UpdateConfigItem(configCode = code, type = 1, version = current, url = "$base/config/$code")
        }
        return CheckUpdateConfigResponse(errorCode = 0, itemList = items, productId = request.productId,
            productMaxVersion = items.maxOfOrNull { it.version ?: 0 } ?: 0)
    }

    private fun send(exchange: HttpExchange, type: String, body: ByteArray, code: Int = 200) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ConfigServer(File(args.getOrElse(0) { "stubs/configserver" }))
            val port = server.start(args.getOrElse(1) { "8087" }.toInt())
            println("configuration server: http://127.0.0.1:$port (stop with Ctrl-C)")
            Thread.currentThread().join()
        }
    }
}
