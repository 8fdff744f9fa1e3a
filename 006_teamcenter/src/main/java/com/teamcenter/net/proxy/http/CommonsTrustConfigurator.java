/*
 * Switches the process-wide https Protocol registration of commons-httpclient according to the
 * TCCS HTTP certificate setting. When that setting parses as true, an https Protocol using
 * EasySSLProtocolSocketFactory replaces the registered one; otherwise the saved original is put
 * back.
 */
package com.teamcenter.net.proxy.http;

import com.teamcenter.net.commservice.HttpConfig;
import com.teamcenter.net.commservice.TCCSConfiguration;

import org.apache.commons.httpclient.protocol.Protocol;

public final class CommonsTrustConfigurator {
   /**
    * Non-null exactly while the replacement is registered, and holds what must be restored.
    */
   private static Protocol originalHTTPSProtocol;
   private static Protocol trustingHTTPSProtocol;

   private static TCCSConfiguration tccsconf = null;

   private CommonsTrustConfigurator() {
   }

   public static synchronized void checkServerTrustOption() {
      tccsconf = TCCSConfiguration.getInstance();
      HttpConfig hConfig = tccsconf.getHttpConfig();
      boolean allowUntrustedCertificates = false;
      if (hConfig != null) {
         // Only the text "true", in any case, enables it; with no HttpConfig it stays disabled.
         allowUntrustedCertificates = Boolean.parseBoolean(hConfig.getCertificateType().getValue().toString());
      }

      if (allowUntrustedCertificates) {
         allowUntrustedCertificates();
      } else {
         disallowUntrustedCertificates();
      }
   }

   private static synchronized void allowUntrustedCertificates() {
      // Saving only when nothing is saved keeps a repeated call from storing the replacement as
      // the original.
      if (originalHTTPSProtocol == null) {
         originalHTTPSProtocol = Protocol.getProtocol("https");

         if (trustingHTTPSProtocol == null) {
            trustingHTTPSProtocol = new Protocol("https", new EasySSLProtocolSocketFactory(), originalHTTPSProtocol.getDefaultPort());
         }

         Protocol.registerProtocol("https", trustingHTTPSProtocol);
      }
   }

   private static synchronized void disallowUntrustedCertificates() {
      if (originalHTTPSProtocol != null) {
         Protocol.registerProtocol("https", originalHTTPSProtocol);
         originalHTTPSProtocol = null;
      }
   }
}
