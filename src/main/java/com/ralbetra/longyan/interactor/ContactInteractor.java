/*
 * Contract for contact lookups (department listing, keyword search, reserved), each taking
 * positional params.
 */
package com.ralbetra.longyan.interactor;

public interface ContactInteractor {

    void loadDepartments(Object[] params);

    void searchContacts(Object[] params);

    void reserved(Object[] params);
}
