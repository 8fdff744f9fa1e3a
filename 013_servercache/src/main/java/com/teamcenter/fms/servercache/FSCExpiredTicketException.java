/*
 * Checked exception that declares no state beyond its serialVersionUID.
 */
package com.teamcenter.fms.servercache;

public class FSCExpiredTicketException extends Exception {

    static final long serialVersionUID = 1L;

}
