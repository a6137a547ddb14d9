/*
 * Stand-in for the outside web-service client library (mwaws v5): the people of one response.
 */
package com.mathworks.internal.mwaws.client.v5;

public class ArrayOfMWAEntitledPerson {
    private final MWAEntitledPerson[] people;

    public ArrayOfMWAEntitledPerson(MWAEntitledPerson[] people) {
        this.people = people;
    }

    public MWAEntitledPerson[] getPeople() {
        return people;
    }
}
