/*
 * Reads and writes rows of the stok_grup table, mapping its kod, isim, grup_no, islendi and uid
 * columns to and from grupItem objects. Each write comes in two forms. One opens a writable
 * connection from con and closes it after the call. The WithSharedDB form uses the connection kept
 * in _myDataBase between OpenSharedDataBase and CloseSharedDataBase, so several writes can reuse
 * one connection. Most reads open and close their own readable connection. SQLite errors are
 * logged under TAG and swallowed, so callers get an empty string, null or an empty list instead of
 * an exception.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class stokGrupDAO extends baseDAO {
    /**
     * Source of every connection this DAO opens; getSearchListHashMap and getListHashMap return an
     * empty list at once when it is null.
     */
    private tcaree_DB con;
    public static final String TAG = stokGrupDAO.class.getName();

    public stokGrupDAO(tcaree_DB con) {
        this.con = con;
    }

    @Override
    public String getTableName() {
        return "stok_grup";
    }

    /**
     * Shared connection for the WithSharedDB methods; it is null until OpenSharedDataBase runs and
     * null again after CloseSharedDataBase, so OpenSharedDataBase must be called before any of
     * them.
     */
    private tcareeDatabase _myDataBase = null;
    /**
     * Single ContentValues reused by getContent for every write, so a value it returns is only
     * valid until the next insert or update on this DAO.
     */
    private ContentValues _myValues = null;

    public void OpenSharedDataBase(){
        _myDataBase = con.getWritableTcareeDatabase();
    }
    public void CloseSharedDataBase(){
        if (_myDataBase!=null) {
            _myDataBase.close();
        }
        // Resetting to null lets CloseSharedDataBase be called twice without closing the same
        // connection again.
        _myDataBase=null;
    }

    /**
     * @function: Tabloya eklenecek değerlerle yeni bir contentvalues oluşturur.
     *
     * @param {grupItem} ekle :stok grup tablosu için oluşturulmuş item sınıfı.
     *
     * @return {ContentValues} _myValues
     */
    private ContentValues getContent(grupItem ekle){
        // Clearing the reused object keeps keys from an earlier call, such as the uid put by
        // insertWithSharedDB, out of a later update's values.
        if (_myValues==null)
            _myValues = new ContentValues();
        else
            _myValues.clear();

        _myValues.put("kod", ekle.getKod());
        _myValues.put("isim", ekle.getIsim());
        _myValues.put("grup_no", ekle.getGrupNo());
        _myValues.put("islendi", ekle.getIslendi());

        return _myValues;
    }

    /**
     * @function: Yeni bir kayıt ekler.
     */
    public void insert(grupItem ekle){
        // A connection of its own is opened and closed here, so this form leaves _myDataBase
        // untouched and needs no OpenSharedDataBase call.
        tcareeDatabase myDatabase = con.getWritableTcareeDatabase();
        insertWithSharedDB(ekle,myDatabase);
        myDatabase.close();
    }
    /**
     * @function: Yeni bir kayıt ekler.
     */
    public void insertWithSharedDB(grupItem ekle){
        // Uses _myDataBase, so OpenSharedDataBase must have run first.
        insertWithSharedDB(ekle,_myDataBase);
    }
    /**
     * @function: Yeni bir kayıt ekler.
     */
    public void insertWithSharedDB(grupItem ekle,tcareeDatabase myDatabase){
        try {
            ContentValues values = getContent(ekle);
            // uid is written only on insert; updates find the row by uid instead of writing it.
            values.put("uid", ekle.getUID());
            myDatabase.insert("stok_grup", null, values);
            // Inserted() is reached only when insert throws no SQLiteException.
            ekle.Inserted();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }
    /**
     * @function: Geçerli kaydı günceller.
     *
     */
    public void update(grupItem guncelle){
        tcareeDatabase myDatabase = con.getWritableTcareeDatabase();
        updateWithSharedDB(guncelle,myDatabase);
        myDatabase.close();
    }
    /**
     * @function: Geçerli kaydı günceller.
     *
     */
    public void updateWithSharedDB(grupItem guncelle){
        updateWithSharedDB(guncelle,_myDataBase);
    }
    /**
     * @function: Geçerli kaydı günceller.
     *
     */
    public void updateWithSharedDB(grupItem guncelle,tcareeDatabase myDatabase) {
        try {
            ContentValues values = getContent(guncelle);
            // The row is matched on the item's uid, so kod, isim, grup_no and islendi can change
            // but the uid cannot; if no row has that uid nothing is written.
            myDatabase.update("stok_grup", values, "uid=?", new String[]{guncelle.getUID()});
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }
    public void delete(String strUID){
        try{
            tcareeDatabase wdb = con.getWritableTcareeDatabase();
            wdb.delete("stok_grup", "uid=?", new String[]{strUID});
            // After the row is removed, its uid and the table name are recorded through
            // deletedRowsDAO on the same connection before it is closed.
            deletedRowsDAO.insert(wdb.getDB(), strUID, "stok_grup");
            wdb.close();
        }catch(SQLiteException e){Log.e(TAG,e.getLocalizedMessage());}
    }

    public void deleteAll(){
        try{
            tcareeDatabase wdb = con.getWritableTcareeDatabase();
            // Unlike delete, this records none of the removed rows in deletedRowsDAO.
            wdb.deleteAll("stok_grup");
            wdb.close();
        }catch(SQLiteException e){Log.e(TAG,e.getLocalizedMessage());}
    }

    /**
     * @function: Kaydın var olup olmadığını kontrol eder.
     */
    public boolean getExistsWithSharedDB(String uid){
        // Needs OpenSharedDataBase first; passes on the raw SQLiteDatabase held by the shared
        // connection.
        return getExistsWithSharedDB(uid,_myDataBase.getDB());
    }
    public boolean getExistsWithSharedDB(String uid, SQLiteDatabase myDataBase){
        boolean result=false;
        try {
            // Selecting a constant is enough: any row with the uid makes moveToFirst succeed and
            // the result true, while a missing row or a logged SQLiteException leaves false.
            Cursor c = myDataBase.rawQuery("select 1 from stok_grup where uid=?", new String[]{uid});
            if (c != null && c.moveToFirst())
                result = true;

            c.close();
        }catch(SQLiteException e){Log.e(TAG,e.getLocalizedMessage());}
        return result;
    }
    /**
     * @function: Kaydı arar ve döner.
     */
    public grupItem find(String strUID){
        // Stays null when no row matches or an SQLiteException is logged.
        grupItem result=null;
        try{
            SQLiteDatabase rdb = con.getReadableDatabase();
            // islendi is not selected, so it is not set on the returned item.
            Cursor c = rdb.rawQuery("select kod,isim,grup_no from stok_grup where uid=?", new String[]{strUID});

            if (c!=null && c.moveToFirst()){
                result = new grupItem(strUID);
                result.setKod(c.getString(c.getColumnIndex("kod")));
                result.setIsim(c.getString(c.getColumnIndex("isim")));
                result.setGrupNo(c.getInt(c.getColumnIndex("grup_no")));
            }
            c.close();
            rdb.close();
        }catch(SQLiteException e){Log.e(TAG,e.getLocalizedMessage());}
        return result;
    }


    /**
     * @function: Grup kodu ve Grup no dan UID bulunup döner
     */
    public String getUID(String strKod, final int iGrupNo){
        // Returned as the empty string when no row has this kod and grup_no or the query fails;
        // with several matches the first row SQLite returns is used.
        String result="";
        try{
            SQLiteDatabase rdb = con.getReadableDatabase();
            Cursor c = rdb.rawQuery("select uid from stok_grup where kod=? and grup_no=?", new String[]{strKod,String.valueOf(iGrupNo)});
            if (c!=null && c.moveToFirst())
                result = c.getString(c.getColumnIndex("uid"));

            c.close();
            rdb.close();
        }catch(SQLiteException e){Log.e(TAG,e.getLocalizedMessage());}
        return result;
    }

    /**
     * @function: Grup numarasına ait son kullanilan kodu getirir.
     */
    public String getLastCode(int iGrupNo) {
        String result = "";

        try {
            SQLiteDatabase rdb = con.getReadableDatabase();
            // The highest rowid in the group is taken as the latest inserted row; for example,
            // rows with rowid 3 (kod A) and rowid 7 (kod B) in grup_no 1 give B.
            Cursor c = rdb.rawQuery("SELECT kod FROM stok_grup WHERE grup_no=? ORDER BY rowid DESC LIMIT 1;", new String[]{String.valueOf(iGrupNo)});

            if (c != null && c.moveToFirst())
                result = c.getString(c.getColumnIndex("kod"));

            c.close();
            rdb.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * @function: Grup UID'sini bulup döner.
     * @return : String : Bulunan UID:
     */
    public String getUIDWithSharedDB(String strStokKod, int iFindedGrupNo){
        // Same lookup as getUID but run on _myDataBase, which must already be open, and the
        // connection is left open afterwards.
        String result="";
        try{
            Cursor c = _myDataBase.rawQuery("select uid from stok_grup where kod=? and grup_no=?", new String[]{strStokKod,String.valueOf(iFindedGrupNo)});
            if (c!=null && c.moveToFirst())
                result = c.getString(c.getColumnIndex("uid"));

            c.close();
        }catch(SQLiteException e){Log.e(TAG,e.getLocalizedMessage());}
        return result;
    }

    /**
     * @function: Verilen shared DB içerisindeki grupNo sahip tüm grupları döner.
     */
    public ArrayList<grupItem> getList(SQLiteDatabase myDB, int grupNo){
        // Passes null for islendi so rows are not filtered by it.
        return getList(myDB,grupNo,null);
    }
    /**
     * @function: grupNo sahip tüm grupları döner.
     */
    public ArrayList<grupItem> getList(int grupNo){
        // With an int and a null literal, Java picks getList(int, String) because it needs no
        // boxing, so this runs the search variant with no search text rather than the islendi
        // variant.
        return getList(grupNo,null);
    }
    /**
     * @function: Tüm grupları getirir.
     */
    public ArrayList<grupItem> getList(Integer grupNo,Integer islendi){
        // This readable connection is closed only after the rows have been copied into the list.
        SQLiteDatabase rdb = con.getReadableDatabase();

        ArrayList<grupItem> result = getList(rdb,grupNo,islendi);

        rdb.close();

        return result;
    }

    /**
     * @function: Verilen shared DB içerisindeki grupNo sahip tüm grupları döner.
     */
    public ArrayList<grupItem> getList(SQLiteDatabase myDB, Integer grupNo,Integer islendi){
        // w records whether a WHERE has already been written, so the grup_no condition is joined
        // with AND instead.
        ArrayList<grupItem> result=new ArrayList();
        boolean w=false;
        try {
            final String SQLcommand="SELECT uid,kod,isim,grup_no FROM stok_grup";
            String cmd=SQLcommand;

            if (islendi!=null){
                // For islendi 0 and grupNo 2 the command ends in WHERE islendi=0 AND grup_no=2;
                // with grupNo -1 only the islendi condition remains.
                cmd=SQLcommand+" WHERE islendi="+islendi;
                w=true;
            }

            // Any negative grupNo means all groups.
            if (grupNo>-1) {
                if (w) cmd += " AND ";
                else cmd += " WHERE ";
                cmd += "grup_no="+grupNo;
            }


            Cursor c = myDB.rawQuery(cmd, new String[]{});
            // An empty result leaves the list empty rather than null.
            if (c!=null && c.getCount()>0){
                grupItem item;
                if (c.moveToFirst()) {
                    do {
                        item = new grupItem(c.getString(c.getColumnIndex("uid")));
                        item.setKod(c.getString(c.getColumnIndex("kod")));
                        item.setIsim(c.getString(c.getColumnIndex("isim")));
                        item.setGrupNo(c.getInt(c.getColumnIndex("grup_no")));
                        result.add(item);
                    } while (c.moveToNext());
                }
            }

            c.close();
        }catch(SQLiteException e){Log.e(TAG,e.getLocalizedMessage());}
        return result;
    }

    /**
     * @function: Arama metnine göre grup içerisindeki tüm kayıtları döner:
     */
    public ArrayList<grupItem> getList(int grupNo,String search){
        ArrayList<grupItem> result=new ArrayList();
        try {
            SQLiteDatabase rdb = con.getReadableDatabase();
            String cmd = "select uid,kod,grup_no,isim from stok_grup";
            String[] args = new String[]{};
            boolean w = false;

            // A negative grupNo lists every group, and the search clause then becomes the only
            // WHERE condition.
            if (grupNo>-1) {
                cmd += " where grup_no=" + grupNo;
                w = true;
            }

            if (search!=null){
                if (w) cmd+=" and";
                else cmd+=" where";
                cmd+=" (kod like ? or isim like ?)";
                // Both placeholders get the text wrapped in %, so a search for ab matches any row
                // whose kod or isim contains ab.
                args = new String[]{"%"+search+"%", "%"+search+"%"};
            }

            Cursor c = rdb.rawQuery(cmd, args);

            if (c!=null && c.moveToFirst()){
                grupItem item;
                do {
                    item = new grupItem(c.getString(c.getColumnIndex("uid")));
                    item.setKod(c.getString(c.getColumnIndex("kod")));
                    item.setIsim(c.getString(c.getColumnIndex("isim")));
                    item.setGrupNo(c.getInt(c.getColumnIndex("grup_no")));
                    result.add(item);
                }while(c.moveToNext());
            }

            c.close();
            rdb.close();
        }catch(SQLiteException e){Log.e(TAG,e.getLocalizedMessage());}
        return result;
    }

    /**
     * @function: Grup listesini, her gruba bağlı stok sayısıyla birlikte döner.
     *
     * @param stokGrupNo: Çekilecek grup listesini belirtir.
     * @return List<HashMap<String,String>>: [uid,kod,isim,sayi] değerlerini barındıran bir liste döner.
     */
    public List<HashMap<String,String>> getSearchListHashMap(int stokGrupNo, String searchKey){

        List<HashMap<String,String>> listResult = new ArrayList();
        if (con==null) return listResult;
        try{
            SQLiteDatabase rdb = con.getReadableDatabase();

            // The stok column compared depends on stokGrupNo. For 0 it is s.grup_kod; for 2 it is
            // s.grup_kod2; for a negative one, listing all groups, it follows each group's grup_no.
            // sayi counts stok rows whose column equals the group's kod.
            String sql = "SELECT g.uid,g.kod,g.isim,(SELECT COUNT(1) FROM stok s WHERE "+(stokGrupNo<0?"CASE g.grup_no WHEN 0 THEN s.grup_kod WHEN 1 THEN s.grup_kod1 WHEN 2 THEN s.grup_kod2 WHEN 3 THEN s.grup_kod3 WHEN 4 THEN s.grup_kod4 WHEN 5 THEN s.grup_kod5 END":"s.grup_kod"+(stokGrupNo==0?"":stokGrupNo))+"=g.kod) sayi FROM stok_grup g";
            String[] args = new String[]{};
            Boolean w=false;
            // A negative stokGrupNo lists every group; in the count, a group whose grup_no is
            // outside 0 to 5 matches no CASE branch, so the comparison is NULL and its sayi is 0.
            if (stokGrupNo>-1) {
                // For example, stokGrupNo 3 compares s.grup_kod3 and adds WHERE g.grup_no=3, and a
                // search key then appends its LIKE clause with AND.
                sql += " WHERE g.grup_no=" + stokGrupNo;
                w=true;
            }

            if (searchKey!=null){
                sql+=(w?" AND":" WHERE")+" (g.kod LIKE ? OR g.isim LIKE ?)";
                args = new String[]{"%"+searchKey+"%", "%"+searchKey+"%"};
            }

            Cursor cursor = rdb.rawQuery(sql, args);

            if (cursor!=null && cursor.moveToFirst()){
                HashMap<String,String> mapItem;

                do {
                    mapItem = new HashMap<>();
                    mapItem.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
                    mapItem.put("kod", cursor.getString(cursor.getColumnIndex("kod")));
                    mapItem.put("isim", cursor.getString(cursor.getColumnIndex("isim")));
                    // sayi is read as an int and stored as text, because every map value is a
                    // String.
                    mapItem.put("sayi", String.valueOf(cursor.getInt(cursor.getColumnIndex("sayi"))));
                    listResult.add(mapItem);
                }while(cursor.moveToNext());
            }

            cursor.close();
            rdb.close();
        }catch(SQLiteException e){Log.e(TAG,e.getLocalizedMessage());}
        return listResult;
    }

    public List<HashMap<String,String>> getListHashMap(int stokGrupNo,String baslik){
        List<HashMap<String,String>> listResult = new ArrayList();
        if (con==null) return listResult;
        try{
            SQLiteDatabase rdb = con.getReadableDatabase();

            // Rows with a null or empty kod or isim are left out.
            Cursor cursor = rdb.rawQuery("select kod,isim from stok_grup where IFNULL(isim,'')!='' AND IFNULL(kod,'')!='' and grup_no="+stokGrupNo, new String[]{});

            // A header entry with kod -1 and isim set to baslik is added ahead of the rows, so the
            // list starts with it once the query has run.
            HashMap<String,String> mapItem = new HashMap<>();
            mapItem.put("kod","-1");
            mapItem.put("isim",baslik);
            listResult.add(mapItem);

            if (cursor!=null && cursor.moveToFirst()){
                do {
                    // Entries hold only kod and isim, with no uid.
                    mapItem = new HashMap<>();
                    mapItem.put("kod", cursor.getString(cursor.getColumnIndex("kod")));
                    mapItem.put("isim", cursor.getString(cursor.getColumnIndex("isim")));
                    listResult.add(mapItem);
                }while(cursor.moveToNext());
            }

            cursor.close();
            rdb.close();
        }catch(SQLiteException e){Log.e(TAG,e.getLocalizedMessage());}
        return listResult;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
