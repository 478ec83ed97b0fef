/*
 * Sorts File objects by name through ComparisonUtils.compareValues; each argument is cast to File,
 * so any other element type throws ClassCastException.
 */
package com.calnebex.zenrotro.activities;

import java.io.File;
import java.util.Comparator;

import ordering.ComparisonUtils;

public final class FileNameComparator<T>
        implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return ComparisonUtils.compareValues(((File) o).getName(), ((File) o1).getName());
    }
}
