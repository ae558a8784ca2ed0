/*
 * Converts the metrics gathered for one HTTP call into an OkHttpEntity for storage. Identity and
 * address fields, request and status lines, header maps, per-phase sizes, phase timestamps and
 * success flags are all copied across with no arithmetic. Any duration or derived figure is left
 * to whoever reads the entity. Only the two header maps get fresh copies; a null input maps to
 * null.
 */
package com.lannetia.apm.okhttp.collector.internal.mapper;

import com.lannetia.apm.okhttp.internal.model.OkHttpData;
import com.lannetia.apm.persistent.entity.OkHttpEntity;

import java.util.HashMap;
import java.util.Map;

public class OkHttpDataMapperImpl implements OkHttpDataMapper {

    @Override
    public OkHttpEntity toEntity(OkHttpData okHttpData) {
        // A null record yields null rather than an entity with default fields.
        if ( okHttpData == null ) {
            return null;
        }

        OkHttpEntity okHttpEntity = new OkHttpEntity();

        okHttpEntity.setCallId( okHttpData.getCallId() );
        okHttpEntity.setUrl( okHttpData.getUrl() );
        okHttpEntity.setHost( okHttpData.getHost() );
        okHttpEntity.setPort( okHttpData.getPort() );
        okHttpEntity.setPath( okHttpData.getPath() );
        okHttpEntity.setMethod( okHttpData.getMethod() );
        okHttpEntity.setProtocol( okHttpData.getProtocol() );
        okHttpEntity.setRequestLine( okHttpData.getRequestLine() );
        okHttpEntity.setStatusLine( okHttpData.getStatusLine() );
        okHttpEntity.setQuery( okHttpData.getQuery() );
        okHttpEntity.setIp( okHttpData.getIp() );
        okHttpEntity.setTlsVersion( okHttpData.getTlsVersion() );
        // Each header map is copied into a new HashMap so later changes to the source map don't
        // reach the entity; keys and values are Strings, so the copy is fully independent. A null
        // map skips the setter and leaves the entity's default.
        Map<String, String> requestHeadersMap = okHttpData.getRequestHeadersMap();
        if ( requestHeadersMap != null ) {
            okHttpEntity.setRequestHeadersMap( new HashMap<String, String>( requestHeadersMap ) );
        }
        Map<String, String> responseHeaderMap = okHttpData.getResponseHeaderMap();
        if ( responseHeaderMap != null ) {
            okHttpEntity.setResponseHeaderMap( new HashMap<String, String>( responseHeaderMap ) );
        }
        okHttpEntity.setRequestBody( okHttpData.getRequestBody() );
        okHttpEntity.setCode( okHttpData.getCode() );
        // Sizes are copied as recorded; the total sizes are not recomputed from line, header and
        // body sizes, so any mismatch in the source carries into the entity.
        okHttpEntity.setRequestLineSize( okHttpData.getRequestLineSize() );
        okHttpEntity.setStatusLineSize( okHttpData.getStatusLineSize() );
        okHttpEntity.setRequestHeaderSize( okHttpData.getRequestHeaderSize() );
        okHttpEntity.setRequestBodySize( okHttpData.getRequestBodySize() );
        okHttpEntity.setRequestTotalSize( okHttpData.getRequestTotalSize() );
        okHttpEntity.setResponseHeaderSize( okHttpData.getResponseHeaderSize() );
        okHttpEntity.setResponseBodySize( okHttpData.getResponseBodySize() );
        okHttpEntity.setResponseTotalSize( okHttpData.getResponseTotalSize() );
        // Each phase's start, end and failure timestamps are copied as raw values; durations such
        // as dnsEndTime minus dnsStartTime are not computed here and must be derived from the
        // entity.
        okHttpEntity.setCallStartTime( okHttpData.getCallStartTime() );
        okHttpEntity.setProxySelectStartTime( okHttpData.getProxySelectStartTime() );
        okHttpEntity.setProxySelectEndTime( okHttpData.getProxySelectEndTime() );
        okHttpEntity.setDnsStartTime( okHttpData.getDnsStartTime() );
        okHttpEntity.setDnsEndTime( okHttpData.getDnsEndTime() );
        okHttpEntity.setConnectStartTime( okHttpData.getConnectStartTime() );
        okHttpEntity.setSecureConnectStartTime( okHttpData.getSecureConnectStartTime() );
        okHttpEntity.setSecureConnectEndTime( okHttpData.getSecureConnectEndTime() );
        okHttpEntity.setConnectEndTime( okHttpData.getConnectEndTime() );
        okHttpEntity.setConnectFailedTime( okHttpData.getConnectFailedTime() );
        okHttpEntity.setConnectionAcquiredTime( okHttpData.getConnectionAcquiredTime() );
        okHttpEntity.setConnectionReleasedTime( okHttpData.getConnectionReleasedTime() );
        okHttpEntity.setRequestHeaderStartTime( okHttpData.getRequestHeaderStartTime() );
        okHttpEntity.setRequestHeaderEndTime( okHttpData.getRequestHeaderEndTime() );
        okHttpEntity.setRequestBodyStartTime( okHttpData.getRequestBodyStartTime() );
        okHttpEntity.setRequestBodyEndTime( okHttpData.getRequestBodyEndTime() );
        okHttpEntity.setRequestFailedTime( okHttpData.getRequestFailedTime() );
        okHttpEntity.setResponseHeaderStartTime( okHttpData.getResponseHeaderStartTime() );
        okHttpEntity.setResponseHeaderEndTime( okHttpData.getResponseHeaderEndTime() );
        okHttpEntity.setResponseBodyStartTime( okHttpData.getResponseBodyStartTime() );
        okHttpEntity.setResponseBodyEndTime( okHttpData.getResponseBodyEndTime() );
        okHttpEntity.setResponseFailedTime( okHttpData.getResponseFailedTime() );
        okHttpEntity.setCallEndTime( okHttpData.getCallEndTime() );
        okHttpEntity.setCallFailedTime( okHttpData.getCallFailedTime() );
        // The success and connection flags come from is-prefixed boolean getters and map to
        // setters without the prefix, e.g. isDnsSuccess to setDnsSuccess.
        okHttpEntity.setDnsSuccess( okHttpData.isDnsSuccess() );
        okHttpEntity.setSecureConnectionSuccess( okHttpData.isSecureConnectionSuccess() );
        okHttpEntity.setConnectionSuccess( okHttpData.isConnectionSuccess() );
        okHttpEntity.setRequestSuccess( okHttpData.isRequestSuccess() );
        okHttpEntity.setResponseSuccess( okHttpData.isResponseSuccess() );
        okHttpEntity.setCallSuccess( okHttpData.isCallSuccess() );
        okHttpEntity.setReusedConnection( okHttpData.isReusedConnection() );
        okHttpEntity.setHttps( okHttpData.isHttps() );

        return okHttpEntity;
    }
}
