package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccData class extends {@link com.teamcenter.soa.client.model.strong.POM_object POM_object}. 
 * This class represents occurrence data of an absolute occurrence, including commonly used
 * properties such as the transformation matrix.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.POM_object
 */
public class AbsOccData extends POM_object
{
    /**
     * Constructs an AbsOccData object with the specified type and UID.
     */
    public AbsOccData( Type type, String uid )
    {
        // The parent constructor takes the type and UID. Every getter below looks up its property
        // by name at call time, and each throws NotLoadedException if that property was not
        // loaded.
        super( type, uid );
    }

    /** Name of the "abs_occ" property. */
    public static final String  PROP_ABS_OCC                    = "abs_occ";
    /** Name of the "parent_absocc" property. */
    public static final String  PROP_PARENT_ABS_OCC             = "parent_absocc";
    /** Name of the "data_qualifier" property. */
    public static final String  PROP_DATA_QUALIFIER             = "data_qualifier";
    
    /** Name of the transformation rotation0 property. */
    public final static String  PROP_TRANSFORM_ROT0             = "xt_transform_rot00";
    /** Name of the transformation rotation1 property. */
    public final static String  PROP_TRANSFORM_ROT1             = "xt_transform_rot10";
    /** Name of the transformation rotation2 property. */
    public final static String  PROP_TRANSFORM_ROT2             = "xt_transform_rot20";
    /** Name of the transformation peraxial0 property. */
    public final static String  PROP_TRANSFORM_PER0             = "xt_transform_per0";
    /** Name of the transformation rotation3 property. */
    public final static String  PROP_TRANSFORM_ROT3             = "xt_transform_rot01";
    /** Name of the transformation rotation4 property. */
    public final static String  PROP_TRANSFORM_ROT4             = "xt_transform_rot11";
    /** Name of the transformation rotation5 property. */
    public final static String  PROP_TRANSFORM_ROT5             = "xt_transform_rot21";
    /** Name of the transformation peraxial1 property. */
    public final static String  PROP_TRANSFORM_PER1             = "xt_transform_per1";
    /** Name of the transformation rotation6 property. */
    public final static String  PROP_TRANSFORM_ROT6             = "xt_transform_rot02";
    /** Name of the transformation rotation7 property. */
    public final static String  PROP_TRANSFORM_ROT7             = "xt_transform_rot12";
    /** Name of the transformation rotation8 property. */
    public final static String  PROP_TRANSFORM_ROT8             = "xt_transform_rot22";
    /** Name of the transformation peraxial2 property. */
    public final static String  PROP_TRANSFORM_PER2             = "xt_transform_per2";
    /** Name of the transformation translation x property. */
    public final static String  PROP_TRANSFORM_TRANSLATION_X    = "xt_transform_tra0";
    /** Name of the transformation translation y property. */
    public final static String  PROP_TRANSFORM_TRANSLATION_Y    = "xt_transform_tra1";
    /** Name of the transformation translation z property. */
    public final static String  PROP_TRANSFORM_TRANSLATION_Z    = "xt_transform_tra2";
    /** Name of the transformation scale property. */
    public final static String  PROP_TRANSFORM_SCALE            = "xt_transform_invscale";
    
