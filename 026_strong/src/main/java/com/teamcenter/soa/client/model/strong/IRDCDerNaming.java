/*
 * IRDCNaming subtype that inherits all the naming getters and adds one, reading der_ds_name as a
 * DatasetType reference.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class IRDCDerNaming extends IRDCNaming {

  public IRDCDerNaming(Type condition, String uid) {
    super(condition, uid);
  }

  public DatasetType get_der_ds_name() throws NotLoadedException {
    return (DatasetType) getPropertyObject("der_ds_name").getModelObjectValue();
  }

}
