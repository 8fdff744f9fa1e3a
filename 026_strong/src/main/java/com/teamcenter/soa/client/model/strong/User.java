package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * The Teamcenter <code>User</code> class.
 * 
 * 
 */
public class User extends POM_user
{
    /**
     * Parameterized constructor which set the given type and uid
     * 
     * @param type model type of the object
     * @param uid uid of the object
     */
    public User(Type type, String uid)
    {
        // The type and uid pass unchanged to the superclass, which stores them; this class adds
        // only typed accessors over named properties.
        super(type, uid);
    }
    
    /**
     * Returns the <code>volume</code> attribute value. The volume attribute
     * identifies the home volume of this user from which the user logs in to
     * NX Manager.
     * 
     * @return The <code>volume</code> attribute value.
     */
     public ImanVolume get_volume() throws NotLoadedException
     {
         // The cast is unchecked until run time, so if the property holds an object of a type
         // other than ImanVolume, this call throws ClassCastException.
         return (ImanVolume)getPropertyObject("volume").getModelObjectValue();
     }
    
    /**
     * Returns the <code>mailbox</code> attribute value. The mailbox attribute
     * references the folder that the user stores the access manager objects for
     * each group he is a member of.
     * 
     * @return The <code>mailbox</code> attribute value.
     */
     public Folder get_mailbox() throws NotLoadedException
     {
         // Like every getter here, this throws NotLoadedException when the property was not
         // loaded, so callers must request it in the property policy first.
         return (Folder)getPropertyObject("mailbox").getModelObjectValue();
     }
    
    /**
     * Returns the <code>home_folder</code> attribute value. The home folder
     * attribute references the home folder of the user.
     * 
     * @return The <code>home_folder</code> attribute value.
     */
     public Folder get_home_folder() throws NotLoadedException
     {
         return (Folder)getPropertyObject("home_folder").getModelObjectValue();
     }
    
    /**
     * Returns the <code>newstuff_folder</code> attribute value. The newstuff
     * folder attribute references the folder created by a user to store any
     * newly created objects until these objects are saved in a final container.
     * 
     * @return The <code>newstuff_folder</code> attribute value.
     */
     public Folder get_newstuff_folder() throws NotLoadedException
     {
         return (Folder)getPropertyObject("newstuff_folder").getModelObjectValue();
     }
    
    /**
     * Returns the <code>person</code> attribute value. The person attribute
     * references the person associated with the user.
     * 
     * @return The <code>person</code> attribute value.
     */
     public Person get_person() throws NotLoadedException
     {
         return (Person)getPropertyObject("person").getModelObjectValue();
     }
    
    /**
     * Returns the <code>os_username</code> attribute value. The os_username
     * attribute contains the operating system username that is associated with
     * the user. The username is assigned at installation time or through the
     * System Administrator's Utility or through the NX Manager server depending
     * on how the installation is performed.
     * 
     * @return The <code>os_username</code> attribute value.
     */
     public String get_os_username() throws NotLoadedException
     {
         // The property name string must match the server attribute name exactly; a misspelling
         // fails only at run time, not at compile time.
         return getPropertyObject(
         "os_username").getStringValue();
     }
    
    /**
     * Returns the <code>ip_clearance</code> attribute value. The ip_clearance
     * attribute contains string that identifies which profile is associated
     * with the user, meaning which set of datasets the user has requested
     * predetermined access to by identifying the group of datasets that a user
     * identifies as his work context.
     * 
     * @return The <code>ip_clearance</code> attribute value.
     */
     public String get_ip_clearance() throws NotLoadedException
     {
         return getPropertyObject(
         "ip_clearance").getStringValue();
     }
    
    /**
     * Returns the <code>geography</code> attribute value. The geography
     * attribute contains string that identifies which geographic location the
     * user is assigned to.
     * 
     * @return The <code>geography</code> attribute value.
     */
     public String get_geography() throws NotLoadedException
     {
         return getPropertyObject(
         "geography").getStringValue();
     }
    
