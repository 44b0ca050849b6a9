package com.ralbetra.longyan.interactor;

/**
 * Contact lookups; each call takes its arguments as a positional Object array.
 */
public interface ContactInteractor {

    void loadDepartments(Object[] os);

    void searchContacts(Object[] os);

    void reserved(Object[] os);
}
