package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.proxy.PACNotFoundException;
import com.teamcenter.net.proxy.ProxyResolutionException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import org.mozilla.javascript.ClassShutter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.FunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * The PAC parser is responsible for loading, compiling and executing the PAC file. 
 * Parses the given PAC file and compile the scripting objects into the context.
 * It registers the PAC functions client machine objects into the context. 
 *
 */

public class PacParser extends ScriptableObject
{		
	private static final long serialVersionUID = 1L;
	private Scriptable compiledFnObjects = null;
	private transient Context context;

    private static final transient TCCSMLDLog LOG = TCCSLogFactory.getLog(PacParser.class);  

    @Override
    public String getClassName()
    {
        return "PacParser";
    }
	
    /* The PacFunctions class provides the standard PAC fuctions.  The names of 
     * the methods must match those used in the javascript source.
     */
	protected static class PacFunctions
	{
		/** The ShRegExp class takes a string and checks to see if the string matches the 
		 *  argument expression. 
		 *
		 */
		public static class ShRegExp
		{
		    /**
		     * Pattern split into literal runs and single "*" or "?" tokens; for "*.example.?" the
		     * tokens are "*", ".example.", "?".
		     */
		    private ArrayList<String> pattern = null;
		    private String input = null;

		    public ShRegExp() 
		    {
		    }
		    
		    /* Creates a ShRegExp with the given pattern */
		    public ShRegExp(String inputStr, String patternStr) 
		    {
		    	input = inputStr;
    		    StringTokenizer tokenizer = new StringTokenizer(patternStr,
                    "*?", true);
    		    
    		    // The tokenizer keeps delimiters as tokens, so each wildcard character becomes its
    		    // own list entry.
    		    pattern = new ArrayList<String>(tokenizer.countTokens());
    		    
    		    while (tokenizer.hasMoreTokens()) 
    		    {
    		        pattern.add(tokenizer.nextToken());
    		    }
		    }

		    /* Checks to see if the string matches the pattern    	
		     * @return matching result */
		    public boolean match() 
		    {
		        return match(0, 0);
		    }

		    /* Checks to see if the string matches the pattern */
		    public boolean match(int patPos, int inputPos) 
		    {
				// Completed the whole pattern, now checking if the string 
		        // also has completed
		        if (patPos >= pattern.size()) return (inputPos == input.length());
		        
		        String token = pattern.get(patPos);
		        
		        if ("*".equals(token)) return processStar(patPos + 1, inputPos);  
		        else if ("?".equals(token)) 
		        {
		        	//One character comparison
		        	if (inputPos < input.length()) return match(patPos + 1, inputPos + 1);
		        } 
		        else 
		        {
		        //Actual Comparison here
		            if (input.startsWith(token, inputPos)) return match(patPos + 1, inputPos + token.length());
		        }
		        return false;
		    }
		    
		    /* Matches the star in wild card pattern */
		    public boolean processStar(int patPos, int inputPos) 
		    {
				// '*' at the end of the pattern
		        if (patPos >= pattern.size()) return true;  
		        else
		        {
		        	// The star tries every start position from inputPos up to length-1; it never
		        	// tries the empty remainder at the end, which is safe only because a trailing
		        	// star returns earlier.
		        	for (int tempPos = inputPos; tempPos < input.length(); tempPos++)
			            if (match(patPos, tempPos)) return true;
		        	return false;
		        }
		    }
		}
		
		/* Compares the input text string against the simple shell expression and
		 * returns true if text matches
		 * 
		 * @return result of the execution 
		 * */		
		public static boolean shExpMatch (String url, String regexp)
		{			
		    ShRegExp regExp = new ShRegExp(url, regexp);
		    return regExp.match();
		}
		
		/*resovles the host name to obtain the ip address
		 * @return ip address
		 */
		public static String dnsResolve (String host)
		{
			// An unresolvable host yields "" instead of an exception, so script callers must test
			// for the empty string.
			String ipAddr = "";
			try
			{
			    ipAddr = InetAddress.getByName(host).getHostAddress();
			}
			catch (Exception e)
			{
				// exception is expected, no need to propagate it up
				e.getMessage();
			}
			return ipAddr;
		}
		
		/* Returns true if the host name string is resolvable via gethostbyname(). 
		 * @return  true or false*/
		public static boolean isResolvable (String host)
		{
			boolean result = false;
			try
			{
				// Trying to resolve the host name
			    InetAddress.getByName(host).getHostAddress();
			    result = true;
			}
			catch (Exception e)
			{
				result = false;
			}
			
			return result;
		}

		/* Computes client machine's IP address 
		 * @return Machine's IP address */
		public static String myIpAddress()
		{		
			InetAddress clientIPAddress = null;
			try
			{  
		    	clientIPAddress = InetAddress.getLocalHost();
		    }
			catch (UnknownHostException e)
			{
				if (LOG.isError()) LOG.error(e.getMessage());
				return null;
			}
		    String clientIP = clientIPAddress.toString();			
			int index = clientIP.indexOf('/');
			if (index >= clientIP.length()) return null;
			return clientIP.substring(index+1);
		}
		
