// Example of the ticket classes (not part of the build): prints an F100 ticket with the
// delete-after-read flag, for a transient volume. Run it as a single source file:
//   java -cp 'target/classes:target/dependency/*' examples/fsc/admin/F100Ticket.java 2 SITE tv1 FILE MINUTES KEY
// access method 2 (a write ticket) with GET reads the file and then deletes it.
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketF100;
import com.teamcenter.fms.ticket.KeyUtil;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

public class F100Ticket
{
    public static void main(String[] a)
    {
        RijndaelEncryptionImpl enc = new RijndaelEncryptionImpl();
        // The key is given as ASCII hex; it must be set before a ticket is generated, because it
        // is passed in through a static setter.
        enc.setKey(KeyUtil.asciiHexToByteArray(a[5]));
        FSCTicketF100.setEncryption(enc);
        // The & binds after the + and keeps only the low 32 bits, so the 32-digit hex string
        // begins with at least 24 zeros: 0x1000000ff becomes 30 zeros, then "ff".
        String guid = String.format("%032x", a[2].hashCode() * 31L + a[3].hashCode() & 0xffffffffL);
        // The ticket is URL-encoded so it can be placed in a URL as printed. A non-numeric MINUTES
        // argument makes parseLong throw.
        System.out.println(URLUTF8Encoder.encode(FSCTicketF100.genTicketAsString("F100", guid, a[1], "F100Ticket",
            Long.parseLong(a[4]), a[0], "T", a[2], "", a[3], "T")));
    }
}
