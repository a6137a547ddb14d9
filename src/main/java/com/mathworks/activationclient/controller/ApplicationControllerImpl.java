/*
 * Acts as the wizard's central controller: it owns the view and the activation model, builds one
 * panel controller per wizard page, and keeps a stack of ShowPanelCommand objects as navigation
 * history. start resets the model and runs the welcome command before showing the GUI. After that,
 * nextPanel pushes and shows pages and backPanel pops back to the previous one. Because it
 * observes the model itself, model messages arrive through sendMessage, and an ErrorMessage
 * becomes an error dialog. Panel controllers reach shared services through it, such as help lookup
 * and the command factory.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.DoubleDispatch;
import com.mathworks.activationclient.UnknownMethodHandler;
import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.ActivationModelObserver;
import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.activationclient.model.message.ErrorMessage;
import com.mathworks.activationclient.view.confirm.ConfirmationPanelController;
import com.mathworks.activationclient.view.create.CreateAccountPanelController;
import com.mathworks.activationclient.view.emailverification.EmailVerificationPanelController;
import com.mathworks.activationclient.view.finish.FinalPanelController;
import com.mathworks.activationclient.view.key.ActivationKeyPanelController;
import com.mathworks.activationclient.view.login.LoginPanelController;
import com.mathworks.activationclient.view.options.ActivationOptionsPanelController;
import com.mathworks.activationclient.view.other.ActivateOtherPanelController;
import com.mathworks.activationclient.view.selection.EntitlementSelectionPanelController;
import com.mathworks.activationclient.view.steps.NextStepsPanelController;
import com.mathworks.activationclient.view.type.ActivationTypePanelController;
import com.mathworks.activationclient.view.username.UserNamePanelController;
import com.mathworks.activationclient.view.welcome.WelcomePanelController;
import com.mathworks.instutil.PlatformImpl;
import com.mathworks.instwiz.BrowserControl;

import javax.swing.JOptionPane;
import java.util.Stack;

public final class ApplicationControllerImpl implements ApplicationController, ActivationModelObserver {
    private final ApplicationView fApplicationView;
    /**
     * Navigation history: the top entry is the page currently shown, and backPanel never pops the
     * bottom entry (the first page pushed).
     */
    private final Stack<ShowPanelCommand> fPanelStack;
    private final ActivationModel fModel;
    private ActivateOtherPanelController fActivateOtherPanelAdapter;
    private ActivationOptionsPanelController fActivationOptionsPanelAdapter;
    private ActivationTypePanelController fActivationTypePanelAdapter;
    private ConfirmationPanelController fConfirmationPanelAdapter;
    private CreateAccountPanelController fCreateAccountPanelAdapter;
    private EmailVerificationPanelController fEmailVerificationPanelAdapter;
    private EntitlementSelectionPanelController fEntitlementSelectionPanelAdapter;
    private FinalPanelController fFinalPanelAdapter;
    private LoginPanelController fLoginPanelAdapter;
    private ActivationKeyPanelController fActivationKeyPanelAdapter;
    private UserNamePanelController fUserNamePanelAdapter;
    private WelcomePanelController fWelcomePanelAdapter;
    private NextStepsPanelController fNextStepsPanelAdapter;
    private final ControllerCommandFactory fCommandFactory;
    /**
     * Holds whatever key was last passed to setActivationKey; it stays null until then and nothing
     * else in this class reads it.
     */
    private String activationKey = null;

    /**
     * Registers this object as a model observer before the panel controllers are created. Each of
     * those also calls attach on the same model through BasePanelController, so the model is
     * handed this controller plus all thirteen panel controllers.
     */
    public ApplicationControllerImpl(final ControllerCommandFactory commandFactory,
        final ApplicationView view,
        final ActivationModel model) {
        fApplicationView = view;
        fModel = model;
        fCommandFactory = commandFactory;
        fPanelStack = new Stack<>();

        fModel.attach(this);
        initializeControllers(commandFactory);
    }

    /**
     * Every panel controller gets this object as its ApplicationController, so their back, next
     * and help actions come back into backPanel, into commands executed against this controller,
     * and into helpButton.
     */
    private void initializeControllers(final ControllerCommandFactory commandFactory) {
        fActivateOtherPanelAdapter = new ActivateOtherPanelControllerImpl(this, fModel, commandFactory);
        fActivationOptionsPanelAdapter = new ActivationOptionsPanelControllerImpl(this, fModel, commandFactory);
        fActivationTypePanelAdapter = new ActivationTypePanelControllerImpl(this, fModel, commandFactory);
        fConfirmationPanelAdapter = new ConfirmationPanelControllerImpl(this, fModel, commandFactory);
        fCreateAccountPanelAdapter = new CreateAccountPanelControllerImpl(this, fModel, commandFactory);
        fEmailVerificationPanelAdapter = new EmailVerificationPanelControllerImpl(this, fModel, commandFactory);
        fEntitlementSelectionPanelAdapter = new EntitlementSelectionPanelControllerImpl(this, fModel, commandFactory);
        fFinalPanelAdapter = new FinalPanelControllerImpl(this, fModel, commandFactory);
        fLoginPanelAdapter = new LoginPanelControllerImpl(this, fModel, commandFactory);
        fActivationKeyPanelAdapter = new ActivationKeyPanelControllerImpl(this, fModel, commandFactory);
        fUserNamePanelAdapter = new UserNamePanelControllerImpl(this, fModel, commandFactory);
        fWelcomePanelAdapter = new WelcomePanelControllerImpl(this, fModel, commandFactory);
        fNextStepsPanelAdapter = new NextStepsPanelControllerImpl(this, fModel, commandFactory);
    }

    /**
     * The welcome command is created first, then the model is reset to its initial state, then the
     * command is executed against this controller; only after that is the GUI shown.
     */
    public void start() {
        final ControllerCommand cc = fCommandFactory.createShowWelcomePanelCommand();
        fModel.setInitialState();
        cc.execute(this);
        fApplicationView.showGUI();
    }

    @Override
    public ActivateOtherPanelController getActivateOtherPanelAdapter() {
        return fActivateOtherPanelAdapter;
    }

    @Override
    public ActivationOptionsPanelController getActivationOptionsPanelAdapter() {
        return fActivationOptionsPanelAdapter;
    }

    @Override
    public ActivationTypePanelController getActivationTypePanelAdapter() {
        return fActivationTypePanelAdapter;
    }

    @Override
    public ConfirmationPanelController getConfirmationPanelAdapter() {
        return fConfirmationPanelAdapter;
    }

    @Override
    public CreateAccountPanelController getCreateAccountPanelAdapter() {
        return fCreateAccountPanelAdapter;
    }

    @Override
    public EntitlementSelectionPanelController getEntitlementSelectionPanelAdapter() {
        return fEntitlementSelectionPanelAdapter;
    }

    @Override
    public FinalPanelController getFinalPanelAdapter() {
        return fFinalPanelAdapter;
    }

    public LoginPanelController getLoginPanelAdapter() {
        return fLoginPanelAdapter;
    }

    public ActivationKeyPanelController getActivationKeyPanelAdapter() {
        return fActivationKeyPanelAdapter;
    }

    public UserNamePanelController getUserNamePanelAdapter() {
        return fUserNamePanelAdapter;
    }

    public WelcomePanelController getWelcomePanelAdapter() {
        return fWelcomePanelAdapter;
    }

    public NextStepsPanelController getNextStepsPanelAdapter() {
        return fNextStepsPanelAdapter;
    }

    public ApplicationView getApplicationView() {
        return fApplicationView;
    }

    public EmailVerificationPanelController getEmailVerificationPanelAdapter() {
        return fEmailVerificationPanelAdapter;
    }

    /**
     * Skips a command whose runtime class equals that of the command on top of the stack, so
     * asking twice in a row for the same kind of page neither redraws it nor adds a history entry.
     * For example, stack [Welcome, Login] plus another Login command stays unchanged, while a
     * Confirmation command is pushed and shown.
     */
    public void nextPanel(final ShowPanelCommand command) {

        boolean dispatchCommand = true;

        if (!fPanelStack.isEmpty()) {
            final Class panelClass = fPanelStack.peek().getClass();
            if (command.getClass().equals(panelClass)) {
                dispatchCommand = false;
            }
        }

        if (dispatchCommand) {
            fPanelStack.push(command);
            command.show(fApplicationView);
        }
    }

    /**
     * Needs at least two entries: popping leaves the previous page on top, and its own command
     * shows it again. With a single entry nothing happens, so Back on the first page does nothing.
     */
    public void backPanel() {
        if (fPanelStack.size() > 1) {
            fPanelStack.pop();
            if (!fPanelStack.isEmpty()) {
                fPanelStack.peek().show(fApplicationView);
            }
        }
    }

    /**
     * Shows the model's error text and title through the view as an error-style dialog with the
     * default option set.
     */
    public void dispatch(final ErrorMessage aMessage) {
        final String message = aMessage.getMessage();
        final String title = aMessage.getTitle();
        fApplicationView.showPanel(message, title, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
    }

    public ActivationModel getModel() {
        return fModel;
    }


    @Override
    public void exit() {
        fApplicationView.done();
    }

    /**
     * Hands the message to DoubleDispatch with this object as receiver; the handler supplied for a
     * NoSuchMethodException has an empty body, so that case produces no output or error.
     */
    @Override
    public final void sendMessage(final ActivationMessage aMessage) {
        DoubleDispatch.execute(this, aMessage, new UnknownMethodHandler() {
            @Override public void execute(final Object receiver, final NoSuchMethodException exception) {
            }
        });
    }

    /**
     * The key names a resource string holding an unlocalized help path; that path is localized
     * against the model's root directory and then opened through a BrowserControl built on the
     * view.
     */
    public void helpButton(final String helpPathKey) {
        final String unlocalizedHelpPath = fApplicationView.getResources().getString(helpPathKey);
        final String helpPath = getLocalizedHelpPath(unlocalizedHelpPath);
        final BrowserControl bc = new BrowserControl(fApplicationView);
        bc.displayURL(helpPath);
    }

    /**
     * Uses the model's root directory as read at call time, with a new PlatformImpl made for each
     * call.
     */
    @Override
    public String getLocalizedHelpPath(String noNlsPath) {
        final PlatformImpl p = new PlatformImpl();
        return p.getLocalizedHelpPath(noNlsPath, fModel.getRootDir());
    }

    @Override
    public ControllerCommandFactory getCommandFactory() {
        return fCommandFactory;
    }

    public void setActivationKey(String activationKey) {
        this.activationKey = activationKey;
    }

    public String getActivationKey() {
        return this.activationKey;
    }
}
