/*
 * Runs SQL against an Oracle database over JDBC, opening a new connection from an OracleInfo on
 * every call and closing it before returning. Queries copy their rows into a CachedRowSet, so the
 * result stays readable after the statement, result set and connection are closed. SQL errors are
 * logged through STLog and rethrown as IOException.
 */
package com.jalrero.tcsoa;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * oracle数据库连接
 *
 */
public class STOracle {
	
	/**
	 * 获取数据库连接
	 * @param info
	 * @return
	 */
	private static  Connection getConnection(OracleInfo info)
	{
		 Connection connect = null;
		 //加载驱动类
		 try {
				// Loading the driver class by name registers it with DriverManager. A missing
				// driver surfaces as an unchecked RuntimeException.
				Class.forName("oracle.jdbc.driver.OracleDriver");
			} catch (ClassNotFoundException e) {
				throw new RuntimeException("##driver is error!");
			}
			//建立连接
			try {
				// The dbname field is used as the JDBC URL, so it must already be in
				// jdbc:oracle:thin form, as STPref.getDBUrl builds it.
				connect = DriverManager.getConnection(info.getDbname(), info.getUsername(), info.getPassword());
			} catch (SQLException e) {
				// The SQLException is not chained, so only info.toString() reaches the caller.
				throw new RuntimeException(info.toString());
			}
			return connect;
	}
	 
	 /**
	  * Closes in reverse order of opening and swallows each SQLException, so one failed close does
	  * not stop the next.
	  */
	 private static void close(Statement stat,ResultSet rs,Connection con)
	 {
		 if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {

				}
			}
			if (stat != null) {
				try {
					stat.close();
				} catch (SQLException e) {

				}
			}
			if (con != null) {
				try {
					con.close();
				} catch (SQLException e) {

				}
			}
	 }
	 

	 /**
	  * Variant for updates, which have no result set to close.
	  */
	 private static void close(Statement stat,Connection con)
	 {
	 
			if (stat != null) {
				try {
					stat.close();
				} catch (SQLException e) {

				}
			}
			if (con != null) {
				try {
					con.close();
				} catch (SQLException e) {

				}
			}
	 }
	  
	/**
	 * 从oracle数据库执行查询语句，返回qry的结果集
	 * @param info oracle数据库连接信息
	 * @param sql 查询的sql语句
	 * @param params, sql语句中?占位符依次对应的参数
	 * @return ResultSet集合
	 * @throws IOException
	 */
	public ResultSet oracle_query(OracleInfo info,String sql,String...params) throws IOException{

		ResultSet rs = null;
		CachedRowSet cached = null;
		//连接数据库
		Connection connection =getConnection(info);
		// 创建Statement/PreparedStatement对象
		PreparedStatement pst = null;
		try {
			
		// If the connection is closed, only an error line is logged, and the method returns null
		// because cached is never assigned.
		if(connection!=null && !connection.isClosed())
		{
			pst = connection.prepareStatement(sql);
			// Each parameter is bound as a string at the 1-based JDBC index i + 1, in the order
			// given.
			for (int i = 0; i < params.length; i++) {
				 pst.setString(i + 1, params[i]);
			}
			// 执行sql语句，返回结果集
			 rs = pst.executeQuery();
			 cached = RowSetProvider.newFactory().createCachedRowSet();
			 // populate reads every row into memory here, before finally closes rs. Returning rs
			 // itself would hand the caller a closed result set.
			 cached.populate(rs);
		}else
		{
			STLog.error("oracle connect failed!");
		}
		
		} catch (SQLException e) {
			STLog.error(e.getMessage());
			e.printStackTrace();
			throw new IOException(e);
		}finally
		{
			//释放资源
			close(pst, rs, connection);
		}
		
		// The declared type is ResultSet, but the object is the detached CachedRowSet, or null
		// when the connection was closed.
		return cached;
	}
	
	/**
	 * 从oracle数据库更新条目，无返回结果集
	 * @param info oracle数据库连接信息
	 * @param sql 执行的sql更新语句
	 * @throws IOException
	 */
	public  void oracle_update(OracleInfo info,String sql) throws IOException{
		//连接数据库
		Connection connection =getConnection(info);
		// 创建preparedStatement
		PreparedStatement pst = null;
		// Auto-commit is turned off so that the update is committed explicitly on this connection.
		// Any SQLException is logged and rethrown as an IOException.
		try {
			if(connection!=null && !connection.isClosed())
			{
				connection.setAutoCommit(false);
				// Unlike oracle_query, no parameters are bound, so the SQL text must be complete
				// as passed.
				pst = connection.prepareStatement(sql);
				// 使用executeUpdate执行更新
				pst.executeUpdate();
				// 提交
				connection.commit();
			}else
			{
				STLog.error("oracle connect failed!");
			}
		} catch (SQLException e) {
			// The trace line names oracle_update as the failing method, because getTraceInfo
			// reports its direct caller.
			STLog.LOG_runtime(STLog.getTraceInfo());
			STLog.error(e.getMessage());
			 e.printStackTrace();
			throw new IOException(e);
		} finally {
			// 关闭资源
			close(pst, connection);
		}
	}
	

	
}
