/*
 * Holds one data object with the variable name and import package name that go with it. All fields
 * are public and can be changed.
 */
package com.bratemex.tcaree.pdf;

import java.io.Serializable;

public class DataSourceItem<T> implements Serializable {

    public T DataSource;
    public String VariableName;
    public String ImportPackageName;

    public DataSourceItem(T dataSource, String variableName, String importPackageName) {
        this.DataSource = dataSource;
        this.VariableName = variableName;
        this.ImportPackageName = importPackageName;
    }
}
