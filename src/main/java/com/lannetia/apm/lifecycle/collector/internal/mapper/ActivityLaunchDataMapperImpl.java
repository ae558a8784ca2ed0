/*
 * Turns an activity's recorded lifecycle timings into an ActivityLifecycleEntity for storage. The
 * id, class name and the single time for each lifecycle callback are copied directly. The five
 * per-event time lists pass through one shared CopyOnWriteListTransform instance. A null input
 * maps to null.
 */
package com.lannetia.apm.lifecycle.collector.internal.mapper;

import com.lannetia.apm.lifecycle.internal.model.ActivityLaunchData;
import com.lannetia.apm.persistent.entity.ActivityLifecycleEntity;

public class ActivityLaunchDataMapperImpl implements ActivityLaunchDataMapper {

    /**
     * One transform instance serves every toEntity call; the class holds no other state.
     */
    private final CopyOnWriteListTransform copyOnWriteListTransform = new CopyOnWriteListTransform();

    @Override
    public ActivityLifecycleEntity toEntity(ActivityLaunchData activityLaunchData) {
        if ( activityLaunchData == null ) {
            return null;
        }

        ActivityLifecycleEntity activityLifecycleEntity = new ActivityLifecycleEntity();

        activityLifecycleEntity.setId( activityLaunchData.getId() );
        activityLifecycleEntity.setClassName( activityLaunchData.getClassName() );
        activityLifecycleEntity.setOnCreateTime( activityLaunchData.getOnCreateTime() );
        activityLifecycleEntity.setOnRestartTime( activityLaunchData.getOnRestartTime() );
        activityLifecycleEntity.setOnStartTime( activityLaunchData.getOnStartTime() );
        activityLifecycleEntity.setOnResumeTime( activityLaunchData.getOnResumeTime() );
        activityLifecycleEntity.setOnPauseTime( activityLaunchData.getOnPauseTime() );
        activityLifecycleEntity.setOnStopTime( activityLaunchData.getOnStopTime() );
        activityLifecycleEntity.setOnDestroyTime( activityLaunchData.getOnDestroyTime() );
        // Unlike the header and thread lists in the other mappers, these lists get no null check
        // here, so whatever copyOnWriteToArrayList returns, including for a null source list, is
        // what the entity stores.
        activityLifecycleEntity.setRestartTimes( copyOnWriteListTransform.copyOnWriteToArrayList( activityLaunchData.getRestartTimes() ) );
        activityLifecycleEntity.setStartTimes( copyOnWriteListTransform.copyOnWriteToArrayList( activityLaunchData.getStartTimes() ) );
        activityLifecycleEntity.setStopTimes( copyOnWriteListTransform.copyOnWriteToArrayList( activityLaunchData.getStopTimes() ) );
        activityLifecycleEntity.setResumeTimes( copyOnWriteListTransform.copyOnWriteToArrayList( activityLaunchData.getResumeTimes() ) );
        activityLifecycleEntity.setPauseTimes( copyOnWriteListTransform.copyOnWriteToArrayList( activityLaunchData.getPauseTimes() ) );

        return activityLifecycleEntity;
    }
}
