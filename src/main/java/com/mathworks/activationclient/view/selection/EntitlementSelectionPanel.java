package com.mathworks.activationclient.view.selection;

import com.mathworks.activationclient.view.PanelInterface;
import com.mathworks.mlwebservices.Account;

/**
 * The page for choosing an entitlement or typing a new activation key.
 */
public interface EntitlementSelectionPanel extends PanelInterface {
    void setAccount(Account account);

    void setSelectingEntitlement(boolean selecting);
}
