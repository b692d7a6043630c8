/*
 * Holds one shared list of files in a static field; it starts as an empty list.
 */
package com.pelvonex.whatsweb.utill;

import java.io.File;
import java.util.ArrayList;

public class SingleTone {
    private static ArrayList<File> arrayList;
    static {
        arrayList=new ArrayList<>();
    }

    public static void setFileList(ArrayList<File> list){
        // Keeps the caller's list itself, so later changes to it show through getArrayList.
        arrayList=list;
    }

    public static ArrayList<File> getArrayList(){
        return arrayList;
    }
}
