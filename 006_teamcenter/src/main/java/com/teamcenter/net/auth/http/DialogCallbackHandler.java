/*
 * Shows a Swing frame built from JAAS callbacks and blocks the calling thread until the user
 * answers it. handle passes straight to display, which, holding a static lock, clears isInputDone,
 * builds and shows the frame on the event thread through createDialog, then waits on inputWaiter.
 * Pressing OK or Cancel (windowAction) or closing the window sets isInputDone and notifies the
 * waiter. Only OK runs the okActions gathered while the frame was built, which copy the typed text
 * into each NameCallback and PasswordCallback before display returns.
 */
package com.teamcenter.net.auth.http;

import com.teamcenter.net.commservice.util.LocaleMessageHandler;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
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
 * This class DialogCallbackHandler handles instances of the functional
 * interface CallBack. It creates the dialog with username,password and 
 * domain.  
 */
public class DialogCallbackHandler extends JFrame implements CallbackHandler
{
    /**
     * Static monitor shared by every instance; isInputDone is read and written only while holding
     * it, so the waiting caller and the event thread agree on whether an answer has arrived.
     */
    private static final Object inputWaiter = new Object();
    
    /**
     * Divisor for the frame's initial position, e.g. a 1280x1024 screen gives x = 160 and y = 128.
     */
    private static final int xyLocDiv=8;
    
    private static final int FIELD_LENGTH = 25;
    
    private static final int INSETS_SPACE = 3;

    /**
     * Grid column for prompt labels; the matching input field goes in the next column.
     */
    private int xCoordinate = 1;

    /**
     * Grid row, advanced by one after each label or field row is placed.
     */
    private int yCoordinate = 0;

    private Locale tspLocale = Locale.getDefault();

    /**
     * Filled in callback order while the frame is built and run only when OK is pressed.
     */
    final List<Action> okActions = new ArrayList<Action>();

    /**
     * Static, so at most one display call across all instances runs at a time.
     */
    private static final Object displayLock = new Object(); 

    private static LocaleMessageHandler localizer = new LocaleMessageHandler(
            "com.teamcenter.net.proxy.i18n.TextBundle");
    
    private static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory
            .getLog(DialogCallbackHandler.class);

    /**
     * This contains the value of true if dialog is displayed
     * or false if dialog is not displayed. 
     */
    private boolean isDialogDisplayed;

    /**
     * True once the dialog was answered or closed; guarded by inputWaiter.
     */
    private boolean isInputDone;

    @Override
    public void handle(final Callback[] callbacks)
            throws UnsupportedCallbackException, CredentialsNotAvailableException
    {
        // Blocks until the dialog is answered or closed; the callbacks hold the entered values
        // afterwards.
        display(callbacks);
    }

