package com.teamcenter.soa.client;

/**
 * An ExceptionHandler that is also told when a request has succeeded, for example to close an
 * error dialog it opened.
 */
public interface ResponseExceptionHandler extends ExceptionHandler
{
    /**
     * Called after a request succeeds, so the handler can undo what its error handling showed.
     */
    void performSuccessAction();
}
