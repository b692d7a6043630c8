/*
 * Callback pair for a dialog's confirm and cancel buttons, where onOk also passes a flag.
 */
package com.pelvonex.whatsweb.listner;

public interface DialogButtonListner {
    void onOk(boolean flag);
    void onCancel();
}
