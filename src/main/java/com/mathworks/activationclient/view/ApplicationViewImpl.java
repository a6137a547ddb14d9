/*
 * A Swing wizard window that runs the activation steps as a series of panels. Each panel is built
 * on its first request from its factory, using this wizard and the controller's matching adapter,
 * and flipTo then brings it forward. setApplicationController must run before showGUI, any show
 * method or getMachineInfo, because they all read the controller. Setting the controller also runs
 * setupGUI. showGUI refuses to start when the machine reports no attributes. Logging, resources
 * and the proxy tester come from the inherited wizard, its logger and the controller's model.
 */
package com.mathworks.activationclient.view;

import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.confirm.ConfirmationPanel;
import com.mathworks.activationclient.view.confirm.ConfirmationPanelFactory;
import com.mathworks.activationclient.view.create.CreateAccountPanel;
import com.mathworks.activationclient.view.create.CreateAccountPanelFactory;
import com.mathworks.activationclient.view.emailverification.EmailVerificationPanel;
import com.mathworks.activationclient.view.emailverification.EmailVerificationPanelFactory;
import com.mathworks.activationclient.view.finish.FinalPanel;
import com.mathworks.activationclient.view.finish.FinalPanelFactory;
import com.mathworks.activationclient.view.key.ActivationKeyPanel;
import com.mathworks.activationclient.view.key.ActivationKeyPanelFactory;
import com.mathworks.activationclient.view.login.LoginPanel;
import com.mathworks.activationclient.view.login.LoginPanelFactory;
import com.mathworks.activationclient.view.options.ActivationOptionsPanel;
import com.mathworks.activationclient.view.options.ActivationOptionsPanelFactory;
import com.mathworks.activationclient.view.other.ActivateOtherPanel;
import com.mathworks.activationclient.view.other.ActivateOtherPanelFactory;
import com.mathworks.activationclient.view.selection.EntitlementSelectionPanel;
import com.mathworks.activationclient.view.selection.EntitlementSelectionPanelFactory;
import com.mathworks.activationclient.view.steps.NextStepsPanel;
import com.mathworks.activationclient.view.steps.NextStepsPanelFactory;
import com.mathworks.activationclient.view.type.ActivationTypePanel;
import com.mathworks.activationclient.view.type.ActivationTypePanelFactory;
import com.mathworks.activationclient.view.username.UserNamePanel;
import com.mathworks.activationclient.view.username.UserNamePanelFactory;
import com.mathworks.activationclient.view.welcome.WelcomePanel;
import com.mathworks.activationclient.view.welcome.WelcomePanelFactory;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.Machine;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instwiz.DefaultCancelAction;
import com.mathworks.instwiz.Flippable;
import com.mathworks.instwiz.InstWizard;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.webproxy.ProxyConfiguration;

