/*
 * Converts activity lifecycle entities into launch DTOs by copying the id and class name, then
 * passes each entity and DTO pair to the inherited afterToDto hook.
 */
package com.lannetia.apm.uploader.dto.mapper;

import com.lannetia.apm.persistent.entity.ActivityLifecycleEntity;
import com.lannetia.apm.uploader.dto.ActivityLaunchDto;

import java.util.ArrayList;
import java.util.List;

public class ActivityLaunchDtoMapperImpl
        extends ActivityLaunchDtoMapper {

    /**
     * afterToDto runs only after id and className are set, so the hook can read them and can fill
     * in or overwrite further DTO fields.
     */
    @Override
    public ActivityLaunchDto toDto(ActivityLifecycleEntity source) {
        if ( source == null ) {
            return null;
        }

        ActivityLaunchDto activityLaunchDto = new ActivityLaunchDto();

        activityLaunchDto.setId( source.getId() );
        activityLaunchDto.setClassName( source.getClassName() );

        afterToDto( source, activityLaunchDto );

        return activityLaunchDto;
    }

    @Override
    public List<ActivityLaunchDto> toDtoList(List<ActivityLifecycleEntity> source) {
        if ( source == null ) {
            return null;
        }

        // A null list maps to null, an empty list maps to an empty list, and null elements become
        // null entries.
        List<ActivityLaunchDto> list = new ArrayList<ActivityLaunchDto>( source.size() );
        for ( ActivityLifecycleEntity activityLifecycleEntity : source ) {
            list.add( toDto( activityLifecycleEntity ) );
        }

        return list;
    }
}
