/*
 * Shared intent extra keys and codes; WHATS_CLEAN_REQ_CODE (1005) ties WhatClean's folder screens
 * to their results, alongside a folder name and feedback strings.
 */
package com.pelvonex.whatsweb.utill;

public class Constants {
    public static final String INTENT_WHAT_TAG="INTENT_WHAT_TAG";
    public static final String SELCTED_POSITION = "SELCTED_POSITION";
    public static final String IS_DOWNLOADED = "IS_DOWNLOADED";
    public static final String IS_DELETED = "IS_DELETED";
    public static final String PATH = "PATH";
    public static final String IS_TOOL = "IS_TOOL";
    public static final int WHATS_CLEAN_REQ_CODE=1005;
    public static String PRIVACY_POLICY_URL = "";
    public static String TERMS_OF_SERVICE_URL = "";
    public static String DISCLOSURE_DIALOG_DESC = "";
    public static final String SENT_FOLDER = "Sent";
    public static final String APP_EMAIL_ID = "feedback@mail.example";
    public static final String APP_EMAIL_SUBJECT = "Your Suggestion - ";
}
