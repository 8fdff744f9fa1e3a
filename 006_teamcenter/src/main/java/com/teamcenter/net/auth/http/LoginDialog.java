/*
 * Shows a Swing login frame that collects a user name, password and domain, and makes the thread
 * that called display() wait until the user acts. display() queues createDialog() on the event
 * dispatch thread and then waits on the shared monitor inputWaiter. The OK and Cancel handlers
 * (both through windowAction) and the window-closing listener store the input with
 * setCredentials() and then notify that monitor. Once display() returns, the caller reads the
 * result through the getters. Cancel and window close leave the user name and domain empty but
 * still copy whatever password was typed.
 */
package com.teamcenter.net.auth.http;

import com.teamcenter.net.commservice.util.LocaleMessageHandler;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.commons.httpclient.auth.CredentialsNotAvailableException;

/**
 * LoginDialog display login prompt for collecting user name, password and the NT domain
 */
public class LoginDialog extends JFrame{

	/**
	 * Shared by every instance: display() waits on it, and windowAction and the window-closing
	 * listener notify it. Because display() also holds the LoginDialog.class lock while waiting,
	 * only one caller at a time can be waiting here.
	 */
	private static final Object inputWaiter = new Object();
	/**
	 * The results returned by the getters start as "" so that a getter called before any input
	 * returns an empty string rather than null.
	 */
	private String name = "";
	private String passw = "";
	private String domain = "";
	private  JSeparator bottomSeparator;
	private JButton cancelButton;

	// Calculate Position and Dimension
	private static final int xyLocDiv = 8;
	/**
	 * Width of each of the three input fields, in columns.
	 */
	private static final int FIELD_LENGTH = 25;
	/**
	 * Padding in pixels on all four sides of each grid cell in the credentials panel.
	 */
	private static final int INSETS_SPACE = 3;


	private JButton okButton;

	private JTextField userName = null;
	private JPasswordField passwordField = null;
	private JTextField domainName = null;

	private  static final String SERVER_USERNAME = "username";
	private  static final String SERVER_PASSWORD = "password";
	private  static final String SERVER_DOMAIN = "domain";
	private  static final String SERVER_FRAME = "frame";
	private  static final String TEXT_OK = "OK";
	private  static final String TEXT_CANCEL = "Cancel";

	private String server = "";
	private String realm = "";
	private boolean proxyServer = true;
	private Locale tspLocale = Locale.getDefault();
	/**
	 * Resolves message keys such as "username" or "login_dialog_msg1" against the named text
	 * bundle, in the locale passed to each call.
	 */
	private static LocaleMessageHandler localizer = new LocaleMessageHandler("com.teamcenter.net.proxy.i18n.TextBundle");


	/**
	 * Only stores settings and builds no components; the window is created later by display(). A
	 * null realmName leaves realm as "", so the prompt text always gets a non-null second
	 * substitution value.
	 */
	public LoginDialog (String serverName, String realmName, Locale loc, boolean proxy) {
		server = serverName;
		tspLocale = loc;
		proxyServer = proxy;
		if (realmName != null) {
			realm = realmName;
		}

	}

