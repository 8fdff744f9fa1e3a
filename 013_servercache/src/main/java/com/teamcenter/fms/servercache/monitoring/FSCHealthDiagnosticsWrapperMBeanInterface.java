/*
 * Declares six operations that take string or integer arguments and each return a String; the
 * interface holds no state or constants.
 */
package com.teamcenter.fms.servercache.monitoring;

/**
 * Interface for FSC Health Diagnostics Wrapper.
 *
 */

public interface FSCHealthDiagnosticsWrapperMBeanInterface
{

    String executeNetStatCmd(String cmdToExecute);

    String executeFscAdminCmd(String cmdToExecute);

    String getClientMappings(String fscIDsList);

    String performHealthCheck();

    String getHealthCheckResults(String fscId);

    String performNetprobe(String cmd, int intervalInSec, int session);
}
