/*
 * Names the licensed end user by first name, last name and email address, as one message the model
 * sends to its observers.
 */
package com.mathworks.activationclient.model.message;

/**
 * The licensed end user to activate for; empty fields mean nobody else.
 */
public final class LeuData implements ActivationMessage {
    private final String firstName;
    private final String lastName;
    private final String emailAddress;

    /**
     * Stores the three values as given, with no check for null or empty text.
     */
    public LeuData(String firstName, String lastName, String emailAddress) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailAddress = emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }
}
