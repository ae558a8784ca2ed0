/*
 * Turns recorded OkHttp call entities into upload DTOs, renaming several fields along the way, and
 * lets the inherited afterMapping hook finish each DTO.
 */
package com.lannetia.apm.uploader.dto.mapper;

import com.lannetia.apm.persistent.entity.OkHttpEntity;
import com.lannetia.apm.uploader.dto.OkHttpDto;

import java.util.ArrayList;
import java.util.List;

public class OkHttpDtoMapperImpl extends OkHttpDtoMapper {

    @Override
    public OkHttpDto toDto(OkHttpEntity source) {
        if ( source == null ) {
            return null;
        }

        OkHttpDto okHttpDto = new OkHttpDto();

        // Names differ between the two types: responseTotalSize goes to responseSize,
        // callStartTime to beginTime, requestBody to body, requestTotalSize to requestSize and
        // code to responseCode.
        okHttpDto.setResponseSize( source.getResponseTotalSize() );
        okHttpDto.setBeginTime( source.getCallStartTime() );
        okHttpDto.setBody( source.getRequestBody() );
        okHttpDto.setRequestSize( source.getRequestTotalSize() );
        okHttpDto.setResponseCode( source.getCode() );
        okHttpDto.setCallId( source.getCallId() );
        okHttpDto.setUrl( source.getUrl() );
        okHttpDto.setMethod( source.getMethod() );
        okHttpDto.setIp( source.getIp() );
        okHttpDto.setBizExceptionCode( source.getBizExceptionCode() );
        okHttpDto.setBizExceptionDesc( source.getBizExceptionDesc() );

        // Called last, so the hook sees every copied field and can overwrite any of them.
        afterMapping( source, okHttpDto );

        return okHttpDto;
    }

    @Override
    public List<OkHttpDto> toDtoList(List<OkHttpEntity> source) {
        if ( source == null ) {
            return null;
        }

        // A null list returns null; null elements yield null entries via toDto.
        List<OkHttpDto> list = new ArrayList<OkHttpDto>( source.size() );
        for ( OkHttpEntity okHttpEntity : source ) {
            list.add( toDto( okHttpEntity ) );
        }

        return list;
    }
}
