/*
 * Reads preference values through PreferenceManagementService and turns one preference into an
 * OracleInfo for STOracle. pref_get_preference_values calls refreshPreferences, fetches one named
 * preference and copies its values into a new array, logging each one. pref_get_oracle_infomation
 * parses those values as key=value lines. It optionally Base64-decodes the password and converts
 * the dbname entry into a thin JDBC URL through getDBUrl.
 */
package com.jalrero.tcsoa;

import com.teamcenter.clientx.TcSession;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.administration.PreferenceManagementService;
import com.teamcenter.services.strong.administration._2012_09.PreferenceManagement;
import com.teamcenter.soa.client.Connection;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.xerces.impl.dv.util.Base64;

/**
 * 处理有关首选项读写的操作.
 *
 */
public class STPref {


    /**
     * 查询首选项数据
     *
     * @param preferenceName 首项名称
     * @return 正常查询后返回响应的首选项数据,异常返回空数组
     */
    public static String[] pref_get_preference_values(String preferenceName) {
        List<String> value_list = new ArrayList<>();
        Connection connection = TcSession.getConnection();
        PreferenceManagementService preService = PreferenceManagementService.getService(connection);

        try {
			// A failed refresh is only printed, and the lookup below still runs.
			preService.refreshPreferences();
		} catch (ServiceException e) {
			e.printStackTrace();
		}
        
        PreferenceManagement.GetPreferencesResponse preferences = preService.getPreferences(new String[]{preferenceName}, false);
        if (preferences.response != null) {
            if (preferences.response.length > 0) {
                // Only the first response entry is read, matching the single name requested.
                PreferenceManagement.CompletePreference completePreference = preferences.response[0];
                String[] values = completePreference.values.values;
                if (values != null && values.length > 0) {
                    for (int i = 0; i < values.length; i++) {
                        String temp_value=values[i];
                        // 密码项不写入日志
                        String logged_value = (temp_value != null && temp_value.startsWith("password=")) ? "password=***" : temp_value;
                        // Each value is logged at WARN level, so it appears unless log_level is
                        // above 1.
                        STLog.warn(new StringBuilder("temp_value:").append(logged_value).toString());
                        value_list.add(temp_value);
                    }
                } else {
                    STLog.error("#please configure the preference!");
                }
            } else {
                STLog.error("#preferences.response.length===0");
            }
        } else {
            STLog.error("#please configure the preference!(preferences.response==null)!");
        }
        // Missing or empty preferences yield an empty array, never null, so callers can check the
        // length alone.
        return value_list.toArray(new String[value_list.size()]);
    }

    public static OracleInfo pref_get_oracle_infomation(String preferenceName,boolean deCodeByBase64) {
    	OracleInfo info = null;
        String[] pref_values = pref_get_preference_values(preferenceName);
        // An empty array from the lookup means the preference is missing or has no values.
        if (pref_values == null || pref_values.length == 0) {

        	STLog.error("get preference "+preferenceName+" failed!");
            return null;
        }

    	// Unknown keys and entries without '=' are skipped, so a field whose line is absent is
    	// never set here.
    	info = new OracleInfo();
        for (int i = 0; i < pref_values.length; i++) {
            // Entries must be key=value; the value may itself contain '=', such as Base64 padding.
            String[] splitor = pref_values[i].split("=", 2);
            if (splitor != null && splitor.length == 2) {

                String key = splitor[0];
                String val = splitor[1];
               
                if (key.equals("username")) {
                    info.setUsername(val);
                } else if (key.equals("password")) {
                    
                	if (deCodeByBase64) {
						byte[] decode = Base64.decode(val);
						// The decoded bytes are turned into text with the platform default
						// charset.
						String password = new String(decode);
						info.setPassword(password);
					}else {
						info.setPassword(val);
					}
                } else if (key.equals("dbname")) {
                	
                	STLog.info("dbname:"+val);
                	// getDBUrl returns null for an empty value or one not of the form host/name,
                	// and that null is then stored as the URL.
                	String dbUrl = getDBUrl(val);
                	STLog.warn("using in oracle dbname:"+dbUrl);
                    info.setDbname(dbUrl);
                }
            }
        }
        return info;
    }

    /**
     * pref得到的oracle连接配置字串转化为Oracle_url.
     * @param pref_dburl 字符转 #203.0.113.10/DBNAME
     * @return jdbc:oracle:thin:@203.0.113.10:DBNAME
     */
    private static String getDBUrl(String pref_dburl) {
		String OracleUrl = null;

        if (StringUtils.isEmpty(pref_dburl)) {
            STLog.LOG_illegal(STLog.getTraceInfo());
            return null;
        }
        STLog.warn("pref_dburl:"+pref_dburl);
        // Example: "dbhost:1521/ORCL" splits into "dbhost:1521" and "ORCL", giving
        // jdbc:oracle:thin:@dbhost:1521:ORCL. A value with no slash, or with more than one, leaves
        // OracleUrl null.
        String[] split = pref_dburl.split("/");

        if(split.length==2)
        {
        	String ipaddr = split[0];
        	String dbname = split[1];
        	OracleUrl = "jdbc:oracle:thin:@";
        	OracleUrl+=ipaddr;
        	OracleUrl+=":";
        	OracleUrl+=dbname;

        }
        return OracleUrl;

	}

}
