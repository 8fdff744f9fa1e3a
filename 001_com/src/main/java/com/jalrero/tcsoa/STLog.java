/*
 * Appends timestamped log lines to a per-run file and, optionally, to a shared file in the TEMP
 * directory, all through shared static state, so every caller of this class writes to the same
 * pair of files. The per-run path is built lazily on the first info, warn or error call. It is
 * rebuilt whenever prefix, suffix, directory or the timestamp flag changes through a setter. Each
 * level method filters against log_level, formats one line and hands it to STFile.writeAppend. An
 * IOException from either write becomes a RuntimeException.
 */
package com.jalrero.tcsoa;

import java.io.IOException;

/**
 * 日志记录类
 *
 */
public class STLog {
	
	
	/**
	 * 信息输出级别.
	 */
	public static final int LEVEL_INFO = 0;
	/**
	 * 警告级别.
	 */
	public static final int LEVEL_WARN = 1;
	/**
	 * 错误级别.
	 */
	public static final int LEVEL_ERROR = 2;
	/**
	 * 默认日志初始化后会自动创建日志文件.
	 */
	public static String logfile = "";

    /**
     * 日志输出级别.
     */
    private static int log_level = LEVEL_INFO;
    /**
     * 文件前缀.
     */
    private static String prefix = "st";
    /**
     * 文件后缀.
     */
    private static String suffix = ".log";
    /**
     * 文件存放目录,now is setting %temp%.
     */
    private static String directory = "";
    /**
     * 是否在文件名中创建时间戳.
     */
    private static boolean timeStamp = true;
    /**
     * 系统日志文件名.
     */
    private static String syslogfile = "";
    /**
     * 是否在系统日志文件中记录.
     */
    private static boolean syslogIsOpen = true;

    public static String getPrefix() {
        return prefix;
    }

    public static void setPrefix(String prefix) {
        STLog.prefix = prefix;
        // Rebuilding here makes the new value take effect on the next write. The file written so
        // far is left where it is.
        init();
    }

    public static String getSuffix() {
        return suffix;
    }

    public static void setSuffix(String suffix) {
        STLog.suffix = suffix;
        init();
    }

    public static String getDirectory() {
        return directory;
    }

    public static void setDirectory(String directory) {
        STLog.directory = directory;
        init();
    }

    public static boolean isTimeStamp() {
        return timeStamp;
    }

    public static void setTimeStamp(boolean timeStamp) {
        STLog.timeStamp = timeStamp;
        // The stamp is read again at each rebuild, so any setter call can move logging to a
        // freshly stamped path.
        init();
    }

    public static boolean isSyslogIsOpen() {
        return syslogIsOpen;
    }

    public static void setSyslogIsOpen(boolean syslogIsOpen) {
        // No rebuild is needed, because the flag is checked on every write, unlike the path
        // fields.
        STLog.syslogIsOpen = syslogIsOpen;
    }

    /**
     * Only the per-run path is rebuilt. syslogfile is set once by initsyslog, and no setter
     * changes it.
     */
    private static void init() {

        logfile = st_make_file_path_with_time_stamp(prefix, suffix);
    }

    private static void initsyslog() {
        StringBuffer syslogfileBuffer = new StringBuffer();
        // The shared file always sits in TEMP, whatever the directory setting. If TEMP is unset,
        // getenv returns null and StringBuffer.append writes "null", giving "null/sys_st.log".
        syslogfileBuffer.append(System.getenv("TEMP"));
        syslogfileBuffer.append("/sys_st.log");
        syslogfile = syslogfileBuffer.toString();
    }

    public static String st_make_file_path_with_time_stamp(String file_prefix, String file_suffix) {
        // An empty directory is replaced by TEMP on the first build and stored, so later
        // getDirectory calls return that TEMP path rather than "".
        if ("".equals(directory)) {
            directory = System.getenv("TEMP");
        }
        StringBuffer full_pathBuffer = new StringBuffer(directory);
        full_pathBuffer.append("/");
        full_pathBuffer.append(file_prefix);
        // Example: directory /tmp, prefix "st", suffix ".log" and timestamp on gives
        // /tmp/st<stamp>.log. With the timestamp off it gives /tmp/st.log.
        if (timeStamp)
            full_pathBuffer.append(STDate.date_get_time_stamp());
        full_pathBuffer.append(file_suffix);
        return full_pathBuffer.toString();
    }

    public static int getLog_level() {
        return log_level;
    }

    /**
     * 日志输出级别.
     *
     * @param log_level 日志输出级别, 请使用 STLog.LEVEL_*常量作为识别
     */
    public static void setLog_level(int log_level) {
        // No range check is made. Any int is stored, and the level methods compare it numerically
        // against the three constants.
        STLog.log_level = log_level;
    }

