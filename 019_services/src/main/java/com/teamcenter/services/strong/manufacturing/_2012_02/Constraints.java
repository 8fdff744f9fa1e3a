/*
 * Declares four constraint operations. Each takes an array named inputData and returns a response
 * that pairs ServiceData with its results. getPrecedenceConstraintPaths reports paths for start
 * and end node pairs, validateConstraintConsistency and validateProcessAreaAssignments return
 * error lists, and getPrecedenceConstraints returns predecessor and successor maps keyed by
 * object. The static classes are plain holders: their constructors set arrays and maps to empty,
 * strings to "", numbers and flags to zero or false and object references to null, and leave
 * serviceData null.
 */
package com.teamcenter.services.strong.manufacturing._2012_02;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2012-02/Constraints")
public interface Constraints 
{
	/**
	 * Each input names a startNode and an endNode, and both start null.
	 */
	@InputParam(names = { "inputData" })
	public GetPrecedenceConstraintPathsResponse getPrecedenceConstraintPaths(GetPrecedenceConstraintPathsInputs[] inputData);

	@InputParam(names = { "inputData" })
	public ValidateConstraintConsistencyResponse validateConstraintConsistency(ValidateConstraintConsistencyInputs[] inputData);

	@InputParam(names = { "inputData" })
	public ValidateProcessAreaAssignmentsResponse validateProcessAreaAssignments(ValidateProcessAreaAssignmentsInputs[] inputData);

	/**
	 * This is the only one of the four operations that lists ServiceException in a throws clause.
	 */
	@InputParam(names = { "inputData" })
	public GetPrecedenceConstraintsResponse getPrecedenceConstraints( GetPrecedenceConstraintsIn[] inputData) throws ServiceException;
	
	
	//Sub types for Service 0
	public static class GetPrecedenceConstraintPathsResponse
	{
		public ServiceData serviceData;

		/**
		 * Results nest three levels deep: each result holds paths, each path holds components and
		 * an endNode, and each component holds a predecessor, a constraint and an inheritance
		 * flag.
		 */
		public GetPrecedenceConstraintPathsResult[] results;

		public GetPrecedenceConstraintPathsResponse()
		{
			super();
			results = new GetPrecedenceConstraintPathsResult[0];
		}
	}
	
	
	public static class GetPrecedenceConstraintPathsResult
	{
		public PrecedenceConstraintPath[] paths;

		public GetPrecedenceConstraintPathsResult()
		{
			super();
			paths = new PrecedenceConstraintPath[0];
		}
	}
	
	
	public static class PrecedenceConstraintPath 
	{
		public PrecedenceConstraintPathComponent[] components;

		public ModelObject endNode;

		public PrecedenceConstraintPath()
		{
			super();
			components = new PrecedenceConstraintPathComponent[0];
			endNode = null;
		}
	}
	
	public static class PrecedenceConstraintPathComponent 
	{
		public ModelObject predecessor; 
		
		public ModelObject constraint;

		public boolean constraintIsInherited;
		

		public PrecedenceConstraintPathComponent()
		{
			super();
			predecessor = null;
			constraint = null;
			constraintIsInherited = false;
		}
	}

	
	public static class GetPrecedenceConstraintPathsInputs 
	{
		public ModelObject startNode;

		public ModelObject endNode;

		public GetPrecedenceConstraintPathsInputs()
		{
			super();
			startNode = null;
			endNode = null;
		}
	}
		

	//Sub types for Service 1
	public static class ValidateConstraintConsistencyResponse
	{
		public ServiceData serviceData;

		public ValidateConstraintConsistencyResult[] results;

		public ValidateConstraintConsistencyResponse()
		{
			super();
			results = new ValidateConstraintConsistencyResult[0];
		}
	}
	
	
	public static class ValidateConstraintConsistencyResult
	{
		public ValidateConstraintConsistencyError[] errors;

		public ValidateConstraintConsistencyResult()
		{
			super();
			errors = new ValidateConstraintConsistencyError[0];
		}
	}

	
	/**
	 * Each error carries one constraint type and a message, plus two arrays of related objects and
	 * constraints that start empty.
	 */
	public static class ValidateConstraintConsistencyError 
	{
		public ModelObject constraintType;

		public String message;

		public ModelObject[] objects;

		public ModelObject[] constraints;


