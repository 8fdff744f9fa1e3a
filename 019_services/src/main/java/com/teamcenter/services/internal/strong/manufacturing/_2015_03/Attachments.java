/*
 * Declares two batched calls around attachment lines. createAttachmentLines takes one
 * CreateAttachmentsInput per request, describing a source line, a target object, dataset details
 * and an import file. It answers with AattachmentsCreated entries holding the created object, its
 * attachment line and a write file ticket. getAttachmentLines takes each line with the attachment
 * windows to look in and returns a map from model object to an AttachmentWindowInfo.
 */
package com.teamcenter.services.internal.strong.manufacturing._2015_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2015-03/Attachments")
public abstract interface Attachments
{

  @InputParam(names = {"attachmentsInputList"})
  public abstract AttachmentResponse createAttachmentLines(CreateAttachmentsInput[] attachmentsInputList);

  @InputParam(names = {"inputList"})
  public abstract AttachmentLines getAttachmentLines(AttachmentsInput[] inputList);

  public static class AattachmentsCreated
  {
    public ModelObject sourceLine = null;
    public ModelObject createdObject = null;
    public ModelObject attachmentLine = null;
    public String writeFileTicket = "";
  }

  public static class AttachmentLines
  {
    public ServiceData serviceData;
    /**
     * This is a raw HashMap that starts empty. Each value pairs one attachment window with the
     * attachment lines found in it.
     */
    public Map<ModelObject, Attachments.AttachmentWindowInfo> attachmentsInfo = new HashMap();
  }

  public static class AttachmentResponse
  {
    public Attachments.AattachmentsCreated[] attchments = new Attachments.AattachmentsCreated[0];
    public ServiceData serviceData;
  }

  public static class AttachmentWindowInfo
  {
    public ModelObject attachmentWindow = null;
    public ModelObject[] attachmentLines = new ModelObject[0];
  }

  public static class AttachmentsInput
  {
    public ModelObject line = null;
    public ModelObject[] attachmentWindowsList = new ModelObject[0];
  }

  /**
   * Every string field defaults to "" rather than null. The object references default to null, and
   * saveForm defaults to false.
   */
  public static class CreateAttachmentsInput
  {
    public ModelObject sourceLine = null;
    public ModelObject targetObject = null;
    public String objectType = "";
    public String name = "";
    public String description = "";
    public String type = "";
    public String datasetID = "";
    public String datasetRev = "";
    public String toolUsed = "";
    public String importFilePath = "";
    public String importFileType = "";
    public String namedRefType = "";
    public String namedRefSubType = "";
    public String relation = "";
    public boolean saveForm;
    public ModelObject dsContainer = null;
  }
}
