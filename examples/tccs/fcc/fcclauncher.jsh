// Drives FCCLauncher (010) from jshell: starts the FCC of FMS_HOME as a child JVM with the user
// configuration fcc-user.xml, asks fccstat (FMS_HOME/bin/fccstat) for its summary, and stops it.
import com.teamcenter.fms.clientcache.config.FCCLauncher;
String home = System.getenv("FMS_HOME");
FCCLauncher launcher = new FCCLauncher(System.getProperty("java.home"), home, home + "/", System.getenv("TCCS_CONFIG"));
System.out.println("FCC started: " + launcher.startFcc("fcc-user.xml"));
System.out.println(launcher.captureStatCommand("-summary"));
launcher.stopFcc();
/exit
