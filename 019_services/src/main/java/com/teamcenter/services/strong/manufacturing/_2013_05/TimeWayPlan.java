package com.teamcenter.services.strong.manufacturing._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides functionality required by Occurrence Management Solutions to support
 * the Time Way Planning process. Also supports operations to extract the
 * product image from the BOP and store it at on of the other related BOs. as
 * well as to retreive data and implement an algorithm to combine the
 * information to support MTM-approach.
 *
 *
 *
 */

@XMLNamespace(value = "http://teamcenter.com/Schemas/Manufacturing/2013-05/TimeWayPlan")
public interface TimeWayPlan {

    /**
     * Holds a property value of a specific data type.
     */
    public static class Data {
        /**
         * Data Type Information: This specify the data type of the TCXML.
         * Basically this handles three types of data: * No Value - no data
         * should be included for this type i.e. * dataType="NoValue" If the
         * dataType is not NoValue, one of the following needs to be set. *
         * string: stringProperties=xs:String Note that the xs:string can
         * contain embedded spaces and newline characters in addition to
         * printable characters. * char: charProperties=xs:String Note that in
         * order to use this format, the String must contain at least 2 elements
         * and only the first blank-separated character is used for the property
         * value. * integer: integerProperties=xs:Int Note that in order to keep
         * the size of XML minimal, default values are always used. * double:
         * doubleProperties=xs:Double Note that in order to keep the size of XML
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
         * list) ..........a..........a; (Matrix) ;a.a.a;a.a.a;;//Repeat Linear
         * list - 1) ;a.a;a.a;a.a.a;a;a.a.a;;a.a.a.a;a.a.a;a;a.a;a.a;;a.a.a;a.a.a
         * ;//(Repeat Linear List) ;a.a;a.a.a;a;a.a.a;;; (Sparse Linear)
         * ;acE;aCE.a.a;; (Sparse matrix with 2X2 array) ;acE;aCE.a.a;;;; (Empty
         * Matrix with 2X2 array) ;aacE.acE;;;; (Empty Cube)
         * ;;acE;aCE.a.a.a;; (Sparse matrix with 2X2X2 array)
         * a..;a.;a.; (Special format..used for SAI -
         * First column refers to the index of row,j represents a column and k
         * represents a page. Note that along j and k, the elements are all non-linear.) 
         * * Generic rules: * 1.If all elements are NULL starting from the second element in the linear list, this is treated * as a special case of
         * Sparse Linear * 2.A sparse Non-Linear list is not allowed e.g. * ;a.a;a;a;a.a.a;;;; is not allowed * 3.Sparse vector @ dimension=1 is not
         * allowed e.g. ;a.a.a; is not allowed but * can be supplied as a.a.a; * 4.The last element of an array need not have the array ending bracket
         * (cE) * 5.Calendar array: Value can be passed in String format in ISO date format. This datatype is defined by XMLGregorianCalendar. * the data
         * would look as follows in the TCXML:
         * <p>
         * 
         * This calendar array will be mapped to javax.xml.datatype.XMLGregorianCalendar at the handler, similar to DateProperty.xml.
         * <br>
         * XMLGregorianCalendar has different representations of the time/date supported.
         * <br>
         * Here are some of the examples. Refer to XML specification for more information.
         * 
         * The following table lists some of the sample values
         * 
         * XML SCHEMA TYPE SAMPLE VALUE
         * -----------------------------------------------------------------------------------------------------------------------------------------
         * Milli Second xs:dateTime 2005-01-31T12:00:00.001 Milli Second xs:dateTime 2005-01-31T12:00:00.001+02:00 Milli Second xs:dateTime
         * 2005-01-31T12:00:00.001Z Milli Second xs:dateTime 2005-01-31T12:00:00.001-02:00 Second xs:dateTime 2005-01-31T12:00:00 Second xs:dateTime
         * 2005-01-31T12:22:00-02:00 Minute xs:dateTime 2005-01-31T12:12 Minute xs:dateTime 2005-01-31T00:10Z Hour xs:dateTime 2005-01-31T12 Hour
         * xs:dateTime 2005-01-31T12+02:00 Day xs:date 2005-01-31 Day xs:date 2005-01-31Z Day xs:date 2005-01-31-02:00 Month xs:gYearMonth 2005-12
         * Month xs:gYearMonth 2005-12+01:00 Month xs:gYearMonth 2005-01-01Z Year xs:gYear 2005 Year xs:gYear 2005Z Year xs:gYear 2005+01:00
         * <p>
         * These values are parsed by using the javax.xml.datatype.XMLGregorianCalendar class. Careful consideration needs to be taken if reading,
         * storing and using the javax.xml.datatype.XMLGregorianCalendar returned by the JAXP. javax.xml.datatype.XMLGregorianCalendar is not necessarily
         * persistent and might behave differently in JAXP next release. It is recommended to use java.util.Calendar or java.util.Date instead.
         * <p>
         * Convenience methods will be added to the TCXMLCalendar utility class to aid the conversion between
         * javax.xml.datatype.XMLGregorianCalendar, java.util.Calendar and java.util.Date.
         * <p>
         * 6.Tag: tagProperties=ModelObject
         * <p>
         * Floating point format in TCXML Input File: In order to keep the size of XML to a minimum level, default values are used if possible. If an
         * element can be validated against a default value, the element is not written out. So, for a 2-D array, if all elements are default value, it
         * results in the generation of a TOKEN (i.e. ";").
         * <p>
         * Note that the Tag must contain either a Tag Value or a UID as follows: * * It can be composed of either a UID reference * e.g.
         * U*=qcE4OeWQXTLhsC* * OR a URI + UID reference e.g. * tcserver://IP-
         * ADDRESS:PORT#tc_uid=FF00FmfBasegs47 where, the default values of IP-ADDRESS is localhost and PORT is 8777
         * <p>
         * Non-US Notation: For non-US notations, the convention for use will be diffrent. By default, the component used for each notations will be
         * included in the TCXML for information purpose. The TCXML can decipher the information from this header and use it during parsing of the data.
         * In Non-US notations by default the following components will be used(Refer above for usage): * A blank will be used to denote separation
         * beyond doubles * A '*:*' will be used to denote element separation in a linear or non-linear list * A '*;*' will be used to denote
         * combination of lists i.e. the array bracket open/start bracket for complex arrays * A 'cE' will be used to denote the array bracket/element
         * closure * The default separator will be NULL for any value that is not mapped * Explicit instructions should be added where the default
         * mappings should not be used. For instance, where a numeric value could be mistaken as a separation component. In that case, the default
         * separation component can be overridden by specifying any other graphical element(including blanks). e.g. string separator = ..1,234. x1,203,290
         * In the above example, two default separation components "." & "," have been specified with specific semantics. The default semantics can be
         * reversed as required
         */
        public String dataType = "";

