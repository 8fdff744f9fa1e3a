package com.teamcenter.ss.webtoolkit.command;

import com.teamcenter.ss.webtoolkit.context.ExecutionContext;

/**
 * A unit of work run for a request. A command reads its input from the execution context and
 * leaves its result there (for example the "uri" to display).
 */
public interface Command
{
    /**
     * The command's only output is what it leaves in the context.
     */
    public void execute(ExecutionContext xc);
}
