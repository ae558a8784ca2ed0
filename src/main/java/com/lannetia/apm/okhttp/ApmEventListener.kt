/*
 * Builds one OkHttpData record per OkHttp call from the call's lifecycle events. When the call
 * ends or fails, it logs the record as Gson JSON and passes it to the collector registered for
 * NetworkCollectionStrategy. Each phase pairs a start callback, which stamps a start time and
 * clears a success flag, with an end callback that stamps the end time and sets the flag. A flag
 * still false at the finish therefore means that phase never completed. Sizes add up in order:
 * request line, headers, then body, and for the response status line, headers, then body. The
 * callId comes from the "callId" request header that ApmHttpInterceptor sets, with a random
 * fallback.
 */
package com.lannetia.apm.okhttp

import com.lannetia.apm.common.config.ApmClient
import com.lannetia.apm.common.utils.GsonProvider
import com.lannetia.apm.common.utils.exts.plainString
import com.lannetia.apm.okhttp.internal.model.OkHttpData
import com.lannetia.apm.okhttp.internal.strategy.NetworkCollectionStrategy
import com.lannetia.apm.okhttp.internal.utils.Logger

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.UUID

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RequestLine
import okhttp3.internal.http.StatusLine

class ApmEventListener : EventListener() {

    companion object {
        /**
         * OkHttp asks the factory for a listener for each call, and this returns a new instance
         * every time, so no two calls share one data record.
         */
        val FACTORY: EventListener.Factory = object : EventListener.Factory {
            override fun create(call: Call): EventListener {
                return ApmEventListener()
            }
        }
    }

    /**
     * Per-call record changed by every callback below; the complete record is serialized and
     * emitted only from callEnd and callFailed.
     */
    private val data = OkHttpData()

