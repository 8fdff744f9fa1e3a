package com.teamcenter.net.auth;

import com.teamcenter.net.commservice.util.LocaleMessageHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Error Dialog class.
 * 
 */
public class ErrorDialog extends JFrame {
	
	private JButton jButtonClose;
	private JButton jButtonRetry;
	private JButton jButtonShowHideDetails;
	private JPanel jPanelCenter;
	private JScrollPane jScrollPaneException;
	private boolean close = false;
	private boolean retry = false;
	private Locale locale = Locale.getDefault();
	private static final String ERROR_ICON_RESOURCE_LOCATION = "error.png";
	
	private static LocaleMessageHandler localizer =
			new LocaleMessageHandler("com.teamcenter.net.proxy.i18n.TextBundle");    
    private static final String CLOSE_KEY = "close";
    private static final String RETRY_KEY = "retry";
    private static final String SHOW_DETAILS_KEY = "show_details";
    private static final String HIDE_DETAILS_KEY = "hide_details";
	
	/**
	 * Static, so it is shared by every dialog; only one showError() wait can be matched reliably
	 * at a time.
	 */
	private static final Object displayLock = new Object();	

	/**
	 * constructor - Creates a new instance of ErrorDialog
	 */
	public ErrorDialog(String title, String errorMessage, String helpText,
			Throwable exception) {
		//set the system look and feel
		try {
			// Changes the look and feel for the whole application, not just this dialog; a failure
			// keeps the current one.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			//use the default
		}

		// Configure the dialog
		setTitle(title);
		setResizable(false);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	
		// We always have the error icon at the upper left
		JPanel jPanelTop = new JPanel();
		jPanelTop.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));	
		jPanelTop.add(new VerticalCenteredEditorKit.ImagePanel(ERROR_ICON_RESOURCE_LOCATION));
		
		// We always have the error message at the upper right
		
		JTextPane jTextPaneErrorMsg = new JTextPane();
		// Bold and one point larger than the pane's default font, keeping any existing style bits.
		jTextPaneErrorMsg.setFont(jTextPaneErrorMsg.getFont().deriveFont(
				jTextPaneErrorMsg.getFont().getStyle() | Font.BOLD,
				jTextPaneErrorMsg.getFont().getSize() + 1));
		jTextPaneErrorMsg.setBorder(null);
		jTextPaneErrorMsg.setEditable(false);
		// A null background lets the parent panel's color show through.
		jTextPaneErrorMsg.setBackground(null);
		
		//VerticalCenteredEditorKit keeps the error message vertically centered.
		jTextPaneErrorMsg.setEditorKit(new VerticalCenteredEditorKit());
		
		jTextPaneErrorMsg.setText(errorMessage);
		
		JScrollPane jScrollPaneErrorMsg = new JScrollPane(jTextPaneErrorMsg);
		jScrollPaneErrorMsg.setBorder(null);
	
		jPanelTop.add(jScrollPaneErrorMsg);

		// We have a panel at the center containing the exception details - it is hidden by default
		jPanelCenter = new JPanel();
		jPanelCenter.setLayout(new BorderLayout());
		jPanelCenter.setVisible(false);
		// Fixed size of the details area; pack() makes room for it only while it is visible.
		jPanelCenter.setPreferredSize(new Dimension(600, 200));

		Border border = BorderFactory.createEmptyBorder(0, 10, 5, 10);		
		jPanelCenter.setBorder(border);

		JTextPane textPane = new JTextPane();
		textPane.setContentType("text/html");
		textPane.setEditable(false);

		jScrollPaneException = new JScrollPane(textPane);
		jScrollPaneException.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPaneException.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		jPanelCenter.add(jScrollPaneException);

		// The buttons are at the bottom
		JPanel jPanelBottom = new JPanel();
		jPanelBottom.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));
		
		jButtonShowHideDetails = new JButton();
		jButtonRetry = new JButton();
		jButtonClose = new JButton();		

		// show hide details button
		jButtonShowHideDetails.setText(localizer.getMessage(SHOW_DETAILS_KEY,locale));
		jButtonShowHideDetails.addActionListener(new ActionListener() {
	   		 public void actionPerformed(ActionEvent evt) {
	   		     showHideExceptionDetails();
		   	 }
		 });
		jPanelBottom.add(jButtonShowHideDetails);
		
		// retry button
		jButtonRetry.setText(localizer.getMessage(RETRY_KEY,locale));
		jButtonRetry.addActionListener(new ActionListener() {
	   		 public void actionPerformed(ActionEvent evt) {
		   		setRetry(true);
		   		
				// Wakes the thread blocked in showError(); the flag must be set before notify so
				// the woken thread reads it.
				synchronized (displayLock) {
	   		    	displayLock.notify();
    			}

	   		    // Ordered the same way as the close button below: set the flag, notify, then
	   		    // dispose.
	   		    dispose();
		   	 }
		 });
		jPanelBottom.add(jButtonRetry);

		// close button
		jButtonClose.setText(localizer.getMessage(CLOSE_KEY,locale));
		jButtonClose.addActionListener(new ActionListener() {
	   		 public void actionPerformed(ActionEvent evt) {
		   		setClose(true);
		   		
		   		synchronized (displayLock) {
	   		    	displayLock.notify();
    			}
		   		
	   		    dispose();
		   	 }
		 });
		 jPanelBottom.add(jButtonClose);

		setLayout(new BorderLayout());
		
		add(jPanelTop, BorderLayout.NORTH);
		add(jPanelCenter, BorderLayout.CENTER);
		add(jPanelBottom, BorderLayout.SOUTH);
		
		// Populate the exception details pane if we have a help message or an exception
		if ((helpText != null && helpText.trim().length() > 0) | exception != null ) {
			StringBuffer buffer = new StringBuffer("<html><body>");
			if (helpText != null && helpText.trim().length() > 0) {
				// Help text is inserted as raw HTML, so markup in it is rendered.
				buffer.append("" + helpText + "");
			}
			if (exception != null) {
				if (helpText != null && helpText.trim().length() > 0) {
					buffer.append("<br><br>");
				}
				// The stack trace goes inside pre tags to keep its line breaks and indentation.
				buffer.append("<pre>" + getStackTraceAsString(exception) + "</pre>");
			}
			buffer.append("</body></html>");
			textPane.setText(buffer.toString());			
		} else {
			// hide the show hide details button if both the exception and the help message are null
			jButtonShowHideDetails.setVisible(false);
		}

		// register the ESCAPE key
		registerEscapeKey();

		// The window's own close button sets neither flag but still releases the thread waiting
		// in showError().
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				hideAndDisposeDialog();
			}
		});

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pack();
		
		// center the dialog on the screen
		centerDialogOnTheScreen();
		
		// Keeps the dialog above other windows, since the caller may block until it closes.
		setAlwaysOnTop(true);
	}

	private void centerDialogOnTheScreen() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = getSize();
		// For example, a 1920x1080 screen and a 600x300 dialog place it at (660, 390).
		int centerPosX = (screenSize.width - dialogSize.width) / 2;
		int centerPosY = (screenSize.height - dialogSize.height)  / 2; 
		setLocation(centerPosX, centerPosY);
	}
	
	private void showHideExceptionDetails() {
		if (jPanelCenter.isVisible()) {
			jButtonShowHideDetails.setText(localizer.getMessage(SHOW_DETAILS_KEY,locale));
			jPanelCenter.setVisible(false);
			// Repack and recenter on every toggle, because showing or hiding details changes the
			// window size.
			pack();
			centerDialogOnTheScreen();
		} else {
			jButtonShowHideDetails.setText(localizer.getMessage(HIDE_DETAILS_KEY,locale));
			jPanelCenter.setVisible(true);
			pack();
			centerDialogOnTheScreen();
		}
	}
	
    private String getStackTraceAsString(Throwable exception) {
        Writer result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        exception.printStackTrace(printWriter);
        return result.toString();
    }
	
    public void registerEscapeKey() {
        KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        Action escapeAction = new AbstractAction() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
            	// Escape acts exactly like Close, including setting the flag and notifying the
            	// waiting thread.
            	jButtonClose.doClick();
            }
        };

        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKeyStroke, "ESCAPE");
        getRootPane().getActionMap().put("ESCAPE", escapeAction);
    }
    
	/**
	 * Lets code outside the dialog close it and release a thread waiting in showError() without
	 * setting retry or close.
	 */
	public void hideAndDisposeDialog() {
	    setVisible(false);
	    dispose();
	    
		synchronized (displayLock) {
			displayLock.notify();
		}
	}
	
	public boolean isRetry() {
		return retry;
	}

	public void setRetry(boolean retry) {
		this.retry = retry;
	}
	
	public boolean isClose() {
		return close;
	}

	public void setClose(boolean close) {
		this.close = close;
	}
		
	/**
	 * Blocks the calling thread until a button, Escape or hideAndDisposeDialog() notifies. Must
	 * not be called on the Swing event thread, or the dialog would never be shown. The lock is
	 * held while the show is queued, and wait() releases it, so no notify can be lost before the
	 * wait starts. The window's own close button notifies too, with neither flag set.
	 */
	public void showError(final ErrorDialog errorDialog) {
		
		//for now we must be single threaded since we use a static lock
		
		synchronized (displayLock) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					errorDialog.setVisible(true);
				}
			});
			
			try {
				// A single wait with no loop; a spurious wakeup or an interrupt returns early with
				// both flags still false.
				displayLock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @param args the command line arguments
	 */
	public static void main(String[] args) {
		
		ErrorDialog dialog = new ErrorDialog("title", "This is an error message." +
				"This is an error message.","Help Message", new Exception());
		
		dialog.showError(dialog);
	}
}
