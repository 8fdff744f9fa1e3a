package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccSeqNo class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * Class which encapsulates Sequence number attribute of an abs_occurrence.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccSeqNo extends AbsOccData
{
    /**
     * Constructs an AbsOccSeqNo object with the specified type and UID.
     */
    public AbsOccSeqNo( Type type, String uid )
    {
        // The parent constructor takes the type and UID. The inherited get_seqno reads "seqno".
        super( type, uid );
    }

    /** Name of the "seq_no" property. */
    public static final String  PROP_SEQ_NO = "seq_no";

    /**
     * Return the value of the "seq_no" property.
     */
    public String get_seq_no()throws NotLoadedException
    {
        // This reads "seq_no", returned as text.
        return getPropertyObject(PROP_SEQ_NO).getStringValue();
    }
}
