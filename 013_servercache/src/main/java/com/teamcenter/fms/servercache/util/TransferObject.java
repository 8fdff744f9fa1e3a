package com.teamcenter.fms.servercache.util;

import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.mld.logging.Log;

/**
 * A bean to facilitate the process of Multiplexing.
 * 
 */
public class TransferObject {

    private static final Log LOGGER = Log4JHelper.getLogger(TransferObject.class);
    
    /**
     * Fixed at construction so results can be put back in submission order even after partNumber
     * is changed.
     */
    private final int originalOrder; // original work order

    private int partNumber;

    private final FSCTicketCommon writeTicket;

    private final FSCTicketCommon readTicket;

    // result from the operation 
    private String resultName;

    private String resultValue;

    // what errors if any have occurred with this ticket
    private FSCErrorInfo errorinfo;

    private String localmsg; // there may be local error/exception msg

    /**
     * Constructor.
     * 
     * @param aWriteTicket
     * @param aReadTicket
     * @param origOrder
     */
    public TransferObject(final FSCTicketCommon aWriteTicket, final FSCTicketCommon aReadTicket, final int origOrder) {
        // Either ticket may be null; the constructor stores them as given without checks.
        this.writeTicket = aWriteTicket;
        this.readTicket = aReadTicket;
        this.originalOrder = origOrder;
        // Part number starts equal to the original order and may diverge later through
        // setPartNumber.
        this.partNumber = origOrder;
    }

    /**
     * Gets the error info for this TransferObject.
     * 
     * @return Error info for a TransferObject. For status & status code, see:
     *         {@link com.teamcenter.fms.servercache.FSCErrorInfo}
     */
    public FSCErrorInfo getErrorinfo() {
        return this.errorinfo;
    }

    /**
     * Gets a local message.
     * 
     * @return A string containing a local message
     */
    public String getLocalMessage() {
        return this.localmsg;
    }

    /**
     * Gets the arrival order for a TransferObject.
     * 
     * @return Arrival order for a TransferObject
     */
    public int getOriginalOrder() {
        return this.originalOrder;
    }

    /**
     * Gets the read ticket for a TransferObject.
     * 
     * @return Read ticket for a TransferObject
     */
    public FSCTicketCommon getReadTicket() {
        return this.readTicket;
    }

    /**
     * Gets the result name for a TransferObject.
     * 
     * @return Result name for a TransferObject
     */
    public String getResultName() {
        return this.resultName;
    }

    /**
     * Gets the result value for a TransferObject.
     * 
     * @return Result value for a TransferObject
     */
    public String getResultValue() {
        return this.resultValue;
    }

    /**
     * Gets the write ticket for a TransferObject.
     * 
     * @return Write ticket for a TransferObject
     */
    public FSCTicketCommon getWriteTicket() {
        return this.writeTicket;
    }

    /**
     * Returns the part number.
     * 
     * @return Part number
     */
    public int getPartNumber() {
        return this.partNumber;
    }

    /**
     * Sets the part number.
     * 
     * @param aPartNumber part number
     */
    public void setPartNumber(final int aPartNumber) {
        this.partNumber = aPartNumber;
    }

    /**
     * Sets the error info plus error message if any.
     * 
     * @param e Error info. For fields, see:
     *        {@link com.teamcenter.fms.servercache.FSCErrorInfo}
     * @param msg Error message
     */
    public void setErrorInfoAndMsg(FSCErrorInfo e, String msg) {
        // Both fields are replaced together, so passing null for either clears any earlier value.
        this.errorinfo = e;
        this.localmsg = msg;
    }

    /**
     * Specifies whether the error info for a TransferObject is null.
     * 
     * @return True if the error info for a TransferObject is null
     */
    public boolean isErrorInfoNull() {
        // Only the error info is tested; a local message can be set while this still returns true.
        return this.errorinfo == null;
    }

    /**
     * Sets result name & value.
     * 
     * @param rName Name of the result
     * @param rValue Result set into result value, empty string is set if null is passed.
     */
    public void setResultNameValue(String rName, String rValue) {
        resultName = rName;
        if (rValue == null) {
            // A null value is stored as an empty string so readers never see null here, but the
            // error is logged so the missing content is not silent.
            resultValue = "";
            if (LOGGER.isError()) {
                // rName is concatenated as given, so a null name logs as the text "null".
                LOGGER.error("No content in " + rName + " form part ");
            }
        }
        else {
            resultValue = rValue;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Identity is shown by hash code, since two transfer objects may carry the same tickets.
        sb.append("TransferObject: \t" + this.hashCode() + "{\n");
        sb.append("\treadTicket: \t" + this.getReadTicket() + "\n");
        sb.append("\twriteTicket: \t" + this.getWriteTicket() + "\n");
        sb.append("\toriginal order: \t" + this.getOriginalOrder() + "\n");
        sb.append("\tresult name: \t" + this.getResultName() + "\n");
        sb.append("\tresult value: \t" + this.getResultValue() + "\n");
        sb.append("\tmessage: \t" + this.getLocalMessage() + "\n");

        // Stays null when no error info is set, so the output then reads "error info: null"
        // instead of throwing.
        String feStr = null;
        FSCErrorInfo fe = this.getErrorinfo();
        if (fe != null) {
            feStr = fe.toString();
        }
        sb.append("\terror info: \t" + feStr + "}\n");

        return sb.toString();
    }
}
