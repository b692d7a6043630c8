package com.pelvonex.whatsweb.utill;

import java.io.File;
import java.util.Comparator;

/**
 * Comparators for File lists, by length in bytes or by lastModified time.
 */
public class SortOccurrance {

    /* *
     * Comparator to sort the list by file size in Ascending Order
     */
    public static final Comparator<File> fileNameAscComparator =
            new Comparator<File>() {

                // Despite the name, this compares file length in bytes, with smaller files first.
                public int compare(File file1, File file2) {

                    // A missing file reports length 0, so it sorts as an empty file.
                    long fileName1 = file1.length();
                    long fileName2 = file2.length();
                    // Comparing directly instead of subtracting avoids overflow when a long
                    // difference is cast to int.
                    return ( fileName1 < fileName2 )? -1: ( fileName1 == fileName2 )? 0: 1;
                }
            };

    /* *
     * Comparator to sort the list by file size in Descending Order
     */
    public static final Comparator<File> fileNameDescComparator =
            new Comparator<File>() {

                public int compare(File file1, File file2) {

                    long fileName1 = file1.length();
                    long fileName2 = file2.length();
                    // Swapping the operands gives the largest file first.
                    return ( fileName2 < fileName1 )? -1: ( fileName2 == fileName1 )? 0: 1;
                }
            };


    /* *
     * Comparator to sort the list by date in Ascending Order
     */
    public static final Comparator<File> fileDateAscComparator =
            new Comparator<File>() {

                public int compare(File file1, File file2) {

                    // A missing file reports 0, so it sorts as the oldest.
                    long fileName1 = file1.lastModified();
                    long fileName2 = file2.lastModified();
                    return ( fileName1 < fileName2 )? -1: ( fileName1 == fileName2 )? 0: 1;
                }
            };

    /* *
     * Comparator to sort the list by date in Descending Order
     */
    public static final Comparator<File> fileDateDescComparator =
            new Comparator<File>() {

                public int compare(File file1, File file2) {

                    long fileName1 = file1.lastModified();
                    long fileName2 = file2.lastModified();
                    // Swapping the operands puts the newest file first.
                    return ( fileName2 < fileName1 )? -1: ( fileName2 == fileName1 )? 0: 1;
                }
            };

}
