/*
 * Stand-in for the outside web-service client library (mwaws v5): the answer to a request for the
 * people licensed under an entitlement.
 */
package com.mathworks.internal.mwaws.client.v5;

public class MWAGetPeopleResponse {
    private final int totalCount;
    private final ArrayOfMWAEntitledPerson people;

    public MWAGetPeopleResponse(int totalCount, ArrayOfMWAEntitledPerson people) {
        this.totalCount = totalCount;
        this.people = people;
    }

    /** How many people the entitlement has in all. */
    public int getTotalCount() {
        return totalCount;
    }

    public ArrayOfMWAEntitledPerson getPeople() {
        return people;
    }
}
