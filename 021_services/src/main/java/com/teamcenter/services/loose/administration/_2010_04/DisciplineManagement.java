/*
 * Looks up a discipline by its name through getDiscipline, which returns a GetDisciplineResponse.
 */
package com.teamcenter.services.loose.administration._2010_04;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Administration/2010-04/DisciplineManagement")
public interface DisciplineManagement{
    
    public static class GetDisciplineResponse 
    {
        public GetDisciplineResponse()
        {
            // discipline starts null and the constructor leaves serviceData unset. The request
            // field is named disciplineName by the InputParam annotation, not by the Java
            // parameter.
            discipline = null;
        }
        public ModelObject discipline;        
        public ServiceData serviceData;
    }
    
    
    /**
     * This operation gets discipline from the input name
     */
    @InputParam(names={"disciplineName"})
    GetDisciplineResponse getDiscipline(String name);                
}
