package com.teamcenter.schemas.soa._2006_03.exceptions;

import java.util.ArrayList;
import java.util.List;

/**
 * An error the server reports for a service operation, as a checked exception. It carries the
 * server's error stack: one ErrorValue (code, level, message) per error, the first one also
 * giving the exception's message. The server writes it as an element of this name in the
 * namespace http://teamcenter.com/Schemas/Soa/2006-03/Exceptions.
 */
public class ServiceException extends Exception
{
    private static final long serialVersionUID = 1L;

    /** One error of the server's error stack. */
    public static class ErrorValue implements java.io.Serializable
    {
        private static final long serialVersionUID = 1L;
        /**
         * Public fields, so holders can change an error after it was added; the getters read these
         * same fields.
         */
        public int code;
        public int level;
        public String message;

        public ErrorValue(int code, int level, String message)
        {
            this.code = code;
            this.level = level;
            this.message = message;
        }

        public int getCode()
        {
            return code;
        }

        public int getLevel()
        {
            return level;
        }

        public String getMessage()
        {
            return message;
        }
    }

    private List<ErrorValue> errors = new ArrayList<ErrorValue>();

    public ServiceException()
    {
        super();
    }

    public ServiceException(String message)
    {
        super(message);
        // A bare message becomes one error with code 0 and level 0.
        errors.add(new ErrorValue(0, 0, message));
    }

    public ServiceException(String message, int code, int level)
    {
        super(message);
        errors.add(new ErrorValue(code, level, message));
    }

    public ServiceException(ErrorValue[] errorValues)
    {
        // The message is the first error's message, or null for an empty array. A null array
        // throws NullPointerException.
        super(errorValues.length > 0 ? errorValues[0].message : null);
        for (ErrorValue value : errorValues)
            errors.add(value);
    }

    public ErrorValue[] getErrors()
    {
        return errors.toArray(new ErrorValue[errors.size()]);
    }

    /**
     * Appends to the end, so getCode and getLevel keep reporting the first error. On an exception
     * built without errors, the added one becomes first, but getMessage stays null.
     */
    public void addError(int code, int level, String message)
    {
        errors.add(new ErrorValue(code, level, message));
    }

    public int getCode()
    {
        return errors.isEmpty() ? 0 : errors.get(0).code;
    }

    public int getLevel()
    {
        return errors.isEmpty() ? 0 : errors.get(0).level;
    }

    /**
     * One message per error, in stack order; an empty array when there are none.
     */
    public String[] getMessages()
    {
        String[] messages = new String[errors.size()];
        for (int i = 0; i < messages.length; i++)
            messages[i] = errors.get(i).message;
        return messages;
    }
}