    /** Name of the notetext property. */
    public final static String  PROP_NOTE_TEXT                  = "notetext";
    /** Name of the occflags property. */
    public final static String  PROP_OCCFLAGS                   = "occflags";
    /** Name of the qtyvalue property. */
    public final static String  PROP_QTYVALUE                   = "qtyvalue";
    /** Name of the seqno property. */
    public final static String  PROP_SEQNO                      = "seqno";
    /** Name of the childitem property. */
    public final static String  PROP_CHILDITEM                  = "childitem";
    /** Name of the occname property. */
    public final static String  PROP_OCCNAME                    = "occname";
    /** Name of the instancenumber property. */
    public final static String  PROP_INSTANCENUMBER             = "instancenumber";
    /** Name of the flagvalue property. */
    public final static String  PROP_FLAGVALUE                  = "flagvalue";
    /** Name of the flagmask property. */
    public final static String  PROP_FLAGMASK                   = "flagmask";
    /** Name of the archtype property. */
    public final static String  PROP_ARCHTYPE                   = "archtype";
    /** Name of the archelemid property. */
    public final static String  PROP_ARCHELEMID                 = "archelemid";
    /** Name of the logicalpos property. */
    public final static String  PROP_LOGICALPOS                 = "logicalpos";
    /** Name of the usgpartidlist property. */
    public final static String  PROP_USGPARTIDLIST              = "usgpartidlist";
    /** Name of the usgprodlist property. */
    public final static String  PROP_USGPRODLIST                = "usgprodlist";
    /** Name of the data mask property. */
    public final static String  PROP_DATAMASK                   = "datamask";
    /** Name of the ref_designator property. */
    public final static String  PROP_REF_DESIGNATOR             = "ref_designator";
    /** Name of the source property. */
    public final static String  PROP_SOURCE                     = "source";
    /** Name of the childbv property. */
    public final static String  PROP_CHILD_BV                   = "childbv";
    /** Name of the variantcondition property. */
    public final static String  PROP_VARIANTCONDITION           = "variantcondition";
    /** Name of the ucc_vc property. */
    public final static String  PROP_UCC_VC                     = "ucc_vc";
    /** Name of the uom_tag property. */
    public final static String  PROP_UOM_TAG                     = "uom_tag";
    /** Name of the notetype property. */
    public final static String  PROP_NOTE_TYPE                  = "notetype";
    /** Name of the occtype property. */
    public final static String  PROP_OCC_TYPE                   = "occtype";
    /** Name of the gdeobject property. */
    public final static String  PROP_GDEOBJECT                  = "gdeobject";
    /** Name of the absocc_rootline_str property. */
    public final static String  PROP_ABSOCC_ROOTLINE_STR        = "absocc_rootline_str";
    /** Name of the absocc_attr_name property. */
    public final static String  PROP_ABSOCC_ATTR_NAME           = "absocc_attr_name";
    /** Name of the absocc_attr_value property. */
    public final static String  PROP_ABSOCC_ATTR_VALUE          = "absocc_attr_value";
    /** Name of the object_type property. */
    public final static String  PROP_OBJECT_TYPE                = "object_type";

    /**
     * Return the value of the "abs_occ" property.
     */
    public AbsOccurrence get_abs_occ()throws NotLoadedException
    {
        // The cast to AbsOccurrence throws ClassCastException on another model type. A null
        // reference passes through.
        return (AbsOccurrence)getPropertyObject(PROP_ABS_OCC).getModelObjectValue();
    }

    /**
     * Return the value of the "parent_absocc" property.
     */
    public AbsOccurrence get_parent_absocc()throws NotLoadedException
    {
        // This has the same cast rule as get_abs_occ, but reads "parent_absocc".
        return (AbsOccurrence)getPropertyObject(PROP_PARENT_ABS_OCC).getModelObjectValue();
    }
    
    
    /**
     * Gets the value of the data_qualifier property.
     */
    public com.teamcenter.soa.client.model.strong.AbsOccDataQualifier get_data_qualifier()throws NotLoadedException
    {
        // The cast uses the fully qualified name of AbsOccDataQualifier, which lives in this same
        // package.
        return (com.teamcenter.soa.client.model.strong.AbsOccDataQualifier)getPropertyObject(PROP_DATA_QUALIFIER).getModelObjectValue();
    }
    