    /**
     * Returns the <code>nationality</code> attribute value. The nationality
     * attribute contains string that identifies which nationality the user is
     * assigned to.
     * 
     * @return The <code>nationality</code> attribute value.
     */
     public String get_nationality() throws NotLoadedException
     {
         return getPropertyObject(
         "nationality").getStringValue();
     }
    
    /**
     * Returns the <code>gov_clearance</code> attribute value. The gov_clearance
     * attribute contains string that identifies which government clearance level
     * the user is assigned to.
     * 
     * @return The <code>gov_clearance</code> attribute value.
     */
     public String get_gov_clearance() throws NotLoadedException
     {
         return getPropertyObject(
         "gov_clearance").getStringValue();
     }
    
    /**
     * Returns the <code>ttc_date</code> attribute value. The ttc_date attribute
     * indicates the date when provided to the user for whatever reason entitles
     * the person to be given trade compliance related information.
     * 
     * @return The <code>ttc_date</code> attribute value.
     */
     public Calendar get_ttc_date() throws NotLoadedException
     {
         // Returns whatever Calendar the property object holds; the value is not converted to
         // another time zone here.
         return getPropertyObject(
         "ttc_date").getCalendarValue();
     }
    
    /**
     * Returns the <code>local_volume</code> attribute value. The local_volume
     * attribute specifies the volume on the local client host on which local
     * model data is stored.
     * 
     * @return The <code>local_volume</code> attribute value.
     */
     public ImanVolume get_local_volume() throws NotLoadedException
     {
         return (ImanVolume)getPropertyObject("local_volume").getModelObjectValue();
     }
    
    /**
     * Returns the <code>fnd0ResourcePoolList</code> attribute value. The
     * fnd0ResourcePoolList attribute references the resource pool objects to
     * which this user belongs.
     * 
     * @return The <code>fnd0ResourcePoolList</code> attribute value.
     */
     public ResourcePool[] get_fnd0ResourcePoolList()
     throws NotLoadedException
     {
         // The list form is used so that the array below gets the element type ResourcePool
         // instead of plain ModelObject.
         List<ModelObject> list = getPropertyObject("fnd0ResourcePoolList")
         .getModelObjectListValue();
         // toArray into a ResourcePool array throws ArrayStoreException if any element is some
         // other type; an empty list gives an empty array.
         return list.toArray(new ResourcePool[list.size()]);
     }
    
    /**
     * Returns the <code>fnd0citizenships</code> attribute value. The
     * fnd0citizenships attribute contains the user's citizenship.
     * 
     * @return The <code>fnd0citizenships</code> attribute value.
     */
     public String[] get_fnd0citizenships() throws NotLoadedException
     {
         return getPropertyObject(
         "fnd0citizenships").getStringArrayValue();
     }
    
    /**
     * Returns the <code>fnd0custom_user_profile</code> attribute value.
     * 
     * @return The <code>fnd0custom_user_profile</code> attribute value.
     */
     public Fnd0CustomUserProfile get_fnd0custom_user_profile()
     throws NotLoadedException
     {
         return (Fnd0CustomUserProfile)getPropertyObject("fnd0custom_user_profile").getModelObjectValue();
     }
    
    /**
     * Returns the <code>fnd0VISLicenseLevel</code> attribute value. The license
     * level into NX Manager for the user by the site administrator.
     * 
     * @return The <code>fnd0VISLicenseLevel</code> attribute value.
     */
     public int get_fnd0VISLicenseLevel() throws NotLoadedException
     {
         // The return type is a primitive int, so the accessor cannot report an absent value as
         // null.
         return getPropertyObject(
         "fnd0VISLicenseLevel").getIntValue();
     }
    
    /**
     * Returns the <code>fnd0UserDeclaredGeography</code> attribute value. The
     * user defined justification as to why he wants access to a document not
     * present on his site. (Hazmat etc.)
     * 
     * @return The <code>fnd0UserDeclaredGeography</code> attribute value.
     */
     public String get_fnd0UserDeclaredGeography() throws NotLoadedException
     {
         return getPropertyObject(
         "fnd0UserDeclaredGeography").getStringValue();
     }
    
