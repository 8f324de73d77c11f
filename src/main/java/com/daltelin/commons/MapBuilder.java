/*
 * Builds a String-keyed HashMap through chained and calls. Static starters create a single entry,
 * a count/data pair, default deleteFlag and state values, or a set of user fields, and Jackson
 * serialises a MapBuilder as its map.
 */
package com.daltelin.commons;

import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.collect.Maps;

import java.util.Map;

public class MapBuilder {
    private Map<String, Object> map = Maps.newHashMap();

    /**
     * put overwrites an existing key, so with("a", 1).and("a", 2) ends holding a=2; HashMap also
     * accepts null keys and values.
     */
    public MapBuilder and(String key, Object value) {
        this.map.put(key, value);
        return this;
    }

    @JsonValue
    public Map<String, Object> build() {
        return this.map;
    }

    public static MapBuilder with(String key, Object value) {
        MapBuilder mb = new MapBuilder();
        mb.and(key, value);
        return mb;
    }

    public static MapBuilder responseData(int count, Object data) {
        MapBuilder mb = new MapBuilder();
        mb.and("count", count);
        mb.and("data", data);
        return mb;
    }

    public static MapBuilder initCommonMap() {
        MapBuilder mb = new MapBuilder();
        mb.and("deleteFlag", Constants.DELETED_NO);
        mb.and("state", Constants.STATUS_ENABLE);
        return mb;
    }

    public static MapBuilder initUserInfoMap(String username, String userId, String ipAddress, String hospitalID, String systemID) {
        MapBuilder mb = new MapBuilder();
        mb.and("username", username);
        mb.and("userId", userId);
        mb.and("ipAddress", ipAddress);
        mb.and("hospitalID", hospitalID);
        mb.and("systemID", systemID);
        return mb;
    }



}