        /**
         * Represents an array of boolean
         */
        public boolean[] boolProperties = new boolean[0];

        /**
         * Represents character
         */
        public String charProperties = "";

        /**
         * Represents an array of Integer
         */
        public int[] integerProperties = new int[0];

        /**
         * Represents an array of Double
         */
        public double[] doubleProperties = new double[0];

        /**
         * Represents an array of String
         */
        public String[] stringProperties = new String[0];

        /**
         * Represents an array of Model Objects - tags
         */
        public ModelObject[] tagProperties = new ModelObject[0];

        /**
         * Represents an array of Dates
         */
        public Calendar[] dateProperties = new Calendar[0];
    }

    /**
     * The input structure details targetObject for which image of the product
     * to be set and ModelObject of the Dataset tag to get the image required to
     * set.
     */
    public static class ProductImageInfo {
        /**
         * The objects which needs the product image to be set. This one and the
         * image has to be present in the same BOP line.
         */
        public ModelObject[] targetObjects = new ModelObject[0];
        /**
         * The context product BOP - the and the targetObjects should be in the
         * scope of the same BOP one.
         */
        public ModelObject contextProductBOP = null;
        /**
         * Dataset containing image of the product
         */
        public ModelObject imageDataset = null;
    }

    /**
     * A struct with the complete information about a single requested object
     * and its requested property values.
     */
    public static class TwpInfo {
        /**
         * The requested object of the respective parent structure.
         */
        public ModelObject object = null;
        /**
         * The detailed list of attributes attached to the respective node. The
         * name of the respective attribute is stored a key string, the
         * attribute value is in the element of the respective Data object.
         */
        public Map<String, Data> detailedInfo = new HashMap<String, Data>();
    }

    /**
     * The input structure details requestedObjects for which information has to
     * be requested and the information required for all the objects in one go.
     */
    public static class TwpInfoInput {
        /**
         * The input objects for which the information is requested. It is
         * possible to add more than one object for which the information is
         * requested.
         */
        public ModelObject[] requestedObjects = new ModelObject[0];
        /**
         * The context product BOP - the contextProductBOP and the
         * requestedObjects should be in the scope of the same BOP one.
         */
        public ModelObject contextProductBOP = null;
        /**
         * The list of property names for which information has to be requested.
         * The property names have to match the ones on the Operations, Tools,
         * Part references in the BOP/MEProcess structures. The names are case
         * insensitive.
         */
        public String[] requiredData = new String[0];
    }

    /**
     * The response object for getTWPInformation operation, this map holds the
     * information about the given Bill of Process, Activity, Tools, Part and
     * Part Reference.
     */
    public static class TwpResponse {
        /**
         * Standard error information.
         */
        public ServiceData serviceData;
        /**
         * The attached information to the respective objects. The key
         * to the Map is always one of the BOP, Operation, Process (Tool), or
         * Part References BOs.
         */
        public Map<ModelObject, TwpInfo> infoMap = new HashMap<ModelObject, TwpInfo>();
    }

    /**
     * This service operation accepts the BOP, Operation, Tool and the Part
     * Occurrence objects as input. It is possible to add more than one object
     * for which the information is requested. The service operation will return
     * a map structure having the requestedObjects BOM line as key.
     *
     * @param input
     *            The inputs - object for which the information is to extract
     *            and the property list.
     *
     * @return the response details by serviceData and the given information for
     *         the objects
     */
    @InputParam(names = { "input" })
    public TwpResponse getTWPInformation(final TwpInfoInput input);

    /**
     * This service operation sets the input image file as ISIResult data set
     * tag on the requested objects. It is the responsibility of the calling
     * client, to create the ISIResult data set. The passed ISIResult shall be
     * copied into the subordinates tag list of all given objects.
     *
     * @param input
     *            The list of objects for which the image file has to set.
     *
     * @return returns with Standard error information.
     */
    @InputParam(names = { "input" })
    public ServiceData setProductImage(final ProductImageInfo[] input);
}
