package com.mivator.samakenglish.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import org.junit.Test;

public class ParamEncoderTest {

    @Test
    public void encodedParamsReadBack() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", "13800000001");
        params.put("userId", 1001);
        JSONObject json = ParamEncoder.toJsonObject(ParamEncoder.encode(params));
        assertEquals("13800000001", ParamEncoder.getString(json, "phone"));
        assertEquals("1001", ParamEncoder.getString(json, "userId"));
    }

    @Test
    public void unparsableTextGivesNull() {
        assertNull(ParamEncoder.toJsonObject("not json"));
        assertNull(ParamEncoder.toJsonObject("[1,2]"));
    }
}