    /**
     * Creates the Dialog panel using the callback information.
     * 
     * @param Callback
     *            []
     * @throws UnsupportedCallbackException
     */
    private void createDialog(final Callback[] callbacks)
            throws UnsupportedCallbackException
    {
        // Closing disposes the frame; the window listener added in setDialogDim still marks the
        // input as done.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setDialogDim();

        final JPanel mpanel = new JPanel();
        mpanel.setLayout(new BoxLayout(mpanel, BoxLayout.Y_AXIS));

        final GridBagLayout gridbag = new GridBagLayout();
        final GridBagConstraints c = new GridBagConstraints();

        final JPanel uPanel = new JPanel();
        uPanel.setLayout(gridbag);

        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1.0d;
        c.weighty = 1.0d;
        c.insets = new Insets(INSETS_SPACE, INSETS_SPACE,
                                  INSETS_SPACE, INSETS_SPACE);

        Font font = null;
        // Callbacks are handled in array order. Any type other than the three handled below throws
        // before setVisible, so the frame is not shown and isDialogDisplayed stays false.
        for (final Callback callback : callbacks) {
            if (callback instanceof LabelCallback) {
                final JLabel label = new JLabel(((LabelCallback) callback).getLabel());

                c.gridx = this.xCoordinate;
                c.gridy = this.yCoordinate;
                gridbag.setConstraints(label, c);

                final JPanel gpanel = new JPanel();
                gpanel.setLayout(new GridLayout(this.xCoordinate,
                        this.yCoordinate));
                gpanel.add(label);

                mpanel.add(gpanel);

                JLabel label2 = new JLabel(" ");
                c.gridx = this.xCoordinate + 1;
                // Post-increment places this row at the current y and moves later rows down, e.g.
                // row 0, then 1.
                c.gridy = this.yCoordinate++;
                gridbag.setConstraints(label, c);
                gpanel.add(label2);
                mpanel.add(label2);

                JSeparator separator = new JSeparator();
                mpanel.add(separator);

            } else if (callback instanceof NameCallback) {
                final NameCallback nc = (NameCallback) callback;

                // The prompt goes in column xCoordinate and the text field in xCoordinate + 1 on
                // the same row.
                c.gridx = this.xCoordinate;
                c.gridy = this.yCoordinate;
                JLabel userLabel = new JLabel(nc.getPrompt(), SwingConstants.LEFT);
                gridbag.setConstraints(userLabel, c);
                uPanel.add(userLabel);

                c.gridx = this.xCoordinate + 1;
                c.gridy = this.yCoordinate++;

                final JTextField userName = new JTextField(FIELD_LENGTH);
                gridbag.setConstraints(userName, c);
                uPanel.add(userName);
                // Saved so that a later password field uses the same font; if no NameCallback
                // comes first, font is still null.
                font = userName.getFont();

                // Reads the field text only when OK is pressed, not when the field is created.
                this.okActions.add(new Action()
                {
                    @Override
                    public void perform()
                    {
                        nc.setName(userName.getText());
                    }
                });

            } else if (callback instanceof PasswordCallback) {
                final PasswordCallback pc = (PasswordCallback) callback;
                final JPasswordField password = new JPasswordField();
                if (!pc.isEchoOn())
                    password.setEchoChar('*');

                c.gridx = this.xCoordinate;
                c.gridy = this.yCoordinate;
                final JLabel passwordLabel = new JLabel(pc.getPrompt(), SwingConstants.LEFT);
                gridbag.setConstraints(passwordLabel, c);
                uPanel.add(passwordLabel);

                c.gridx = this.xCoordinate + 1;
                c.gridy = this.yCoordinate++;

                final JPasswordField passwordField = new JPasswordField(FIELD_LENGTH);
                passwordField.setFont(font);
                gridbag.setConstraints(passwordField, c);
                uPanel.add(passwordField);
                passwordField.setEchoChar('*');
                // On OK, copies the field's characters into the PasswordCallback.
                this.okActions.add(new Action()
                {
                    @Override
                    public void perform()
                    {
                        pc.setPassword(passwordField.getPassword());
                    }
                });

            } else
                throw new UnsupportedCallbackException(callback,
                        "Unrecognized Callback");

        }

        mpanel.add(uPanel);
        
        JSeparator separator = new JSeparator();
        mpanel.add(separator);

        final JButton okButton = new JButton(localizer.getMessage("OK",
                this.tspLocale));
        okButton.setActionCommand("OK");
        // Pressing Enter in the frame triggers OK.
        getRootPane().setDefaultButton(okButton);

        okButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(final java.awt.event.ActionEvent e)
            {
                windowAction(e);
            }
        });

        final JButton cancelButton = new JButton(localizer.getMessage(
                "Cancel", this.tspLocale));
        // windowAction tells OK from Cancel by this action command.
        cancelButton.setActionCommand("CANCEL");

        cancelButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(final java.awt.event.ActionEvent e)
            {

                windowAction(e);
            }
        });

        final JPanel panel = new JPanel();
        panel.add(okButton);
        panel.add(cancelButton);

        final Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(mpanel, BorderLayout.NORTH);
        
        contentPane.add(panel, BorderLayout.CENTER);
        
        separator = new JSeparator();
        contentPane.add(separator, BorderLayout.SOUTH);

        // pack sizes the frame to its components' preferred sizes, and setLocationRelativeTo(null)
        // centres it on screen.
        pack();
        setLocationRelativeTo(null);
        setVisible(true);

        // display checks this flag to decide whether to wait; it stays false if building failed.
        this.isDialogDisplayed = true;
    }

    /**
     * Sets up the dialog size and its location.
     */
    private void setDialogDim()
    {
        setTitle(localizer.getMessage("frame", this.tspLocale));
        setAlwaysOnTop(true);

        setResizable(false);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                // Closing the window counts as an answer but sets no callback values.
                synchronized (inputWaiter) {
                    isInputDone = true;
                    inputWaiter.notify();
                }
            }
        });

        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        final int width = (int) (screenSize.width * 2.0);
        final int height = (int) (screenSize.height * 2.0);
        // Location is one eighth of the screen size along each axis.
        final int x = screenSize.width / xyLocDiv;
        final int y = screenSize.height / xyLocDiv;
        setSize(width, height);
        setLocation(x, y);

    }

    /**
     * Handles the OK and Cancel button events: on OK stores the entered
     * values into the callbacks, then wakes the waiting thread and closes the dialog.
     *        
     * @param ActionEvent
     *       
     */
    private void windowAction(final java.awt.event.ActionEvent event)
    {
        // Only OK writes values into the callbacks; on Cancel they keep whatever they held, so a
        // NameCallback that was never set returns null.
        if ("OK".equals(event.getActionCommand())) {
            for (final Action action : this.okActions) {
                action.perform();
            }
        }
        // notify is sent before dispose; the flag lets a caller that has not yet reached wait see
        // the answer.
        synchronized (inputWaiter) {
            this.isInputDone = true;
            inputWaiter.notify();
        }

        // Dispose runs after the waiter is notified; the caller may resume before the frame is
        // gone.
        dispose();
    }

    /**
     * Display the dialog and waits for user to enter credentials.
     * 
     * @param Callback
     *            []
     */
    public void display(final Callback[] callbacks) throws CredentialsNotAvailableException
    {
        synchronized (displayLock) {
            synchronized (inputWaiter) {
                // Cleared before the frame is built so that a true value left by an earlier dialog
                // cannot end this wait early.
                this.isInputDone = false;
            }
            try {
                // invokeAndWait runs createDialog on the event thread and returns once it
                // finishes; it throws an Error if called from the event thread, so handle must be
                // called from another thread.
                SwingUtilities.invokeAndWait(new java.lang.Runnable()
                {
                    @Override
                    public void run()
                    {
                        try {
                            createDialog(callbacks);
                        } catch (final UnsupportedCallbackException e) {
                            // An unsupported callback is only logged, so display returns normally
                            // without waiting and without filling any callback.
                            if (TCCS_LOGGER.isError())
                                TCCS_LOGGER.error(e.getMessage(), e);
                        }
                    }
                });
                if (this.isDialogDisplayed)
                    synchronized (inputWaiter) {
                        // The loop covers spurious wakeups and an answer that arrives before wait
                        // is reached, as well as a notify meant for another instance sharing the
                        // static monitor.
                        while (!this.isInputDone)
                            inputWaiter.wait();
                    }
            } catch (final java.lang.InterruptedException ie) {
                // Restores the interrupt status before turning the interruption into the
                // credentials exception.
                Thread.currentThread().interrupt();
                throw new CredentialsNotAvailableException(ie.getMessage());
            } catch (final java.lang.reflect.InvocationTargetException e) {
                Thread.currentThread().interrupt();
                throw new CredentialsNotAvailableException(e.getMessage());
            }
        }
    }
    
    /**
     * One deferred step that copies a field's value into its callback when OK is pressed.
     */
    private interface Action
    {
        public void perform();
    }
}
