package com.teamcenter.services.strong.cad._2016_03;

import com.teamcenter.services.strong.cad._2008_06.DataManagement.AttributeInfo;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.Fnd0ModelViewPalette;
import com.teamcenter.soa.client.model.strong.Fnd0ModelViewProxy;
import com.teamcenter.soa.client.model.strong.ImanFile;
import com.teamcenter.soa.client.model.strong.POM_object;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.Map;

/**
 * The namespace matches the package name. AttributeInfo is imported from an older cad
 * DataManagement package and reused here rather than redefined.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Cad/2016-03/DataManagement")
public interface DataManagement
{
	/**
	 * Use this operation to create or modify a palette, or to clear a palette and set
	 * up structure for some number of proxy groups and proxies within palette
	 * groups.
	 * 
	 * For a new palette or proxy group or proxy, you provide the target disclosing
	 * object plus the appropriate object type name and attributes. To clear the state
	 * of a palette, group, or proxy and add in the top-level of the structure
	 * (modelViewProxyGroup only), you must specify what you want to clear (palette,
	 * group, or proxy).
	 * 
	 * This call will create new proxy objects if they are not specified or found in
	 * the proxies to replace nor in the proxies to update in the palette group, but
	 * are provided with the owning model.
	 * 
	 * Please note that the order in which you process the proxies is critical. The
	 * model view proxies to update may contain proxies to update, and the structure
	 * to set on the model view proxies to replace. The order must be to add in new
	 * proxy objects required first, then update and ultimately apply the structure.
	 * 
	 * If a palette was failing to load, and 'isComplete' is not the valued intended, you may need to specify it here.
	 * If not specified, then palette complete tag remains unchanged.
	 * 
	 * @param infosToUpdate An array of the plaette structure information to be
	 * changed
	 * 
	 * @return The client ID map of the created or updated objects, and the partial
	 * errors.
	 * 
	 */
	@InputParam(names={"mvPaletteInfo"})
	CreateOrUpdateMVPaletteResponse createOrUpdateModelViewPalette( final ModelViewPaletteInfo[] infosToUpdate );
	
	/**
	 * Use this operation to update the individual proxies and the associated image
	 * files.
	 * 
	 * You can specify objects to update which may be linked to another object
	 * through a group ( per a palette. ) You can provide a new thumbnail or hi-res
	 * image file to attempt to attach per object. You specify the proxy, the owning
	 * model changed date guard, the thumbnail to set, the hi-res image to set, and
	 * finally the attributes to set on the proxy.
	 * 
	 * An exception is returned if the proxy named in the request is locked by another
	 * user.
	 * 
	 * @param proxyInfos The proxy data and related objects to set
	 * 
	 * @param owningModels This array contains owning model and disclosing dataset
	 * pairs with most recent modification dates on the owning models. The same owning
	 * model is only listed once and may be a secondary disclosing object, so we
	 * properly track modifications on the primaries.
	 * 
	 * @return response information about proxy objects
	 */
	@InputParam(names={"mvProxyInfos", "updatedOwningModels"})
	CreateOrUpdateModelViewProxiesResponse createOrUpdateModelViewProxies(
		ModelViewProxyInfo[] proxyInfos,
		OwningModelAndCadLmd[] owningModels );
	
	/**
	 * The map is keyed by the clientId strings given in the palette, group and proxy inputs. It
	 * starts empty, so looking up an unknown client ID gives null. serviceData has no initializer
	 * and stays null until it is set. The semicolon after the class body is an empty declaration
	 * and has no effect.
	 */
	public static class CreateOrUpdateMVPaletteResponse
	{
		/**
		 * A map of client IDs and their corresponding Model Objects.
		 */
		public Map<java.lang.String, ModelObject> clientIDMap = new java.util.HashMap<java.lang.String, ModelObject>();
		
		/**
		 * Contains partial errors accumulated while operating on the objects.
		 */
		public ServiceData serviceData;
	} ;
	
	/**
	 * This has the same shape as the palette response. Keys come from ModelViewProxyInfo.clientId,
	 * the map starts empty, and serviceData starts as null.
	 */
	public static class CreateOrUpdateModelViewProxiesResponse
	{
		/**
		 * A map of client IDs and their corresponding Model Objects.
		 */
		public Map<java.lang.String, ModelObject> clientIDMap = new java.util.HashMap<java.lang.String, ModelObject>();
		
		/**
		 * Contains partial errors accumulated while operating on the objects.
		 */
		public ServiceData serviceData;
	}
	
	/**
	 * proxiesInGroup and newOrderSequenceNumber are parallel arrays: entry i of one pairs with
	 * entry i of the other, so both must keep the same length. Three proxies need three sequence
	 * numbers. Both arrays default to empty, as does attrListForGroup, so a group left at its
	 * defaults sends no proxies and no attributes.
	 */
	public static class GroupInfo
	{
		/**
		 * The unique client identifier for the group.
		 */
		public String clientId = "";
		
		/**
		 * A string for the item_type name of the object type to be created. If creating
		 * a new palette group, it is expected for the item to be unique for the group,
		 * as well as for the palette. Leave blank to update a palette group.
		 */
		public String boType = "";
		
		/**
		 * This field lets us update a palette group model view proxy as well. If this
		 * item is filled in, then we are performing an update of the proxy group.
		 */
		public POM_object modelViewGroupForUpdate = null;
		
		/**
		 * A list of attributes to set on the group
		 */
		public AttributeInfo[] attrListForGroup = new AttributeInfo[0];
		
		/**
		 * This array provides a listing of models within this group to be changed.
		 */
		public Fnd0ModelViewProxy[] proxiesInGroup = new Fnd0ModelViewProxy[0];
		
		/**
		 * This array provides indices to put the proxies in groups, in an 1-to-1 ordering
		 * with the proxies in group array.
		 */
		public int[] newOrderSequenceNumber = new int[0];
	}
	
	/**
	 * paletteIsComplete and deletePalette are primitive booleans and default to false. A structure
	 * built without touching deletePalette therefore never asks for deletion. The arrays default
	 * to empty, so an entry with no groupsAndProxies and no groupsToDelete carries no groups to
	 * add or remove.
	 */
	public static class ModelViewPaletteInfo
	{
		/**
		 * The unique client identifier
		 */
		public String clientId = "";
		
		/**
		 * The disclosing object of the palette.
		 */
		public WorkspaceObject disclosure = null;
		
		/**
		 * A string for the item_type name of the object type to be created. If creating
		 * a new palette, it is expected for the item to be unique for the palette. Leave
		 * blank to update a palette.
		 */
		public String boType = "";
		
		/**
		 * This field lets us update a palette as well. If this item is filled in, then we
		 * are performing an update of the palette.
		 * 
		 * This decision to update over create a palette is performed when multiple
		 * disclosing objects can disclose to a palette, and it is more useful in that case
		 * to update than to create. Use this for that purpose. When creating a palette
		 * object, a new object is create strictly through design intent where there is a
		 * 1-1 relationship between the palette and the owning model, so this field is
		 * typically not used and left blank .
		 */
		public Fnd0ModelViewPalette paletteToUpdate = null;
		
		/**
		 * A list of attributes to set on the palette. When updating the palette this is
		 * not used and left blank.
		 */
		public AttributeInfo[] attrListForPalette = new AttributeInfo[0];
		
		/**
		 * This array provides a list of new groups, and the list of proxies in those
		 * groups.
		 */
		public GroupInfo[] groupsAndProxies = new GroupInfo[0];
		
		/**
		 * This field lets us set into the palette the knowledge of the state of the
		 * palette. A service method for load can fail, and abandon updating it in the
		 * middle if it's too big, indicating the palette isn't complete.
		 */
		public boolean paletteIsComplete;
		
		/**
		 * The list of groups under the palette that are to be deleted after all other
		 * operations above are performed.
		 */
		public POM_object[] groupsToDelete = new POM_object[0];
		
		/**
		 * A boolean flag to enable deletion of the palette. The client ID is still
		 * searchable for IDs of objects created.
		 */
		public boolean deletePalette;
	} ;
	
	/**
	 * objLastModifiedDateGuard has no initializer and starts as null. It is read only when
	 * guardObjLastModifiedDate is true, so setting that flag also calls for a date. deleteProxy
	 * defaults to false. owningModel, thumbnailFile and hiresImageFile start as null, and a null
	 * owningModel asks for the owning model check to be ignored.
	 */
	public static class ModelViewProxyInfo
	{
		/**
		 * A unique client ID to follow the objects through this operation
		 */
		public String clientId = "";
		
		/**
		 * The proxy to update
		 */
		public Fnd0ModelViewProxy modelView = null;
		
		/**
		 * A string for the item_type name of the object type to be created. This should be
		 * blank if you're not instancing a new object, as well as the objectToReplace
		 * field.
		 */
		public String boType = "";
		
		/**
		 * A boolean flag to enable deletion of the proxy. The client ID is still searchable
		 * for IDs of objects created. If set, the other fields in this structure should be
		 * left blank.
		 */
		public boolean deleteProxy;
		
		/**
		 * This is the CAD owning model that the proxy originates from. A proxy will not be
		 * modified if the disclosing object last modified date does not match the field
		 * specified in the field objToGuard represents. If you change a large set of
		 * models from a CAD disclosing object, a CAD exception may be thrown. Assume this
		 * is the primary disclosing object. If this is a CAD configured view, then this
		 * should be the configured assembly (not the CAD files.) If this is a non-CAD
		 * object, then it will be wrong anyway. Just pass null here to indicate ignoring
		 * it.
		 */
		public WorkspaceObject owningModel = null;
		
		/**
		 * A list of attributes and value to set on the proxies. Should be blank if
		 * replacing.
		 */
		public AttributeInfo[] attrList = new AttributeInfo[0];
		
		/**
		 * A thumbnail file to checkin to the proxy. Also need to specify the name of the
		 * file in the attributesToSet parameter, where the file type is
		 * "Fnd0ThumbnailImage", and the property name is "thumbnail_file".
		 */
		public ImanFile thumbnailFile = null;
		
		/**
		 * A hi-res image file to checkin to the proxy. Also need to specify the name of the
		 * file in the attributesToSet parameter, where the file type is
		 * "Fnd0HiresModelViewImage", and relation is "FND_ModelViewImageHiresRelation".
		 */
		public ImanFile hiresImageFile = null;
		
		/**
		 * A guard flag to indicate the objectToGuard to check for a last modified date
		 * etc match before this proxy can be changed. A thumbnail is still changed at the
		 * risk of leaving a dangling dataset (limitation of SOA operation.)
		 */
		public boolean guardObjLastModifiedDate;
		
		/**
		 * The last modified date expected on the guarded object, usually the primary
		 * disclosing Cad_object of the proxy instance.
		 * 
		 * Only used if guardObjLastModifiedDate is true.
		 */
		public Calendar objLastModifiedDateGuard;
	}
	
	/**
	 * These entries are sent beside the proxy infos, and each owning model should appear only once
	 * in that array. cadLastModifiedDate has no initializer, and the two object fields start as
	 * null, so an entry left at its defaults names no model, no date and no dataset.
	 */
	public static class OwningModelAndCadLmd
	{
		/**
		 * A pointer to a POM object to retrieve the last mod date from, and expect it to
		 * be the guard date. This is usually the primary disclosing Cad_object of the
		 * proxy instance.
		 */
		public WorkspaceObject owningModel = null;
		
		/**
		 * This field represents the last modification date to guard for, else it errors.
		 * This represents the just loaded CAD last modification date from the primary
		 * owning CAD object prior to actually getting the attributes and check them in.
		 * This is re-retrieved again at the end to check to validate the owning model
		 * hasn't changed.
		 * 
		 * The goal here is to try to ensure that if the owning model changed recently, that
		 * the saved proxy doesn't know it. So retrieve the latest known CAD Last mod date,
		 * then after creating the image and setting the attributes on the proxy, ask again
		 * from the disclosing LMD again the last modification date of the disclosing CAD
		 * object. If it is different, then issue an exception.
		 */
		public Calendar cadLastModifiedDate;
		
		/**
		 * A pointer to a POM object to see the last mod date from and check to see if we
		 * have a new one on the owning model every time we are done at the end of the
		 * loop. An exception is thrown if the LMD isn't the same as what we expect!
		 */
		public Dataset owningDataset = null;
	}
	
} ;
