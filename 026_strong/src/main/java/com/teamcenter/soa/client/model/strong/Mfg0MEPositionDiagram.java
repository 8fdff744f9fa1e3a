package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the Teamcenter Mfg0MEPositionDiagram Business Object.
 */
@SuppressWarnings("unused")
public class Mfg0MEPositionDiagram extends com.teamcenter.soa.client.model.strong.WorkspaceObject
{
    /**
 * Creates a strongly typed business object
     *
     *
     * @param type The type with which to construct the strongly typed business object
     * @param uid The uid with which to construct the strongly typed business object
     */
    public Mfg0MEPositionDiagram(com.teamcenter.soa.client.model.Type type, java.lang.String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the 'Mfg0ExecutionPositions' property.
     *
     * @return The 'Mfg0ExecutionPositions' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public com.teamcenter.soa.client.model.strong.Mfg0MEExecutionPosnStorage[] get_Mfg0ExecutionPositions() throws NotLoadedException
    {
        // The list is raw, so its element type is not checked at compile time. The copy below is
        // where a wrong element type shows up.
        java.util.List modelObjList = this.getPropertyObject("Mfg0ExecutionPositions").getModelObjectListValue();
        // The target array is sized to the list, so toArray fills and returns that same array. An
        // element of another type throws ArrayStoreException. For example, a list of 3 gives a
        // length-3 array, and an empty list gives a length-0 array.
        return (com.teamcenter.soa.client.model.strong.Mfg0MEExecutionPosnStorage[])modelObjList.toArray(new com.teamcenter.soa.client.model.strong.Mfg0MEExecutionPosnStorage[modelObjList.size()]);
    }

    /**
     * Gets the 'Mfg0DiagramPicture' property.
     *
     * @return The 'Mfg0DiagramPicture' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public com.teamcenter.soa.client.model.strong.Dataset get_Mfg0DiagramPicture() throws NotLoadedException
    {
        // A value that is not a Dataset throws ClassCastException here. Null passes through
        // unchanged.
        return (com.teamcenter.soa.client.model.strong.Dataset)this.getPropertyObject("Mfg0DiagramPicture").getModelObjectValue();
    }

    /**
     * Gets the 'Mfg0MatrixSize' property of type 'ints'.
     *
     * @return The 'Mfg0MatrixSize' property of type 'ints'.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public int[] get_Mfg0MatrixSize() throws NotLoadedException
    {
        return this.getPropertyObject("Mfg0MatrixSize").getIntArrayValue();
    }

    /**
     * Gets the 'Mfg0Acronym' property.
     *
     * @return The 'Mfg0Acronym' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public java.lang.String get_Mfg0Acronym() throws NotLoadedException
    {
        return this.getPropertyObject("Mfg0Acronym").getStringValue();
    }

}
