/*
 * Declares two calls that act on a whole BOMWindow and return only a ServiceData. One passes a
 * boolean to show coordinate systems, and the other passes an int option for GCS connection
 * points.
 */
package com.teamcenter.services.internal.strong.manufacturing._2013_12;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2013-12/ResourceManagement")
public abstract interface ResourceManagement
{

  @InputParam(names = {"bomWindow", "showCoordinateSystems"})
  public abstract ServiceData showCoordinateSystems(BOMWindow bomWindow, boolean showCoordinateSystems);

  @InputParam(names = {"bomWindow", "showGCSConnectionPointsOption"})
  public abstract ServiceData showGCSConnectionPoints(BOMWindow bomWindow, int showGCSConnectionPointsOption);
}