		/* Checks if the given host is inside the subpattern of subnet mask  
		 * @return true if Match, false otherwise*/
		public static boolean isInNet (String host, String pattern, String mask)
		{
		    // If resolution fails the host string is empty, no octets are compared, and the
		    // leftover pattern tokens make the result false.
		    String dnsHost = dnsResolve(host);
		    
		    StringTokenizer hostTok = new StringTokenizer(dnsHost, ".");
		    StringTokenizer patternTok = new StringTokenizer(pattern, ".");		    
		    StringTokenizer maskTok = new StringTokenizer(mask, ".");		   
		    
		    while (hostTok.hasMoreTokens() && patternTok.hasMoreTokens() && maskTok.hasMoreTokens())
		    {
		        String hostOctet = hostTok.nextToken();
		        String patternOctet = patternTok.nextToken();
		        
		        String maskOctet = maskTok.nextToken();
		        // Each octet is compared under its mask bits, so a mask of "0" lets that octet match
		        // and "240" compares only its top four bits.
		        try
		        {
		            int maskBits = Integer.parseInt(maskOctet);
		            if ((Integer.parseInt(hostOctet) & maskBits) != (Integer.parseInt(patternOctet) & maskBits)) return false;
		        }
		        catch (NumberFormatException e)
		        {
		            if (maskOctet.equals("255") && !hostOctet.equals(patternOctet)) return false;
		        }
		    }
		    
		    // Checking if all octets were covered by pattern iteration
		    if (hostTok.hasMoreTokens() || patternTok.hasMoreTokens() || maskTok.hasMoreTokens()) return false;
		    else return true;
		}
		
		/* Checks if the given host is inside the domain or not. 
		 * @return Boolean result */
		public static boolean dnsDomainIs (String host, String domain)
		{
			if (host.endsWith(domain)) return true;
			else return false;
		}
		
		/* Matches the unqualified host and also fully qualified domain name of the host 
		 * @return Boolean result */
		public static boolean localHostOrDomainIs (String host, String domain)
		{
			if (domain.startsWith(host)) return true;
			else return false;
		}
		
		/* Checks to see if the given host name is plain, i.e. no dots in the name 
		 * @return Boolean value */
		public static boolean isPlainHostName (String host)
		{
		    if (host.indexOf(".") > -1) return false;
		    else return true;
		}
		 
		/* Computes the number of domain levels in the given host name. 
		 * @return int value representing depth of the domain */
		public static int dnsDomainLevels (String host)
		{
			int count = 0;
			int startPos = 0;
			while ((startPos = host.indexOf(".", startPos + 1)) > -1) count++;
			return count;
		}
		
		/* Determines whether or not the current local time falls within the
		 * specified range of weekdays 
		 * @return true if it matches, false otherwise*/
		public static boolean weekdayRange(String weekDay1, String weekDay2, String gmt)
		{
			// Map containing values of week days i.e. SUN -> 1
			Map<String, Integer> dayMap = new HashMap<String, Integer>();
			dayMap.put("SUN", 1);
			dayMap.put("MON", 2);
			dayMap.put("TUE", 3);
			dayMap.put("WED", 4);
			dayMap.put("THU", 5);
			dayMap.put("FRI", 6);
			dayMap.put("SAT", 7);		
		
			Calendar cal = Calendar.getInstance();
			weekDay1 = weekDay1.toUpperCase();
			weekDay2 = weekDay2.toUpperCase();
			gmt = gmt.toUpperCase();
			int day;
			TimeZone timeZ;
			
			// A second argument of "GMT" means a single-day check in GMT, matching the PAC form
			// weekdayRange("MON", "GMT").
			if (gmt.equals("GMT") || weekDay2.equals("GMT"))
			{
				// setting the time to GMT
				timeZ = TimeZone.getTimeZone("GMT+0");
				cal.setTimeZone(timeZ);
				day = cal.get(Calendar.DAY_OF_WEEK);
			}
			else
			{
				timeZ = TimeZone.getDefault();
				cal.setTimeZone(timeZ);
				day = cal.get(Calendar.DAY_OF_WEEK);
			}
			if (!weekDay1.equals("UNDEFINED"))
			{
				// Checking only one day
				if (weekDay2.equals("UNDEFINED") || weekDay2.equals("GMT"))
				{
					// An unknown day name makes dayMap.get return null and unboxing it throws
					// NullPointerException.
					if (day == dayMap.get(weekDay1)) return true;
					else return false;
				}
				else
				{
					// day range is in sequence
					if (dayMap.get(weekDay1) <= dayMap.get(weekDay2))
					{
						if (day >= dayMap.get(weekDay1) && day <= dayMap.get(weekDay2)) return true;
						else return false;
					}
					else
					{
						// day range is out of sequence
						if (day < dayMap.get(weekDay1) && day > dayMap.get(weekDay2)) return false;
						else return true;
					}
				}					
			}
			// Default result is true
			return true;
		}
	}
	
