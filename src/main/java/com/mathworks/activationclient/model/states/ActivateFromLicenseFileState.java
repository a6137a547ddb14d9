/*
 * Activation state that activates from a license file on disk instead of through a web service
 * call. validate only checks that a path is set, while activate does the real checks in order. The
 * path must not be a directory, the file must read to non-empty content, and each node-locked
 * entry must be locked to this machine. Each failure makes activate return an empty string, and
 * all but a null read send an ErrorMessage through the model. On success activate returns the
 * whole file text.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ActivatingFromLicenseFile;
import com.mathworks.activationclient.model.message.ErrorMessage;
import com.mathworks.activationclient.model.message.ValidDataForActivateLicenseFile;
import com.mathworks.activationclient.model.message.ValidDataForOnlineActivateLicenseFile;
import com.mathworks.instutil.InstUtilExceptionHandler;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.InstallerUtilities;
import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.instutil.licensefiles.LicenseFileParser;
import com.mathworks.instutil.licensefiles.LicenseInfo;
import com.mathworks.mlwebservices.Account;

import java.io.File;
import java.util.Collection;

/**
 * Implementing InstUtilExceptionHandler lets activate pass this object to readFileIntoString, so
 * read failures are reported as license-file errors.
 */
class ActivateFromLicenseFileState implements ActivateState, InstUtilExceptionHandler
{
    private final ActivationModel activationModel;
    private final LicenseFileParser licenseFileParser;

    ActivateFromLicenseFileState(ActivationModel activationModel, LicenseFileParser licenseFileParser)
    {
        this.activationModel = activationModel;
        this.licenseFileParser = licenseFileParser;
    }

    public void notifyState()
    {
        activationModel.sendMessage( new ActivatingFromLicenseFile() );
    }

    public void validate()
    {
        String licenseFile = activationModel.getLicenseFile();
        boolean validLicenseFile = true;
        // Only null and the empty string fail; a path made of spaces counts as set here.
        if ( licenseFile == null || "".equalsIgnoreCase( licenseFile ) )
        {
            validLicenseFile = false;
        }
        if (activationModel.isActivatingOnline())
        {
            activationModel.sendMessage(new ValidDataForOnlineActivateLicenseFile(validLicenseFile));
        } else
        {
            activationModel.sendMessage(new ValidDataForActivateLicenseFile(validLicenseFile));
        }
    }

    public String activate()
    {
        String licenseFileContent;
        String licenseFilePath = activationModel.getLicenseFile();

        // Checked first because a directory path cannot be read as a license; the message is
        // formatted with that path.
        if ( new File(licenseFilePath).isDirectory() )
        {
            String errorMessage = InstutilResourceKeys.ERROR_LICENSEFILE_FOLDER.getString(new Object[]{licenseFilePath});
            showErrorMessage(InstutilResourceKeys.ERROR_LICENSEFILE_TITLE.getString(new Object[]{}), errorMessage);
            return "";
        }
        licenseFileContent = InstallerUtilities.readFileIntoString( licenseFilePath, this );
        // An empty result gets the generic license error. This is tested before null because
        // "".equals(null) is false, so a null result passes on to the next check.
        if ( "".equals(licenseFileContent) )
        {
            InstUtilResourceBundle resources = activationModel.getResources();
            showErrorMessage(
                    resources.getString("error.license.title"),
                    resources.getString("error.license"));
            return "";
        }
        // A null result returns an empty string without this method sending another message.
        if ( licenseFileContent == null )
        {
            return "";
        }
        //
        // clients check whether the machine id matches
        //
        Collection<LicenseInfo> parsedLicenseInfo = licenseFileParser.parseLicenseFile(new File(licenseFilePath));
        for (LicenseInfo info : parsedLicenseInfo)
        {
            // Network licenses and entries with no locking strings are skipped. For example, a
            // node-locked entry locked to another machine fails isLockedToMachine, which sends
            // license.invalid.message and stops at that entry.
            if (!info.isNetworkLicense() && !info.getLockingStrings().isEmpty() && !info.isLockedToMachine(activationModel.getMachineInfo()))
            {
                InstUtilResourceBundle resources = activationModel.getResources();
                showErrorMessage(
                        resources.getString("error.license.title"),
                        resources.getString("license.invalid.message"));
                return "";
            }
        }
        return licenseFileContent;
    }

    private void showErrorMessage(String title, String errorMessage)
    {
        activationModel.sendMessage(new ErrorMessage(title, errorMessage));
    }

    public void exception(Throwable e)
    {
        String errorMessage = InstutilResourceKeys.ERROR_LICENSEFILE_EXCEPTION.getString(new Object[]{e.getMessage()});
        showErrorMessage(InstutilResourceKeys.ERROR_LICENSEFILE_TITLE.getString(new Object[]{}), errorMessage);
    }

    /**
     * The fatal flag is ignored; every failure is shown the same way, using the exception's
     * message.
     */
    public void exception(Throwable e, boolean fatal)
    {
        exception(e);
    }

    public Account getAccount()
    {
        return activationModel.getAccount();
    }
}
