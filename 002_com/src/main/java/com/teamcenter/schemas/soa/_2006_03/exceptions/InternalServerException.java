package com.teamcenter.schemas.soa._2006_03.exceptions;

import java.util.ArrayList;
import java.util.List;

/**
 * An error in the framework rather than in a service operation: the server failed, or the request
 * could not be sent or read. It is unchecked; the connection's ExceptionHandler decides what
 * happens. It carries the same error stack as ServiceException.
 */
public class InternalServerException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty; the no-argument constructor keeps it empty, so getCode and getLevel then
     * return 0.
     */
    private List<ServiceException.ErrorValue> errors = new ArrayList<ServiceException.ErrorValue>();

    public InternalServerException()
    {
        super();
    }

    public InternalServerException(String message)
    {
        super(message);
        // A bare message becomes one error with code 0 and level 0.
        errors.add(new ServiceException.ErrorValue(0, 0, message));
    }

    public InternalServerException(String message, int code, int level)
    {
        super(message);
        errors.add(new ServiceException.ErrorValue(code, level, message));
    }

    public InternalServerException(ServiceException.ErrorValue[] errorValues)
    {
        // The exception message is the first error's message, or null for an empty array. A null
        // array throws NullPointerException here.
        super(errorValues.length > 0 ? errorValues[0].message : null);
        for (ServiceException.ErrorValue value : errorValues)
            errors.add(value);
    }

    public ServiceException.ErrorValue[] getErrors()
    {
        // Returns a new array, so changing it leaves the stored errors as they are.
        return errors.toArray(new ServiceException.ErrorValue[errors.size()]);
    }

    public int getCode()
    {
        return errors.isEmpty() ? 0 : errors.get(0).code;
    }

    public int getLevel()
    {
        return errors.isEmpty() ? 0 : errors.get(0).level;
    }
}
