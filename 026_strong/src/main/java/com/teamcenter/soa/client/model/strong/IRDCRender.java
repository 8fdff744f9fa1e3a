/*
 * POM_object subtype exposing render settings by property name: two DatasetType references, two
 * ImanType references, one boolean and three strings. Each getter calls getPropertyObject and then
 * converts or casts the value, and each declares NotLoadedException for a property that has not
 * been loaded.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class IRDCRender extends POM_object {

  public IRDCRender(Type condition, String uid) {
    super(condition, uid);
  }

  /**
   * The reference is cast after retrieval; a null passes through unchanged, but an object of
   * another class raises ClassCastException.
   */
  public DatasetType get_der_ds_name() throws NotLoadedException {
    return (DatasetType) getPropertyObject("der_ds_name").getModelObjectValue();
  }
  public boolean get_delete_after_translate() throws NotLoadedException {
    return getPropertyObject("delete_after_translate").getBoolValue();
  }
  public DatasetType get_der_input_ds() throws NotLoadedException {
    return (DatasetType) getPropertyObject("der_input_ds").getModelObjectValue();
  }
  public String get_when_to_translate() throws NotLoadedException {
    return getPropertyObject("when_to_translate").getStringValue();
  }
  /**
   * input_filenames is read as a single string, not as a string array.
   */
  public String get_input_filenames() throws NotLoadedException {
    return getPropertyObject("input_filenames").getStringValue();
  }
  public String get_defining_irdc() throws NotLoadedException {
    return getPropertyObject("defining_irdc").getStringValue();
  }
  public ImanType get_input_ds_relation() throws NotLoadedException {
    return (ImanType) getPropertyObject("input_ds_relation").getModelObjectValue();
  }
  public ImanType get_derived_from_ds_relation() throws NotLoadedException {
    return (ImanType) getPropertyObject("derived_from_ds_relation").getModelObjectValue();
  }
}
