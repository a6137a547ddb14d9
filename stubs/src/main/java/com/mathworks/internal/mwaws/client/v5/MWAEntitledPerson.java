/*
 * Stand-in for the outside web-service client library (mwaws v5): a person licensed to use an
 * entitlement.
 */
package com.mathworks.internal.mwaws.client.v5;

public class MWAEntitledPerson {
    private final String firstName;
    private final String lastName;
    private final String emailAddress;

    public MWAEntitledPerson(String firstName, String lastName, String emailAddress) {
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
