package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Product interface defined by a coordinate system.
 */public class CsysProductInterface extends ProductInterface
{
     /**
      * Creates a modifiable instance of CsysProductInterface
      * @param type   the type of this object.
      * @param uid    Teamcenter unique identifier.
      */
     public CsysProductInterface(Type type, String uid)
     {
         // The type and uid are handed to ProductInterface unchanged, and this class declares no
         // properties of its own.
         super(type, uid);
     }
 }
