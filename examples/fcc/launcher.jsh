// Drives the FSCLauncher of 011 from jshell: starts the FSC of launcher-master.xml (local configuration fsc.xml)
// as a child JVM in FMS_HOME, checks it answers, and stops it with the admin commands.
import com.teamcenter.fms.clientcache.config.FSCLauncher;
String home = System.getenv("FMS_HOME");
FSCLauncher launcher = new FSCLauncher(System.getProperty("java.home"), home, home + "/");
System.out.println("FSC started: " + launcher.startServer("launcher-master.xml", "fsc", "http://127.0.0.1:4703"));
launcher.stopAllServers();
/exit
