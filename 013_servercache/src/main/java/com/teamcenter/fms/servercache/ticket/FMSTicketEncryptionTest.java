/*
 * Checks that tickets of three formats pass or fail validation depending on which Rijndael key
 * each ticket class holds. Each test installs an encryption object on the ticket classes through
 * their static setEncryption methods, parses a fixed ticket string with
 * FSCTicketConsumerFactory.getTicket, and asserts on isValid. The installed encryption is static
 * and shared between tests, so every test first calls setDefaultKey to undo any key a previous
 * test left behind. It then optionally overrides one class or all of them. One test also times
 * ticket creation and validation over a loop.
 */
package com.teamcenter.fms.servercache.ticket;

import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.fms.ticket.FSCTicketF100;
import com.teamcenter.fms.ticket.FSCTicketM050;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.KeyUtil;

import junit.framework.TestCase;

public class FMSTicketEncryptionTest extends TestCase {

	/**
	 * Fixed ticket inputs: V100_ITK_TICKET1 and V100_ITK_TICKET2 are asserted valid under the
	 * default key, and V100_ITK_TICKET1 is asserted invalid once the v100 class holds BOGUS_KEY.
	 */
	public static final String V100_ITK_TICKET1 = "01513e31cd391a4ef63540015aec386f0f43bc9dc6c51f3cd561ed559856ab08v1002T000000000000044e4135c51615cedb8f2004%2f09%2f04+16%3a48%3a32365878159+++++++++++++++++++++++infodba+++++++++++++++++++++++++03c5410a4c5715cedb8f++++++++++++%5ctest%5cfile1.txt";

	public static final String V100_ITK_TICKET2 = "9ce0cf49349ac0dfd54aede9477d0c9058151b2496a6ea11e950c83091f0406bv1002T00000000000004504135c51615cedb8f2004%2f09%2f04+16%3a48%3a32365878159+++++++++++++++++++++++infodba+++++++++++++++++++++++++03c5410a4c5715cedb8f++++++++++++%5ctest%5cfile2.txt";
    
    /**
     * Both are asserted valid under the default key; F100_ITK_TICKET2 is also the control in the
     * negative test, where only the v100 class gets a different key.
     */
    public static final String F100_ITK_TICKET1 = "36e98aa49af4f565a7922089b61c6e3d86728ff625ea47cd5a1902770e473c0cF1004F000000000000045a4135c51615cedb8fT2004%2f09%2f02+00%3a48%3a32365878159+++++++++++++++++++++++infodba+++++++++++++++++++++++++964eee7c215d42d23b6cd9c31f7e63cehttp%3a%5c%5cwww.abc.com%3b%5ctest%5cfile1.txt";
    public static final String F100_ITK_TICKET2 = "69afe7c7f26c6765ea25fa6129889bf2e2eb9e0ea3669c165b7106a7c0f93080F1002T000000000000045f4135c51615cedb8fF2004%2f09%2f02+00%3a48%3a32365878159+++++++++++++++++++++++infodba+++++++++++++++++++++++++964eee7c215d42d23b6cd9c31f7e63cehttp%3a%5c%5cwww.ugs.com%3b%5ctest%5cfile2.txt";
	
    /**
     * Hex text of the key that both V100_ITK_USER_KEY tickets validate under;
     * KeyUtil.asciiHexToByteArray turns it into bytes before setKey.
     */
    public static final String USER_KEY = "a5b8fcfd6b909fac634eafd70c24d64a";
    
	/**
	 * Both tickets are asserted invalid under the default key and valid once the v100 class holds
	 * USER_KEY.
	 */
	public static final String V100_ITK_USER_KEY_TICKET1 = "b1104cb2958f6db89e0df9496a6854203a394949498bcd971d9dac9bb2c28d01v1002T000000000000045041a1e374163d992e2072%2f12%2f10+21%3a17%3a07373135662+++++++++++++++++++++++infodba+++++++++++++++++++++++++03e4417914a7163d992e++++++++++++%5ctest%5cfile1.txt";
	public static final String V100_ITK_USER_KEY_TICKET2 = "09f0eb5c30b77557ea34cc539fe7a664b83680babd2b9118e62575e9f34666ffv1004F00000000000003e441a1e374163d992e2072%2f12%2f10+21%3a17%3a06373135662+++++++++++++++++++++++infodba+++++++++++++++++++++++++03e4417914a7163d992e++++++++++++%2fdba_41794d3f%2f0d4600000998_unk_41a229e1.txt";

    /**
     * M050_TICKET_1 fails under the default key and passes under this key, which the test installs
     * on all three ticket classes.
     */
    public static final String M050_TICKET_1_KEY = "d558e47d0875888828acd84b2f308c41";
	public static final String M050_TICKET_1 = "8888212baba6703ae861f5592789894b2f6d2f5409db2e1d3d09208d9da74ea1M0504F8096d790-fee7-11d9-9363-0003ba9b7809F2005%2f07%2f27+21%3a46%3a16c64eaa50-f7d1-11d9-9363-0003ba9b7809++++++++++++++++++++++++++++++++2005%2f08%2f11+21%3a46%3a160001phsqoAearh---sy2a----bHAent_ticket_test0727.txt";
	
