/*
 * BusinessRule subtype that reads idcxt_rule as a string and three references: idfbl_type and
 * idfr_type cast to ImanType, and idcontext cast to IdContext.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class IdContextRule extends BusinessRule {

    public IdContextRule(Type condition, String uid) {
        super(condition, uid);

    }
	public String get_idcxt_rule() throws NotLoadedException
	{
		return getPropertyObject("idcxt_rule").getStringValue();
    }
	public ImanType get_idfbl_type() throws NotLoadedException
	{
		return (ImanType)getPropertyObject("idfbl_type").getModelObjectValue();
    }
	public ImanType get_idfr_type() throws NotLoadedException
	{
		return (ImanType)getPropertyObject("idfr_type").getModelObjectValue();
    }
	/**
	 * The cast ties this getter to the IdContext class; a null reference passes through unchanged,
	 * but any other referenced class raises ClassCastException.
	 */
	public IdContext get_idcontext() throws NotLoadedException
	{
		return (IdContext)getPropertyObject("idcontext").getModelObjectValue();
    }
}