    /**
     * Returns the <code>fnd0home_site</code> attribute value. Name of the
     * organization the user belongs to.
     * 
     * @return The <code>fnd0home_site</code> attribute value.
     */
     public POMImc get_fnd0home_site() throws NotLoadedException
     {
         return (POMImc)getPropertyObject("fnd0home_site").getModelObjectValue();
     }
    
    /**
     * Returns the <code>fnd0remote_sites_deny_login</code> attribute value. A
     * list of sites where a home user can not login.
     * 
     * @return The <code>fnd0remote_sites_deny_login</code> attribute value.
     */
     public POMImc[] get_fnd0remote_sites_deny_login()
     throws NotLoadedException
     {
         List<ModelObject> list = getPropertyObject("fnd0remote_sites_deny_login")
         .getModelObjectListValue();
         // Each element must be a POMImc, or toArray throws ArrayStoreException.
         return list.toArray(new POMImc[list.size()]);
     }

          /**
           * The accessors from here on return untyped ModelObject values; callers must cast them
           * themselves.
           */
          public ModelObject[] get_subscribed_resourcepools() throws NotLoadedException
        {
             return getPropertyObject("subscribed_resourcepools").
                 getModelObjectArrayValue();
        }
            public ModelObject[] get_subscribed_remote_inboxes() throws NotLoadedException
        {
             return getPropertyObject("subscribed_remote_inboxes").
                 getModelObjectArrayValue();
        }
            public ModelObject[] get_surrogate_list() throws NotLoadedException
        {
             return getPropertyObject("surrogate_list").
                 getModelObjectArrayValue();
        }
            /**
             * The value is returned without a cast, so any model object type may come back.
             */
            public ModelObject get_login_group() throws NotLoadedException
        {
            return (getPropertyObject("login_group")).
                 getModelObjectValue();
        }
            public ModelObject[] get_work_contexts() throws NotLoadedException
        {
             return getPropertyObject("work_contexts").
                 getModelObjectArrayValue();
        }
            public java.lang.String get_userid() throws NotLoadedException
        {
            return (getPropertyObject("userid")).
 getStringValue();
        }
            public ModelObject[] get_available_sites() throws NotLoadedException
        {
             return getPropertyObject("available_sites").
                 getModelObjectArrayValue();
        }
            public ModelObject[] get_remote_inboxes() throws NotLoadedException
        {
             return getPropertyObject("remote_inboxes").
                 getModelObjectArrayValue();
        }
            public ModelObject get_userinbox() throws NotLoadedException
        {
            return (getPropertyObject("userinbox")).
                 getModelObjectValue();
        }
            public ModelObject[] get_assignable_projects() throws NotLoadedException
        {
             return getPropertyObject("assignable_projects").
                 getModelObjectArrayValue();
        }
            public ModelObject[] get_priviledged_projects() throws NotLoadedException
        {
             return getPropertyObject("priviledged_projects").
                 getModelObjectArrayValue();
        }
            public ModelObject get_inbox_delegate() throws NotLoadedException
        {
            return (getPropertyObject("inbox_delegate")).
                 getModelObjectValue();
        }
            public ModelObject get_TCCalendar_Rel_Type() throws NotLoadedException
        {
            return (getPropertyObject("TCCalendar_Rel_Type")).
                 getModelObjectValue();
        }
           /**
            * The return type is a primitive boolean, so an unset value cannot be told apart from a
            * stored value.
            */
           public boolean get_is_member_of_dba() throws NotLoadedException
        {
            return (getPropertyObject("is_member_of_dba")).
 getBoolValue();
        }
            public ModelObject[] get_unsubscribed_remote_inboxes() throws NotLoadedException
        {
             return getPropertyObject("unsubscribed_remote_inboxes").
                 getModelObjectArrayValue();
        }
            public ModelObject[] get_my_home_folder() throws NotLoadedException
        {
             return getPropertyObject("my_home_folder").
                 getModelObjectArrayValue();
        }
            public ModelObject[] get_default_work_contexts() throws NotLoadedException
        {
             return getPropertyObject("default_work_contexts").
                 getModelObjectArrayValue();
        }
            public ModelObject[] get_user_projects() throws NotLoadedException
        {
             return getPropertyObject("user_projects").
                 getModelObjectArrayValue();
        }
            public ModelObject[] get_subscribed_inboxes() throws NotLoadedException
        {
             return getPropertyObject("subscribed_inboxes").
                 getModelObjectArrayValue();
        }
           public boolean get_is_valid_surrogate() throws NotLoadedException
        {
            return (getPropertyObject("is_valid_surrogate")).
 getBoolValue();
        }
            public ModelObject get_taskinbox() throws NotLoadedException
        {
            return (getPropertyObject("taskinbox")).
                 getModelObjectValue();
        }
           public boolean get_is_out_of_office() throws NotLoadedException
        {
            return (getPropertyObject("is_out_of_office")).
 getBoolValue();
        }
            public ModelObject get_CostValue_Relation() throws NotLoadedException
        {
            return (getPropertyObject("CostValue_Relation")).
                 getModelObjectValue();
        }
           public int get_fnd0usage_days() throws NotLoadedException
        {
            return (getPropertyObject("fnd0usage_days")).
 getIntValue();
        }
           /**
            * A double is returned, so fractional hours keep their fraction; for example 1.5 means
            * one and a half hours.
            */
           public double get_fnd0used_hours() throws NotLoadedException
        {
            return (getPropertyObject("fnd0used_hours")).
 getDoubleValue();
        }
           public int get_fnd0grace_days() throws NotLoadedException
        {
            return (getPropertyObject("fnd0grace_days")).
 getIntValue();
        }
           public double get_fnd0grace_hours() throws NotLoadedException
        {
            return (getPropertyObject("fnd0grace_hours")).
 getDoubleValue();
        }
            /**
             * Read as a single string rather than an array, unlike the other multi-valued
             * properties here.
             */
            public java.lang.String get_fnd0export_sites() throws NotLoadedException
        {
            return (getPropertyObject("fnd0export_sites")).
 getStringValue();
        }
            public ModelObject[] get_fnd0OrganizationAuditLogs() throws NotLoadedException
        {
             return getPropertyObject("fnd0OrganizationAuditLogs").
                 getModelObjectArrayValue();
        }
            /**
             * Each bundle is returned as its own element of the string array.
             */
            public java.lang.String[] get_fnd0license_bundles() throws NotLoadedException
        {
             return getPropertyObject("fnd0license_bundles").
 getStringArrayValue();
        }
            public java.lang.String get_fnd0vis_service_level() throws NotLoadedException
        {
            return (getPropertyObject("fnd0vis_service_level")).
 getStringValue();
        }
            public ModelObject get_fnd0LicenseServer() throws NotLoadedException
        {
            return (getPropertyObject("fnd0LicenseServer")).
                 getModelObjectValue();
        }
            /**
             * The start and end dates are separate properties; this code does not check that one
             * comes before the other.
             */
            public java.util.Calendar get_fnd0OutOfOfficeStartDate() throws NotLoadedException
        {
            return (getPropertyObject("fnd0OutOfOfficeStartDate")).
 getCalendarValue();
        }
            public java.util.Calendar get_fnd0OutOfOfficeEndDate() throws NotLoadedException
        {
            return (getPropertyObject("fnd0OutOfOfficeEndDate")).
 getCalendarValue();
        }
           public boolean get_fnd0HasManageSurrPrivilege() throws NotLoadedException
        {
            return (getPropertyObject("fnd0HasManageSurrPrivilege")).
 getBoolValue();
        }
            public ModelObject[] get_fnd0SecurityAuditLogs() throws NotLoadedException
        {
             return getPropertyObject("fnd0SecurityAuditLogs").
                 getModelObjectArrayValue();
        }
    } // class User
