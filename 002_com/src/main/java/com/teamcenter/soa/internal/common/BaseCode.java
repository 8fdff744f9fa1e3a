package com.teamcenter.soa.internal.common;

import com.teamcenter.soa.common.Severity;

import java.math.BigInteger;

/**
 * Base  error code elements returned in partial errors.
 */
public interface BaseCode
{
	/**
	 * Get the 32-bit positive int portion of the 64-bit int code.
	 */
	public int getCode();

	/**
	 * Get the full 64-bit code. 
	 */
	public BigInteger getBigIntegerCode();

    /**
     * Get the text associated with the code.
     */
    public String getText();

    /**
     * Get the severity of the error in this node.
     */
    public Severity getSeverity();

    /**
     * Get the full 64-bit severity code. 
     */
    public BigInteger getBigIntegerSeverity();

}
