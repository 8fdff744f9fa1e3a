/*
 * Models an fccconfig element and its sections: remote and local sites, parent and available FSCs
 * in priority lists, direct transient volumes and direct FSC routes in maps, and single defaults
 * and assignment objects. processElement walks the children once, passes each to the matching
 * class's processElement, and rejects duplicates by address, volume id or a combined route key.
 * Unknown child names go to FMSConfigParser.throwUnknownElementException. The protected
 * constructors assemble a config from prepared parts. generateElement writes the sections back in
 * a fixed order that need not match the input order.
 */
package com.teamcenter.fms.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;

public class FCCConfig
{
    public static final String ELEMENT_NAME = "fccconfig";

    /**
     * Both priority lists receive items under the item's own priority value, after an address
     * check against the items already added.
     */
    private PriorityList<ParentFSC>                           parentfscs            = new PriorityList<ParentFSC>();
    private PriorityList<AvailableFSC>                        availablefscs         = new PriorityList<AvailableFSC>();
    /**
     * Keyed by DirectTransientVolume.getId, holding one volume per id.
     */
    private HashMap<String, DirectTransientVolume>            directtransientvolumes = new HashMap<String, DirectTransientVolume>();
    /**
     * Keyed by DirectFSCRoute.getDupCheckKey over resource id, site id and address, so two routes
     * may share a resource id as long as their site or address differs.
     */
    private HashMap<String, DirectFSCRoute>                   directfscroutes = new HashMap<String, DirectFSCRoute>();
    private FCCDefaults                                      fccdefaults = null;
    private Assignment                                        assignment = null;
    private List<RemoteSite>                                  remotesites = null;
    private List<LocalSite>                                   localsites = null;
    


    /**
     * Used by processElement, which appends to both site lists while parsing, so they start as
     * mutable linked lists.
     */
    private FCCConfig()
    {
        remotesites = new LinkedList<RemoteSite>();
        localsites  = new LinkedList<LocalSite>();
    }



	protected FCCConfig(FCCDefaults defaults, HashMap<String, DirectFSCRoute> directRoutes, PriorityList<AvailableFSC> availableFSCs) 
	{
	    this(defaults, directRoutes, availableFSCs, null, null);
    }
	
	
	/**
	 * Null or empty site lists become Collections.emptyList, which is immutable, so adding to them
	 * through getRemoteSites or getLocalSites throws; non-empty lists are kept by reference.
	 * Routes and available FSCs are added into this object's own containers, while parent FSCs and
	 * transient volumes stay empty.
	 */
	protected FCCConfig(FCCDefaults defaults, HashMap<String, DirectFSCRoute> directRoutes, PriorityList<AvailableFSC> availableFSCs,
                        List<RemoteSite> importedsites, List<LocalSite> enterprisealiases)
    {
        this.fccdefaults = defaults;

        if(importedsites != null && !importedsites.isEmpty())
        {
            this.remotesites = importedsites;
        }
        else
        {
            this.remotesites = Collections.<RemoteSite>emptyList();
        }

        if(enterprisealiases != null && !enterprisealiases.isEmpty())
        {
            this.localsites = enterprisealiases;
        }
        else
        {
            this.localsites = Collections.<LocalSite>emptyList();
        }

        if(directRoutes != null)
        {
            this.directfscroutes.putAll(directRoutes);
        }

        if(availableFSCs != null)
        {
            this.availablefscs.addAll(availableFSCs);
        }
    }



