/*
 * Converts a crash record into a CrashEntity for storage, copying each field straight across; a
 * null record maps to null.
 */
package com.lannetia.apm.crash.collector.internal.mapper;

import com.lannetia.apm.common.model.StackTraceInfo;
import com.lannetia.apm.crash.internal.model.CrashData;
import com.lannetia.apm.persistent.entity.CrashEntity;

import java.util.ArrayList;
import java.util.List;

public class CrashDataMapperImpl implements CrashDataMapper {

    @Override
    public CrashEntity toEntity(CrashData crashData) {
        if ( crashData == null ) {
            return null;
        }

        CrashEntity crashEntity = new CrashEntity();

        crashEntity.setOccurTime( crashData.getOccurTime() );
        crashEntity.setExceptionName( crashData.getExceptionName() );
        crashEntity.setExceptionMsg( crashData.getExceptionMsg() );
        crashEntity.setCrashTrace( crashData.getCrashTrace() );
        crashEntity.setThreadName( crashData.getThreadName() );
        crashEntity.setThreadId( crashData.getThreadId() );
        List<StackTraceInfo> otherThreadInfo = crashData.getOtherThreadInfo();
        // The list is copied into a new ArrayList so later edits to the source list don't reach
        // the entity, though the StackTraceInfo elements are shared; a null list leaves the
        // entity's default.
        if ( otherThreadInfo != null ) {
            crashEntity.setOtherThreadInfo( new ArrayList<StackTraceInfo>( otherThreadInfo ) );
        }

        return crashEntity;
    }
}
