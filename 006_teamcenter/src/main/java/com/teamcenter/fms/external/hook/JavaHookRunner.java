package com.teamcenter.fms.external.hook;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCHookErrorInfo;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs a Java hook on its own thread, no longer than the hook's timeout (none when it is 0 or less).
 */
public final class JavaHookRunner
{
    /** The result code given when the hook did not return one (timeout, exception, not loaded). */
    private static final int NO_RESULT = -1;

    private JavaHookRunner()
    {
    }

    /**
     * @param definition The hook to run (loaded by HookManager.defineInstance).
     * @param input What to run it with.
     * @return null when the hook returned 0; otherwise the error: ERROR_HOOK_TIMEOUT, ERROR_HOOK_SETUP_ERROR
     *         (hook not loaded) or ERROR_HOOK_FAILURE, with the hook's result code.
     */
    public static FSCHookErrorInfo execute(final JavaHookDefinition definition, final HookInput input)
    {
        // A null definition, or one never passed to defineInstance, gives the setup error.
        final InterfaceTransactionHook hook = definition == null ? null : HookManager.getInstance(definition);
        if (hook == null)
        {
            return new FSCHookErrorInfo(FSCConstants.ERROR_HOOK_SETUP_ERROR, NO_RESULT);
        }
        // Each call gets its own thread, so a hook that hangs delays only this call. shutdownNow
        // in the finally interrupts that thread on every way out.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        try
        {
            final Future<Integer> result = executor.submit(() -> Integer.valueOf(
                    hook.invoke(input.getSourceFile(), input.getDestFile(), input.getGuid())));
            final int code;
            try
            {
                // A timeout of 0 or less means the hook may take as long as it needs.
                code = (hook.getTimeout() > 0 ? result.get(hook.getTimeout(), TimeUnit.SECONDS) : result.get()).intValue();
            }
            catch (final TimeoutException e)
            {
                // The hook thread is interrupted. A hook that ignores interrupts keeps running
                // after this returns.
                result.cancel(true);
                return new FSCHookErrorInfo(FSCConstants.ERROR_HOOK_TIMEOUT, NO_RESULT);
            }
            catch (final ExecutionException e)
            {
                // The hook threw an exception. The result code is NO_RESULT because the hook gave
                // none.
                return new FSCHookErrorInfo(FSCConstants.ERROR_HOOK_FAILURE, NO_RESULT);
            }
            catch (final InterruptedException e)
            {
                // The interrupt flag is set again so the caller still sees the interrupt.
                Thread.currentThread().interrupt();
                return new FSCHookErrorInfo(FSCConstants.ERROR_HOOK_FAILURE, NO_RESULT);
            }
            // Any non-zero code is passed on, negative ones included. A hook returning -1 cannot
            // be told apart from NO_RESULT.
            return code == 0 ? null : new FSCHookErrorInfo(FSCConstants.ERROR_HOOK_FAILURE, code);
        }
        finally
        {
            executor.shutdownNow();
        }
    }
}