import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class ApplicationViewImpl extends InstWizard implements ApplicationView {

    /**
     * Returned by getHyperlinkClientIdentifier for the inherited wizard to use.
     */
    private static final String ACTIVATION_CLIENT_IDENTIFIER = "ac";    //$NON-NLS-1$

    /**
     * Null until setApplicationController runs, so any show method or getMachineInfo called
     * earlier would throw a NullPointerException.
     */
    private ApplicationController controller;
    /**
     * The same flag is passed to the superclass; when true, showGUI waits in waitUntilDone and
     * then calls exit instead of returning.
     */
    private final boolean fWaitForFinish;

    /**
     * Each panel field stays null until its show method first runs; the same instance is then
     * reused on every later visit, so its state carries over when the user goes back and forth.
     */
    private ActivateOtherPanel activateOtherPanel;
    private ActivationOptionsPanel activationOptionsPanel;
    private ActivationTypePanel activationTypePanel;
    private ConfirmationPanel confirmationPanel;
    private CreateAccountPanel createAccountPanel;
    private EmailVerificationPanel emailVerificationPanel;
    private EntitlementSelectionPanel entitlementSelectionPanel;
    private FinalPanel finalPanel;
    private LoginPanel loginPanel;
    private ActivationKeyPanel activationKeyPanel;
    private UserNamePanel userNamePanel;
    private WelcomePanel welcomePanel;
    private NextStepsPanel nextStepsPanel;

    public ApplicationViewImpl(final InstUtilResourceBundle res,
                               final ProxyConfiguration config,
                               final WILogger logger,
                               final boolean useMask,
                               final boolean waitForFinish) {
        super(res, config, useMask, waitForFinish);
        fWaitForFinish = waitForFinish;
        setUpIcon();
        // Closing the window is handled by a cancel action bound to this wizard.
        addWindowListener(new DefaultCancelAction(this));
        setLogger(logger);
        logger.start(res.getString("log.start")); //$NON-NLS-1$
        // Gives the window a fixed component name taken from the shared name constants.
        setName(CommercialActivationComponentName.AC_MAIN_WINDOW.toString());
    }

    /**
     * setupGUI runs only here, so the wizard's GUI is built once a controller exists, and the show
     * methods can reach its adapters.
     */
    public void setApplicationController(ApplicationController controller) {
        this.controller = controller;
        setupGUI();
    }

    public void showGUI() {
        //If we don't have any host IDs, don't proceed with activation
        if (getMachineInfo().getMachineAttributes().length == 0) {
            final InstUtilResourceBundle res = getResources();
            // The error dialog and exit are queued on the event dispatch thread rather than run on
            // the calling thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    error(res.getString("hostid.title"), res.getString("hostid.msg"));
                    exit();
                }
            });
        } else {
            super.showGUI();
            if (fWaitForFinish) {
                waitUntilDone();
                exit();
            }
        }
    }

    /**
     * The panel is created on the first call and reused on later calls, then flipTo shows it; the
     * show methods below follow the same pattern with their own factory and adapter.
     */
    public void showActivateOtherPanel() {
        if (null == activateOtherPanel) {
            activateOtherPanel = ActivateOtherPanelFactory.createPanel(this, controller.getActivateOtherPanelAdapter());
        }
        flipTo(activateOtherPanel);
    }

    public void showActivationOptionsPanel() {
        if (null == activationOptionsPanel) {
            activationOptionsPanel = ActivationOptionsPanelFactory.createPanel(this, controller.getActivationOptionsPanelAdapter());
        }
        flipTo(activationOptionsPanel);
    }

    public void showActivationTypePanel() {
        if (null == activationTypePanel) {
            activationTypePanel = ActivationTypePanelFactory.createPanel(this, controller.getActivationTypePanelAdapter());
        }
        flipTo(activationTypePanel);
    }

    public void showConfirmationPanel() {
        if (null == confirmationPanel) {
            confirmationPanel = ConfirmationPanelFactory.createPanel(this, controller.getConfirmationPanelAdapter());
        }
        flipTo(confirmationPanel);
    }

    public void showCreateAccountPanel() {
        if (null == createAccountPanel) {
            createAccountPanel = CreateAccountPanelFactory.createPanel(this, controller.getCreateAccountPanelAdapter());
        }
        flipTo(createAccountPanel);
    }

    public void showEmailVerificationPanel() {
        if (null == emailVerificationPanel) {
            emailVerificationPanel = EmailVerificationPanelFactory.createPanel(this, controller.getEmailVerificationPanelAdapter());
        }
        flipTo(emailVerificationPanel);
    }

    public void showEntitlementSelectionPanel() {
        if (null == entitlementSelectionPanel) {
            entitlementSelectionPanel = EntitlementSelectionPanelFactory.createPanel(this, controller.getEntitlementSelectionPanelAdapter());
        }
        flipTo(entitlementSelectionPanel);
    }

    public void showFinalPanel() {
        if (null == finalPanel) {
            finalPanel = FinalPanelFactory.createPanel(this, controller.getFinalPanelAdapter());
        }
        flipTo(finalPanel);
    }

    public void showLoginPanel() {
        if (null == loginPanel) {
            loginPanel = LoginPanelFactory.createPanel(this, controller.getLoginPanelAdapter());
        }
        flipTo(loginPanel);
    }

    public void showActivationKeyPanel() {
        if (null == activationKeyPanel) {
            activationKeyPanel = ActivationKeyPanelFactory.createPanel(this, controller.getActivationKeyPanelAdapter());
        }
        flipTo(activationKeyPanel);
    }

    public void showUserNamePanel() {
        if (null == userNamePanel) {
            userNamePanel = UserNamePanelFactory.createPanel(this, controller.getUserNamePanelAdapter());
        }
        flipTo(userNamePanel);
    }

    public void showWelcomePanel() {
        if (null == welcomePanel) {
            welcomePanel = WelcomePanelFactory.createPanel(this, controller.getWelcomePanelAdapter());
        }
        flipTo(welcomePanel);
    }

    /**
     * Fills the offline pattern with four arguments in order: locking string, uname, the release
     * number resource and the License Center link. The question-mark icon stays hidden.
     */
    public void showNextStepsPanel() {
        showNextStepsPanel(MessageFormat.format(getResource("steps.text.offline"),
                getMachineInfo().getLockingString(),
                getMachineInfo().getUName(),
                getResource("releasenum.text"),
                getHyperlinkProvider().getLicenseCenterLink()),
                false);
    }

    /**
     * Unlike the other panels, this one has its text and icon reset on every call, so one instance
     * can show either the offline or the network instructions.
     */
    private void showNextStepsPanel(String contentText, boolean showQuestionMark) {
        if (null == nextStepsPanel) {
            nextStepsPanel = NextStepsPanelFactory.createPanel(this, controller.getNextStepsPanelAdapter());
        }
        nextStepsPanel.setContentPaneText(contentText);
        nextStepsPanel.showIcon(showQuestionMark);
        flipTo(nextStepsPanel);
    }

    /**
     * Returns null when the controller has no model; showGUI and showNextStepsPanel call methods
     * on the result directly.
     */
    public Machine getMachineInfo() {
        ActivationModel model = controller.getModel();
        Machine machine = null;
        if (model != null) {
            machine = model.getMachineInfo();
        }
        return machine;
    }

    /**
     * showGUI calls this both when it fails for lack of host IDs and when it ends after waiting;
     * the final modifier stops subclasses from changing it.
     */
    protected final void exit() {
        super.exit();
    }

    protected String getHyperlinkClientIdentifier() {
        return ACTIVATION_CLIENT_IDENTIFIER;
    }

    public String getResource(String key) {
        return getResources().getString(key);
    }

    public void setLogLevel(String level) {
        getLogger().setLevel(level);
    }

    public void setLogPath(String path) {
        getLogger().setLogPath(path);
    }

    /**
     * Flips only when the requested panel is not already the current card. Asking again for the
     * panel on screen does nothing, and with no current card it always flips.
     */
    private void flipTo(PanelInterface panel) {
        WIPanel card = getCardPanel().getCurrentPanel();
        // equals compares the card with the PanelInterface itself. ConfirmationPanelImpl returns
        // itself from getPanel, so for it the two are the same object. getPanel must return a
        // Flippable, or the cast throws ClassCastException.
        if (card == null || !card.equals(panel)) {
            ((Flippable) panel.getPanel()).flipBackTo();
        }
    }

    /**
     * Shows a warning that the activation cannot be completed over the network, then flips
     * to the next steps panel with the license number and product name.
     */
    public void showLicenseFileRetrievalPanel() {
        InstUtilResourceBundle res = getResources();
        String errorTitle = res.getString("network.cannotactivate.title");
        String errorMsg = res.getString("network.cannotactivate.msg");
        // The warning is shown before the panel changes.
        showPanel(errorMsg, errorTitle, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);

        String networkText = getResources().getString("steps.text.network");

        // In the network pattern, {0} receives the license number and {1} receives the application
        // name.
        MessageFormat mf = new MessageFormat(networkText);
        // Needs the model, its account and a selected entitlement all to be non-null.
        String licenseNumber = controller.getModel().getAccount().getSelectedEntitlement().getLicenseNumber();
        String productName = getResources().getString("appname");
        // Unlike the offline path, this path shows the question-mark icon.
        showNextStepsPanel(mf.format(new Object[] {licenseNumber, productName}), true);
    }

    /**
     * Reads through the controller's model, so both must be set.
     */
    public ProxyTester getProxyTester() {
        return controller.getModel().getProxyTester();
    }
}
