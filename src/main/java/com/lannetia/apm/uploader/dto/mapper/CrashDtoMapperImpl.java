/*
 * Maps crash entities to crash DTOs, copying exception details, trace, thread identity and
 * occurrence time, and maps lists by converting each element in order.
 */
package com.lannetia.apm.uploader.dto.mapper;

import com.lannetia.apm.persistent.entity.CrashEntity;
import com.lannetia.apm.uploader.dto.CrashDto;

import com.lannetia.apm.common.model.StackTraceInfo;

import java.util.ArrayList;
import java.util.List;

public class CrashDtoMapperImpl implements CrashDtoMapper {

    @Override
    public CrashDto toDto(CrashEntity source) {
        if ( source == null ) {
            return null;
        }

        CrashDto crashDto = new CrashDto();

        // The other-thread stack traces are copied into a fresh ArrayList rather than shared; when
        // the entity has none, setOtherThreadArr is not called at all.
        List<StackTraceInfo> list = source.getOtherThreadInfo();
        if ( list != null ) {
            crashDto.setOtherThreadArr( new ArrayList<StackTraceInfo>( list ) );
        }
        crashDto.setCollapseId( source.getCollapseId() );
        crashDto.setOccurTime( source.getOccurTime() );
        crashDto.setExceptionName( source.getExceptionName() );
        crashDto.setExceptionMsg( source.getExceptionMsg() );
        crashDto.setCrashTrace( source.getCrashTrace() );
        crashDto.setThreadName( source.getThreadName() );
        crashDto.setThreadId( source.getThreadId() );

        return crashDto;
    }

    @Override
    public List<CrashDto> toDtoList(List<CrashEntity> source) {
        if ( source == null ) {
            return null;
        }

        // Null in, null out; a null element becomes a null entry.
        List<CrashDto> list = new ArrayList<CrashDto>( source.size() );
        for ( CrashEntity crashEntity : source ) {
            list.add( toDto( crashEntity ) );
        }

        return list;
    }
}
