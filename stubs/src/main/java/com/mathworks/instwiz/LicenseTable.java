/*
 * Stand-in for the outside wizard library (instwiz): the table of an account's licences
 * (entitlements), one row each.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.mlwebservices.Account;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/** Shows licence number, option and activation type; one row can be selected. */
public class LicenseTable extends JTable {
    private final EntitlementModel model;

    /** action runs when a row is double-clicked. */
    public LicenseTable(WIPanel panel, Account account, final Action action) {
        super(new EntitlementModel(panel.getResources()));
        model = (EntitlementModel) getModel();
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        setAccount(account);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && isEnabled() && rowAtPoint(e.getPoint()) >= 0 && action != null) {
                    action.actionPerformed(new ActionEvent(LicenseTable.this, ActionEvent.ACTION_PERFORMED,
                            "doubleClick"));
                }
            }
        });
    }

    /** Shows the entitlements of account (none for null); the selection is cleared. */
    public void setAccount(Account account) {
        final List<MWAEntitlement> rows = new ArrayList<>();
        if (account != null && account.getEntitlements() != null) {
            rows.addAll(account.getEntitlements());
        }
        model.setRows(rows);
    }

    /** The id of the entitlement shown in row, a view row index. */
    public String getEntitlementIdAtRow(int row) {
        return model.rows.get(convertRowIndexToModel(row)).getId();
    }

    private static final class EntitlementModel extends AbstractTableModel {
        private final String[] columns;
        private List<MWAEntitlement> rows = new ArrayList<>();

        EntitlementModel(InstUtilResourceBundle res) {
            columns = new String[] {res.getString("wi.table.license"), res.getString("wi.table.option"),
                res.getString("wi.table.type")};
        }

        void setRows(List<MWAEntitlement> rows) {
            this.rows = rows;
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public String getColumnName(int column) {
            return columns[column];
        }

        @Override
        public Object getValueAt(int row, int column) {
            final MWAEntitlement entitlement = rows.get(row);
            switch (column) {
                case 0:
                    return entitlement.getLicenseNumber();
                case 1:
                    return entitlement.getLicenseOption();
                default:
                    return entitlement.getActivationType();
            }
        }
    }
}