    public static void info(String message) {
        if ("".equals(logfile))
            init();

        if ("".equals(syslogfile))
            initsyslog();

        // Returns only when log_level is above LEVEL_INFO, so INFO lines are written only at level
        // 0 or below. Example: at level 1 (WARN), info is skipped while warn and error still
        // write.
        if (log_level >= LEVEL_INFO && log_level != LEVEL_INFO)
            return;

        StringBuffer sb = new StringBuffer("jalrero code log ");
        String current_time = STDate.date_get_current_time("MM-dd HH:mm:ss");
        sb.append(current_time);
        sb.append(" INFO ").append(message);
        try {
            // The per-run file is written first. If that write throws, the shared file does not
            // get this line.
            STFile.writeAppend(logfile, "UTF-8", sb.toString(), true);

            if (syslogIsOpen)
                STFile.writeAppend(syslogfile, "UTF-8", sb.toString(), true);
        } catch (IOException e) {
            // Only the message is kept; the IOException's type and stack trace are not passed on.
            throw new RuntimeException(e.getMessage());
        }
    }

    public static void warn(String message) {
        if ("".equals(logfile))
            init();

        if ("".equals(syslogfile))
            initsyslog();

        // Same rule shifted by one: warn lines are written at level 1 or below and dropped at
        // level 2.
        if (log_level >= LEVEL_WARN && log_level != LEVEL_WARN)
            return;

        StringBuffer sb = new StringBuffer("jalrero code log ");
        String current_time = STDate.date_get_current_time("MM-dd HH:mm:ss");
        sb.append(current_time);
        sb.append(" WARN ").append(message);
        try {
            STFile.writeAppend(logfile, "UTF-8", sb.toString(), true);
            if (syslogIsOpen)
                STFile.writeAppend(syslogfile, "UTF-8", sb.toString(), true);

        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static void error(String message) {
        if ("".equals(logfile))
            init();

        if ("".equals(syslogfile))
            initsyslog();

        // Writes at level 2 or below, so none of the three constants filters errors out. Only a
        // level above 2 silences them.
        if (log_level == LEVEL_ERROR || log_level < LEVEL_ERROR) {
            StringBuffer sb = new StringBuffer("jalrero code log ");
            String current_time = STDate.date_get_current_time("MM-dd HH:mm:ss");
            sb.append(current_time);
            sb.append(" ERROR ").append(message);
            try {
                STFile.writeAppend(logfile, "UTF-8", sb.toString(), true);
                if (syslogIsOpen)
                    STFile.writeAppend(syslogfile, "UTF-8", sb.toString(), true);
            } catch (IOException e) {
                throw new RuntimeException(e.getMessage());
            }
        }
    }

    /**
     * 记录信息日志.
     *
     * @param message 日志内容
     */
    public static void LOG(String message) {
        info(message);
    }

    /**
     * 记录开始日志.
     *
     * @param message 日志输出字符串.
     */
    public static void LOG_start(String message) {
        info("<start running> " + message);
    }

    /**
     * 记录结束信息.
     *
     * @param message 日志输出字符串.
     */
    public static void LOG_end(String message) {
        info("<end normal exit> " + message);
    }

    /**
     * 记录参数不合法.
     *
     * @param message 日志输出字符串.
     */
    public static void LOG_illegal(String message) {
        // LOG_illegal, LOG_exception and LOG_runtime all go through error, so they are written at
        // every level up to LEVEL_ERROR, unlike LOG_start and LOG_end.
        error("<arguments illegal> " + message);
    }

    public static void LOG_exception(String message) {
        error("<have exception> " + message);
    }

    public static void LOG_runtime(String message) {
        error("<have runtime exception> " + message);
    }

    /**
     * 获得方法调用轨迹信息.
     *
     * @return 返回方法调用轨迹信息对象
     */
    public static String getTraceInfo() {
        StringBuffer sb = new StringBuffer();
        // Element 0 of the trace is this method itself, so element 1 is the direct caller. In
        // STLog.LOG_illegal(STLog.getTraceInfo()), that caller is the method evaluating the
        // argument.
        StackTraceElement[] stacks = new Throwable().getStackTrace();
        sb.append("class: ").append(stacks[1].getClassName()).append("; method: ")
                .append(stacks[1].getMethodName()).append("; line: ")
                .append(stacks[1].getLineNumber());
        return sb.toString();
    }

    /**
     * 获得当前类,行信息.
     *
     * @return 返回当前类,行信息对象
     */
    public static String getLineInfo() {
        // Uses the same caller frame as getTraceInfo, but reports the source file name and line
        // instead of class and method.
        StackTraceElement ste = new Throwable().getStackTrace()[1];
        return ste.getFileName() + ": Line " + ste.getLineNumber();
    }
	

}