    /**
     * Installs a fresh RijndaelEncryptionImpl without calling setKey, so each class uses the key
     * that object starts with; one instance is shared by all three classes.
     */
    public void setDefaultKey() {
        
        RijndaelEncryptionImpl renc = new RijndaelEncryptionImpl();
        FSCTicketv100.setEncryption(renc);
        FSCTicketF100.setEncryption(renc);
        FSCTicketM050.setEncryption(renc);
        
    }
    
    /**
     * Gives all three ticket classes one shared encryption object keyed with newKey; every later
     * test keeps this key until setDefaultKey is called again.
     */
    public void setKey(byte [] newKey) {
        
        RijndaelEncryptionImpl renc = new RijndaelEncryptionImpl();
        renc.setKey(newKey);
        FSCTicketv100.setEncryption(renc);
        FSCTicketF100.setEncryption(renc);
        FSCTicketM050.setEncryption(renc);
        
    }
    
    /**
     * Rekeys only the class matching version; any other string, null included, matches no branch,
     * so every class keeps its encryption and the new object is dropped.
     */
    public void setKey(byte [] newKey, String version) {
        
        RijndaelEncryptionImpl renc = new RijndaelEncryptionImpl();
        renc.setKey(newKey);
        
        if ("v100".equals(version))
            FSCTicketv100.setEncryption(renc);
        else if ("F100".equals(version))
            FSCTicketF100.setEncryption(renc);
        else if ("M050".equals(version))
            FSCTicketM050.setEncryption(renc);
    }
    
    public FMSTicketEncryptionTest(String arg0) {
        super(arg0);
    }

    /*
     * Test versioning
     */
    
    
    public void testITKGeneratedv100Ticket1Encryption() {

        setDefaultKey();

        String ticketStr = V100_ITK_TICKET1;
        
        /*
         * Construct it using the ticket consumer to handle version
         */
        
        FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);

        // The assertion message ties a false result here to failed decryption under the key
        // installed by setDefaultKey.
        boolean valid = ticket.isValid();
        
