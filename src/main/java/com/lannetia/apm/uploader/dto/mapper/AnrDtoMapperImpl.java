/*
 * Maps ANR entities to ANR DTOs field by field, and maps lists by converting each element in
 * order.
 */
package com.lannetia.apm.uploader.dto.mapper;

import com.lannetia.apm.persistent.entity.AnrEntity;
import com.lannetia.apm.uploader.dto.AnrDto;

import com.lannetia.apm.common.model.StackTraceInfo;

import java.util.ArrayList;
import java.util.List;

public class AnrDtoMapperImpl implements AnrDtoMapper {

    @Override
    public AnrDto toDto(AnrEntity source) {
        if ( source == null ) {
            return null;
        }

        AnrDto anrDto = new AnrDto();

        // otherThreadInfo becomes otherThreadArr as a new ArrayList, so later changes to the
        // entity's list don't reach the DTO; a null list leaves the DTO's field unset.
        List<StackTraceInfo> list = source.getOtherThreadInfo();
        if ( list != null ) {
            anrDto.setOtherThreadArr( new ArrayList<StackTraceInfo>( list ) );
        }
        anrDto.setAnrId( source.getAnrId() );
        anrDto.setOccurTime( source.getOccurTime() );
        anrDto.setAnrName( source.getAnrName() );
        anrDto.setAnrMsg( source.getAnrMsg() );
        anrDto.setAnrTrace( source.getAnrTrace() );
        anrDto.setThreadName( source.getThreadName() );
        anrDto.setThreadId( source.getThreadId() );

        return anrDto;
    }

    @Override
    public List<AnrDto> toDtoList(List<AnrEntity> source) {
        if ( source == null ) {
            return null;
        }

        // The list is sized to the source up front; null input returns null, while null elements
        // become null entries.
        List<AnrDto> list = new ArrayList<AnrDto>( source.size() );
        for ( AnrEntity anrEntity : source ) {
            list.add( toDto( anrEntity ) );
        }

        return list;
    }
}
