/*
 * Command-line exerciser that reads target FSC URLs and tuning values from system properties. It
 * then loops: upload a GenStream of up to maxfilesize bytes under a fresh write ticket, download
 * it with a read ticket into a BitBucketOutputStream, and roll the upload back. Upload, download
 * and round-trip throughput are gathered in Metric objects and printed every thousand passes or on
 * the last pass. Other passes print '.' or 'F'. Typing 'q' on standard input ends the loop.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCStreamIO;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.Metric;

import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

final public class FSCExerciser {

    static {
        // Sets Apache Commons Logging to its simple logger at warn level before anything here
        // logs.
        System.setProperty("org.apache.commons.logging.Log", "org.apache.commons.logging.impl.SimpleLog");
        System.setProperty("org.apache.commons.logging.simplelog.defaultlog", "warn");
    }

    private final InterfaceFSCStreamIO fscIO;

    /**
     * Blocks construction without URL lists; the two-argument constructor is the only usable one.
     */
    private FSCExerciser() {
        throw new UnsupportedOperationException();
    }

    /**
     * Either list may be null, but main ensures at least one is set. Ticket encryption is set
     * globally on FSCTicketv100 here, so tickets can only be generated after construction.
     */
    private FSCExerciser(final String[] assignedfscurls, final String[] bootstrapfscurls) throws FSCException {
        fscIO = new CommonsFSCWholeFileIOImpl();
        final String[] assignedFSCs = fscIO.init(null, assignedfscurls, bootstrapfscurls);
        System.out.println("AssignedFSCs: " + Arrays.asList(assignedFSCs));
        FSCTicketv100.setEncryption(new RijndaelEncryptionImpl());
    }

    /**
     * Number of passes per printed report; all three metrics are reset after each report.
     */
    private static final int METRIC_LOOPCOUNT = 1000;

    /**
     * @param args String[]
     */
    public static void main(final String[] args) {
        // Any argument at all is treated as a request for usage, since configuration comes only
        // from -D properties.
        if (args.length > 0) {
            System.out.println("Use porperties:");
            System.out.println("-Dbootstrapfscurls=http://fsc-host.example:7168 -Dassignedfscurls= -Dmaxfilesize=2097152 -Dsleepms=0 -Dguidprefix=DEBUG -Dloop=1");
            System.exit(-1);
        }
        try {
            String s = System.getProperty("bootstrapfscurls");
            final String[] bootstrapfscurls;
            // A missing or empty property yields null rather than an empty array.
            if (s != null && s.length() > 0)
                bootstrapfscurls = s.split(",");
            else
                bootstrapfscurls = null;
            s = System.getProperty("assignedfscurls");
            final String[] assignedfscurls;
            if (s != null && s.length() > 0)
                assignedfscurls = s.split(",");
            else
                assignedfscurls = null;
            if (bootstrapfscurls == null && assignedfscurls == null) {
                System.out.println("Either the bootstrapurls or assignedfscurls property needs to be set.");
                System.exit(-1);
            }
            final FSCExerciser exerciser = new FSCExerciser(assignedfscurls, bootstrapfscurls);
            // Parsed after the transport is initialised. Defaults are a 2097152-byte cap, loop 0
            // (run until 'q'), no sleep and the DEBUG prefix. A malformed number throws
            // NumberFormatException, which the catch below prints.
            final long maxfilesize = Long.parseLong(System.getProperty("maxfilesize", "2097152"));
            final int loop = Integer.parseInt(System.getProperty("loop", "0"));
            final long sleepms = Long.parseLong(System.getProperty("sleepms", "0"));
            final String guidprefix = System.getProperty("guidprefix", "DEBUG");
            exerciser.instanceMain(loop, maxfilesize, sleepms, guidprefix);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private void instanceMain(final int loop, final long maxfilesize, final long sleepms, final String guidprefix) {
        long guidStart = System.currentTimeMillis();
        final Random rand = new Random();
        long loopcount = 0;
        Metric upload = new Metric();
        Metric download = new Metric();
        Metric total = new Metric();
        // Loop as long as it is the forever loop count, or the finite loop count has not been met
        while (loop == 0 || loopcount < loop) {
            boolean failure = false;
            final long filesize;
            // nextInt needs an int bound, so sizes are random only for caps up to
            // Integer.MAX_VALUE; for example, 2097152 gives 0 to 2097151. Larger caps are used as
            // a fixed size. A cap of 0 or below makes nextInt throw, ending main through its
            // catch.
            if (maxfilesize <= Integer.MAX_VALUE)
                filesize = rand.nextInt((int) maxfilesize);
            else
                filesize = maxfilesize;
            // guidStart rises each pass and is added to a random long, giving a per-pass hex
            // suffix. The same guid names both tickets and the volume file path.
            final String fakeguid = guidprefix + Long.toHexString(guidStart++ + rand.nextLong());
            // The write and read tickets are built from identical arguments and URL-encoded.
            final String writeticket = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", fakeguid, "fsc-site.example", "user", 10000L, "2", "T", "myvol", "vol1subdir/" + fakeguid + ".vol1file"));
            final String readticket = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", fakeguid, "fsc-site.example", "user", 10000L, "2", "T", "myvol", "vol1subdir/" + fakeguid + ".vol1file"));
            // Stays null if upload throws, which makes the finally block skip rollback.
            String volumeid = null;
            final long start1 = System.currentTimeMillis();
            try {
                volumeid = fscIO.upload("TST", null, writeticket, new GenStream(filesize), filesize);
                // Elapsed milliseconds become seconds; for example, 1500 ms gives 1.5.
                upload.add(filesize, ((double) System.currentTimeMillis() - start1) * 0.001);
                sleep(sleepms);
                final long start2 = System.currentTimeMillis();
                fscIO.download("TST", null, readticket, new BitBucketOutputStream());
                download.add(filesize, ((double) System.currentTimeMillis() - start2) * 0.001);
            } catch (final FSCException e) {
                e.printStackTrace();
                failure = true;
            } finally {
                // Runs whether the download succeeded or failed, as long as the upload returned a
                // volume id.
                if (volumeid != null) {
                    try {
                        sleep(sleepms);
                        fscIO.rollback(null, writeticket, volumeid);
                    } catch (final FSCException e) {
                        e.printStackTrace();
                        failure = true;
                    }
                }
            }
            loopcount++;
            // The file is counted twice because it goes up and down; for example, 1000 bytes
            // counts as 2000. The time runs from start1 and so includes both transfers, the sleeps
            // and the rollback.
            total.add(filesize * 2, ((double) System.currentTimeMillis() - start1) * 0.001);
            // loop == loopcount can only hold for a finite loop. The report replaces that pass's
            // mark and ends with a new line labelled with the count.
            if (loopcount % METRIC_LOOPCOUNT == 0 || loop == loopcount) {
                System.out.println();
                System.out.println("*** upload " + upload.summaryScaledMBs() + "\n");
                System.out.println("*** download " + download.summaryScaledMBs() + "\n");
                System.out.println("*** total " + total.summaryScaledMBs() + "\n");
                upload = new Metric();
                download = new Metric();
                total = new Metric();
                System.out.print("\n" + loopcount);
            } else if (failure) {
                System.out.print('F');
            } else {
                System.out.print('.');
            }
            // Polled before and after the sleep, so 'q' ends the loop without waiting for another
            // full pass.
            if (getInputChar() == 'q')
                break;
            sleep(sleepms);
            if (getInputChar() == 'q')
                break;
        }
    }

    /**
     * Reads only when a byte is already available and otherwise returns 0, so the loop never
     * blocks on input. Characters other than 'q', such as newlines, are consumed and ignored.
     */
    private char getInputChar() {
        try {
            if (System.in.available() > 0)
                return (char) System.in.read();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Zero or negative values skip sleeping; an interrupt is printed and the wait ends early.
     */
    private void sleep(final long sleepms) {
        if (sleepms > 0) {
            try {
                Thread.sleep(sleepms);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
