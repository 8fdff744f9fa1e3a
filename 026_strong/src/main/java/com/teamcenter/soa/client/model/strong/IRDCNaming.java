/*
 * POM_object subtype whose getters read naming settings by property name: attr_for_name,
 * text_for_name and defining_irdc as strings, and num_chars and starting_char as ints.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class IRDCNaming extends POM_object {

  public IRDCNaming(Type condition, String uid) {
    super(condition, uid);
  }

  public String get_attr_for_name() throws NotLoadedException {
    return getPropertyObject("attr_for_name").getStringValue();
  }
  /**
   * num_chars and starting_char both come back as primitive ints from getIntValue, and no range or
   * sign check is made on them here.
   */
  public int get_num_chars() throws NotLoadedException {
    return getPropertyObject("num_chars").getIntValue();
  }
  public int get_starting_char() throws NotLoadedException {
    return getPropertyObject("starting_char").getIntValue();
  }
  public String get_text_for_name() throws NotLoadedException {
    return getPropertyObject("text_for_name").getStringValue();
  }
  public String get_defining_irdc() throws NotLoadedException {
    return getPropertyObject("defining_irdc").getStringValue();
  }
}