        assertTrue("V100_ITK_TICKET1 ticket is not valid (does not pass decryption)", valid);
    }
    
     
	public void testITKGeneratedv100Ticket2Encryption() {
   
		setDefaultKey();
		
	    String ticketStr = V100_ITK_TICKET2;
		        
		/*
		 * Construct it using the ticket consumer to handle
		 * version
		 */
		
		FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);

		boolean valid = ticket.isValid();
		
		assertTrue(
			"FSCTicketv100Test_ITK_TICKET2 ticket is not valid (does not pass decryption)",
			valid);
	}
    
    
    
    public void testITKGeneratedF100Ticket1Encryption() {

    	setDefaultKey();
    	
        String ticketStr = F100_ITK_TICKET1;
        
        /*
         * Construct it using the ticket consumer to handle
         * version
         */
        
        FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);

        boolean valid = ticket.isValid();
        
        assertTrue("FSCTicketF100Test_ITK_TICKET1 ticket is not valid (does not pass decryption)", valid);
    }
    
	public void testITKGeneratedF100Ticket2Encryption() {
   
		setDefaultKey();		
	
	    String ticketStr = F100_ITK_TICKET2;
		        
		/*
		 * Construct it using the ticket consumer to handle
		 * version
		 */
		
		FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);

		boolean valid = ticket.isValid();
		
		assertTrue(
			"FSCTicketF100Test_ITK_TICKET2 ticket is not valid (does not pass decryption)",
			valid);
	}
	
	/**
	 * Sixteen-byte key that no test ticket validates under; used only to make the v100 class
	 * reject V100_ITK_TICKET1.
	 */
	private static final byte BOGUS_KEY[] = { 0x01, 0x02, 0x03, 0x04, 0x05, 
			0x06, 0x07, 0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F, 0x10};
	
	/**
	 * Relies on setKey(BOGUS_KEY, "v100") changing only the v100 class: the F100 class must still
	 * hold the default from setDefaultKey for the second assertion to pass.
	 */
	public void testITKGeneratedv100Ticket1EncryptionNeg() {

		/*
		 * start with the default
		 */
		setDefaultKey();
		
		/*
		 * NOW use bad keys
		 */
		setKey(BOGUS_KEY, "v100");
		
        String ticketStr = V100_ITK_TICKET1;
        
        /*
         * Construct it using the ticket consumer to handle version
         */
        
        FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);

        boolean valid = ticket.isValid();
        
        assertFalse("V100_ITK_TICKET1 ticket should not be vaild with bogus key (passes decryption)", valid);
        
		/*
         * Verify that F100 is unaffected
		 */
		
        ticketStr = F100_ITK_TICKET2;
        
        /*
         * Construct it using the ticket consumer to handle
         * version
         */
        
        ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);

        valid = ticket.isValid();
        
        assertTrue("FSCTicketF100Test_ITK_TICKET2 ticket is not valid (does not pass decryption)", valid);
	}
	
	public void testITKGeneratedv100TicketUserKeyEncryption() {

		/*
		 * start with the default
		 */
		setDefaultKey();
		
		/*
		 * Use user key v100 ticket
		 */
		
        String ticketStr = V100_ITK_USER_KEY_TICKET1;
        
        /*
         * Construct it using the ticket consumer to handle version
         */
        
        FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);
                
        boolean valid = ticket.isValid();
        
        assertFalse("V100_ITK_USER_KEY_TICKET1 ticket should not be vaild with default key (passes decryption)", valid);
    
        ticketStr = V100_ITK_USER_KEY_TICKET2;
        
        /*
         * Construct it using the ticket consumer to handle version
         */
        
        ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);
                        
        valid = ticket.isValid();
        
        assertFalse("V100_ITK_USER_KEY_TICKET2 ticket should not be vaild with default key (passes decryption)", valid);
        
        // Only the v100 class gets USER_KEY; both strings are then parsed again so validation runs
        // against the newly installed key.
        setKey(KeyUtil.asciiHexToByteArray(USER_KEY), "v100");
		
        ticketStr = V100_ITK_USER_KEY_TICKET1;
        
        /*
         * Construct it using the ticket consumer to handle version
         */
        
        ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);
                        
        valid = ticket.isValid();
        
        assertTrue("V100_ITK_USER_KEY_TICKET1 ticket should be vaild with USER_KEY key (didn't pass decryption)", valid);
    
        ticketStr = V100_ITK_USER_KEY_TICKET2;
        
        /*
         * Construct it using the ticket consumer to handle version
         */
        
        ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);
                        
        valid = ticket.isValid();
        
        assertTrue("V100_ITK_USER_KEY_TICKET2 ticket should be vaild with USER_KEY key (didn't pass decryption)", valid);

	}

	/**
	 * Measures wall-clock time for 10000 parses, then for 10000 parse-plus-validate calls on the
	 * same string; only the second loop's result is asserted.
	 */
	public void testDecryptTiming() {
		
		setDefaultKey();
		
        String ticketStr = V100_ITK_TICKET1;
        
        int latencyLoop = 10000;
        
        FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);
                        
        // Starts true so the &= in the second loop leaves it true only if every iteration
        // validated.
        boolean valid = true;
        
        long start = System.currentTimeMillis();
        
        for (int i = 0; i < latencyLoop; ++i)
        	ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);
        
        long stop = System.currentTimeMillis();
        
        long delta = stop - start;
        
        // Per-call time divides delta as a float, for example 2500 ms over 10000 tickets prints
        // 0.25 ms/call.
        System.out.println("Took " + delta + " ms to create " + latencyLoop + " tickets = " + (delta / (float)latencyLoop)+ " ms/call");
        
        start = System.currentTimeMillis();
        
        for (int i = 0; i < latencyLoop; ++i) {
        	ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);
        	valid &= ticket.isValid();
        }

        stop = System.currentTimeMillis();
        
        delta = stop - start;

        assertTrue("Valid loop test failed", valid);

        System.out.println("Took " + delta + " ms to create and isvalid check " + latencyLoop + " tickets = " + (delta / (float)latencyLoop)+ " ms/call");
  
	}
	
	
    public void testGeneratedM050Ticket1Encryption() {

		setDefaultKey();

        String ticketStr = M050_TICKET_1;
        
        // pre-verify that the default key did not match
        
        /*
         * Construct it using the ticket consumer to handle
         * version
         */
        
        FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);

        boolean valid = ticket.isValid();
        
        assertFalse("M050_TICKET_1 ticket should not be valid with default key", valid);

        // The one-argument setKey rekeys all three classes, so later tests depend on their own
        // setDefaultKey call to restore the default.
        setKey(KeyUtil.asciiHexToByteArray(M050_TICKET_1_KEY));

        ticket = FSCTicketConsumerFactory.getTicket(ticketStr, true);

        valid = ticket.isValid();
        
        assertTrue("M050_TICKET_1 ticket is not valid (using correct user key)", valid);

        // Installs a second encryption object with the same key and parses the constant directly;
        // the ticket must still validate.
        setKey(KeyUtil.asciiHexToByteArray(M050_TICKET_1_KEY));

        ticket = FSCTicketConsumerFactory.getTicket(M050_TICKET_1, true);

        valid = ticket.isValid();
        
        assertTrue("M050_TICKET_1 ticket is not valid (using correct user key)", valid);

    }
}
