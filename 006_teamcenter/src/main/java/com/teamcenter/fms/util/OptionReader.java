package com.teamcenter.fms.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads command line options: "-name value" for options that take a value, "-name" alone for
 * the others. The arguments that are not options are kept in order.
 */
public class OptionReader
{
    /**
     * Maps each option to whether it takes a value. Names must match exactly, including case.
     */
    private final Map<String, Boolean> validOptions = new HashMap<String, Boolean>();
    private final Map<String, String> optionValues = new LinkedHashMap<String, String>();
    private final List<String> remainingArgs = new ArrayList<String>();

    /**
     * @param option The option, with its leading '-'.
     * @param takesValue Whether the next argument is its value.
     */
    public void addValidOption(final String option, final boolean takesValue)
    {
        validOptions.put(option, takesValue);
    }

    /**
     * @param args The command line.
     * @throws IllegalArgumentException On an unknown option or an option without its value.
     */
    public void parseArgs(final String[] args)
    {
        for (int i = 0; i < args.length; i++)
        {
            final String arg = args[i];
            final Boolean takesValue = validOptions.get(arg);
            if (takesValue == null)
            {
                // A lone "-" is not an option and is kept as a plain argument.
                if (arg.startsWith("-") && arg.length() > 1)
                {
                    throw new IllegalArgumentException("Unknown option: " + arg);
                }
                remainingArgs.add(arg);
            }
            else if (takesValue.booleanValue())
            {
                if (i + 1 >= args.length)
                {
                    throw new IllegalArgumentException("Option " + arg + " needs a value.");
                }
                // The next argument is taken as the value even when it starts with '-'. A repeated
                // option keeps its last value, at the position of its first occurrence.
                optionValues.put(arg, args[++i]);
            }
            else
            {
                optionValues.put(arg, null);
            }
        }
    }

    /**
     * @return The options given, each with its value (null for options without one).
     */
    public Map<String, String> getOptionValues()
    {
        // Returns the map itself, not a copy, so changes made by the caller show up in this
        // reader.
        return optionValues;
    }

    /**
     * @return The arguments that are not options, in order.
     */
    public String[] getRemainingArgs()
    {
        return remainingArgs.toArray(new String[remainingArgs.size()]);
    }
}
