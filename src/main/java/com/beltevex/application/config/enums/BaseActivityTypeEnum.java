package com.beltevex.application.config.enums;

/**
 * Kind of base activity a controller model belongs to.
 */
public enum BaseActivityTypeEnum {
}