    protected static FCCConfig processElement(Element elem, Element parent) throws ConfigurationException
    {
        FCCConfig fccConfig = new FCCConfig();

        @SuppressWarnings("unchecked")
        Iterator<Element> i = ElementHelper.getChildren(elem).iterator();
        
        while (i.hasNext())
        {
            Element nestedElem = i.next();
            RemoteSite remotesite = null;
            LocalSite localsite = null;
            ParentFSC parentFSC = null;
            AvailableFSC availableFSC = null;
            Iterator<ParentFSC> parentIter = null;
            Iterator<AvailableFSC> availIter = null;
            
            if("remotesite".equals(nestedElem.getName()))
            {
                remotesite = RemoteSite.processElement(nestedElem, elem);
                fccConfig.remotesites.add(remotesite);
            }
            else if("localsite".equals(nestedElem.getName()))
            {
                localsite = LocalSite.processElement(nestedElem, elem);
                fccConfig.localsites.add(localsite);
            }
            else if("parentfsc".equals(nestedElem.getName()))
            {
                // Scans every parent already added and throws on a matching address, so each check
                // is linear in the number of parents so far.
                parentFSC = ParentFSC.processElement(nestedElem, elem);

                parentIter = fccConfig.parentfscs.originalIterator();
                
                while(parentIter.hasNext())
                {
                    ParentFSC aParent = parentIter.next();

                    if(aParent.getAddress().equals(parentFSC.getAddress()))
                    {
                        throw new DuplicateConfigurationElementException("parentfsc",
                                                                         "address",
                                                                         parentFSC.getAddress(),
                                                                         null);
                    }
                }

                fccConfig.parentfscs.add(parentFSC.priority, parentFSC);
            }
            else if("availablefsc".equals(nestedElem.getName()))
            {
                // The same address check as for parents, run against the available FSCs seen so
                // far.
                availableFSC = AvailableFSC.processElement(nestedElem, elem);

                availIter = fccConfig.availablefscs.originalIterator();
                
                while(availIter.hasNext())
                {
                    AvailableFSC anAvailableFSC = availIter.next();

                    if(anAvailableFSC.getAddress().equals(availableFSC.getAddress()))
                    {
                        throw new DuplicateConfigurationElementException("availablefsc",
                                                                         "address",
                                                                         availableFSC.getAddress(),
                                                                         null);
                    }
                }

                fccConfig.availablefscs.add(availableFSC.priority, availableFSC);
            }
            else if("directtransientvolume".equals(nestedElem.getName()))
            {
                DirectTransientVolume volume = DirectTransientVolume.processElement(nestedElem, elem);

                // A repeated volume id throws instead of overwriting the earlier volume.
                if(fccConfig.directtransientvolumes.containsKey(volume.getId()))
                {
                    throw new DuplicateConfigurationElementException("directtransientvolume",
                                                                     "siteid",
                                                                     volume.getId(),
                                                                     null);
                }
                else
                {
                    fccConfig.directtransientvolumes.put(volume.getId(), volume);
                }
            }
            else if("fccdefaults".equals(nestedElem.getName()))
            {
                // A later fccdefaults child silently replaces an earlier one; assignment below
                // behaves the same way.
                FCCDefaults fccDefaults = FCCDefaults.processElement(nestedElem, elem);
                fccConfig.fccdefaults = fccDefaults;
            }
            else if("directfscroute".equals(nestedElem.getName()))
            {
                DirectFSCRoute directFSCRoute = DirectFSCRoute.processElement(nestedElem, elem);

                // Duplicates are detected on the combined key, while the exception reports only
                // the resource id.
                String routeKey = DirectFSCRoute.getDupCheckKey(directFSCRoute.resourceid, directFSCRoute.siteid, directFSCRoute.getAddress());

                if(fccConfig.directfscroutes.containsKey(routeKey))
                {
                    throw new DuplicateConfigurationElementException("directfscroute",
                                                                     "resourceid",
                                                                     directFSCRoute.resourceid,
                                                                     null);
                }
                else
                {
                    fccConfig.directfscroutes.put(routeKey, directFSCRoute);
                }
            }
            else if("assignment".equals(nestedElem.getName()))
            {
                Assignment aAssignment = Assignment.processElement(nestedElem, elem);
                fccConfig.assignment = aAssignment;
            }
            else
            {
                FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
            }
        }

        return fccConfig;
    }