    override fun callEnd(call: Call) {
        super.callEnd(call)
        data.callEndTime = System.currentTimeMillis()
        data.isCallSuccess = true
        // callId is still null when requestHeadersEnd never ran or the request had no callId
        // header, so a fresh UUID string is assigned to keep every emitted record identifiable.
        if (data.callId == null) {
            val uuid = UUID.randomUUID()
            data.callId = uuid.plainString()
        }
        Logger.d("${data.url} - ${data.callId} call end")
        Logger.i(GsonProvider.get().toJson(data))
        // When no ApmConfig is set or no collector is registered for NetworkCollectionStrategy,
        // the safe calls skip the emit and the record is only logged.
        val collector = ApmClient.get().apmConfig?.getCollector<NetworkCollectionStrategy>(NetworkCollectionStrategy::class)
        collector?.emit(data)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        data.callFailedTime = System.currentTimeMillis()
        // Copying the failure time into callEndTime gives both outcomes the same end field, so
        // callEndTime minus callStartTime is a duration whether the call succeeded or failed.
        data.callEndTime = data.callFailedTime
        data.isCallSuccess = false
        if (data.callId == null) {
            val uuid = UUID.randomUUID()
            data.callId = uuid.plainString()
        }
        Logger.d("${data.url} - ${data.callId} call failed")
        Logger.i(GsonProvider.get().toJson(data))
        val collector = ApmClient.get().apmConfig?.getCollector<NetworkCollectionStrategy>(NetworkCollectionStrategy::class)
        collector?.emit(data)
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        val request = call.request();
        request.body?.apply {
            // Only bodies typed text/plain, application/json or application/x-www-form-urlencoded
            // are captured. Type and subtype are compared without parameters, so
            // "application/json; charset=utf-8" qualifies. Multipart or binary bodies, and bodies
            // with no content type, leave requestBody unset.
            if (this@apply.contentType()?.type == "text" && this@apply.contentType()?.subtype == "plain" ||
                this@apply.contentType()?.type == "application" && this@apply.contentType()?.subtype == "json" ||
                this@apply.contentType()?.type == "application" && this@apply.contentType()?.subtype == "x-www-form-urlencoded") {
                val buffer = okio.Buffer()
                // The whole body is written into an in-memory buffer and decoded as UTF-8 before
                // the call goes on.
                this@apply.writeTo(buffer)
                data.requestBody = buffer.buffer.readByteString().utf8()
            }
        }
        data.url = request.url.toString()
        data.host = request.url.host
        // HttpUrl fills in the scheme's default port, so an https URL that names no port records
        // "443".
        data.port = request.url.port.toString() //端口号
        data.path = request.url.encodedPath
        data.query = request.url.query
        data.method = request.method
        data.isHttps = request.isHttps
        data.requestLine = RequestLine.get(request, Proxy.Type.HTTP)
        // The request line's character count starts requestTotalSize, and a null line counts as 0;
        // requestHeadersEnd and requestBodyEnd then add their byte counts to it.
        data.requestLineSize = data.requestLine?.length ?: 0
        data.requestTotalSize = data.requestLineSize.toLong()

        // The start time is taken after the body capture above, so the time spent copying the body
        // is not counted in the call's duration.
        data.callStartTime = System.currentTimeMillis()
        Logger.d("${data.url} call start")
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        data.connectEndTime = System.currentTimeMillis()
        data.isConnectionSuccess = true
        // protocol is nullable, and toString() on null gives the text "null", so a missing
        // protocol is stored as "null" rather than left unset.
        data.protocol = protocol.toString()
        Logger.d("${data.url} connection end")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        data.connectFailedTime = System.currentTimeMillis()
        data.isConnectionSuccess = false
        data.protocol = protocol.toString()
        Logger.d("${data.url} -> ${data.ip} connection failed")
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        super.connectStart(call, inetSocketAddress, proxy)
        data.connectStartTime = System.currentTimeMillis()
        // Cleared here and set again only by connectEnd, so after a failed attempt and a retry the
        // flag reflects the last attempt.
        data.isConnectionSuccess = false
        Logger.d("${data.url} connection start")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        data.connectionAcquiredTime = System.currentTimeMillis()
        // dnsStart clears isReusedConnection, so this branch runs only when no DNS lookup happened
        // during the call and the flag still holds OkHttpData's initial value. In that case the
        // DNS and connect callbacks supplied nothing, so the address, protocol and TLS version are
        // read from the acquired connection.
        if (data.isReusedConnection) {
            data.isDnsSuccess = true
            data.isConnectionSuccess = true
            // A null host address is stored as an empty string.
            data.ip = connection.socket().inetAddress.hostAddress ?: ""
            data.protocol = connection.protocol().toString()
            data.tlsVersion = connection.handshake()?.tlsVersion?.javaName;
        }
        Logger.d("${data.url} -> ${data.ip} connection acquired start")

    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        data.connectionReleasedTime = System.currentTimeMillis()
        Logger.d("${data.url} - ${data.callId} connection released")
    }



    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        data.dnsEndTime = System.currentTimeMillis()
        // The last resolved address is recorded as ip, which need not be the one OkHttp connects
        // to; last() throws NoSuchElementException if the list is empty.
        data.ip = inetAddressList.last().hostAddress ?: ""
        data.isDnsSuccess = true
        Logger.d("${data.url} dns( $domainName -> ${data.ip}) end")
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        data.dnsStartTime = System.currentTimeMillis()
        // A lookup means a new connection is being prepared, and this is how connectionAcquired
        // tells reused connections apart.
        data.isReusedConnection = false
        data.isDnsSuccess = false
        Logger.d("${data.url} dns( $domainName ) start")
    }

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        super.proxySelectEnd(call, url, proxies)
        data.proxySelectEndTime = System.currentTimeMillis()
        Logger.d("${data.url} proxy($proxies) select end")

    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
        super.proxySelectStart(call, url)
        data.proxySelectStartTime = System.currentTimeMillis()
        Logger.d("${data.url} proxy select start")

    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        data.requestBodyEndTime = System.currentTimeMillis()
        data.isRequestSuccess = true
        data.requestBodySize = byteCount
        // Body bytes join the running total: with a 40-character request line, 120 header bytes
        // and a 300-byte body, requestTotalSize ends at 460.
        data.requestTotalSize = data.requestTotalSize + data.requestBodySize
        Logger.d("${data.url} - ${data.callId} request body($byteCount) end")
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        data.requestBodyStartTime = System.currentTimeMillis()
        data.isRequestSuccess = false
        Logger.d("${data.url} - ${data.callId} request body start")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        data.requestFailedTime = System.currentTimeMillis()
        data.isRequestSuccess = false
        Logger.d("${data.url} - ${data.callId} request failed")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        // Reads the id set by ApmHttpInterceptor; the lookup gives null when the header is
        // missing, and a later headers event for the same call overwrites the earlier value.
        data.callId = request.headers["callId"];
        data.requestHeaderEndTime = System.currentTimeMillis()
        data.isRequestSuccess = true
        data.requestHeaderSize = request.headers.byteCount()
        data.requestTotalSize = data.requestTotalSize + data.requestHeaderSize
        // Headers iterates as name/value pairs, so toMap keeps only the last value of a repeated
        // name; two Cookie headers leave just the second.
        data.requestHeadersMap = request.headers.toMap()
        Logger.d("${data.url} - ${data.callId} request header end")
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        data.requestHeaderStartTime = System.currentTimeMillis()
        data.isRequestSuccess = false
        Logger.d("${data.url} request header start")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        data.responseBodyEndTime = System.currentTimeMillis()
        data.isResponseSuccess = true
        data.responseBodySize = byteCount
        // Response size grows as status line and headers, both added in responseHeadersEnd, then
        // the body bytes added here.
        data.responseTotalSize = data.responseTotalSize + data.responseBodySize
        Logger.d("${data.url} - ${data.callId} response body($byteCount) end")

    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        data.isResponseSuccess = false
        data.responseBodyStartTime = System.currentTimeMillis()
        Logger.d("${data.url} - ${data.callId} response body start")
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        data.responseFailedTime = System.currentTimeMillis()
        data.isResponseSuccess = false
        Logger.d("${data.url} - ${data.callId} response failed")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        data.responseHeaderEndTime = System.currentTimeMillis()
        data.code = response.code
        data.isResponseSuccess = true
        data.responseHeaderSize = response.headers.byteCount()
        data.responseTotalSize = data.responseTotalSize + data.responseHeaderSize
        data.responseHeaderMap = response.headers.toMap()
        // StatusLine renders as protocol, code and message, such as "HTTP/1.1 200 OK", whose 15
        // characters are added to responseTotalSize on top of the header bytes.
        data.statusLine = StatusLine.get(response).toString()
        data.statusLineSize = data.statusLine.toString().length
        data.responseTotalSize = data.responseTotalSize + data.statusLineSize
        Logger.d("${data.url} - ${data.callId} response header end")
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        data.responseHeaderStartTime = System.currentTimeMillis()
        data.isResponseSuccess = false
        Logger.d("${data.url} - ${data.callId} response header start")

    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        data.secureConnectEndTime = System.currentTimeMillis()
        // javaName gives names such as "TLSv1.3"; a null handshake leaves tlsVersion null.
        data.tlsVersion = handshake?.tlsVersion?.javaName;
        data.isSecureConnectionSuccess = true
        Logger.d("${data.url} secure connection end")
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        data.isSecureConnectionSuccess = false
        data.secureConnectStartTime = System.currentTimeMillis()
        Logger.d("${data.url} secure connection start")
    }


}
