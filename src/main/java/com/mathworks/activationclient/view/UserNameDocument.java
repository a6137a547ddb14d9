package com.mathworks.activationclient.view;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.OptionPaneHandler;

import java.text.MessageFormat;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of a user-name field. Text holding a character that a login name cannot hold is
 * refused as a whole, and the user is told why.
 */
public final class UserNameDocument extends PlainDocument {
    private static final String INVALID_CHARACTERS = "\"/\\[]:;|=,+*?<>";

    private final InstUtilResourceBundle resources;
    private final OptionPaneHandler handler;

    public UserNameDocument(InstUtilResourceBundle resources, OptionPaneHandler handler) {
        this.resources = resources;
        this.handler = handler;
    }

    @Override
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (text == null) {
            return;
        }
        for (char c : text.toCharArray()) {
            if (Character.isWhitespace(c) || INVALID_CHARACTERS.indexOf(c) >= 0) {
                handler.showError(resources.getString("error.username.title"),
                        MessageFormat.format(resources.getString("error.username.msg"), String.valueOf(c)));
                return;
            }
        }
        super.insertString(offset, text, attributes);
    }

    /**
     * Replaces the whole text, unchecked.
     */
    public void setTextWithoutCheck(String text) throws BadLocationException {
        remove(0, getLength());
        super.insertString(0, text, null);
    }
}
