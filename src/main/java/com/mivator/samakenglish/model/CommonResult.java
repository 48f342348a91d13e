package com.mivator.samakenglish.model;

/**
 * Answer of the API whose data is a plain value: {status, info, data}.
 */
public class CommonResult<T> extends RCommonResult<T> {
}
