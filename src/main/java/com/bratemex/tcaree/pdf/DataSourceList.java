/*
 * Collects data source items and import names. Generate treats a null instance or an empty
 * DataSourceList as having no data to print.
 */
package com.bratemex.tcaree.pdf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataSourceList<T> implements Serializable {

    public List<DataSourceItem<T>> DataSourceList;
    public List<String> ImportList;

    public DataSourceList() {
        this.DataSourceList = new ArrayList<>();
        this.ImportList = new ArrayList<>();
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show up here. A null
     * list would make the size check in Generate throw.
     */
    public DataSourceList(List<DataSourceItem<T>> items) {
        this.DataSourceList = items;
        this.ImportList = new ArrayList<>();
    }
}
