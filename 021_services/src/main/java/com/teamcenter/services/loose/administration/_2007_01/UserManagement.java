package com.teamcenter.services.loose.administration._2007_01;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The date in this namespace matches the _2007_01 package.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Administration/2007-01/UserManagement")
/**
 *		 Manages Users, Groups and Roles
 */
public interface UserManagement{
    
    /**
     * levelNumber is an int and defaults to 0 when unset. Ranks should be unique within a
     * discipline, so two levels left unset would both rank 0.
     */
    public static class DisciplineLevel 
    {
        public DisciplineLevel()
        {
            levelName = "";
        }
        public String levelName;
        public int levelNumber;
    }

    /**
     * Refers to a level by its name, not by its levelNumber.
     */
    public static class DisciplineUser 
    {
        public DisciplineUser()
        {
            user = null;
            levelName = "";
        }        
        public ModelObject user;
        public String levelName;
    }

    /**
     * clientId also appears in CreateDisciplinesOutput, where it can match each output back to its
     * input. defaultRate defaults to 0.0 when unset.
     */
    public static class DisciplineObject 
    {
        public DisciplineObject()
        {
            clientId = "";
            name = "";
            description = "";
            levels = new DisciplineLevel[0];
            users = new DisciplineUser[0];
        }
        public String clientId;
        public String name;
        public String description;
        public double defaultRate;
        public DisciplineLevel[] levels;
        public DisciplineUser[] users;
    }

    /**
     * The constructor creates discipline, so it is never null by default. group and role start
     * null.
     */
    public static class CreateDisciplinesIn
    {
        public CreateDisciplinesIn()
        {
            discipline = new  DisciplineObject();
            group = null;
            role = null;
        }
        public DisciplineObject discipline;
        public ModelObject group;
        public ModelObject role;
    }
    
    public static class CreateDisciplinesOutput
    {
        public CreateDisciplinesOutput()
        {
            clientId = "";
            discipline = null;
        }
        
        public String clientId;
        public ModelObject discipline;
    }
    
    public static class CreateDisciplinesResponse
    {
        public CreateDisciplinesResponse()
        {
            output = new CreateDisciplinesOutput[0];        
        }
        public CreateDisciplinesOutput[] output;        
        /**
         * The constructor leaves serviceData null, while output starts empty.
         */
        public ServiceData serviceData;
    }
    
       
    /**
     * This operation is used to create disciplines in the Organization Manager Application. The disciplines are created using the creation properties passed in through the object map. The operation creates one discipline at a time and ensures that the discipline is always added to the organization. 
     * The operation also support creation of discipline levels. The levels will always be created and assigned to the discipline. Each level has a name and a rank associated to it. The level ranks should be unique within the disciplines scope.
     * The operation also supports adding users to the discipline. When adding users to a discipline in this operation, different levels and rates may be assigned to the users. That is, the operation creates a discipline for a given user at the specified level of seniority as defined by the chosen level of the discipline ,the negotiated rate assigned to the user in this context, and also the name of the discipline.
     */
    @InputParam(names={"disciplines"})
    CreateDisciplinesResponse createDisciplines(CreateDisciplinesIn[] disciplines);        
}
