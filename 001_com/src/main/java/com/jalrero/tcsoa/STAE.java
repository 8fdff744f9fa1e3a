/*
 * Wraps Teamcenter dataset work on the connection held by TcSession. The five-argument
 * ae_create_dataset has getGetDatasetWriteTicketsInputData create an empty dataset through the
 * three-argument overload and describe one file, then passes that input to
 * FileManagementUtility.putFiles and returns the dataset. ae_download_file sets the FMS_HOME
 * system property from PropertiesUtil, loads the dataset's ref_list and fetches the referenced
 * files.
 */
package com.jalrero.tcsoa;

import com.teamcenter.clientx.PropertiesUtil;
import com.teamcenter.clientx.TcSession;
import com.teamcenter.services.loose.core._2006_03.FileManagement;
import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.services.strong.core._2008_06.DataManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.FileManagementUtility;
import com.teamcenter.soa.client.GetFileResponse;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.io.File;

public class STAE {
	public static final String IMAN_Rendering = "IMAN_Rendering";
	public static final String IMAN_specification = "IMAN_specification";
	
	
	/**
	 * Concatenates only first and second, e.g. ("a", "b", "c") returns "ab".
	 */
	public static String test(String first, String second, String third){
		return first + second;
	}
	
	/**
	 * Creates an empty dataset first, then uploads the file into it, so the dataset already exists
	 * on the server even when the upload reports partial errors; the call then throws instead of
	 * returning it.
	 */
	public static Dataset ae_create_dataset(String filepath, String datasetname, String datasettype, String namereftype, boolean is_text) {
		Dataset newDataset = null;
		Connection con =TcSession.getConnection();
		FileManagementUtility fmsFileManagement = null;
		if(con != null){
			fmsFileManagement = new FileManagementUtility(con);
		}
		// One input holding one file, so each call creates one dataset and uploads one file into
		// it.
		FileManagement.GetDatasetWriteTicketsInputData[] inputs = new FileManagement.GetDatasetWriteTicketsInputData[1];
		inputs[0] = getGetDatasetWriteTicketsInputData(datasetname, filepath,datasettype,namereftype, is_text);
		
		ServiceData response = fmsFileManagement.putFiles(inputs);

		// Partial errors are printed, and after term() they fail the call, so a dataset without its
		// file is not returned.
		if (response.sizeOfPartialErrors() > 0)
			System.out.println("sizeOfPartialErrors:" + response.sizeOfPartialErrors());
		
		// term() runs before the error check, so the utility is released on the partial-error path
		// as well as on success.
		fmsFileManagement.term();
		if (response.sizeOfPartialErrors() > 0)
			throw new RuntimeException("upload " + filepath + " to dataset " + datasetname + " failed!");
		// The returned dataset is the object created while the input was built, read back from
		// inputs[0].
		newDataset = (Dataset)inputs[0].dataset;
		return newDataset;
	}
	
	private static FileManagement.GetDatasetWriteTicketsInputData getGetDatasetWriteTicketsInputData(String datasetname,String filepath,String datasettype,String namedref, boolean is_text){
		Dataset dataset = ae_create_dataset(datasettype,datasetname,"");
		FileManagement.DatasetFileInfo fileInfo = new FileManagement.DatasetFileInfo();
		FileManagement.DatasetFileInfo[] fileinfos = new FileManagement.DatasetFileInfo[1];
		File file = new File(filepath);
		// The client id, allowReplace set to true and createNewVersion set to false are the same
		// for every upload; only the file, its named reference type and the text flag vary.
		fileInfo.clientId = "file_1";
		// The path is resolved against the working directory; nothing here checks that the file
		// exists.
		fileInfo.fileName = file.getAbsolutePath();
		fileInfo.namedReferencedName = namedref;
		fileInfo.isText = is_text;
		fileInfo.allowReplace = true;
		fileinfos[0] = fileInfo;
		
		FileManagement.GetDatasetWriteTicketsInputData inputData = new FileManagement.GetDatasetWriteTicketsInputData();
		inputData.dataset = dataset;
		inputData.createNewVersion = false;
		inputData.datasetFileInfos = fileinfos;
		return inputData;
	}
	
	
	
	public static File[] ae_download_file(Dataset datasetmodel) throws NotLoadedException{
		PropertiesUtil properties =new PropertiesUtil();
		String FMS_HOME = properties.getProperyValue("FMS_HOME");
		System.out.println("FMS_HOME:" + FMS_HOME);
	    // FMS_HOME is set before the FileManagementUtility is built; if the property is absent,
	    // System.setProperty throws NullPointerException on the null value.
	    System.setProperty("FMS_HOME", FMS_HOME);
		// ref_list is loaded first because get_ref_list throws NotLoadedException for a property
		// that has not been fetched.
		STProp.loadObjectProperties(datasetmodel, new String[]{"ref_list"});
		ModelObject[] refObjs = datasetmodel.get_ref_list();
		FileManagementUtility fmsFileManagement = new FileManagementUtility(TcSession.getConnection());
		GetFileResponse response = fmsFileManagement.getFiles(refObjs);
		return response.getFiles();
	}
	
	public static Dataset ae_create_dataset(String type, String name, String desc){
		DataManagement.DatasetProperties2 props = new DataManagement.DatasetProperties2();
		props.clientId = "datasetWriteTixTestClientId";
		props.type = type;
		props.name = name;
		props.description = desc;
		
		DataManagement.DatasetProperties2[] currProps = {props};
		
		DataManagementService dmService = DataManagementService.getService(TcSession.getConnection());
		com.teamcenter.services.strong.core._2006_03.DataManagement.CreateDatasetsResponse response = dmService.createDatasets2(currProps);
		return response.output[0].dataset;
	}

	
}
