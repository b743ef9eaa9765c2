package com.beltevex.application.config.enums;

/**
 * Which server a URL is built on (WebDefines.getBaseUrl).
 */
public enum ClientType {
    SALESNINJA,
    MCKINSEY
}
