package com.teamcenter.services.strong.manufacturing._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;

/**
 * Provides functionality required by Occurrence Management Solutions and
 * Manufacturing Process Management that are not available with existing
 * capabilities of Teamcenter.
 * 
 * This service supports following operations:
 * 
 * 1.SyncStudyAndSource 2.CreateAttachments 3.SetAttributes
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Manufacturing/2013-05/DataManagement")
public interface DataManagement {

    /**
     * This structure contains details about an attribute to be set on the
     * frndCreateAttchmntForm or any BO and the value to be set for the same.
     */
    public static class AttributeDetailsStruct {
        /**
         * The attribute name
         **/
        public String attributeName = "";
        /**
         * The attribute value.
         **/
        public Data attributeValueDetails = new Data();
    }

    /**
     * This structure carries attribute details. The attributes are splited into
     * different attribute type because ulimately they are passed as handful of
     * input to the Translation Method.
     **/
    public static class Data {
        /**
         * This specify the data type of the TCXML. Basically this handles three
         * types of data: * No Value - no data should be included for this type
         * i.e. * dataType="NoValue" If the dataType is not NoValue, one of the
         * following needs to be set. * string: stringVal=xs:String Note that
         * the xs:string can contain embedded spaces and newline characters in
         * addition to printable characters. * char: charVal=xs:String Note that
         * in order to use this format, the String must contain at least 2
         * elements and only the first blank-separated character is used for the
         * property value. * integer: intVal=xs:Int Note that in order to keep
         * the size of XML minimal, default values are always used. * double
         * doubleVal=xs:Double Note that in order to keep the size of XML
         * minimal, default values are always used. For double, if the value is
         * to be specified in US notation then * value can be in the following
         * format "########.###" or similar. If the value is to be specified in
         * * non-US notations such as German, French etc., use any of the
         * following * formats where, the blank indicates the space only, * It
         * should not be considered as a character or punctuation * mark . :
         * Indicates a value separator, * It should not be considered as a
         * character or punctuation mark a Indicates a valid alpha/numeric .o cS
         * : Array Starting bracket ; cE : Array Ending bracket Formats used:
         * .......a................a; (Linear; blank indicates a space only)
         * a.......a.a.a.......a................a; (Linear; blank indicates a
         * space only) ;a.a.; (Linear list) ;a.a;a.a.a;a;a.a.a;a; (Non-Linear
         * list) ..........a..........a; (Matrix) ;a.a.a;a.a.a;; (Repeat Linear
         * list - 1) ;a.a;a.a;a.a.a;a;a.a.a;;a.a.a.a;a.a.a;a;a.a;a.a;;a.a.a;a.a.a;
         * (Repeat Linear List) ;a.a;a.a.a;a;a.a.a;;; (Sparse Linear) ;a cE ;a
         * CE.a.a;; (Sparse matrix with 2X2 array) ;a CE.a.a;;;; (Empty Matrix
         * with 2X2 array) ;a a CE.a cE ;;;; (Empty Cube) ;;a cE ;a CE.a.a.a;;
         * (Sparse matrix with 2X2X2 array) a..;a.;a.; (Special format..used for
         * SAI - First column refers to the index of row,j represents a column
         * and k represents a page. Note that along j and k, the elements are
         * all non-linear.) * Generic rules: *-If all elements are NULL starting
         * from the second element in the linear list, this is treated * as a
         * special case of Sparse Linear * A sparse Non-Linear list is not
         * allowed e.g. * ;a.a;a;a;a.a.a;;;; is not allowed * Sparse vector @
         * dimension=1 is not allowed e.g. ;a.aca.a; is not allowed but * can be
         * supplied as a.aca.a; * The last element of an array need not have the
         * array ending bracket (cE) * Calendar array: Value can be passed in
         * String format in ISO date format. This datatype is defined by
         * XMLGregorianCalendar. * the data would look as follows in the TCXML:
         *
         * XML SCHEMA TYPE SAMPLE VALUE
         * -------------------------------------------------------------------------------------
         * Milli Second xs:dateTime 2005-01-31T12:00:00.001 Milli Second
         * xs:dateTime 2005-01-31T12:00:00.001+02:00 Milli Second xs:dateTime
         * 2005-01-31T12:00:00.001Z Milli Second xs:dateTime
         * 2005-01-31T12:00:00.001-02:00 Second xs:dateTime
         * 2005-01-31T12:00:00 Second xs:dateTime 2005-01-31T12:22:00-02:00
         * Minute xs:dateTime 2005-01-31T12:12 Minute xs:dateTime
         * 2005-01-31T00:10Z Hour xs:dateTime 2005-01-31T12 Hour xs:dateTime
         * 2005-01-31T12+02:00 Day xs:date 2005-01-31 Day xs:date 2005-01-31Z
         * Day xs:date 2005-01-31-02:00 Month xs:gYearMonth 2005-12 Month
         * xs:gYearMonth 2005-12+01:00 Month xs:gYearMonth 2005-01-01Z Year
         * xs:gYear 2005 Year xs:gYear 2005Z Year xs:gYear 2005+01:00
         *
         * These values are parsed by using the
         * javax.xml.datatype.XMLGregorianCalendar class. Careful consideration
         * needs to be taken if reading, storing and using the
         * javax.xml.datatype.XMLGregorianCalendar returned by the JAXP.
         * javax.xml.datatype.XMLGregorianCalendar is not necessarily persistent
         * and might behave differently in JAXP next release. It is recommended
         * to use java.util.Calendar or java.util.Date instead. * Convenience
         * methods will be added to the TCXMLCalendar utility class to aid the
         * conversion between javax.xml.datatype.XMLGregorianCalendar,
         * java.util.Calendar and java.util.Date. * Tag: tagVal=ModelObject *
         * Note that the Tag must contain either a Tag Value or a UID as
         * follows: * * It can be composed of either a UID reference * e.g.
         * U=qcE4OeWQXTLhsC * OR a URI + UID reference e.g.
         * tcserver://IP-ADDRESS:PORT#tc_uid=FF00FmfBasegs47 where, the default
         * values of IP-ADDRESS is localhost and PORT is 8777
         *
         * In Non-US notations by default the following components will be used
         * (Refer above for usage): * A blank will be used to denote separation
         * beyond doubles * A ':' will be used to denote element separation in a
         * linear or non-linear list * A ';' will be used to denote combination
         * of lists i.e. the array bracket open/start bracket for complex arrays
         * * A 'cE' will be used to denote the array bracket/element closure *
         * The default separator will be NULL for any value that is not mapped *
         * Explicit instructions should be added where the default mappings
         * should not be used. For instance, where a numeric value could be
         * mistaken as a separation component. In that case, the default
         * separation component can be overridden by specifying any other
         * graphical element(including blanks). e.g. string separator = ..1,234.
         * x1,203,290 In the above example, two default separation components
         * "." & "," have been specified with specific semantics. The default
         * semantics can therefore be overridden as required.
         *
         **/
        public String dataType = "";

        /**
         * Represents an array of boolean
         **/
        public boolean[] boolAttributes = new boolean[0];

        /**
         * Represents a character
         **/
        public String charAttributes = "";

        /**
         * Represents an array of Integer
         **/
        public int[] integerAttributes = new int[0];

        /**
         * Represents an array of Double
         **/
        public double[] doubleAttributes = new double[0];

        /**
         * Represents an array of String
         **/
        public String[] stringAttributes = new String[0];

        /**
         * Represents an array of Model Objects
         **/
        public ModelObject[] tagAttributes = new ModelObject[0];

        /**
         * Represents an array of Dates
         **/
        public Calendar[] dateAttributes = new Calendar[0];
    }

    /**
     * This structure carries the tag/object to which attribute has to be set
     * and the attributes details as well
     */
    public static class ObjectAttributesInput {
        /**
         * The tag/tags to which attribute has to be set
         **/
        public ModelObject object = null;

        /**
         * The tag/tags which is attached to the Attchment Form.
         **/
        public ModelObject attachedObject = null;

        /**
         * Attribute details and value details
         **/
        public AttributeDetailsStruct[] attributeDetails = new AttributeDetailsStruct[0];
    }

    /**
     * Structure holding sync input details.
     */
    public static class SyncStudyInput {
        /**
         * Occurrence Study to be synchronized.
         */
        public ModelObject study = null;
        /**
         * Direction flag, a true value indicates that the synchronization is to
         * be carried out from Sourcing Study to Occurrence Study, false
         * indicates the reverse.
         */
        public boolean direction;
    }

    /**
     * Structure holding sync output data.
     */
    public static class SyncStudyResponse {
        /**
         * If generating log file is requested, the ticket of the file.
         */
        public String logFileTicket = "";
        /**
         * Standard error information, if any.
         */
        public ServiceData serviceData;
    }

    /**
     * Creates a folder under a user specified folder, which contains a
     * specified secondary object.
     *
     * @param input
     *            the operation input data structure.
     *
     * @return folder created containing the secondary object.
     */
    @InputParam(names = "input")
    public com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.CreateResponse createAttachments(final com.teamcenter.services.strong.manufacturing._2009_10.DataManagement.CreateIn[] input);

    /**
     * Set the values passed as a part of input on the Attachment Form or any
     * business object. Currently this operation is being used as part of
     * TcXML, where the attachment and attribute to be set are the inputs. Any
     * FND0 attributes can be set by using this service. If the FND0 attribute
     * is a tagAttribute, then it accepts only the UIDs. All the FND0
     * attributes, which have a lov can differentiate the input values based on
     * the display value for String attribute types only. Input format:
     * AttributeName * Attribute value - (NoValue) - attribute value for No Tag
     * based FND0 IDs means attached toletnal supposed to be passed. -
     * (singleValue) - only scalar attribute value passed. - ([fv1..fvM]) -
     * array of attribute value passed. * Input file can have multiple
     * AttributeNames. * Same attribute values names cannot exist in one input
     * file. * Value can be passed in String format in ISO date format. Refer
     * to Data class for more values * Case 1: Existing tags + new values *
     * Case 2: Existing tags + null values Behavior: Existing tags will be
     * removed and attached null values. * Case 3: Existing tags + no value
     * Behavior: Existing tags will not be removed and null won't be attached.
     *
     * @param input
     *            The attributes details and object for which attribute have to
     *            be set
     *
     * @return service error information
     */
    @InputParam(names = "input")
    public ServiceData setAttributes(final ObjectAttributesInput[] input);

    /**
     * Synchronizes the given Occurrence study ions with the corresponding
     * proposed Sourcing study.
     *
     * @param input
     *            Input Structure.
     *
     * @return SyncStudyResponse containing log file ticket and errors.
     */
    @InputParam(names = "input")
    public SyncStudyResponse syncStudyAndSource(final SyncStudyInput[] input);
}
