/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelvonex.whatsweb;

public class DataBindingInfo {
}
