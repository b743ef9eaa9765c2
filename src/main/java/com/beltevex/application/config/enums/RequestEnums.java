package com.beltevex.application.config.enums;

/**
 * Where a request is served from.
 */
public enum RequestEnums {
    NETWORK,
    DATABASE,
    ASSET
}
