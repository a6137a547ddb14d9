package com.mathworks.activationclient.view;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Class to adapt document events (insert, delete, update) to events for a swing JTextField.
 *
 * <p> The adapter field is only updated when the text differs (ignoring case) from the last
 * value that was reported. </p>
 */
public abstract class AdapterDocumentListener implements DocumentListener {
    /**
     * The pane whose text is read on every document event; the event itself is never inspected.
     */
    private final JTextComponent fTextField;
    /**
     * Starts empty, so an empty field never triggers a first report.
     */
    private String fLastValue = "";

    public AdapterDocumentListener(JTextComponent textField) {
        fTextField = textField;
    }

    public void insertUpdate(DocumentEvent e) {
        verify();
    }

    public void removeUpdate(DocumentEvent e) {
        verify();
    }

    public void changedUpdate(DocumentEvent e) {
        verify();
    }

    private void verify() {
        final String currentValue = fTextField.getText();

        // A case-only change, such as "abc" to "ABC", is not reported, and fLastValue keeps the
        // earlier spelling.
        if (!currentValue.equalsIgnoreCase(fLastValue)) {
            setAdapterField(currentValue);
            fLastValue = currentValue;
        }
    }

    protected abstract void setAdapterField(String text);
}
