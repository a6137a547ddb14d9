/*
 * Stand-in for the outside wizard library (instwiz): makes the Swing components of the pages, each
 * named by its ComponentName so tests can find it.
 */
package com.mathworks.instwiz;

import com.mathworks.instwiz.resources.ComponentName;
import com.mathworks.mlwebservices.AccountFactoryImpl;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.text.MaskFormatter;

public class SwingComponentFactory {
    private final boolean useMask;

    /** With useMask, activation key fields take only input that fits the key's mask. */
    SwingComponentFactory(boolean useMask) {
        this.useMask = useMask;
    }

    /** Read-only text that looks like a label and wraps to the width the page gives it. */
    public JTextComponent createLabel(String text) {
        return new WrappingLabel(text);
    }

    /** Read-only text that looks like a label, kept on its lines as written. */
    public JTextComponent createLabelNonWrapping(String text) {
        final JTextArea label = new JTextArea(text);
        makeLabel(label);
        return label;
    }

    /** accessibleName is the text of the field's label. */
    public JTextComponent createTextField(ComponentName name, String accessibleName) {
        final JTextField field = new JTextField();
        field.setName(name.toString());
        field.getAccessibleContext().setAccessibleName(accessibleName);
        return field;
    }

    public JPasswordField createPasswordField(ComponentName name) {
        final JPasswordField field = new JPasswordField();
        field.setName(name.toString());
        return field;
    }

    /**
     * A field for an activation key such as "ABCDE-FGHIJ-KLMNO-PQRST-UVWXY": with the wizard's mask
     * option it takes letters and digits in the places of the key's mask only, and its text is the
     * key as formatted, with blanks where nothing was typed yet.
     */
    public JTextComponent createActivationKeyField(ComponentName name, String accessibleName) {
        final String mask = AccountFactoryImpl.getActivationKeyMask();
        JTextField field;
        if (useMask) {
            try {
                final JFormattedTextField formatted = new JFormattedTextField(new MaskFormatter(mask));
                // A half-typed key stays when the focus moves on, instead of being cleared.
                formatted.setFocusLostBehavior(JFormattedTextField.COMMIT);
                field = formatted;
            } catch (ParseException e) {
                throw new IllegalStateException("Bad activation key mask: " + mask, e);
            }
        } else {
            field = new JTextField();
        }
        field.setColumns(mask.length());
        field.setName(name.toString());
        field.getAccessibleContext().setAccessibleName(accessibleName);
        return field;
    }

    public JRadioButton createRadioButton(String text, ComponentName name) {
        final JRadioButton button = new JRadioButton(text);
        button.setName(name.toString());
        return button;
    }

    public JCheckBox createCheckBox(String text, ComponentName name) {
        final JCheckBox box = new JCheckBox(text);
        box.setName(name.toString());
        return box;
    }

    /** An icon on its own; a null icon gives an empty component. */
    public JComponent createImageComponent(Icon icon, ComponentName name) {
        final JLabel label = new JLabel(icon);
        label.setName(name.toString());
        return label;
    }

    /** A tool tip whose getToolTipText() is its text. */
    public JToolTip createToolTipText(String text, ComponentName name) {
        final JToolTip tip = new JToolTip() {
            @Override
            public String getToolTipText() {
                return getTipText();
            }
        };
        tip.setTipText(text);
        tip.setName(name.toString());
        return tip;
    }

    public WIEditorPane createWIEditorPane(InstWizardIntf app, String htmlText, ComponentName name) {
        final WIEditorPane pane = new WIEditorPane(app, htmlText);
        pane.setName(name.toString());
        return pane;
    }

    public PrintableEditorPane createPrintableEditorPane(InstWizardIntf app, String htmlText, ComponentName name) {
        final PrintableEditorPane pane = new PrintableEditorPane(app, htmlText);
        pane.setName(name.toString());
        return pane;
    }

    /** Keeps field at its preferred size at the left of the row, however wide the row is. */
    public JPanel createFixedSizeFieldWidget(JComponent field) {
        final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        panel.setOpaque(false);
        panel.add(field);
        return panel;
    }

    /** field takes the width of the row that button, at its right, leaves. */
    public JPanel createFieldAndButtonWidget(JComponent field, JComponent button) {
        final JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        final GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        panel.add(field, c);
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0;
        c.insets = new Insets(0, 6, 0, 0);
        panel.add(button, c);
        return panel;
    }

    /** The whole text is selected whenever field gets the focus, so typing replaces it. */
    public void setupSelectAllOnFocusListener(final JTextComponent field) {
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                field.selectAll();
            }
        });
    }

    private static void makeLabel(JTextArea label) {
        label.setEditable(false);
        label.setFocusable(false);
        label.setOpaque(false);
        label.setBorder(null);
        label.setFont(UIManager.getFont("Panel.font"));
        label.setForeground(UIManager.getColor("Label.foreground"));
    }

    /** A label whose lines wrap; sized like WIEditorPane. */
    private static final class WrappingLabel extends JTextArea {
        WrappingLabel(String text) {
            super(text);
            makeLabel(this);
            setLineWrap(true);
            setWrapStyleWord(true);
        }

        @Override
        public Dimension getPreferredSize() {
            return WrappedText.preferredSize(this, super.getPreferredSize(), unwrappedWidth());
        }

        /** The width of the longest line, as Swing gives no useful width before wrapping. */
        private int unwrappedWidth() {
            final FontMetrics metrics = getFontMetrics(getFont());
            int width = 0;
            for (String line : getText().split("\n", -1)) {
                width = Math.max(width, metrics.stringWidth(line));
            }
            final Insets insets = getInsets();
            return width + insets.left + insets.right + 1;
        }

        @Override
        public Dimension getMinimumSize() {
            return WrappedText.minimumSize(this);
        }

        @Override
        public void setBounds(int x, int y, int width, int height) {
            final boolean widthChanged = width != getWidth();
            super.setBounds(x, y, width, height);
            if (widthChanged) {
                revalidate();
            }
        }
    }
}
