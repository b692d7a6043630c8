/*
 * Loads native-lib when the class is first used and exposes three native string getters.
 */
package com.pelvonex.whatsweb.utill;

public class JniUtills {
    static
    {
        // Runs once when the class initializes; if the library cannot be loaded, every use of the
        // class fails.
        System.loadLibrary("native-lib");
    }
    public native static String StrPUBLISHERID();
    public native static String StrADBanner();
    public native static String StrADFULL();

}
