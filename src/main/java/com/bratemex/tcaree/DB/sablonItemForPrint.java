/*
 * Holds a print template header: a cleaned document number and info text, a permission flag, and
 * two independent lists of sablonItemDetayForPrint rows. Each list is stored by reference and
 * returned as the same reference.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;
import java.util.List;

public class sablonItemForPrint extends baseItem implements Serializable {
    private static final long serialVersionUID = 0L;


    private Global.StokTransferTurleri _islemTipi = Global.StokTransferTurleri.Yukleme;
    private String _belgeNo = "";
    /**
     * No initializer, so getInfo returns null until setInfo is called.
     */
    private String _info;
    /**
     * This is a boxed Boolean that starts as false, but the setter accepts null and the getter
     * would then return null.
     */
    private Boolean _customPermission = false;
    private List<sablonItemDetayForPrint> _sablonItemDetayList;
    private List<sablonItemDetayForPrint> _sablonItemDetayList2;

    public sablonItemForPrint() {

    }

    public String getBelgeNo() {
        return _belgeNo;
    }

    public void setBelgeNo(String belgeNo) {
        this._belgeNo = clearText(belgeNo, false);
    }

    public String getInfo() {return _info;}

    public void setInfo(String info) {this._info = clearText(info, false);}

    public Boolean getCustomPermission() {
        return _customPermission;
    }

    public void setCustomPermission(Boolean customPermission) {
        this._customPermission = customPermission;
    }

    /**
     * The caller's list is kept as-is, not copied, so later changes to it show through
     * getSablonItemDetayList. Both lists are null until set.
     */
    public void setSablonItemDetayList(List<sablonItemDetayForPrint> sablonItemDetayList) {this._sablonItemDetayList = sablonItemDetayList;}

    public void setSablonItemDetayList2(List<sablonItemDetayForPrint> sablonItemDetayList2) {this._sablonItemDetayList2 = sablonItemDetayList2;}

    public List<sablonItemDetayForPrint> getSablonItemDetayList() {return _sablonItemDetayList;}

    public List<sablonItemDetayForPrint> getSablonItemDetayList2() {return _sablonItemDetayList2;}

}
