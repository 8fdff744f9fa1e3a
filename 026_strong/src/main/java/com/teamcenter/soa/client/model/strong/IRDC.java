/*
 * BusinessElement subtype whose getters each read one named property through getPropertyObject and
 * turn it into a Java value. Plain settings come back as String or boolean, single references are
 * cast to ImanType, Tool or DatasetType, and multi-valued references are copied from the
 * property's list into typed arrays of IRDCRender, IRDCNaming, IRDCDerNaming, DerivedObj or
 * SourceObj. Each getter declares NotLoadedException, so a property has to be loaded on the object
 * before it is read.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class IRDC extends BusinessElement {

  public IRDC(Type condition, String uid) {
    super(condition, uid);
  }

  /**
   * The cast is applied after retrieval: a null reference passes through as null, while a
   * referenced object of any other class raises ClassCastException.
   */
  public ImanType get_app_bus_obj() throws NotLoadedException {
    return (ImanType) getPropertyObject("app_bus_obj").getModelObjectValue();
  }
  public String get_create_template() throws NotLoadedException {
    return getPropertyObject("create_template").getStringValue();
  }
  public String get_export_template() throws NotLoadedException {
    return getPropertyObject("export_template").getStringValue();
  }
  public String get_object_template() throws NotLoadedException {
    return getPropertyObject("object_template").getStringValue();
  }
  public String get_spec_template() throws NotLoadedException {
    return getPropertyObject("spec_template").getStringValue();
  }
  public boolean get_delete_files() throws NotLoadedException {
    return getPropertyObject("delete_files").getBoolValue();
  }
  public String get_der_ds_create() throws NotLoadedException {
    return getPropertyObject("der_ds_create").getStringValue();
  }
  public String get_der_files_checkin() throws NotLoadedException {
    return getPropertyObject("der_files_checkin").getStringValue();
  }
  public boolean get_ftr_index_create() throws NotLoadedException {
    return getPropertyObject("ftr_index_create").getBoolValue();
  }
  public Tool get_mk_app() throws NotLoadedException {
    return (Tool) getPropertyObject("mk_app").getModelObjectValue();
  }
  public DatasetType get_mk_dataset_type_name() throws NotLoadedException {
    return (DatasetType) getPropertyObject("mk_dataset_type_name").getModelObjectValue();
  }
  public String get_mk_default_acl() throws NotLoadedException {
    return getPropertyObject("mk_default_acl").getStringValue();
  }
  public boolean get_mk_official() throws NotLoadedException {
    return getPropertyObject("mk_official").getBoolValue();
  }
  public boolean get_view_mk() throws NotLoadedException {
    return getPropertyObject("view_mk").getBoolValue();
  }
  public IRDCRender[] get_render_objs() throws NotLoadedException {
    // The array given to toArray has exactly the list's size, so toArray fills it in place; an
    // empty list yields a zero-length array, and an element that is not an IRDCRender raises
    // ArrayStoreException.
    java.util.List  vec = getPropertyObject("render_objs").getModelObjectListValue();
    return ((IRDCRender[])vec.toArray(new IRDCRender[vec.size()]));
  }
  public IRDCNaming[] get_irdc_naming() throws NotLoadedException {
    // Same list-to-typed-array copy as for render_objs, here requiring every element to be an
    // IRDCNaming.
    java.util.List  vec = getPropertyObject("irdc_naming").getModelObjectListValue();
    return ((IRDCNaming[])vec.toArray(new IRDCNaming[vec.size()]));
  }
  public IRDCDerNaming[] get_irdc_der_naming() throws NotLoadedException {
    // Although IRDCDerNaming extends IRDCNaming, this array is typed as the subclass, so each
    // element of irdc_der_naming must be an IRDCDerNaming.
    java.util.List  vec = getPropertyObject("irdc_der_naming").getModelObjectListValue();
    return ((IRDCDerNaming[])vec.toArray(new IRDCDerNaming[vec.size()]));
  }
  public DerivedObj[] get_der_dataset_type_names() throws NotLoadedException {
    java.util.List  vec = getPropertyObject("der_dataset_type_names").getModelObjectListValue();
    return ((DerivedObj[])vec.toArray(new DerivedObj[vec.size()]));
  }
  public SourceObj[] get_src_dataset_type_names() throws NotLoadedException {
    java.util.List  vec = getPropertyObject("src_dataset_type_names").getModelObjectListValue();
    return ((SourceObj[])vec.toArray(new SourceObj[vec.size()]));
  }
}
