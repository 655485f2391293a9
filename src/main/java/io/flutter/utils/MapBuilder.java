/*
 * Collects key/value pairs in a HashMap through chained add calls. It hands the result out as a
 * map, as a fastjson string, or as an OkHttp JSON request body.
 */
package io.flutter.utils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 建造者模式，用来生成map方便转换json
 */
public class MapBuilder {
    private HashMap<String,Object> map;
    public MapBuilder(){
        map = new HashMap<>();
    }

    public static MapBuilder getInstants(){
        return new MapBuilder();
    }

    public String toJSONString(){
        return JSON.toJSONString(map);
    }



    public MapBuilder add(String key,Object obj){
        map.put(key,obj);
        return this;
    }

    public MapBuilder setMap(HashMap<String,Object> hashMap){
        // Replaces the backing map with the caller's own instance, so later add calls change that
        // same map.
        this.map = hashMap;
        return this;
    }
    public HashMap<String,Object> build(){
        // Returns the live map, not a copy; changes made through it show up in later
        // serialisation.
        return map;
    }

    public RequestBody buildRequestBody() {
        // The body is the fastjson serialisation of the map, sent as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JSON.toJSONString(map));
    }


}