		public ValidateConstraintConsistencyError()
		{
			super();
			constraintType = null;
			message = "";
			objects = new ModelObject[0];
			constraints = new ModelObject[0];
		}
	}

	
	public static class ValidateConstraintConsistencyInputs 
	{
		/**
		 * Both arrays start empty rather than null, so reading their length needs no null check.
		 */
		public ModelObject[] constraintTypes;

		public ModelObject[] rootNodes;
		

		public ValidateConstraintConsistencyInputs()
		{
			super();
			constraintTypes = new ModelObject[0];
			rootNodes = new ModelObject[0];
		}
	}	
	
	
	//subtypes for service 2
	public static class ValidateProcessAreaAssignmentsInputs 
	{
		public ModelObject[] constraintTypes;

		/**
		 * contextToValidate is a single object, while contextOfConstraints is an array; the error
		 * type mirrors this split with objectsOfContextToValidate and
		 * objectsOfContextOfConstraint.
		 */
		public ModelObject contextToValidate;

		public ModelObject[] contextOfConstraints;

		public ModelObject[] rootProcessAreas;
		
		public int maxErrors;		

		public ValidateProcessAreaAssignmentsInputs()
		{
			super();
			constraintTypes = new ModelObject[0];
			contextToValidate = null;
			contextOfConstraints = new ModelObject[0];
			rootProcessAreas = new ModelObject[0];
			maxErrors = 0;
		}		
	}
	
	
	public static class ValidateProcessAreaAssignmentsResult
	{
		public ValidateProcessAreaAssignmentsError[] errors;

		public ValidateProcessAreaAssignmentsResult()
		{
			super();
			errors = new ValidateProcessAreaAssignmentsError[0];
		}
	}

	
	public static class ValidateProcessAreaAssignmentsError 
	{
		public ModelObject constraintType;

		public String message;

		public ModelObject[] objectsOfContextOfConstraint;

		public ModelObject[] objectsOfContextToValidate;
		
		public ModelObject[] processAreas;

		public ModelObject[] constraints;


		public ValidateProcessAreaAssignmentsError()
		{
			super();
			constraintType = null;
			message = "";
			objectsOfContextOfConstraint = new ModelObject[0];
			objectsOfContextToValidate = new ModelObject[0];
			processAreas = new ModelObject[0];
			constraints = new ModelObject[0];
		}
	}	

	
	/**
	 * Its results array holds ValidateProcessAreaAssignmentsResult entries, and each entry has its
	 * own errors array.
	 */
	public static class ValidateProcessAreaAssignmentsResponse
	{
		public ServiceData serviceData;

		public ValidateProcessAreaAssignmentsResult[] results;

		public ValidateProcessAreaAssignmentsResponse()
		{
			super();
			results = new ValidateProcessAreaAssignmentsResult[0];
		}		
	}
	

	
	// sub type for service 3
	public static class AdjacentObjectInfo
	{
		public ModelObject constraintObject;

		public ModelObject adjacentObject;
		

		public AdjacentObjectInfo()
		{
			super();
			constraintObject = null;
			adjacentObject = null;
		}		
	}
	

	public static class GetPrecedenceConstraintsResponse
	{
		public ServiceData serviceData;

		/**
		 * Both maps send an object to an array of AdjacentObjectInfo, each pairing a
		 * constraintObject with an adjacentObject. HashMap finds keys through the ModelObject
		 * equals and hashCode methods.
		 */
		public Map<ModelObject, AdjacentObjectInfo[]> predecessorMap;

		public Map<ModelObject, AdjacentObjectInfo[]> successorMap;
		
		public GetPrecedenceConstraintsResponse()
		{
			super();
			predecessorMap = new HashMap<ModelObject, AdjacentObjectInfo[]>();
			successorMap = new HashMap<ModelObject, AdjacentObjectInfo[]>();
		}
	}
	

	public static class GetPrecedenceConstraintsIn
	{
		public ModelObject inputObject;

		/**
		 * The constructor sets both levels to 0; each is a plain int, and this holder does no
		 * range check on it.
		 */
		public int predecessorLevel;

		public int successorLevel;
		
		public GetPrecedenceConstraintsIn()
		{
			super();
			inputObject = null;
			predecessorLevel = 0;
			successorLevel = 0;
		}
	}
}
