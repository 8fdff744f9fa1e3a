package com.teamcenter.soa.client.model;

/**
 * The errors the server reported for one input of an operation: the codes, levels and messages
 * of the error stack, and what they refer to (an object, a client id or an input index).
 */
public interface ErrorStack
{
    /**
     * Each index of the codes, levels and messages arrays describes one error of the stack.
     */
    int[] getCodes();

    int[] getLevels();

    String[] getMessages();

    /** The client id of the input the errors refer to, or null. */
    String getClientId();

    /** The index of the input the errors refer to, or -1. */
    int getClientIndex();

    /**
     * Test this before calling getAssociatedObject, which gives null when there is no object.
     */
    boolean hasAssociatedObject();

    /** The object the errors refer to, or null. */
    ModelObject getAssociatedObject();
}
