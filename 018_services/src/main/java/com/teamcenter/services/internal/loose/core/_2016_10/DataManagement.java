package com.teamcenter.services.internal.loose.core._2016_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * This namespace is separate from the other DataManagement versions, so the same class names in
 * different packages are not interchangeable.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Internal/Core/2016-10/DataManagement")
public interface DataManagement
{
    
    /**
     * Revise the given objects in bulk.
     *         
     * @param
     *                reviseInputs  Specify the target objects and their input property values        
     * 
     * @return           The revised objects and any partial errors.
     * 
     * 
     */

    @InputParam(names = "reviseData")
    com.teamcenter.services.loose.core._2013_05.DataManagement.ReviseObjectsResponse reviseObjectsInBulk(
    ReviseIn[] reviseInputs
    );

    /**
     * Save as the given objects in bulk and relate the copies.
     *         
     * @param
     *                saveAsInputs  Specify the target objects and their input property values        
     * 
     * @param
     *                relationInfo  Specify how the new objects are related        
     * 
     * @return           The saved objects and any partial errors.
     * 
     * 
     */

    @InputParam(names = { "saveAsData", "relationInfo" })
    com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse saveAsObjectsInBulkAndRelate(
    SaveAsIn[] saveAsInputs,
        com.teamcenter.services.loose.core._2012_09.DataManagement.RelateInfoIn[] relationInfo
    );

	/**
	* The structure to hold the Revise object information 
    */ 
    public static class ReviseIn
    {

        /**
         * Every field starts at a usable default except deepCopyDatas, which stays null until the
         * caller sets it.
         */
        public ReviseIn()
        {
        }
        /**
         * The object being revised, null by default; one ReviseIn describes the revision of one
         * target.
         */
        public ModelObject targetObject  = null;
        /**
         * Allows you to specify:
                <UL>
                 <LI>The item Id of the new revision rev1 to be created in order
                    to override the default(s) set by the Item ID generator rule.</LI>
                <LI>The Revision ID (optional), label 
                    (optional), description (optional) and status (optional) of the newly created revision rev2 to override the default Revision ID, label, description, and status set by the rule.</LI>
                </UL>
                <br/><br/>
                The following table describes the recognized values of property array name. These are 
                implementation specific. Do not use any names/values other than those listed.
                <TABLE BORDER="1">
                 <TR>
                    <TH>Property Name</TH>
                    <TH>Value</TH>
                 </TR>
                 <TR>
                    <TD>item_id</TD>
                    <TD>The item id of the new item revision rev1 to be created.</TD>
                 </TR>
                 <TR>
                    <TD>item_revision_id</TD>
                    <TD>The item revision id of the new item revision rev1 to be created.</TD>
                 </TR>
                 <TR>
                    <TD>item_revision_name</TD>
                    <TD>The item revision name of the new item revision rev1 to be created.</TD>
                 </TR>
                 <TR>
                    <TD>item_revision_desc</TD>
                    <TD>The item revision description of the new item revision rev1 to be created.</TD>
                 </TR>
                 <TR>
                    <TD>rev_status</TD>
                    <TD>The item revision statuses of the new item revision rev1 to be created.</TD>
                 </TR>
                 <TR>
                    <TD>AutoAssignType</TD>
                    <TD>If set to “OnRevise”, and customization is configured, 
                        a new LOV value will be created for the LOV attached to the revision ID during the Revise operation.
                    </TD>
                 </TR>
                </TABLE><br/>
    	 * The value can be {@link String}        
    	 */
        public Map<String, String[]> inputPropValues = new HashMap<String, String[]>();
        /**
         * The deep copy rules applied to the relations of the target object.
    	 */
        public com.teamcenter.services.loose.core._2014_10.DataManagement.DeepCopyData[] deepCopyDatas;
    }

	/**
	*  Supports the bulk save as of the same type.
    */ 
    public static class SaveAsIn
    {

        /**
         * As with ReviseIn, deepCopyDatas is the one field left null by the constructor.
         */
        public SaveAsIn()
        {
        }
        /**
         * The object to be copied, null by default; its type decides whether the item_id entry
         * applies, since that entry is documented for item revisions only.
         */
        public ModelObject targetObject  = null;
        /**
         * Allows you to specify:
                <UL>
                 <LI>The item Id of the new revision rev2 to be created, when the target object is an item revision.</LI>
                 <LI>The Revision ID (optional), title 
                    (optional), description (optional) and status (optional) of the newly created revision rev2 to override the default Revision ID, title, description, and status set by the rule.</LI>
                </UL>
                <br/>
                <br/>
                The following table describes the recognized values of property array name. These are 
                implementation specific. Do not use any names/values other than those listed.
                <TABLE BORDER="1">
                 <TR>
                    <TH>Property Name</TH>
                    <TH>Value</TH>
                 </TR>
                 <TR>
                    <TD>item_id</TD>
                    <TD>The item id of the new revision rev2 to be created.</TD>
                 </TR>
                 <TR>
                    <TD>item_revision_id</TD>
                    <TD>The item revision id of the new revision rev2 to be created.</TD>
                 </TR>
                 <TR>
                    <TD>item_revision_name</TD>
                    <TD>The item revision name of the new revision rev2 to be created.</TD>
                 </TR>
                 <TR>
                    <TD>item_revision_desc</TD>
                    <TD>The item revision description of the new revision rev2 to be created.</TD>
                 </TR>
                 <TR>
                    <TD>rev_status</TD>
                    <TD>The item revision status of the new revision rev2 to be created.</TD>
                 </TR>
                </TABLE><br/>
    	 * The value can be {@link String}        
    	 */
        public Map<String, String[]> inputPropValues = new HashMap<String, String[]>();
        /**
         * The structure to hold the all the DeepCopyDataList
    	 */
        public com.teamcenter.services.loose.core._2014_10.DataManagement.DeepCopyData[] deepCopyDatas;
    }

}
