package com.lannetia.apm.anr.collector.internal;

import com.lannetia.apm.anr.internal.model.AnrData;
import com.lannetia.apm.common.model.StackTraceInfo;
import com.lannetia.apm.persistent.entity.AnrEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a detected ANR into its persisted entity, property by property of the same name (as the
 * other *MapperImpl classes). A null input yields null.
 */
public class AnrDataMapperImpl implements AnrDataMapper {

    @Override
    public AnrEntity toEntity(AnrData data) {
        if ( data == null ) {
            return null;
        }

        AnrEntity anrEntity = new AnrEntity();

        anrEntity.setOccurTime( data.getOccurTime() );
        anrEntity.setAnrMsg( data.getAnrMsg() );
        anrEntity.setAnrTrace( data.getAnrTrace() );
        anrEntity.setThreadName( data.getThreadName() );
        anrEntity.setThreadId( data.getThreadId() );
        List<StackTraceInfo> otherThreadInfo = data.getOtherThreadInfo();
        if ( otherThreadInfo != null ) {
            anrEntity.setOtherThreadInfo( new ArrayList<StackTraceInfo>( otherThreadInfo ) );
        }

        return anrEntity;
    }
}
