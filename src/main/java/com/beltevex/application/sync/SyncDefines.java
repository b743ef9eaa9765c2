package com.beltevex.application.sync;

/**
 * Constants for the sync account and the sync adapter's content authority.
 */
public class SyncDefines {
    // The authority for the sync adapter's content provider
    public static final String CONTENT_AUTHORITY = "com.beltevex";
    // An account type, in the form of a domain name
    public static final String ACCOUNT_TYPE = "com.beltevex";
    // The account name
    public static final String ACCOUNT_NAME = "sync";
}
