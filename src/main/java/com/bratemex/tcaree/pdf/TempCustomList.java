/*
 * Wraps a list of rows, each a map from column name to value, and reads single cells from it.
 */
package com.bratemex.tcaree.pdf;

import java.util.HashMap;
import java.util.List;

public class TempCustomList{

    private List<HashMap<String,Object>> _list;

    public TempCustomList(List<HashMap<String,Object>> list){
        _list = list;
    }

    public Object getValue(int row,String columnName){
        // A row index outside the list throws, while an unknown column name gives null.
        return _list.get(row).get(columnName);
    }
}
