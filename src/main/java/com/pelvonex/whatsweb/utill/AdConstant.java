/*
 * Ad placement ids; AD_NATIVE is what WhatClean passes to its native ads manager.
 */
package com.pelvonex.whatsweb.utill;

public class AdConstant {
   public static String AD_Banner = "YOUR_BANNER_PLACEMENT_ID";
   public static String AD_Full = "YOUR_INTERSTITIAL_PLACEMENT_ID";
   public static String AD_NATIVE = "YOUR_NATIVE_PLACEMENT_ID";
}
