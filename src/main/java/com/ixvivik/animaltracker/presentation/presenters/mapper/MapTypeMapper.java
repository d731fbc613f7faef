/*
 * Converts both ways between MapType and map style URI strings. Only SATELLITE has its own URI;
 * every other case shares the second URI.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper;

import com.ixvivik.animaltracker.domain.model.MapType;

import org.apache.commons.lang3.StringUtils;

public class MapTypeMapper {

    public String transform(final MapType mapType) {
        // Any value other than SATELLITE, null included, maps to the second style. Mapping that
        // URI back gives NORMAL.
        if (mapType == MapType.SATELLITE) {
            return "mapbox://styles/mapbox/satellite-streets-v11";
        } else {
            return "mapbox://styles/ixvivik/cjnw6jkp908kr2rqfg93v5i1b";
        }
    }

    public MapType transform(final String styleUri) {
        // StringUtils.equals accepts null, so a null or unknown URI gives NORMAL instead of
        // throwing.
        if (StringUtils.equals("mapbox://styles/mapbox/satellite-streets-v11", styleUri)) {
            return MapType.SATELLITE;
        } else {
            // default
            return MapType.NORMAL;
        }
    }

}
