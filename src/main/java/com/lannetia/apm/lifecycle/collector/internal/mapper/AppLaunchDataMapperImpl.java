/*
 * Maps an app launch record onto an AppLaunchEntity by copying id, class name, begin time, init
 * duration and cold launch duration unchanged, so durations are stored as measured rather than
 * recomputed here; a null record maps to null.
 */
package com.lannetia.apm.lifecycle.collector.internal.mapper;

import com.lannetia.apm.lifecycle.internal.model.AppLaunchData;
import com.lannetia.apm.persistent.entity.AppLaunchEntity;

public class AppLaunchDataMapperImpl implements AppLaunchDataMapper {

    @Override
    public AppLaunchEntity toEntity(AppLaunchData appLaunchData) {
        if ( appLaunchData == null ) {
            return null;
        }

        AppLaunchEntity appLaunchEntity = new AppLaunchEntity();

        appLaunchEntity.setId( appLaunchData.getId() );
        appLaunchEntity.setClassName( appLaunchData.getClassName() );
        appLaunchEntity.setBeginTime( appLaunchData.getBeginTime() );
        appLaunchEntity.setInitDuration( appLaunchData.getInitDuration() );
        appLaunchEntity.setColdLaunchDuration( appLaunchData.getColdLaunchDuration() );

        return appLaunchEntity;
    }
}
