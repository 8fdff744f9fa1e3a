/*
 * Checked exception that MetricManager.createMetric throws when the application has no configured
 * metric with the requested id.
 */
package com.teamcenter.mld.healthmonitoring;

/**
 * A metric cannot be created or held.
 */
public class MetricHolderException extends Exception
{
    private static final long serialVersionUID = 1L;

    public MetricHolderException(final String message)
    {
        super(message);
    }

    public MetricHolderException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