	public static String loadFile(File pacFile) throws PACNotFoundException
	{    	 
	 	StringBuilder pacFileBody = new StringBuilder();
	   	StringBuilder sBuilder = null;   	
		try
		{				
			BufferedReader br = new BufferedReader(new FileReader(pacFile));
			// ready() stops reading as soon as no buffered input is immediately available, which
			// for a local file is normally end of file.
			while(br.ready()) 
			{
			    	String line = br.readLine();
			    	if (line != null) sBuilder = new StringBuilder(line);					
			       	sBuilder.append("\r\n");
			       	pacFileBody.append(sBuilder);			       	
				}
			br.close();
		}
		catch (IOException e) 
		{
			throw new PACNotFoundException(e.getMessage());
		}
	    return pacFileBody.toString();
	}
	
	/**
	 * Builds a fresh global scope, installs the PAC helper functions, then runs the script so its
	 * top-level functions are defined in that scope.
	 */
	public void compilePacFile(String pacFileBody) throws ProxyResolutionException
	{		
		//Embed to the "context" object in the Cx Thread-Local storage
		context = Context.enter();
		// The shutter must be set before the script runs so scripts cannot reach Java classes.
		denyJavaAccess(context);
		compiledFnObjects = context.initStandardObjects();
		try
		{				
			//Register the standard PAC functions
			registerFunction( "shExpMatch", PacFunctions.class.getMethod("shExpMatch", new Class[]{String.class, String.class}), compiledFnObjects);
			registerFunction( "dnsResolve", PacFunctions.class.getMethod("dnsResolve", new Class[]{String.class}), compiledFnObjects);
			registerFunction( "isResolvable", PacFunctions.class.getMethod("isResolvable", new Class[]{String.class}), compiledFnObjects);
			registerFunction("isInNet", PacFunctions.class.getMethod("isInNet", new Class[]{String.class, String.class, String.class}), compiledFnObjects);
			registerFunction("weekdayRange", PacFunctions.class.getMethod("weekdayRange", new Class[]{String.class, String.class, String.class}), compiledFnObjects);
			registerFunction( "dnsDomainIs", PacFunctions.class.getMethod("dnsDomainIs", new Class[]{String.class, String.class}), compiledFnObjects);
			registerFunction( "isPlainHostName", PacFunctions.class.getMethod("isPlainHostName", new Class[]{String.class}), compiledFnObjects);
			registerFunction( "myIpAddress", PacFunctions.class.getMethod("myIpAddress"), compiledFnObjects);
			registerFunction( "dnsDomainLevels", PacFunctions.class.getMethod("dnsDomainLevels", new Class[]{String.class}), compiledFnObjects);
			registerFunction( "localHostOrDomainIs", PacFunctions.class.getMethod("localHostOrDomainIs", new Class[]{String.class, String.class}), compiledFnObjects);									
		}
		catch (Exception e)
		{			
			// If registration fails the context entered above is not exited.
			throw new ProxyResolutionException(e.getMessage());
		}
		// Evaluate the string representation of PAC file as Javascript source
		context.evaluateString(compiledFnObjects, pacFileBody, "MyPacFile", 1, null);
		Context.exit();
	}
	
	/* PAC scripts only need the standard and registered PAC functions,
	 * so no Java class is made visible to them. */
	private static void denyJavaAccess(Context cx)
	{
		try
		{
			cx.setClassShutter(new ClassShutter()
			{
				public boolean visibleToScripts(String className)
				{
					return false;
				}
			});
		}
		catch (SecurityException e)
		{
			// the class shutter of this context is already set
		}
	}
	
	protected void registerFunction( String name, Method method, Scriptable scriptable )
	{
	    final FunctionObject functionObj = new FunctionObject(name, method, scriptable);
	    ScriptableObject.putProperty(scriptable, name, functionObj);
	}
	
	public String evaluatePAC(URI uri, String host) throws ProxyResolutionException
	{	
		context = Context.enter();
		denyJavaAccess(context);
		// Retrieve reference to the PAC function
		Object functionObj = compiledFnObjects.get("FindProxyForURL", compiledFnObjects);
		Vector<Object> arguments = new Vector<Object>();
		arguments.add(uri.toString());
		arguments.add(host);			
		if (functionObj instanceof Function)
		{
		    Object[] functionArgs = {arguments.elementAt(0), arguments.elementAt(1)};
		    Function func = (Function)functionObj;
		    // The context entered above is exited once the call completes.
		    try
		    {
		        Object result = func.call(context, compiledFnObjects, compiledFnObjects, functionArgs);
		        return result.toString();
		    }
		    finally
		    {
		        Context.exit();
		    }
		}
		else
		{
			Context.exit();
			throw new ProxyResolutionException();
		}			
	}
	
}
