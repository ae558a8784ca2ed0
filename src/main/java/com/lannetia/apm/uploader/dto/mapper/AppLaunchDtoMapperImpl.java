/*
 * Maps app launch entities to DTOs by copying id, class name, begin time, init duration and cold
 * launch duration under identical names, and maps lists in source order.
 */
package com.lannetia.apm.uploader.dto.mapper;

import com.lannetia.apm.persistent.entity.AppLaunchEntity;
import com.lannetia.apm.uploader.dto.AppLaunchDto;

import java.util.ArrayList;
import java.util.List;

public class AppLaunchDtoMapperImpl implements AppLaunchDtoMapper {

    @Override
    public AppLaunchDto toDto(AppLaunchEntity source) {
        if ( source == null ) {
            return null;
        }

        AppLaunchDto appLaunchDto = new AppLaunchDto();

        appLaunchDto.setId( source.getId() );
        appLaunchDto.setClassName( source.getClassName() );
        appLaunchDto.setBeginTime( source.getBeginTime() );
        appLaunchDto.setInitDuration( source.getInitDuration() );
        appLaunchDto.setColdLaunchDuration( source.getColdLaunchDuration() );

        return appLaunchDto;
    }

    /**
     * Null input gives null and an empty list gives an empty list; each element goes through
     * toDto, so null elements stay null.
     */
    @Override
    public List<AppLaunchDto> toDtoList(List<AppLaunchEntity> source) {
        if ( source == null ) {
            return null;
        }

        List<AppLaunchDto> list = new ArrayList<AppLaunchDto>( source.size() );
        for ( AppLaunchEntity appLaunchEntity : source ) {
            list.add( toDto( appLaunchEntity ) );
        }

        return list;
    }
}