    /**
     * Gets the value of the xt_transform_rot00 property.
     */
    public double get_xt_transform_rot00()throws NotLoadedException
    {
        // The constant names are numbered in read order, but the property names are not.
        // ROT0..ROT2 map to rot00, rot10 and rot20, and ROT3 maps to rot01. Keep the constant
        // paired with its property string, not its number.
        return getPropertyObject(PROP_TRANSFORM_ROT0).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_rot10 property.
     */
    public double get_xt_transform_rot10()throws NotLoadedException
    {
        // PROP_TRANSFORM_ROT1 is "xt_transform_rot10", not rot01.
        return getPropertyObject(PROP_TRANSFORM_ROT1).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_rot20 property.
     */
    public double get_xt_transform_rot20()throws NotLoadedException
    {
        return getPropertyObject(PROP_TRANSFORM_ROT2).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_per0 property.
     */
    public double get_xt_transform_per0()throws NotLoadedException
    {
        // The per0, per1 and per2 constants sit between the rotation groups in the declaration
        // order. Each one is still read by its own name.
        return getPropertyObject(PROP_TRANSFORM_PER0).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_rot01 property.
     */
    public double get_xt_transform_rot01()throws NotLoadedException
    {
        // PROP_TRANSFORM_ROT3 is "xt_transform_rot01". The constant numbering and the property
        // suffix differ here.
        return getPropertyObject(PROP_TRANSFORM_ROT3).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_rot11 property.
     */
    public double get_xt_transform_rot11()throws NotLoadedException
    {
        // PROP_TRANSFORM_ROT4 is "xt_transform_rot11".
        return getPropertyObject(PROP_TRANSFORM_ROT4).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_rot21 property.
     */
    public double get_xt_transform_rot21()throws NotLoadedException
    {
        // PROP_TRANSFORM_ROT5 is "xt_transform_rot21", not rot12.
        return getPropertyObject(PROP_TRANSFORM_ROT5).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_per1 property.
     */
    public double get_xt_transform_per1()throws NotLoadedException
    {
        return getPropertyObject(PROP_TRANSFORM_PER1).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_rot02 property.
     */
    public double get_xt_transform_rot02()throws NotLoadedException
    {
        // PROP_TRANSFORM_ROT6 is "xt_transform_rot02".
        return getPropertyObject(PROP_TRANSFORM_ROT6).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_rot12 property.
     */
    public double get_xt_transform_rot12()throws NotLoadedException
    {
        // PROP_TRANSFORM_ROT7 is "xt_transform_rot12", not rot21.
        return getPropertyObject(PROP_TRANSFORM_ROT7).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_rot22 property.
     */
    public double get_xt_transform_rot22()throws NotLoadedException
    {
        return getPropertyObject(PROP_TRANSFORM_ROT8).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_per2 property.
     */
    public double get_xt_transform_per2()throws NotLoadedException
    {
        return getPropertyObject(PROP_TRANSFORM_PER2).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_tra0 property.
     */
    public double get_xt_transform_tra0()throws NotLoadedException
    {
        // The TRANSLATION_X, Y and Z constants map to tra0, tra1 and tra2 in that order.
        return getPropertyObject(PROP_TRANSFORM_TRANSLATION_X).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_tra1 property.
     */
    public double get_xt_transform_tra1()throws NotLoadedException
    {
        return getPropertyObject(PROP_TRANSFORM_TRANSLATION_Y).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_tra2 property.
     */
    public double get_xt_transform_tra2()throws NotLoadedException
    {
        return getPropertyObject(PROP_TRANSFORM_TRANSLATION_Z).getDoubleValue();
    }

    /**
     * Gets the value of the xt_transform_invscale property.
     */
    public double get_xt_transform_invscale()throws NotLoadedException
    {
        // PROP_TRANSFORM_SCALE names "xt_transform_invscale". The value is returned exactly as
        // stored, with no inversion applied.
        return getPropertyObject(PROP_TRANSFORM_SCALE).getDoubleValue();
    }
    
    /**
     * Gets the value of the notetext property.
     */
    public String get_notetext()throws NotLoadedException
    {
        return getPropertyObject(PROP_NOTE_TEXT).getStringValue();
    }
    
    /**
     * Gets the value of the occflags property.
     */
    public int get_occflags()throws NotLoadedException
    {
        // This reads "occflags"; the subclass AbsOccQuantity reads "occ_flags" separately.
        return getPropertyObject(PROP_OCCFLAGS).getIntValue();
    }
    
    /**
     * Gets the value of the qtyvalue property.
     */
    public double get_qtyvalue()throws NotLoadedException
    {
        return getPropertyObject(PROP_QTYVALUE).getDoubleValue();
    }
    
    /**
     * Gets the value of the seqno property.
     */
    public String get_seqno()throws NotLoadedException
    {
        // seqno comes back as a String, so "10" sorts before "9" in text order.
        return getPropertyObject(PROP_SEQNO).getStringValue();
    }
    
    /**
     * Gets the value of the childitem property.
     */
    public ModelObject get_childitem()throws NotLoadedException
    {
        // This reads "childitem" with no cast. AbsOccChildItem reads "child_item" instead.
        return getPropertyObject(PROP_CHILDITEM).getModelObjectValue();
    }
    
    /**
     * Gets the value of the occname property.
     */
    public String get_occname()throws NotLoadedException
    {
        return getPropertyObject(PROP_OCCNAME).getStringValue();
    }
    
    /**
     * Gets the value of the instancenumber property.
     */
    public int get_instancenumber()throws NotLoadedException
    {
        // This reads "instancenumber"; AbsOccInstanceNo reads "instance_number".
        return getPropertyObject(PROP_INSTANCENUMBER).getIntValue();
    }
    
    /**
     * Gets the value of the flagvalue property.
     */
    public int get_flagvalue()throws NotLoadedException
    {
        // flagvalue and flagmask are two separate int properties, and each getter reads only its
        // own.
        return getPropertyObject(PROP_FLAGVALUE).getIntValue();
    }
    
    /**
     * Gets the value of the flagmask property.
     */
    public int get_flagmask()throws NotLoadedException
    {
        return getPropertyObject(PROP_FLAGMASK).getIntValue();
    }
    
    /**
     * Gets the value of the archtype property.
     */
    public String get_archtype()throws NotLoadedException
    {
        return getPropertyObject(PROP_ARCHTYPE).getStringValue();
    }
    
    /**
     * Gets the value of the archelemid property.
     */
    public String get_archelemid()throws NotLoadedException
    {
        return getPropertyObject(PROP_ARCHELEMID).getStringValue();
    }
    
    /**
     * Gets the value of the logicalpos property.
     */
    public String get_logicalpos()throws NotLoadedException
    {
        return getPropertyObject(PROP_LOGICALPOS).getStringValue();
    }
    
    /**
     * Gets the value of the usgpartidlist property.
     */
    public String[] get_usgpartidlist()throws NotLoadedException
    {
        // Returns the array exactly as the property holds it. An empty list gives whatever the
        // property object returns for no values.
        return getPropertyObject(PROP_USGPARTIDLIST).getStringArrayValue();
    }
    
    /**
     * Gets the value of the usgprodlist property.
     */
    public String[] get_usgprodlist()throws NotLoadedException
    {
        return getPropertyObject(PROP_USGPRODLIST).getStringArrayValue();
    }
    
    /**
     * Gets the value of the datamask property.
     */
    public int get_datamask()throws NotLoadedException
    {
        // datamask is returned as a raw int. No bits are interpreted here.
        return getPropertyObject(PROP_DATAMASK).getIntValue();
    }
    
    /**
     * Gets the value of the ref_designator property.
     */
    public String get_ref_designator()throws NotLoadedException
    {
        return getPropertyObject(PROP_REF_DESIGNATOR).getStringValue();
    }
    
    /**
     * Gets the value of the source property.
     */
    public int get_source()throws NotLoadedException
    {
        // source is an int. Getters for it exist only on this class, not on AbsOccSource.
        return getPropertyObject(PROP_SOURCE).getIntValue();
    }
 
    /**
     * Gets the value of the childbv property.
     */
    public PSBOMView get_childbv()throws NotLoadedException
    {
        // The cast fails with ClassCastException if the object is not a PSBOMView.
        return (PSBOMView)getPropertyObject(PROP_CHILD_BV).getModelObjectValue();
    }

    /**
     * Gets the value of the variantcondition property.
     */
    public VariantExpressionBlock get_variantcondition()throws NotLoadedException
    {
        // variantcondition and ucc_vc are two separate properties, both cast to
        // VariantExpressionBlock.
        return (VariantExpressionBlock)getPropertyObject(PROP_VARIANTCONDITION).getModelObjectValue();
    }
    
    /**
     * Gets the value of the ucc_vc property.
     */
    public VariantExpressionBlock get_ucc_vc()throws NotLoadedException
    {
        return (VariantExpressionBlock)getPropertyObject(PROP_UCC_VC).getModelObjectValue();
    }

    /**
     * Gets the value of the uom_tag property.
     */
    public UnitOfMeasure get_uom_tag()throws NotLoadedException
    {
        // The cast to UnitOfMeasure fails at runtime on any other type.
        return (UnitOfMeasure)getPropertyObject(PROP_UOM_TAG).getModelObjectValue();
    }

    /**
     * Gets the value of the notetype property.
     */
    public NoteType get_notetype()throws NotLoadedException
    {
        // This reads "notetype"; AbsOccNote reads "note_type".
        return (NoteType)getPropertyObject(PROP_NOTE_TYPE).getModelObjectValue();
    }
    
    /**
     * Gets the value of the occtype property.
     */
    public PSOccurrenceType get_occtype()throws NotLoadedException
    {
        // This reads "occtype"; AbsOccType reads "occ_type".
        return (PSOccurrenceType)getPropertyObject(PROP_OCC_TYPE).getModelObjectValue();
    }

    /**
     * Returns GeneralDesignElement object associated with this occurrence data.
     */
    public GeneralDesignElement get_gdeobject()throws NotLoadedException
    {
        // This reads "gdeobject"; AbsOccGdeObject reads "gde_object".
        return (GeneralDesignElement)getPropertyObject(PROP_GDEOBJECT).getModelObjectValue();
    }
    
    
    /**
     * Returns the rootline string of this occurrence.
     */
    public String get_absocc_rootline_str()throws NotLoadedException
    {
        return getPropertyObject(PROP_ABSOCC_ROOTLINE_STR).getStringValue();
    }
    
    
    /**
     * Returns the name of the attribute on this occurrence.
     */
    public String get_absocc_attr_name()throws NotLoadedException
    {
        return getPropertyObject(PROP_ABSOCC_ATTR_NAME).getStringValue();
    }
 

    /**
     * Returns the string value of attribute on this  occurrence.
     */
    public String get_absocc_attr_value()throws NotLoadedException
    {
        return getPropertyObject(PROP_ABSOCC_ATTR_VALUE).getStringValue();
    }
    
    
    /**
     * Returns the value of the object_type property.
     */
    public String get_object_type()throws NotLoadedException
    {
        return getPropertyObject(PROP_OBJECT_TYPE).getStringValue();
    }
}