    /**
     * Writes the sections in this order: remote sites, local sites, defaults, parent FSCs,
     * available FSCs, transient volumes, direct routes, then assignment. Site lists keep list
     * order, priority lists follow originalIterator, and maps follow sorted key order.
     */
    protected Element generateElement(Document document)
    {
        DirectTransientVolume vol = null;
        DirectFSCRoute route = null;
        Element childElem  = null;
        Element newElem  = new Element(ELEMENT_NAME);
        
        // Add <remotesite> elements
        if (null != remotesites)
        {
            for (RemoteSite remotesite : remotesites)
            {
                childElem  = remotesite.generateElement(document);
                newElem.addContent(childElem);
            }
        }
        
        // Add <localsite> elements
        if (null != localsites)
        {
            for (LocalSite localsite : localsites)
            {
                childElem  = localsite.generateElement(document);
                newElem.addContent(childElem);
            }
        }

	    if  (fccdefaults != null)
	    {
	        childElem  = fccdefaults.generateElement(document);
	        newElem.addContent(childElem);
	    }
	    
	    // Walks parents through originalIterator, the same traversal processElement uses for its
	    // duplicate scans.
	    Iterator<ParentFSC> parentIter = parentfscs.originalIterator();
	    ParentFSC parent = null;
	    
	    while (parentIter.hasNext())
	    {
	        parent = parentIter.next();
	        childElem  = parent.generateElement(document);
	        newElem.addContent(childElem);
	    }
	    
	    Iterator<AvailableFSC> availIter = availablefscs.originalIterator();
	    AvailableFSC availableFSC = null;
	    
	    while (availIter.hasNext())
	    {
	        availableFSC = availIter.next();
	        if (null != availableFSC)
	        {
	            childElem = availableFSC.generateElement(document);
	        }
	        newElem.addContent(childElem);
	    }

        // Map keys are sorted before writing, so the output order does not depend on HashMap
        // storage; volume ids "s2" and "s1" come out s1 then s2.
        TreeSet<String> tree = new TreeSet<String>(this.directtransientvolumes.keySet());
        Iterator<String> iterator = tree.iterator();

        while (iterator.hasNext())
	    {
	        String key = iterator.next();
	        vol = this.directtransientvolumes.get(key);
	        childElem  = vol.generateElement(document);
	        newElem.addContent(childElem);
	    }

        tree = new TreeSet<String>(this.directfscroutes.keySet());
        iterator = tree.iterator();

        while(iterator.hasNext())
        {
            String key = iterator.next();
            route = this.directfscroutes.get(key);
            childElem  = route.generateElement(document);
            newElem.addContent(childElem);
        }

	    // Defaults and assignment are optional, and each is written only when one was parsed or
	    // supplied.
	    if (assignment != null)
	    {
	        childElem  = assignment.generateElement(document);
	        newElem.addContent(childElem);
	    }
        
        return newElem;
    }


	/**
	 * Delegates to the defaults object, so it needs a config parsed with an fccdefaults child or
	 * built with non-null defaults.
	 */
	public Map<String, SiteFSC> getSites() 
	{
		return fccdefaults.getSites();
	}
	
	/**
	 * Returns the internal list itself, so a caller's changes alter this config; for a config
	 * built with no local sites the list cannot be modified.
	 */
	public List<LocalSite> getLocalSites()
	{
		return localsites;
	}
	
	public List<RemoteSite> getRemoteSites()
	{
	    return remotesites;
	}


	public Assignment getAssignment() 
	{
		return assignment;
	}


	/**
	 * These getters also return the live containers, not copies.
	 */
	public PriorityList<ParentFSC> getParentfscs()
    {
        return parentfscs;
    }


    public PriorityList<AvailableFSC> getAvailablefscs()
    {
        return availablefscs;
    }


    public HashMap<String, DirectFSCRoute> getDirectfscroutes()
    {
        return directfscroutes;
    }


    public FCCDefaults getFccdefaults()
    {
        return fccdefaults;
    }


    public HashMap<String, DirectTransientVolume> getDirecttransientvolumes()
    {
        return directtransientvolumes;
    }


    /**
     * Replaces the whole map by reference, so generateElement then writes the caller's map.
     */
    public void setDirecttransientvolumes(HashMap<String, DirectTransientVolume> volumes)
    {
        this.directtransientvolumes = volumes;
    }


    /**
     * As with the volume setter, the caller's priority list becomes this config's parent list and
     * is what generateElement writes.
     */
    public void setParentfscs(PriorityList<ParentFSC> parents)
    {
        this.parentfscs = parents;
    }


}
