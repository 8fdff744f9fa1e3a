package com.teamcenter.soa.common;

/**
 * How serious an error is. The ordinal is the level carried by the exceptions.
 */
public enum Severity
{
    /**
     * Order matters, since the ordinal is the level: Information is 0 and Critical is 4.
     */
    Information, Warning, Error, UserError, Critical
}