	/**
	 * Must run on the event dispatch thread; display() queues it there. It stacks the prompt
	 * message, a blank spacer, a separator, a three-row label/field grid and another separator. It
	 * then places the buttons in the centre of the content pane, packs the frame and shows it.
	 */
	private void createDialog() {
		setDialogDim();

		JPanel mpanel = new JPanel();
		mpanel.setLayout( new BoxLayout(mpanel, BoxLayout.Y_AXIS) );

		// Description Panel
		JPanel gpanel = new JPanel();
		gpanel.setLayout( new GridLayout( 1, 1 ) );

		String text = "";

		// A proxy login uses message key login_dialog_msg1 and any other login uses
		// login_dialog_msg2. Both keys receive server and realm as their substitution values, in
		// that order.
		if (proxyServer) {

			text = "login_dialog_msg1";
		} else {
			text = "login_dialog_msg2";
		}

		String [] substs = {server,realm};

		String textLocale = localizer.getMessage(text, substs, tspLocale );




		JLabel label1 = new JLabel( textLocale );
		label1.setVerticalTextPosition( JLabel.TOP );
		label1.setHorizontalTextPosition( JLabel.LEFT );

		gpanel.add( label1 );
		mpanel.add( gpanel );

		// This label is first added to gpanel and then to mpanel, and a Swing component can have
		// only one parent. It therefore ends up only in mpanel, as a blank row below the prompt.
		JLabel label2 = new JLabel( " " );
		label2.setVerticalTextPosition( JLabel.TOP );
		label2.setHorizontalTextPosition( JLabel.LEFT );

		gpanel.add( label2 );

		mpanel.add(label2);



		// Separator
		bottomSeparator =  new JSeparator();
		mpanel.add(bottomSeparator);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		JPanel uPanel = new JPanel();
		uPanel.setLayout(gridbag);

		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1.0;
		c.weighty = 1.0;

		c.insets = new Insets( INSETS_SPACE, INSETS_SPACE, INSETS_SPACE, INSETS_SPACE );

		//TITLE: UserName
		c.gridx = 1;
		c.gridy = 0;
		JLabel userLabel = new JLabel(localizer.getMessage(SERVER_USERNAME, tspLocale), SwingConstants.LEFT);
		gridbag.setConstraints(userLabel, c);
		uPanel.add(userLabel);

		//field: UserName
		c.gridx = 2;
		c.gridy = 0;

		userName = new JTextField(FIELD_LENGTH);
		gridbag.setConstraints(userName, c);
		uPanel.add(userName);
		Font font = userName.getFont();



		//TITLE: Password
		c.gridx = 1;
		c.gridy = 1;
		JLabel passwordLabel = new JLabel(localizer.getMessage(SERVER_PASSWORD, tspLocale), SwingConstants.LEFT);
		gridbag.setConstraints(passwordLabel, c);
		uPanel.add(passwordLabel);


		//field: Password
		c.gridx = 2;
		c.gridy = 1;

		passwordField = new JPasswordField(FIELD_LENGTH);

		// Gives the password field the user-name field's font so that both fields render at the
		// same size.
		passwordField.setFont(font);
		gridbag.setConstraints(passwordField, c);
		uPanel.add(passwordField);
		passwordField.setEchoChar('*');


		//TITLE: Domain
		c.gridx = 1;
		c.gridy = 2;

		JLabel domainLabel = new JLabel(localizer.getMessage(SERVER_DOMAIN, tspLocale), SwingConstants.LEFT);
		gridbag.setConstraints(domainLabel, c);
		uPanel.add(domainLabel);

		//field: Domain
		c.gridx = 2;
		c.gridy = 2;

		domainName = new JTextField(FIELD_LENGTH);
		gridbag.setConstraints(domainName, c);
		uPanel.add(domainName);

		mpanel.add(uPanel);


		// Adding Separator
		bottomSeparator =  new JSeparator();
		mpanel.add(bottomSeparator);

		okButton = new JButton(localizer.getMessage(TEXT_OK, tspLocale));
		// The action command is the literal "OK", which windowAction compares against, whatever
		// the localized button text is.
		okButton.setActionCommand(TEXT_OK);
		// Makes Enter in any field trigger OK.
		getRootPane().setDefaultButton(okButton);
		okButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) { windowAction( e ); }
		} );

		cancelButton = new JButton(localizer.getMessage(TEXT_CANCEL, tspLocale));
		// windowAction treats any command other than the literal "OK" as a cancel, so this
		// localized text only needs to differ from "OK".
		cancelButton.setActionCommand(localizer.getMessage(TEXT_CANCEL, tspLocale));
		cancelButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) { windowAction( e ); }
		} );

		JPanel panel = new JPanel();
		panel.add(okButton);
		panel.add(cancelButton);

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(mpanel,BorderLayout.NORTH);
		contentPane.add(panel,BorderLayout.CENTER);
		// Adding Separator
		bottomSeparator =  new JSeparator();
		contentPane.add(bottomSeparator,BorderLayout.SOUTH);
		// pack() resizes the frame to its components' preferred size, replacing the size set in
		// setDialogDim; the location set there is kept.
		pack();
		setVisible(true);

	}

	private void setDialogDim() {
		setTitle(localizer.getMessage(SERVER_FRAME, tspLocale));

		setAlwaysOnTop(true);

		setResizable( false );

		// Closing the window counts as a cancel: it clears the user name and domain, keeps the
		// typed password, and wakes the thread waiting in display().
		addWindowListener( new WindowAdapter() {
			public void windowClosing( WindowEvent e ) {
				setCredentials("",passwordField.getPassword(),"");
				synchronized (inputWaiter) {
					inputWaiter.notify();
				}
			}
		} );



		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		int width = (int) (screenSize.width * 2.0) ;
		int height = (int) (screenSize.height * 2.0) ;

		// Places the top-left corner one eighth of the way across and down the screen; for
		// example, on a 1920x1080 screen it lands at (240, 135).
		int x = screenSize.width / xyLocDiv;
		int y = screenSize.height / xyLocDiv;

		setSize(width, height);
		setLocation(x, y);

	}

	/**
	 * Receives the ActionEvent from either button. A null argument leaves cmd null and takes the
	 * cancel branch.
	 */
	private void windowAction( Object actionCommand ) {
		String cmd = null;

		if( actionCommand != null)
			cmd = ((ActionEvent)actionCommand).getActionCommand();

		if( TEXT_OK.equals( cmd ) ) {
			char[] password = passwordField.getPassword();
			String user = userName.getText();
			String dom = domainName.getText();

			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			setCredentials(user,password,dom);

			dispose();
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			okButton.setEnabled(true);
		} else {
			setCredentials("",passwordField.getPassword(),"");
		}

		// The credentials are written before this lock is taken, so the thread waking in display()
		// sees them once it reacquires the monitor.
		synchronized (inputWaiter) {
			inputWaiter.notify();
		}
		dispose();

	} // End of windowAction
	
	/**
	 * Copies the char array into a String character by character; an empty array gives "". The
	 * array must not be null, because its length is read first.
	 */
	private void setCredentials(String user, char[] password, String dom) {
		int lenPassw = password.length;
		name = user;
		StringBuffer destPassw = new StringBuffer(lenPassw);
		for (int i = 0; i < lenPassw; ++i) {
			destPassw.append(password[i]);
		}
		passw = destPassw.toString();
		domain = dom;

	}

	public String getUserName() {
		return name;
	}

	public String getPassword() {
		return passw;
	}

	public String getDomain() {
		return domain;
	}

	/**
	 * Returns only after OK, Cancel or window close wakes it. Calling it on the event dispatch
	 * thread would block that thread, so the queued createDialog() could never run.
	 */
	public void display() throws CredentialsNotAvailableException {

		synchronized(LoginDialog.class){
			try {
				SwingUtilities.invokeLater( new Runnable() {
					public void run() {
						createDialog();
					}
				} );


				synchronized (inputWaiter) {
					inputWaiter.wait();
				}
			} catch (InterruptedException ie) {
				// Restores the interrupt flag, then reports the interruption as missing
				// credentials: the localized login_dialog_msg3 text followed by the interrupt
				// message.
				Thread.currentThread().interrupt();
				throw new CredentialsNotAvailableException(
						localizer.getMessage("login_dialog_msg3", tspLocale) + ie.getMessage());
			} 
		}
	}

	/**
	 * Test function
	 * @param args -- not used
	 */
	public static void main ( String[] args ) {
		LoginDialog lDialog = new LoginDialog("<server name>","<auth type>", Locale.getDefault(), true);
		try {
			lDialog.display();
		} catch (CredentialsNotAvailableException ie) {
			System.out.println("Error getting proxy credentials: " + ie.getMessage());
		}
		// display() has returned by this point, so the getters hold the submitted or cancelled
		// input.
		System.out.println("User name = " + lDialog.getUserName());
		System.out.println("Password = " + lDialog.getPassword());
		System.out.println("Domain name = " + lDialog.getDomain());
	}
}
