/*
 * Shared console logger that prints every level to standard output and reports every level as
 * enabled, so callers' level checks always pass.
 */
package com.teamcenter.fms.config;

public final class FMSConsoleLogger implements FMSLogger {

	/* Singleton class */
	private static final FMSConsoleLogger INSTANCE = new FMSConsoleLogger();
	private FMSConsoleLogger() {
	}
	public static FMSConsoleLogger getInstance() {
		return INSTANCE;
	}
	
	/* Methods */
	public void error(String msg) {
		System.out.println(msg);
	}
	
	public void error(String msg, Exception e) {
		// Message and exception text are joined with no separator, and the stack trace goes to
		// standard error.
		System.out.println(msg + e.getMessage());
		e.printStackTrace();
	}
	
	public void warn(String msg) {
		System.out.println(msg);
	}
	
	public void info(String msg) {
		System.out.println(msg);
	}
	
	public void debug(String msg) {
		System.out.println(msg);
	}
	
	public boolean isError() {
		return true;
	}
	
	public boolean isWarn() {
		return true;
	}
	
	public boolean isInfo() {
		return true;
	}
	
	public boolean isDebug() {
		return true;
	}
}
