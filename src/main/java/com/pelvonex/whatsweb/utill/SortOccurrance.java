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
    public static final Comparator<File> fileSizeAscComparator =
            new Comparator<File>() {

                public int compare(File file1, File file2) {

                    // A missing file reports length 0, so it sorts as an empty file.
                    long size1 = file1.length();
                    long size2 = file2.length();
                    // Comparing directly instead of subtracting avoids overflow when a long
                    // difference is cast to int.
                    return ( size1 < size2 )? -1: ( size1 == size2 )? 0: 1;
                }
            };

    /* *
     * Comparator to sort the list by file size in Descending Order
     */
    public static final Comparator<File> fileSizeDescComparator =
            new Comparator<File>() {

                public int compare(File file1, File file2) {

                    long size1 = file1.length();
                    long size2 = file2.length();
                    // Swapping the operands gives the largest file first.
                    return ( size2 < size1 )? -1: ( size2 == size1 )? 0: 1;
                }
            };


    /* *
     * Comparator to sort the list by date in Ascending Order
     */
    public static final Comparator<File> fileDateAscComparator =
            new Comparator<File>() {

                public int compare(File file1, File file2) {

                    // A missing file reports 0, so it sorts as the oldest.
                    long date1 = file1.lastModified();
                    long date2 = file2.lastModified();
                    return ( date1 < date2 )? -1: ( date1 == date2 )? 0: 1;
                }
            };

    /* *
     * Comparator to sort the list by date in Descending Order
     */
    public static final Comparator<File> fileDateDescComparator =
            new Comparator<File>() {

                public int compare(File file1, File file2) {

                    long date1 = file1.lastModified();
                    long date2 = file2.lastModified();
                    // Swapping the operands puts the newest file first.
                    return ( date2 < date1 )? -1: ( date2 == date1 )? 0: 1;
                }
            };

}
