/*
 * Registers two admin commands that read the same FSCInstrumentation registries. perfcounters
 * writes a text dump of each response-time MBean, each moving-average rate counter and each
 * admin-dumpable object. perfcounters/reset clears those same three groups in the same order. Both
 * take no arguments and write plain text into the response builder that StringCommand supplies.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCInstrumentation;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.GenericFSCAdminInterface;
import com.teamcenter.mld.jmx.ResponseTimeData;
import com.teamcenter.mld.utility.MovingAvgRateStats;

import java.util.List;
import java.util.Map;

public final class PerformanceCountersCommands {

    /*************************************************
     * Constants
     *************************************************/

    private static final String SUBCOMMAND_RESET = "reset";

    /*************************************************
     * Constructors
     *************************************************/

    private PerformanceCountersCommands() {
        // Only static members are used; throwing here stops the holder from being instantiated,
        // even through reflection.
        throw new UnsupportedOperationException();
    }

    /*************************************************
     * Static Methods
     *************************************************/
    public static void registerCommands(List<AdminCommandBase> registeredCommands) {
        // Inside this class the nested StatusCommand shadows the package's top-level
        // StatusCommand, so this registers the perfcounters dump, not the status command.
        registeredCommands.add(new StatusCommand("perfcounters"));
        registeredCommands.add(new ResetCommand("perfcounters/reset"));
    }

    /*************************************************
     * Private classes and Interfaces
     *************************************************/

    private static final class StatusCommand extends StringCommand {

        public StatusCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) {
            // Response time data
            for (ResponseTimeData rtd : FSCInstrumentation.allRTDatas) {
                // A newline follows each MBean's dump to separate the entries.
                FSCInstrumentation.dumpRtData(sb, rtd.getMBean());
                sb.append("\n");
            }

            // MovingAvgStats based counters
            for (Map.Entry<String, MovingAvgRateStats> e : FSCInstrumentation.allMARStats.entrySet()) {
                sb.append(e.getKey()).append("\n");
                // Writes the key on its own line, then an indented rate line; the value comes from
                // getMetricRate(1000) and is labelled bytes/sec.
                sb.append("  Rate - ").append(e.getValue().getMetricRate(1000)).append(" bytes/sec \n");
            }
            sb.append("\n");

            // Objects with state that implement the FSCAdminInterface
            for (Map.Entry<String, GenericFSCAdminInterface> e : FSCInstrumentation.allFSCAdminObjects.entrySet()) {
                // Each object writes its own section; no separator is added between objects, only
                // one newline after the loop.
                e.getValue().dumpForFSCAdmin(sb);
            }

            sb.append("\n");
        }
    }

    private static final class ResetCommand extends StringCommand {

        public ResetCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) {
            // Response time data
            for (ResponseTimeData rtd : FSCInstrumentation.allRTDatas) {
                // Resets the MBean returned by getMBean, not the ResponseTimeData wrapper.
                rtd.getMBean().reset();
            }

            // MovingAvgStats based counters
            for (Map.Entry<String, MovingAvgRateStats> e : FSCInstrumentation.allMARStats.entrySet()) {
                e.getValue().reset();
            }

            // Objects with state that implement the FSCAdminInterface
            for (Map.Entry<String, GenericFSCAdminInterface> e : FSCInstrumentation.allFSCAdminObjects.entrySet()) {
                e.getValue().resetForFSCAdmin();
            }

            // The reply is only a confirmation line built from getCmdStr(); no counter values are
            // returned.
            sb.append(getCmdStr()).append(" done.\n");
        }
    }

}
