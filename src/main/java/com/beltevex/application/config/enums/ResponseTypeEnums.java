package com.beltevex.application.config.enums;

/**
 * Kind of reply a request expects.
 */
public enum ResponseTypeEnums {
    STRING,
    JSON_OBJECT,
    JSON_ARRAY,
    IMAGE
}
