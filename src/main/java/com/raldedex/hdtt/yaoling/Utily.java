/*
 * Converts objects to and from JSON text with fastjson, logging each string, for data passed
 * between Unity and the SDK.
 */
package com.raldedex.hdtt.yaoling;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

public class Utily {

    public static String ObjectToJsonString(Object obj)
    {
        String str = JSONObject.toJSONString(obj);
        Log.v("Android_ObjectToJson:", str, null);
        return str;
    }

    public static <T> T JsonStringToObject(String jsonString, Class<T> clazz){

        Log.v("Android_JsonStringToObject:", jsonString, null);

        return JSONObject.parseObject(jsonString, clazz);
    }
}
