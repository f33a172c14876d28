/*
 * One belge_no_takip row: document type, last number, salesperson code, uid and processed flag.
 * _exists records whether the row is believed to be in the database. Without a uid, a new id comes
 * from Global.getUniqueID and the item counts as new. A given uid marks it as existing, and
 * Inserted sets the flag once a DAO insert has run.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class belgeNoItem extends baseItem {

    /**
     * Each type is stored in belge_turu by its short code. ToEnum returns null for a code not in
     * this list.
     */
    public enum BelgeTurleri {
        EArsiv("ea"),EFatura("ef"),KagitFatura("kf"),EIrsaliye("ei"),Odeme("od"),Tahsilat("ta"),EFis("fi"),KagitIrsaliye("ik");

        private final String name;
        BelgeTurleri(String name) {
            this.name = name;
        }
        public boolean equalsName(String otherName){
            return (otherName == null) ? false : this.name.equals(otherName);
        }
        public String toString(){
            return this.name;
        }
        public String getValue(){return this.name;}

        public static BelgeTurleri ToEnum(String value){
            for (BelgeTurleri iy:BelgeTurleri.values())
                if (iy.getValue().equals(value)) return iy;
            return null;
        }

        /**
         * Only the seven listed Global values map to a type; any other value returns null.
         */
        public static BelgeTurleri fromGlobal(Global.EFaturaTipleri eFaturaTipleri){
            switch (eFaturaTipleri){
                case EArsiv: return EArsiv;
                case EFatura: return EFatura;
                case KagitFatura: return KagitFatura;
                case EIrsaliye: return EIrsaliye;
                case Efis: return EFis;
                case Odeme: return Odeme;
                case Tahsilat: return Tahsilat;
                default: return null;
            }
        }
    }

    //region Variables
    private BelgeTurleri _belgeTuru;
    private String _belgeNo;
    private String _plasiyerKodu;
    private String _uid;
    private int _islendi;
    private boolean _exists;
    //endregion

    //region Constructors
    public  belgeNoItem(){
        clear();
    }
    public  belgeNoItem(String uid){
        clear(uid);
    }

    public void clear(){
        clear(null);
    }

    /**
     * A null uid means a new record with a generated id; any other uid means an existing record.
     */
    public void clear(String uid) {
        if (uid==null) {
            this._uid = Global.getUniqueID();
            _exists=false;
        }else {
            _uid = uid;
            _exists=true;
        }
        _clear();
    }

    /**
     * Lets the caller set the exists flag explicitly, but rejects a null uid with an exception.
     */
    public void clear(String uid, boolean exists) throws Exception {
        if (uid==null) throw new Exception("UID boş olamaz!!!");
        this._uid = uid;
        _exists =exists;
        _clear();
    }

    /**
     * Default type is EFatura, strings are empty, and islendi is 0.
     */
    private void _clear(){
        _belgeTuru = BelgeTurleri.EFatura;
        this._belgeNo = "";
        this._plasiyerKodu = "";
        this._islendi = 0;
    }
    //endregion

    //region Getters
    public String getUID() {
        return _uid;
    }

    public String getBelgeNo() {
        return _belgeNo;
    }
    //endregion

    //region Setters
    public void setBelgeNo(String belgeNo) {
        // clearText keeps null as null here and replaces straight quotes.
        this._belgeNo = clearText(belgeNo);
    }
    //endregion

    //region Properties
    public String getPlasiyerKodu() {
        return _plasiyerKodu;
    }

    public void setPlasiyerKodu(String plasiyerKodu) {
        this._plasiyerKodu = clearText(plasiyerKodu);
    }

    public BelgeTurleri getBelgeTuru() {
        return _belgeTuru;
    }
    /**
     * Throws if the type is null, for example after setBelgeTuruValue was given an unknown code.
     */
    public String getBelgeTuruValue(){return _belgeTuru.getValue();}

    public void setBelgeTuru(BelgeTurleri belgeTuru) {
        this._belgeTuru = belgeTuru;
    }
    /**
     * An unknown code leaves the type null.
     */
    public void setBelgeTuruValue(String belgeTuru) {
        this._belgeTuru = BelgeTurleri.ToEnum(belgeTuru);
    }

    public int getIslendi() {
        return _islendi;
    }

    public void setIslendi(int islendi) {
        this._islendi = islendi;
    }
    public boolean Exists(){return _exists;}
    public void Inserted(){_exists=true;}
    //endregion

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
