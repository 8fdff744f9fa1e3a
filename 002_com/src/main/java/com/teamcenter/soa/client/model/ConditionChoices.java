package com.teamcenter.soa.client.model;

import com.teamcenter.soa.client.Connection;

import java.util.ArrayList;
import java.util.List;

/**
 * Values that apply under named conditions, in the order they were added, for example the lists
 * of values of a property that depend on the session. A value added without a condition applies
 * always ("isTrue").
 */
public class ConditionChoices<T>
{
    public static final String ALWAYS = "isTrue";

    /**
     * Null when built with no connection.
     */
    private final Connection mConnection;
    private final List<String> mConditions = new ArrayList<String>();
    private final List<T> mChoices = new ArrayList<T>();

    public ConditionChoices()
    {
        this(null);
    }

    /**
     * @param connection the connection the conditions are evaluated in
     */
    public ConditionChoices(Connection connection)
    {
        mConnection = connection;
    }

    public void addChoice(String condition, T choice)
    {
        // Null or empty conditions are stored as ALWAYS. The two lists stay the same length, with
        // index i pairing a condition and its choice.
        mConditions.add(condition == null || condition.length() == 0 ? ALWAYS : condition);
        mChoices.add(choice);
    }

    public void addChoice(T choice)
    {
        addChoice(ALWAYS, choice);
    }

    /** The choices, in the order they were added. */
    public List<T> getChoices()
    {
        // A copy; changing it does not change the choices held.
        return new ArrayList<T>(mChoices);
    }

    /** The condition of the first choice, or null when there is none. */
    public String peekAtCondition()
    {
        // Null only when no choice was added, since a blank condition was stored as ALWAYS.
        return mConditions.isEmpty() ? null : mConditions.get(0);
    }

}
