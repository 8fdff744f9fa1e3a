/*
 * Checks that two multipart form writers, FormDataOutputStream and the JavaNetHelper form helpers,
 * encode the same name/value pairs so that they parse back identically. Each pair is written to
 * both buffers in the same order, and each writer's output is closed with its own end call. Both
 * buffers are then parsed by FormDataInputStreamFactory, each with the content type from its own
 * writer. The parts are walked in lockstep, asserting equal presence, equal names and equal
 * readLine results for every line of every value.
 */
package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.servercache.proxy.javanet.JavaNetHelper;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;
import com.teamcenter.fms.util.formdata.FormDataOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

public class FormDataProcessingTest extends TestCase {

       public FormDataProcessingTest(String name) {
           super(name);
       }

    public void testbuildAndParse() {
       try {
             List<String> resultNames = new ArrayList<String>();
             List<String> resultValues = new ArrayList<String>();

             // The values mix real \n, \r and \r\n breaks, and some also contain the literal
             // two-character text backslash-n or backslash-r, to test line splitting and escaping.
             resultNames.add("simple_multiline");
             resultValues.add("line1\nline2\nline3");
             resultNames.add("some_name_1");
             resultValues.add("line 1 \\n>\n<\\n line 2 \\r>\r<\\r line3");
             resultNames.add("name2");
             resultValues.add("value2");
             resultNames.add("name3");
             resultValues.add("line 1 \\r>\r<\\r line 2 \\n>\n<\\n line3");               

             // some odd test cases
             resultNames.add("4-nnnn");
             // Values made only of line breaks, including a \r\n pair among lone \r characters,
             // which tests whether \r\n counts as one break.
             resultValues.add("\n\n\n\n");
             resultNames.add("4-rrrr");
             resultValues.add("\r\r\r\r");
             resultNames.add("4-rnrrr");
             resultValues.add("\r\n\r\r\r");
             resultNames.add("4-nnrrn");
             resultValues.add("\n\n\r\r\n");


          resultNames.add("1n2n3n4n5");
          resultValues.add("1\n2\n3\n4\n5");
          resultNames.add("1r2r3r4r5");
          resultValues.add("1\r2\r3\r4\r5");
          resultNames.add("1rn2rn3rn4rn5");
          resultValues.add("1\r\n2\r\n3\r\n4\r\n5");
          resultNames.add("1r2n3rn4r5");
          resultValues.add("1\r2\n3\r\n4\r5");
          resultNames.add("1r2n3r4n5");
          resultValues.add("1\r2\n3\r4\n5");

          // The content type created here is given both to the writer and to the parser of
          // formContent, so both sides use the same boundary.
          String contenttype = FormDataOutputStream.createMultipartContentType("utf-8");
          ByteArrayOutputStream formContent = new ByteArrayOutputStream(65536);
          ByteArrayOutputStream formContent2 = new ByteArrayOutputStream(65536);

          FormDataOutputStream fdo = new FormDataOutputStream(formContent, contenttype);
          for (int i=0; i < resultNames.size(); i++) {
                fdo.addParameter(resultNames.get(i), resultValues.get(i), null);
                JavaNetHelper.writeSimpleFormPart(formContent2, resultNames.get(i),  resultValues.get(i));
          }
          // Both streams must be closed with their end boundary before parsing, or the last part
          // would not be terminated.
          fdo.closeFormDataStream();
          JavaNetHelper.writeFormEndBoundary(formContent2);

          fdo.getContentLength();
          formContent.size();
          // formContent2 is parsed with the helper's own content type, not with contenttype.
          String contenttype2 = JavaNetHelper.getFormContentType();
          formContent2.size();

          System.out.println(formContent);
          System.out.println(Arrays.toString(formContent.toByteArray()));
          System.out.println(formContent2);
          System.out.println(Arrays.toString(formContent2.toByteArray()));

          // re-parse the form data
          FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(new ByteArrayInputStream(formContent.toByteArray()), contenttype);
          FormDataInputStreamInterface fdi2 = FormDataInputStreamFactory.newInstance(new ByteArrayInputStream(formContent2.toByteArray()), contenttype2);

          int parts = 0;
          for (;; ) {
             // Both parsers advance one part per pass, so a part missing or extra on one side
             // fails at the matching index.
             boolean has = fdi.getNextFormData();
             boolean has2 = fdi2.getNextFormData();
             System.out.println(" fdi has form part[" + parts +  "]:" + has);
             System.out.println("fdi2 has form part[" + parts +  "]:" + has2);
             assertEquals("formpart detect difference ", has, has2);
             // Checked after the equality assertion, so both parsers are at their end when the
             // loop exits.
             if (!has) break;

             String name = fdi.getContentName();
             String name2 = fdi2.getContentName();
             System.out.println(" name[" + parts +  "]:" + name);
             System.out.println("name2[" + parts +  "]:" + name2);
             assertEquals("formpart name difference", name, name2);

             int lines = 0;
             for (;;) {
                 // read the whole value part of a form data element
                 String line = fdi.readLine();
                 String line2 = fdi2.readLine();

                 System.out.println(" fdi[" + lines +  "]: " + line);
                 System.out.println("fdi2[" + lines +  "]: " + line2);

                 assertEquals("readline content difference", line, line2);
                 if (line == null) break;
                 lines++;
             }
             parts++;
          }
       }
       catch (IOException ioe) {
           fail ("Unexpected Exception: " +
                   ExceptionCauseFinder.describeThrowable(ioe));
       }
    }
}
