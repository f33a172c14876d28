/*
 * Holds one server reply as parsed by Gson, with one field per JSON key. The top level carries an
 * error flag and message, two date strings, one parameters object and many named lists of records.
 * Each nested class mirrors one record shape. Most nested classes pair getDBItem with fillDBItem
 * to copy their values into the matching item class from the DB package, passing selected text
 * fields through htmlDecode on the way. The data path is JSON to Gson to this object, then record
 * by record into items through those two methods. The only state shared by the nested classes is
 * the static htmlDecode helper and, for favoriMenu, CustomSettings.
 */
package com.bratemex.tcaree.utils;

import com.google.gson.annotations.SerializedName;
import com.bratemex.tcaree.DB.bankaHesapTanimlariItem;
import com.bratemex.tcaree.DB.bankaItem;
import com.bratemex.tcaree.DB.belgeNoItem;
import com.bratemex.tcaree.DB.cariGorusmeItem;
import com.bratemex.tcaree.DB.cariItem;
import com.bratemex.tcaree.DB.cariKosulItem;
import com.bratemex.tcaree.DB.depoItem;
import com.bratemex.tcaree.DB.evrakTipiItem;
import com.bratemex.tcaree.DB.favoriMenuItem;
import com.bratemex.tcaree.DB.grupItem;
import com.bratemex.tcaree.DB.iskontoItem;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.kampanyaDetayItem;
import com.bratemex.tcaree.DB.kampanyaItem;
import com.bratemex.tcaree.DB.kasaItem;
import com.bratemex.tcaree.DB.loginItem;
import com.bratemex.tcaree.DB.masrafItem;
import com.bratemex.tcaree.DB.odemeItem;
import com.bratemex.tcaree.DB.odemeTipiItem;
import com.bratemex.tcaree.DB.ozelAlanItem;
import com.bratemex.tcaree.DB.parameterItem;
import com.bratemex.tcaree.DB.plasiyerDepoItem;
import com.bratemex.tcaree.DB.plasiyerKasaItem;
import com.bratemex.tcaree.DB.plasiyerMarkaItem;
import com.bratemex.tcaree.DB.plasiyerRotaTakvimItem;
import com.bratemex.tcaree.DB.sevkEmriDetayItem;
import com.bratemex.tcaree.DB.sevkEmriItem;
import com.bratemex.tcaree.DB.shippingItem;
import com.bratemex.tcaree.DB.shippingPricesItem;
import com.bratemex.tcaree.DB.siparisDetayExtraItem;
import com.bratemex.tcaree.DB.siparisDetayItem;
import com.bratemex.tcaree.DB.siparisItem;
import com.bratemex.tcaree.DB.siparisOdemeEkstraItem;
import com.bratemex.tcaree.DB.stokItem;
import com.bratemex.tcaree.DB.stokMarkaTanimItem;
import com.bratemex.tcaree.DB.stokResimItem;
import com.bratemex.tcaree.DB.stokSiraGrupItem;
import com.bratemex.tcaree.DB.stokVaryantItem;
import com.bratemex.tcaree.DB.tedarikciStokItem;
import com.bratemex.tcaree.DB.vardiyaItem;
import com.bratemex.tcaree.DB.ziyaretAnketiItem;
import com.bratemex.tcaree.DB.ziyaretItem;
import com.bratemex.tcaree.DB.ziyaretKontrolItem;
import com.bratemex.tcaree.DB.ziyaretKontrolTipleriItem;
import com.bratemex.tcaree.DB.ziyaretSonuTipleriItem;
import com.bratemex.tcaree.Global;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Gson sets each field from the JSON key in its SerializedName annotation, not from the Java field
 * name. A key absent from the reply leaves a List, String or boxed field null and a primitive
 * field at 0 or 0.0. So an empty list and a missing list look different to readers of these
 * fields: the first is an empty List, the second is null.
 */
public class GsonResult {

    /**
     * Null goes straight through, so a field the server left out stays null rather than becoming
     * an empty string. Any other value goes through unescapeHtml4, which replaces HTML 4 named and
     * numeric entities. For example, "A&amp;B" becomes "A&B", "&lt;5&gt;" becomes "<5>" and
     * "&#39;" becomes "'". Only one level is decoded, so "&amp;amp;" comes out as "&amp;". Text
     * containing no entity is returned unchanged.
     */
    public static String htmlDecode(String decodeString) {
        return (decodeString != null ? StringEscapeUtils.unescapeHtml4(decodeString) : decodeString);
    }

    /**
     * Declared as a boxed Boolean, so a reply without has_error leaves it null rather than false.
     * Unboxing it directly, as in an if condition, throws a NullPointerException in that case.
     */
    @SerializedName("has_error")
    public Boolean hasError;

    @SerializedName("error_message")
    public String errorMessage;

    /**
     * Kept as the raw JSON string, as is current_date below. Nothing in this class parses or
     * checks the format, so any conversion to a date is up to whoever reads these fields.
     */
    @SerializedName("expire_date")
    public String expiredDate;

    @SerializedName("current_date")
    public String currentSystemDate;

    /**
     * A single object rather than a list. It is turned into an item through parameter.fillDBItem,
     * which assigns public fields directly and decodes nothing.
     */
    @SerializedName("parameters")
    public parameter parameters;

    @SerializedName("loginler")
    public List<login> loginler;

    /**
     * Both cari_gruplar and stok_gruplar use the same grup type. grup.fillDBItem writes only the
     * code, name, grup_no and islendi, so the resulting item carries no mark of which of the two
     * lists it came from.
     */
    @SerializedName("cari_gruplar")
    public List<grup> cariGruplar;

    @SerializedName("stok_gruplar")
    public List<grup> stokGruplar;

    @SerializedName("cariler")
    public List<cari> cariler;

    @SerializedName("ziyaretler")
    public List<ziyaret> ziyaretler;

    @SerializedName("odemeler")
    public List<odeme> odemeler;

    @SerializedName("siparisler")
    public List<siparis> siparisler;

    @SerializedName("siparis_detaylar")
    public List<siparisDetay> siparisDetaylar;

    @SerializedName("stoklar")
    public List<stok> stoklar;

    @SerializedName("cari_gorusmeleri")
    public List<cariGorusme> cariGorusmeleri;

    @SerializedName("vardiyalar")
    public List<vardiya> vardiyalar;

    @SerializedName("stok_sira_gruplar")
    public List<stokSiraGrup> stokSiraGruplar;

    /**
     * Each entry is only a name and a path. cariExtreFile has no conversion method, so these
     * values are read straight from the list.
     */
    @SerializedName("cari_extre_files")
    public List<cariExtreFile> cariExtreFiles;

    @SerializedName("evrak_tipleri")
    public List<evrakTipi> evrakTipleri;

    @SerializedName("odeme_tipleri")
    public List<odemeTipi> odemeTipleri;

    @SerializedName("iskonto_tanimlari")
    public List<iskontoTanim> iskontoTanimlari;

    /**
     * Here the JSON key and the field name differ, as they also do for depo_tanimlari,
     * plasiyer_markalari, stok_varyantlari, tedarikci_stoklari and belge_no_takip_list. Gson
     * matches on the annotation only. A field can therefore be renamed freely, but the string in
     * SerializedName must keep matching what the server sends, or the list silently stays null.
     */
    @SerializedName("masraf_tanimlari")
    public List<masraf> masraflar;

    @SerializedName("banka_tanimlari")
    public List<banka> bankalar;

    @SerializedName("ziyaret_kontroller")
    public List<ziyaretKontrol> ziyaretKontroller;

    @SerializedName("plasiyer_rota_takvimleri")
    public List<plasiyerRotaTakvim> plasiyerRotaTakvimleri;

    @SerializedName("ziyaret_kontrol_tipleri")
    public List<ziyaretKontrolTipi> ziyaretKontrolTipleri;

    @SerializedName("ziyaret_anketleri")
    public List<ziyaretAnketi> ziyaretAnketleri;

    @SerializedName("kampanya_detaylar")
    public List<kampanyaDetay> kampanyaDetaylar;

    @SerializedName("kampanyalar")
    public List<kampanya> kampanyalar;

    @SerializedName("favori_menuler")
    public List<favoriMenu> favoriMenuler;

    @SerializedName("ziyaret_sonu_tipleri")
    public List<ziyaretSonuTipi> ziyaretSonuTipleri;

    @SerializedName("stok_resimler")
    public List<stokResim> stokResimler;

    @SerializedName("ozel_alanlar")
    public List<ozelAlan> ozelAlanlar;

    @SerializedName("siparis_odeme_ekstralar")
    public List<siparisOdemeEkstra> siparisOdemeEkstra;

    @SerializedName("siparis_detay_extralar")
    public List<siparisDetayExtra> siparisDetayExtralar;

    /**
     * cariExtre carries only a cari code and has no conversion method, so entries are read
     * directly.
     */
    @SerializedName("cari_extreleri")
    public List<cariExtre> cariExtreleri;

    @SerializedName("cari_kosullari")
    public List<cariKosul> cariKosullari;

    @SerializedName("islem_dokumleri")
    public List<islemDokum> islemDokumleri;

    @SerializedName("depo_tanimlari")
    public List<depo> depolar;

    /**
     * The field and its element type share the name kasalar. In a type position the name means the
     * nested class, and elsewhere it means this list.
     */
    @SerializedName("kasalar")
    public List<kasalar> kasalar;

    @SerializedName("plasiyer_kasalari")
    public List<plasiyerKasa> plasiyerKasalari;

    @SerializedName("plasiyer_depolari")
    public List<plasiyerDepo> plasiyerDepolari;

    @SerializedName("plasiyer_markalari")
    public List<plasiyerMarka> plasiyerMarka;

    @SerializedName("stok_varyantlari")
    public List<stokVaryant> stokVaryantListesi;

    @SerializedName("tedarikci_stoklari")
    public List<tedarikciStok> tedarikciStokListesi;

    @SerializedName("belge_no_takip_list")
    public List<belgeNoTakip> belgeNoTakipListesi;

    @SerializedName("shipping_prices_list")
    public List<shippingPrices> shippingPricesList;

    @SerializedName("shipping_list")
    public List<shipping> shippingList;

    @SerializedName("sevk_emirleri")
    public List<sevkEmri> sevkEmirleri;

    @SerializedName("sevk_emri_detaylari")
    public List<sevkEmriDetay> sevkEmriDetaylari;

    @SerializedName("banka_hesap_tanimlari")
    public List<bankaHesapTanimlari> bankaHesapTanimlari;

    /**
     * Each entry pairs a uid with a table name. deletedRow has no conversion method, so relating
     * table_name to a local table is left to whoever walks this list.
     */
    @SerializedName("deleted_rows")
    public List<deletedRow> deletedRows;

    @SerializedName("stok_marka_tanimlari")
    public List<stokMarkaTanim> stokMarkaTanim;

    /**
     * Holds no logic: both values stay exactly as sent, with no HTML decoding and no check that
     * the table name is known.
     */
    public class deletedRow{

        @SerializedName("uid")
        public String uid;

        @SerializedName("table_name")
        public String tableName;

    }

    /**
     * Account fields are copied without HTML decoding, so an entity such as "&amp;" in an account
     * or branch name stays literal in the item.
     */
    public class bankaHesapTanimlari {

        @SerializedName("uid")
        public String uid;

        @SerializedName("bank_uid")
        public String bankUid;

        @SerializedName("api_uid")
        public String apiUid;

        @SerializedName("account_name")
        public String accountName;

        @SerializedName("account_no")
        public String accountNo;

        @SerializedName("branch_name")
        public String branchName;

        @SerializedName("iban")
        public String iban;

        @SerializedName("status")
        public int status;

        /**
         * getDBItem builds a fresh item with the no-argument constructor and hands it to
         * fillDBItem, so both routes share one copy routine. The same pattern repeats in the
         * nested classes below. fillDBItem can also be given an existing item, and then only the
         * setters it calls touch that item.
         */
        public bankaHesapTanimlariItem getDBItem() throws Exception {
            return fillDBItem(new bankaHesapTanimlariItem());
        }

        /**
         * Copies the uid onto the item through setUID, which only some of the fill methods in this
         * class do. status passes through as the raw int, and is 0 when the key is absent.
         */
        public bankaHesapTanimlariItem fillDBItem(bankaHesapTanimlariItem item) throws Exception {
            item.setUID(uid);
            item.setBankUid(bankUid);
            item.setApiUid(apiUid);
            item.setAccountName(accountName);
            item.setAccountNo(accountNo);
            item.setBranchName(branchName);
            item.setIban(iban);
            item.setStatus(status);

            return item;
        }

    }

    /**
     * Brand code and name are copied as sent, together with the uid. Since nothing is decoded, a
     * name such as "A&amp;B" stays in that form on the item.
     */
    public class stokMarkaTanim {

        @SerializedName("uid")
        public String uid;

        @SerializedName("marka_kodu")
        public String markaKodu;

        @SerializedName("marka_adi")
        public String markaAdi;

        public stokMarkaTanimItem getDBItem() throws Exception {
            return fillDBItem(new stokMarkaTanimItem());
        }

        public stokMarkaTanimItem fillDBItem(stokMarkaTanimItem item) throws Exception {
            item.setUID(uid);
            item.setMarkaAdi(markaAdi);
            item.setMarkaKodu(markaKodu);
            return item;
        }

    }

    /**
     * One line of a sevkEmri, linked to its parent by sevk_emri_uid. The JSON key yukleme_sirasi
     * feeds setYuklemeSira.
     */
    public class sevkEmriDetay {

        @SerializedName("uid")
        public String uid;

        @SerializedName("sevk_emri_uid")
        public String sevkEmriUID;

        @SerializedName("cari_kodu")
        public String cariKodu;

        @SerializedName("stok_kodu")
        public String stokKodu;

        @SerializedName("stok_miktar")
        public double stokMiktar;

        @SerializedName("birim")
        public String birim;

        @SerializedName("yukleme_sirasi")
        public int yuklemeSirasi;

        public sevkEmriDetayItem getDBItem() throws Exception {
            return fillDBItem(new sevkEmriDetayItem());
        }

        /**
         * The parent uid is copied raw, while the customer code, stock code and unit are decoded.
         * The record's own uid is not written here. An absent stok_miktar gives 0.0 and an absent
         * yukleme_sirasi gives 0.
         */
        public sevkEmriDetayItem fillDBItem(sevkEmriDetayItem item) throws Exception {
            item.setSevkEmriUID(sevkEmriUID);
            item.setCariKodu(htmlDecode(cariKodu));
            item.setStokKodu(htmlDecode(stokKodu));
            item.setStokMiktar(stokMiktar);
            item.setBirim(htmlDecode(birim));
            item.setYuklemeSira(yuklemeSirasi);

            return item;
        }

    }

    /**
     * The header of a sevk emri. turu, delivery_type, status and liste_tipi are integer codes, and
     * the JSON key liste_tipi feeds the field listelemeTipi.
     */
    public class sevkEmri {

        @SerializedName("uid")
        public String uid;

        @SerializedName("turu")
        public int turu;

        @SerializedName("delivery_type")
        public int deliveryType;

        @SerializedName("status")
        public int status;

        @SerializedName("liste_tipi")
        public int listelemeTipi;

        @SerializedName("plasiyer_kodu")
        public String plasiyerKodu;

        @SerializedName("arac_plakasi")
        public String aracPlakasi;

        @SerializedName("tarih")
        public String tarih;

        @SerializedName("baslangic_km")
        public int baslangicKm;

        @SerializedName("baslangic_saat")
        public String baslangicSaat;

        @SerializedName("aciklama")
        public String aciklama;

        @SerializedName("load_time")
        public String loadTime;

        @SerializedName("load_user_code")
        public String loadUserCode;

        public sevkEmriItem getDBItem() throws Exception {
            return fillDBItem(new sevkEmriItem());
        }

        /**
         * The four integer codes go to the item's Value setters exactly as received. No range
         * check happens here, so an unknown code, or 0 from an absent key, reaches those setters
         * unchanged.
         */
        public sevkEmriItem fillDBItem(sevkEmriItem item) throws Exception {
            item.setTuruValue(turu);
            item.setDeliveryTypeValue(deliveryType);
            item.setStatusValue(status);
            item.setListelemeTipiValue(listelemeTipi);

            // Every text field in this method is decoded, including the date, start time and load
            // time strings. For these, decoding only changes text that actually contains an
            // entity.
            item.setPlasiyerKodu(htmlDecode(plasiyerKodu));
            item.setAracPlakasi(htmlDecode(aracPlakasi));
            item.setTarih(htmlDecode(tarih));
            item.setBaslangicKm(baslangicKm);
            item.setBaslangicSaat(htmlDecode(baslangicSaat));
            item.setAciklama(htmlDecode(aciklama));
            item.setLoadTime(htmlDecode(loadTime));
            item.setLoadUserCode(htmlDecode(loadUserCode));

            // Each fill method that touches islendi sets it to 1. None in this class writes any
            // other value, so the flag carries no information about which reply produced the item.
            item.setIslendi(1);

            return item;
        }

    }

    /**
     * A shipping option: a name, an order number and a status.
     */
    public class shipping {

        @SerializedName("uid")
        public String uid;

        @SerializedName("shipping_name")
        public String shippingName;

        @SerializedName("order_no")
        public int orderNo;

        @SerializedName("status")
        public int status;

        public shippingItem getDBItem() throws Exception {
            return fillDBItem(new shippingItem());
        }

        /**
         * Only the decoded name and the two ints are written. The uid stays on this object and is
         * not passed to the item here.
         */
        public shippingItem fillDBItem(shippingItem item) throws Exception {
            item.setShippingName(htmlDecode(shippingName));
            item.setOrderNo(orderNo);
            item.setStatus(status);

            return item;
        }

    }

    /**
     * A price band for one shipping option, linked to it by shipping_uid. It holds lower and upper
     * sales amounts and the price for that band.
     */
    public class shippingPrices {

        @SerializedName("uid")
        public String uid;

        @SerializedName("shipping_uid")
        public String shippingUID;

        @SerializedName("min_sales_amount")
        public double minSalesAmount;

        @SerializedName("max_sales_amount")
        public double maxSalesAmount;

        @SerializedName("ship_price")
        public double shipPrice;

        public shippingPricesItem getDBItem() throws Exception {
            return fillDBItem(new shippingPricesItem());
        }

        /**
         * The shipping uid goes through htmlDecode, whereas most other uid links in this class are
         * copied raw. The three amounts are doubles, so a missing key becomes 0.0. A band with
         * both bounds absent therefore reads as 0.0 to 0.0.
         */
        public shippingPricesItem fillDBItem(shippingPricesItem item) throws Exception {
            item.setShippingUID(htmlDecode(shippingUID));
            item.setMinSalesAmount(minSalesAmount);
            item.setMaxSalesAmount(maxSalesAmount);
            item.setShipPrice(shipPrice);

            return item;
        }

    }

    /**
     * The JSON key son_belge_no feeds the field belgeNo. belge_turu arrives as a string even
     * though the item's setter is named like the int-based Value setters elsewhere.
     */
    public class belgeNoTakip {

        @SerializedName("uid")
        public String uid;

        @SerializedName("plasiyer_kodu")
        public String plasiyerKodu;

        @SerializedName("son_belge_no")
        public String belgeNo;

        @SerializedName("belge_turu")
        public String belgeTuru;

        public belgeNoItem getDBItem() throws Exception {
            return fillDBItem(new belgeNoItem());
        }

        /**
         * Nothing is decoded here, and the string document type goes to setBelgeTuruValue as
         * received.
         */
        public belgeNoItem fillDBItem(belgeNoItem item) throws Exception {
            item.setPlasiyerKodu(plasiyerKodu);
            item.setBelgeTuruValue(belgeTuru);
            item.setBelgeNo(belgeNo);
            item.setIslendi(1);

            return item;
        }

    }

    /**
     * Links a stock code to a supplier code and that supplier's own code for the same stock.
     */
    public class tedarikciStok {

        @SerializedName("uid")
        public String uid;

        @SerializedName("tedarikci_kodu")
        public String tedarikciKodu;

        @SerializedName("stok_kodu")
        public String stokKodu;

        @SerializedName("tedarikci_stok_kodu")
        public String tedarikciStokKodu;

        public tedarikciStokItem getDBItem() throws Exception {
            return fillDBItem(new tedarikciStokItem());
        }

        /**
         * All three codes are copied as sent, and the uid is not written by this method.
         */
        public tedarikciStokItem fillDBItem(tedarikciStokItem item) throws Exception {
            item.setStokKodu(stokKodu);
            item.setTedarikciKodu(tedarikciKodu);
            item.setTedarikciStokKodu(tedarikciStokKodu);
            return item;
        }

    }

    /**
     * A named variant of a stock item, keyed by stock code plus variant code.
     */
    public class stokVaryant {

        @SerializedName("uid")
        public String uid;

        @SerializedName("stok_kodu")
        public String stokKodu;

        @SerializedName("varyant_kodu")
        public String varyantKodu;

        @SerializedName("varyant_adi")
        public String varyantAdi;

        public stokVaryantItem getDBItem() throws Exception {
            return fillDBItem(new stokVaryantItem());
        }

        /**
         * Copies the three strings without decoding. Variant names containing entities therefore
         * keep them on the item.
         */
        public stokVaryantItem fillDBItem(stokVaryantItem item) throws Exception {
            item.setStokKodu(stokKodu);
            item.setVaryantKodu(varyantKodu);
            item.setVaryantAdi(varyantAdi);
            return item;
        }

    }

    /**
     * Links a plasiyer code to a kasa code, together with an account type integer.
     */
    public class plasiyerKasa {

        @SerializedName("uid")
        public String uid;

        @SerializedName("plasiyer_kodu")
        public String plasiyerKodu;

        @SerializedName("kasa_kodu")
        public String kasaKodu;

        @SerializedName("hesap_tipi")
        public int hesapTipi;

        public plasiyerKasaItem getDBItem() throws Exception {
            return fillDBItem(new plasiyerKasaItem());
        }

        /**
         * Both codes are decoded, and hesap_tipi passes as the raw int, 0 when absent.
         */
        public plasiyerKasaItem fillDBItem(plasiyerKasaItem item) throws Exception {
            item.setKasaKodu(htmlDecode(kasaKodu));
            item.setPlasiyerKodu(htmlDecode(plasiyerKodu));
            item.setHesapTipi(hesapTipi);
            item.setIslendi(1);
            return item;
        }

    }

    /**
     * Links a plasiyer code to a warehouse code. varsayilan is an int flag taken as received.
     */
    public class plasiyerDepo {

        @SerializedName("uid")
        public String uid;

        @SerializedName("plasiyer_kodu")
        public String plasiyerKodu;

        @SerializedName("depo_kodu")
        public String depoKodu;

        @SerializedName("varsayilan")
        public int varsayilan;

        public plasiyerDepoItem getDBItem() throws Exception {
            return fillDBItem(new plasiyerDepoItem());
        }

        /**
         * Both codes are decoded. Unlike plasiyerKasa, this method does not set islendi, so a
         * passed-in item keeps whatever islendi value it already had.
         */
        public plasiyerDepoItem fillDBItem(plasiyerDepoItem item) throws Exception {
            item.setDepoKodu(htmlDecode(depoKodu));
            item.setPlasiyerKodu(htmlDecode(plasiyerKodu));
            item.setVarsayilan(varsayilan);
            return item;
        }

    }

    /**
     * Links a plasiyer code to a brand code, with an int varsayilan flag.
     */
    public class plasiyerMarka {

        @SerializedName("uid")
        public String uid;

        @SerializedName("plasiyer_kodu")
        public String plasiyerKodu;

        @SerializedName("marka_kodu")
        public String markaKodu;

        @SerializedName("varsayilan")
        public int varsayilan;

        public plasiyerMarkaItem getDBItem() throws Exception {
            return fillDBItem(new plasiyerMarkaItem());
        }

        /**
         * Copies the uid as well. The plasiyer and brand codes are not decoded here, whereas
         * plasiyerDepo and plasiyerKasa decode their codes.
         */
        public plasiyerMarkaItem fillDBItem(plasiyerMarkaItem item) throws Exception {
            item.setUID(uid);
            item.setPlasiyerKodu(plasiyerKodu);
            item.setMarkaKodu(markaKodu);
            item.setVarsayilan(varsayilan);
            return item;
        }

    }

    /**
     * A cash or bank account definition. The JSON key banka_hesap_no feeds the field bankHesapNo,
     * which goes on to setBankaHesapNo.
     */
    public class kasalar {

        @SerializedName("uid")
        public String uid;

        @SerializedName("kasa_kodu")
        public String kasaKodu;

        @SerializedName("hesap_tipi")
        public int hesapTipi;

        @SerializedName("kasa_adi")
        public String kasaAdi;

        @SerializedName("banka_hesap_no")
        public String bankHesapNo;

        @SerializedName("banka_kodu")
        public String bankaKodu;

        @SerializedName("durum")
        public int durum;

        public kasaItem getDBItem() throws Exception {
            return fillDBItem(new kasaItem());
        }

        /**
         * Only kasaKodu is decoded. The name, bank code and account number are copied as sent, so
         * an "&amp;" in kasa_adi reaches the item literally. durum and hesapTipi are raw ints.
         */
        public kasaItem fillDBItem(kasaItem item) throws Exception {
            item.setKasaKodu(htmlDecode(kasaKodu));
            item.setKasaAdi(kasaAdi);
            item.setDurum(durum);
            item.setHesapTipi(hesapTipi);
            item.setBankaKodu(bankaKodu);
            item.setBankaHesapNo(bankHesapNo);
            item.setIslendi(1);
            return item;
        }

    }

    /**
     * A warehouse with four usage flags (purchase, order, sale, return) and an active flag, all
     * ints.
     */
    public class depo {

        @SerializedName("uid")
        public String uid;

        @SerializedName("depo_kodu")
        public String depoKodu;

        @SerializedName("depo_adi")
        public String depoAdi;

        @SerializedName("alista_kullan")
        public int alistaKullan;

        @SerializedName("sipariste_kullan")
        public int siparisteKullan;
        
        @SerializedName("satista_kullan")
        public int satistaKullan;

        @SerializedName("iadede_kullan")
        public int iadedeKullan;

        @SerializedName("aktif")
        public int aktif;

        public depoItem getDBItem() throws Exception {
            return fillDBItem(new depoItem());
        }

        /**
         * The code and name are decoded. The five ints pass through unchanged, and a key absent
         * from the reply leaves that flag at 0.
         */
        public depoItem fillDBItem(depoItem item) throws Exception {
            item.setDepoKodu(htmlDecode(depoKodu));
            item.setDepoAdi(htmlDecode(depoAdi));
            item.setSatistaKullan(satistaKullan);
            item.setSiparisteKullan(siparisteKullan);
            item.setAlistaKullan(alistaKullan);
            item.setIadedeKullan(iadedeKullan);
            item.setAktif(aktif);
            return item;
        }

    }

    /**
     * A print template. en and boy are floats for paper width and height, the four bosluk fields
     * are int margins, and yon is a string orientation.
     */
    public class islemDokum {

        @SerializedName("uid")
        public String uid;

        @SerializedName("sablon_no")
        public int sablonNo;

        @SerializedName("ekran")
        public String ekran;

        @SerializedName("gorunen_adi")
        public String gorunenAdi;

        @SerializedName("gorunum")
        public int gorunum;

        @SerializedName("en")
        public float en;

        @SerializedName("boy")
        public float boy;

        @SerializedName("sol_bosluk")
        public int solBosluk;

        @SerializedName("sag_bosluk")
        public int sagBosluk;

        @SerializedName("ust_bosluk")
        public int ustBosluk;

        @SerializedName("alt_bosluk")
        public int altBosluk;

        @SerializedName("yazici_tipi")
        public int yaziciTipi;

        @SerializedName("yazdirma_kodu")
        public String yazdirmaKodu;

        @SerializedName("yon")
        public String yon;

        @SerializedName("surekli_form")
        public int surekliForm;

        @SerializedName("sayfa_no_goster")
        public int sayfaNoGoster;

        @SerializedName("belge_turu")
        public int belgeTuru;

        public islemDokumuItem getDBItem() throws Exception {
            return fillDBItem(new islemDokumuItem());
        }

        /**
         * The JSON names map onto differently named setters: en to setKagitEni, boy to
         * setKagitBoyu and yon to setKagitYonu. Only gorunenAdi is decoded. The screen name and
         * print code are copied raw, so a template keyed by ekran must match the server's text
         * exactly.
         */
        public islemDokumuItem fillDBItem(islemDokumuItem item) throws Exception {
            item.setSablonNo(sablonNo);
            item.setEkran(ekran);
            item.setGorunenAd(htmlDecode(gorunenAdi));
            item.setGorunum(gorunum);
            item.setKagitEni(en);
            item.setKagitBoyu(boy);
            item.setSolBosluk(solBosluk);
            item.setSagBosluk(sagBosluk);
            item.setAltBosluk(altBosluk);
            item.setUstBosluk(ustBosluk);
            item.setYaziciTipi(yaziciTipi);
            item.setYazdirmaKodu(yazdirmaKodu);
            item.setKagitYonu(yon);
            item.setSurekliForm(surekliForm);
            item.setSayfaNoGoster(sayfaNoGoster);
            item.setBelgeTuru(belgeTuru);
            item.setIslendi(1);
            return item;
        }

    }

    /**
     * Carries only a cari code and has no conversion method.
     */
    public class cariExtre {

        @SerializedName("cari_kodu")
        public String cariKodu;

    }

    /**
     * A customer-specific pricing condition. It can be tied to a stock code and up to six group
     * codes, and carries six discount rates, a price, a VAT rate, a quantity range, a date range
     * and a payment type.
     */
    public class cariKosul {

        @SerializedName("uid")
        public String uid;

        @SerializedName("cari_kodu")
        public String cariKodu;

        @SerializedName("fiyat_liste_kodu")
        public String fiyatListeKodu;

        @SerializedName("kosul_kodu")
        public String kosulKodu;

        @SerializedName("stok_kodu")
        public String stokKodu;

        @SerializedName("stok_grup_kod")
        public String stokGrupKod;

        @SerializedName("stok_grup_kod1")
        public String stokGrupKod1;

        @SerializedName("stok_grup_kod2")
        public String stokGrupKod2;

        @SerializedName("stok_grup_kod3")
        public String stokGrupKod3;

        @SerializedName("stok_grup_kod4")
        public String stokGrupKod4;

        @SerializedName("stok_grup_kod5")
        public String stokGrupKod5;

        @SerializedName("iskonto")
        public double iskonto;

        @SerializedName("iskonto2")
        public double iskonto2;

        @SerializedName("iskonto3")
        public double iskonto3;

        @SerializedName("iskonto4")
        public double iskonto4;

        @SerializedName("iskonto5")
        public double iskonto5;

        @SerializedName("iskonto6")
        public double iskonto6;

        @SerializedName("fiyat")
        public double fiyat;

        @SerializedName("kdv_oran")
        public double kdvOran;

        @SerializedName("min_miktar")
        public double minMiktar;

        @SerializedName("max_miktar")
        public double maxMiktar;

        @SerializedName("baslangic")
        public String baslangic;

        @SerializedName("bitis")
        public String bitis;

        @SerializedName("updatetime")
        public String updatetime;

        @SerializedName("odeme_tipi")
        public int odemeTipi;

        public cariKosulItem getDBItem() throws Exception {
            return fillDBItem(new cariKosulItem());
        }

        /**
         * The customer code, condition code, stock code and all six group codes are decoded. The
         * price list code, the start and end dates and updatetime are copied raw. Every double
         * defaults to 0.0 when absent, so a condition without max_miktar arrives with a maximum
         * quantity of 0.0.
         */
        public cariKosulItem fillDBItem(cariKosulItem item) throws Exception {
            item.setCariKodu(htmlDecode(cariKodu));
            item.setFiyatListeKodu(fiyatListeKodu);
            item.setKosulKodu(htmlDecode(kosulKodu));
            item.setStokKodu(htmlDecode(stokKodu));
            item.setStokGrupKod(htmlDecode(stokGrupKod));
            item.setStokGrupKod1(htmlDecode(stokGrupKod1));
            item.setStokGrupKod2(htmlDecode(stokGrupKod2));
            item.setStokGrupKod3(htmlDecode(stokGrupKod3));
            item.setStokGrupKod4(htmlDecode(stokGrupKod4));
            item.setStokGrupKod5(htmlDecode(stokGrupKod5));
            item.setIskonto(iskonto);
            item.setIskonto2(iskonto2);
            item.setIskonto3(iskonto3);
            item.setFiyat(fiyat);
            item.setKdvOran(kdvOran);
            item.setMinMiktar(minMiktar);
            item.setMaxMiktar(maxMiktar);
            item.setBaslangic(baslangic);
            item.setBitis(bitis);
            item.setIskonto4(iskonto4);
            item.setIskonto5(iskonto5);
            item.setIskonto6(iskonto6);
            item.setUpdateTime(updatetime);
            item.setIslendi(1);
            item.setOdemeTipi(odemeTipi);
            return item;
        }

    }

    /**
     * A name and path pair with no conversion method; it is read directly from cariExtreFiles.
     */
    public class cariExtreFile {

        @SerializedName("name")
        public String name;

        @SerializedName("path")
        public String path;

    }

    /**
     * A stock card. It has up to six unit slots, each made of a unit name, two coefficient doubles
     * and a barcode, plus six group codes, six sales and six purchase discounts, six maximum
     * discounts, six unit prices, and purchase, minimum sale and VAT values.
     */
    public class stok {

        @SerializedName("uid")
        public String uid;

        @SerializedName("stok_kodu")
        public String stokKodu;

        @SerializedName("stok_adi")
        public String stokAdi;

        @SerializedName("birim")
        public String birim;

        @SerializedName("barkod")
        public String barkod;

        @SerializedName("birim2")
        public String birim2;

        @SerializedName("birim1_2_katsayi")
        public double birim12Katsayi;

        @SerializedName("birim2_katsayi")
        public double birim2Katsayi;

        @SerializedName("barkod2")
        public String barkod2;

        @SerializedName("birim3")
        public String birim3;

        @SerializedName("birim1_3_katsayi")
        public double birim13Katsayi;

        @SerializedName("birim3_katsayi")
        public double birim3Katsayi;

        @SerializedName("barkod3")
        public String barkod3;

        @SerializedName("birim4")
        public String birim4;

        @SerializedName("birim1_4_katsayi")
        public double birim14Katsayi;

        @SerializedName("birim4_katsayi")
        public double birim4Katsayi;

        @SerializedName("barkod4")
        public String barkod4;

        @SerializedName("birim5")
        public String birim5;

        @SerializedName("birim1_5_katsayi")
        public double birim15Katsayi;

        @SerializedName("birim5_katsayi")
        public double birim5Katsayi;

        @SerializedName("barkod5")
        public String barkod5;

        @SerializedName("birim6")
        public String birim6;

        @SerializedName("birim1_6_katsayi")
        public double birim16Katsayi;

        @SerializedName("birim6_katsayi")
        public double birim6Katsayi;

        @SerializedName("barkod6")
        public String barkod6;

        @SerializedName("grup_kod")
        public String grupKod;

        @SerializedName("grup_kod1")
        public String grupKod1;

        @SerializedName("grup_kod2")
        public String grupKod2;

        @SerializedName("grup_kod3")
        public String grupKod3;

        @SerializedName("grup_kod4")
        public String grupKod4;

        @SerializedName("grup_kod5")
        public String grupKod5;

        @SerializedName("sira_grup_kod")
        public String siraGrupKod;

        @SerializedName("iskonto1")
        public double iskonto1;

        @SerializedName("iskonto2")
        public double iskonto2;

        @SerializedName("iskonto3")
        public double iskonto3;

        @SerializedName("iskonto4")
        public double iskonto4;

        @SerializedName("iskonto5")
        public double iskonto5;

        @SerializedName("iskonto6")
        public double iskonto6;

        @SerializedName("max_isk1")
        public double maxIsk1;

        @SerializedName("max_isk2")
        public double maxIsk2;

        @SerializedName("max_isk3")
        public double maxIsk3;

        @SerializedName("max_isk4")
        public double maxIsk4;

        @SerializedName("max_isk5")
        public double maxIsk5;

        @SerializedName("max_isk6")
        public double maxIsk6;

        @SerializedName("birim_fiyat")
        public double birimFiyat;

        @SerializedName("birim_fiyat2")
        public double birimFiyat2;

        @SerializedName("birim_fiyat3")
        public double birimFiyat3;

        @SerializedName("birim_fiyat4")
        public double birimFiyat4;

        @SerializedName("birim_fiyat5")
        public double birimFiyat5;

        @SerializedName("birim_fiyat6")
        public double birimFiyat6;

        @SerializedName("alis_fiyati")
        public double alisFiyati;

        @SerializedName("min_satis_fiyati")
        public double minSatisFiyati;

        @SerializedName("kdv_oran")
        public double kdvOran;

        @SerializedName("stok_durum")
        public double stokDurum;

        @SerializedName("merkez_aciklama")
        public String merkezAciklama;

        @SerializedName("aktif")
        public int aktif;

        @SerializedName("terazi_urunu")
        public int teraziUrunu;

        @SerializedName("agirlik")
        public double agirlik;

        @SerializedName("varsayilan_birim")
        public int varsayilanBirim;

        @SerializedName("varyant_turu")
        public int varyantTuru;

        @SerializedName("alis_iskonto1")
        public double alisIskonto1;

        @SerializedName("alis_iskonto2")
        public double alisIskonto2;

        @SerializedName("alis_iskonto3")
        public double alisIskonto3;

        @SerializedName("alis_iskonto4")
        public double alisIskonto4;

        @SerializedName("alis_iskonto5")
        public double alisIskonto5;

        @SerializedName("alis_iskonto6")
        public double alisIskonto6;

        @SerializedName("alis_kdv_oran")
        public double alisKdvOran;

        @SerializedName("marka_kodu")
        public String markaKodu;

        public stokItem getDBItem() throws Exception {
            return fillDBItem(new stokItem());
        }

        /**
         * The unit names, barcodes, group codes, name, code and central description are decoded.
         * Every numeric value is copied as received and defaults to 0 or 0.0 when absent. A card
         * sent with only birim and birim_fiyat therefore arrives with slots two to six having null
         * names and zero coefficients.
         */
        public stokItem fillDBItem(stokItem item) throws Exception {
            item.setStokKodu(htmlDecode(stokKodu));
            item.setStokAdi(htmlDecode(stokAdi));
            item.setBirim(htmlDecode(birim));
            item.setBarkod(htmlDecode(barkod));
            item.setBirim2(htmlDecode(birim2));
            item.setBirim12Katsayi(birim12Katsayi);
            item.setBirim2Katsayi(birim2Katsayi);
            item.setBarkod2(htmlDecode(barkod2));
            item.setBirim3(htmlDecode(birim3));
            item.setBirim13Katsayi(birim13Katsayi);
            item.setBirim3Katsayi(birim3Katsayi);
            item.setBarkod3(htmlDecode(barkod3));
            item.setBirim4(htmlDecode(birim4));
            item.setBirim14Katsayi(birim14Katsayi);
            item.setBirim4Katsayi(birim4Katsayi);
            item.setBarkod4(htmlDecode(barkod4));
            item.setBirim5(htmlDecode(birim5));
            item.setBirim15Katsayi(birim15Katsayi);
            item.setBirim5Katsayi(birim5Katsayi);
            item.setBarkod5(htmlDecode(barkod5));
            item.setBirim6(htmlDecode(birim6));
            item.setBirim16Katsayi(birim16Katsayi);
            item.setBirim6Katsayi(birim6Katsayi);
            item.setBarkod6(htmlDecode(barkod6));
            item.setGrupKod(htmlDecode(grupKod));
            item.setGrupKod1(htmlDecode(grupKod1));
            item.setGrupKod2(htmlDecode(grupKod2));
            item.setGrupKod3(htmlDecode(grupKod3));
            item.setGrupKod4(htmlDecode(grupKod4));
            item.setGrupKod5(htmlDecode(grupKod5));
            // The sort group code is copied as sent, unlike the grup codes just above it. An
            // entity in it therefore stays encoded on the item.
            item.setSiraGrupKod(siraGrupKod);
            item.setIskonto1(iskonto1);
            item.setIskonto2(iskonto2);
            item.setIskonto3(iskonto3);
            item.setMaxIsk1(maxIsk1);
            item.setMaxIsk2(maxIsk2);
            item.setMaxIsk3(maxIsk3);
            item.setMaxIsk4(maxIsk4);
            item.setMaxIsk5(maxIsk5);
            item.setMaxIsk6(maxIsk6);
            item.setBirimFiyat(birimFiyat);
            item.setBirimFiyat2(birimFiyat2);
            item.setBirimFiyat3(birimFiyat3);
            item.setBirimFiyat4(birimFiyat4);
            item.setBirimFiyat5(birimFiyat5);
            item.setBirimFiyat6(birimFiyat6);
            item.setAlisFiyati(alisFiyati);
            item.setMinSatisFiyati(minSatisFiyati);
            item.setKdvOran(kdvOran);
            item.setStokDurum(stokDurum);
            item.setMerkezAciklama(htmlDecode(merkezAciklama));
            item.setAktif(aktif);
            item.setTeraziUrunu(teraziUrunu);
            item.setAgirlik(agirlik);
            item.setVarsayilanBirim(varsayilanBirim);
            // varyant_turu is an int handed to the Value setter unchecked. An absent key gives 0.
            item.setVaryantTuruValue(varyantTuru);

            item.setIskonto4(iskonto4);
            item.setIskonto5(iskonto5);
            item.setIskonto6(iskonto6);

            item.setAlisIskonto1(alisIskonto1);
            item.setAlisIskonto2(alisIskonto2);
            item.setAlisIskonto3(alisIskonto3);
            item.setAlisIskonto4(alisIskonto4);
            item.setAlisIskonto5(alisIskonto5);
            item.setAlisIskonto6(alisIskonto6);
            item.setAlisKdvOran(alisKdvOran);

            // The brand code is also copied as sent.
            item.setMarkaKodu(markaKodu);

            item.setIslendi(1);

            return item;
        }

    }

    /**
     * A stock code paired with an image path.
     */
    public class stokResim {

        @SerializedName("uid")
        public String uid;

        @SerializedName("stok_kodu")
        public String stokKodu;

        @SerializedName("resim_yolu")
        public String resimYolu;

        /**
         * There is no getDBItem here, so the caller always supplies the item. Only the decoded
         * stock code is written: uid and resimYolu are not set by this method.
         */
        public stokResimItem fillDBItem(stokResimItem item) throws Exception {
            item.setStokKodu(htmlDecode(stokKodu));

            return item;
        }

    }

    /**
     * A group with a code, a name and a grup_no int. It serves both the customer and stock group
     * lists.
     */
    public class grup {

        @SerializedName("uid")
        public String uid;

        @SerializedName("kod")
        public String kod;

        @SerializedName("isim")
        public String isim;

        @SerializedName("grup_no")
        public int grup_no;

        public grupItem getDBItem() throws Exception {
            return fillDBItem(new grupItem());
        }

        /**
         * The code and name are decoded. grup_no is 0 when the key is absent.
         */
        public grupItem fillDBItem(grupItem item) throws Exception {
            item.setKod(htmlDecode(kod));
            item.setIsim(htmlDecode(isim));
            item.setGrupNo(grup_no);
            item.setIslendi(1);
            return item;
        }

    }

    /**
     * A stock sort group with a code, a name and an int sort position.
     */
    public class stokSiraGrup {

        @SerializedName("uid")
        public String uid;

        @SerializedName("kod")
        public String kod;

        @SerializedName("isim")
        public String isim;

        @SerializedName("sira")
        public int sira;

        public stokSiraGrupItem getDBItem() throws Exception {
            return fillDBItem(new stokSiraGrupItem());
        }

        /**
         * The code and name are decoded, and sira is 0 when absent.
         */
        public stokSiraGrupItem fillDBItem(stokSiraGrupItem item) throws Exception {
            item.setKod(htmlDecode(kod));
            item.setIsim(htmlDecode(isim));
            item.setSira(sira);
            return item;
        }

    }

    /**
     * A shift record: plasiyer code, start and end strings, start and end kilometre ints,
     * reconciliation date and user, and the device id.
     */
    public class vardiya {

        @SerializedName("uid")
        public String uid;

        @SerializedName("plasiyer_kodu")
        public String plasiyerKodu;

        @SerializedName("baslangic")
        public String baslangic;

        @SerializedName("bitis")
        public String bitis;

        @SerializedName("baslangic_km")
        public int baslangicKM;

        @SerializedName("bitis_km")
        public int bitisKM;

        @SerializedName("mutabakat_tarihi")
        public String mutabakatTarihi;

        @SerializedName("mutabakat_yapan")
        public String mutabakatYapan;

        @SerializedName("device_id")
        public String deviceId;

        public vardiyaItem getDBItem() throws Exception {
            return fillDBItem(new vardiyaItem());
        }

        /**
         * Every string here is decoded, including the dates and the device id. The kilometre ints
         * pass through, so a shift without bitis_km arrives with an end reading of 0.
         */
        public vardiyaItem fillDBItem(vardiyaItem item) throws Exception {
            item.setPlasiyerKodu(htmlDecode(plasiyerKodu));
            item.setBaslangic(htmlDecode(baslangic));
            item.setBitis(htmlDecode(bitis));
            item.setBaslangicKM(baslangicKM);
            item.setBitisKM(bitisKM);
            item.setMutabakatTarihi(htmlDecode(mutabakatTarihi));
            item.setMutabakatYapan(htmlDecode(mutabakatYapan));
            item.setDeviceID(htmlDecode(deviceId));
            item.setIslendi(1);

            return item;
        }

    }

    /**
     * A customer card. The JSON keys quality_visit_max_minute, quality_visit_min_minute and
     * quality_visit_opt_minute feed maximumZiyaretSuresi, minimumZiyaretSuresi and
     * optimumZiyaretSuresi, all ints that default to 0 when absent.
     */
    public class cari {

        @SerializedName("tag_id")
        public String tagId;

        @SerializedName("uid")
        public String uid;

        @SerializedName("cari_kodu")
        public String cariKodu;

        @SerializedName("ust_cari_kodu")
        public String ustCariKodu;

        @SerializedName("cari_adi")
        public String cariAdi;

        @SerializedName("cari_unvani")
        public String cariUnvani;

        @SerializedName("tabela_unvani")
        public String tabelaUnvani;

        @SerializedName("adres")
        public String adres;

        @SerializedName("posta_kodu")
        public String postaKodu;

        @SerializedName("ilce")
        public String ilce;

        @SerializedName("il")
        public String il;

        @SerializedName("ulke")
        public String ulke;

        @SerializedName("email")
        public String email;

        @SerializedName("telefon")
        public String telefon;

        @SerializedName("telefon2")
        public String telefon2;

        @SerializedName("telefon3")
        public String telefon3;

        @SerializedName("fax")
        public String fax;

        @SerializedName("gsm")
        public String gsm;

        @SerializedName("ebelge_tipi")
        public int eBelgeTipi;

        @SerializedName("efatura_senaryosu")
        public int efaturaSenaryosu;

        @SerializedName("vergi_daire")
        public String vergiDaire;

        @SerializedName("vergi_no")
        public String vergiNo;

        @SerializedName("vade_gunu")
        public int vadeGunu;

        @SerializedName("bakiye")
        public double bakiye;

        @SerializedName("yasli_borc")
        public double yasliBorc;

        @SerializedName("risk_limiti")
        public double riskLimiti;

        @SerializedName("iskonto")
        public double iskonto;

        @SerializedName("iskonto2")
        public double iskonto2;

        @SerializedName("iskonto3")
        public double iskonto3;

        @SerializedName("max_iskonto")
        public double maxIskonto;

        @SerializedName("max_iskonto2")
        public double maxIskonto2;

        @SerializedName("max_iskonto3")
        public double maxIskonto3;

        @SerializedName("enlem")
        public double enlem;

        @SerializedName("boylam")
        public double boylam;

        @SerializedName("grup_kod")
        public String grup_kod;

        @SerializedName("grup_kod1")
        public String grup_kod1;

        @SerializedName("grup_kod2")
        public String grup_kod2;

        @SerializedName("grup_kod3")
        public String grup_kod3;

        @SerializedName("grup_kod4")
        public String grup_kod4;

        @SerializedName("grup_kod5")
        public String grup_kod5;

        @SerializedName("plasiyer_kodu")
        public String plasiyerKodu;

        @SerializedName("fiyat_liste_kodu")
        public String fiyatListeKodu;

        @SerializedName("kosul_kodu")
        public String kosulKodu;

        @SerializedName("calisma_tipi")
        public int calismaTipi;

        @SerializedName("quality_visit_max_minute")
        public int maximumZiyaretSuresi;

        @SerializedName("quality_visit_min_minute")
        public int minimumZiyaretSuresi;

        @SerializedName("quality_visit_opt_minute")
        public int optimumZiyaretSuresi;

        @SerializedName("aciklama")
        public String aciklama;

        @SerializedName("yetkili1_adi_soyadi")
        public String yetkili1AdiSoyadi;

        @SerializedName("yetkili1_email")
        public String yetkili1Email;

        @SerializedName("yetkili1_telefon")
        public String yetkili1Telefon;

        @SerializedName("aktif")
        public int aktif;

        @SerializedName("tedarikci")
        public int tedarikci;

        @SerializedName("efatura_mukellefi")
        public int efaturaMukellefi;

        @SerializedName("yetkili2_adi_soyadi")
        public String yetkili2AdiSoyadi;

        @SerializedName("yetkili2_email")
        public String yetkili2Email;

        @SerializedName("yetkili2_telefon")
        public String yetkili2Telefon;

        @SerializedName("fatura_tipi")
        public int faturaTipi;

        public cariItem getDBItem() throws Exception {
            return fillDBItem(new cariItem());
        }

        /**
         * The fields wrapped in Global.IfNull(htmlDecode(x), "") pass "" as the fallback.
         * htmlDecode keeps null as null, so an absent name, address, city, country, phone, tax
         * field, group code, plasiyer code, price list code or condition code reaches IfNull
         * unchanged. The email, description, yetkili, telefon2, telefon3, fax, gsm, postal code
         * and both title fields have no such fallback and can stay null. None of the last group is
         * decoded either, so entities such as "&amp;" in them stay as sent.
         */
        public cariItem fillDBItem(cariItem item) throws Exception {

            // tag_id is copied as sent. cari_kodu and ust_cari_kodu are decoded but are not given
            // the empty-string fallback, so either can stay null.
            item.setTagID(tagId);
            item.setCariKodu(htmlDecode(cariKodu));
            item.setUstCariKodu(htmlDecode(ustCariKodu));
            item.setCariAdi(Global.IfNull(htmlDecode(cariAdi),""));
            item.setAdres(Global.IfNull(htmlDecode(adres),""));
            item.setIlce(Global.IfNull(htmlDecode(ilce),""));
            item.setIl(Global.IfNull(htmlDecode(il),""));
            item.setUlke(Global.IfNull(htmlDecode(ulke),""));
            item.setEmail(htmlDecode(email));
            item.setTelefon(Global.IfNull(htmlDecode(telefon),""));
            item.setVergiDaire(Global.IfNull(htmlDecode(vergiDaire),""));
            item.setVergiNo(Global.IfNull(htmlDecode(vergiNo),""));
            // The numeric fields, from payment days through the coordinates, are copied as
            // received. An absent enlem and boylam both give 0.0, which is a real coordinate pair
            // rather than a missing-value marker.
            item.setVadeGunu(vadeGunu);
            item.setBakiye(bakiye);
            item.setYasliBorc(yasliBorc);
            item.setRiskLimiti(riskLimiti);
            item.setIskonto(iskonto);
            item.setIskonto2(iskonto2);
            item.setIskonto3(iskonto3);
            item.setMaxIskonto(maxIskonto);
            item.setMaxIskonto2(maxIskonto2);
            item.setMaxIskonto3(maxIskonto3);
            item.setEnlem(enlem);
            item.setBoylam(boylam);
            item.setGrupKod(Global.IfNull(htmlDecode(grup_kod),""));
            item.setGrupKod1(Global.IfNull(htmlDecode(grup_kod1),""));
            item.setGrupKod2(Global.IfNull(htmlDecode(grup_kod2),""));
            item.setGrupKod3(Global.IfNull(htmlDecode(grup_kod3),""));
            item.setGrupKod4(Global.IfNull(htmlDecode(grup_kod4),""));
            item.setGrupKod5(Global.IfNull(htmlDecode(grup_kod5),""));
            item.setPlasiyerKodu(Global.IfNull(htmlDecode(plasiyerKodu),""));
            item.setFiyatListeKodu(Global.IfNull(htmlDecode(fiyatListeKodu),""));
            item.setKosulKodu(Global.IfNull(htmlDecode(kosulKodu),""));

            // calisma_tipi goes to the Value setter as a raw int. An unknown code reaches it
            // unchanged.
            item.setCalismaTipiValue(calismaTipi);

            item.setMinimumZiyaretSuresi(minimumZiyaretSuresi);
            item.setOptimumZiyaretSuresi(optimumZiyaretSuresi);
            item.setMaximumZiyaretSuresi(maximumZiyaretSuresi);
            item.setAciklama(aciklama);
            item.setYetkili1AdiSoyadi(yetkili1AdiSoyadi);
            item.setYetkili1Email(yetkili1Email);
            item.setYetkili1Telefon(yetkili1Telefon);

            item.setAktif(aktif);
            item.setTedarikci(tedarikci);
            item.setEFaturaMukellefi(efaturaMukellefi);

            item.setYetkili2AdiSoyadi(yetkili2AdiSoyadi);
            item.setYetkili2Email(yetkili2Email);
            item.setYetkili2Telefon(yetkili2Telefon);

            item.setPostaKodu(postaKodu);
            item.setTabelaUnvani(tabelaUnvani);
            item.setCariUnvani(cariUnvani);

            item.setTelefon2(telefon2);
            item.setTelefon3(telefon3);
            item.setFax(fax);
            item.setGsm(gsm);

            // The three e-document ints are handed over unchecked, each 0 when its key is absent.
            item.setEFaturaSenaryosuValue(efaturaSenaryosu);
            item.setEBelgeTipiValue(eBelgeTipi);

            item.setFaturaTipiValue(faturaTipi);


            item.setIslendi(1);

            return item;
        }

    }

    /**
     * A document type definition: a screen string, a code, a name and an int default flag.
     */
    public class evrakTipi {

        @SerializedName("uid")
        public String uid;

        @SerializedName("ekran")
        public String ekran;

        @SerializedName("evrak_tipi_kodu")
        public String evrakTipiKodu;

        @SerializedName("evrak_tipi_adi")
        public String evrakTipiAdi;

        @SerializedName("varsayilan")
        public int varsayilan;

        public evrakTipiItem getDBItem() throws Exception {
            return fillDBItem(new evrakTipiItem());
        }

        /**
         * The screen string is decoded before it reaches setEkranValue, as are the code and name.
         */
        public evrakTipiItem fillDBItem(evrakTipiItem item) throws Exception {
            item.setEkranValue(htmlDecode(ekran));
            item.setEvrakTipiKodu(htmlDecode(evrakTipiKodu));
            item.setEvrakTipiAdi(htmlDecode(evrakTipiAdi));
            item.setVarsayilan(varsayilan);
            return item;
        }

    }

    /**
     * A payment type with a code, a name, a description and an int odeme_tipi.
     */
    public class odemeTipi {

        @SerializedName("uid")
        public String uid;

        @SerializedName("kodu")
        public String kodu;

        @SerializedName("adi")
        public String adi;

        @SerializedName("aciklama")
        public String aciklama;

        @SerializedName("odeme_tipi")
        public int odemeTipi;

        public odemeTipiItem getDBItem() throws Exception {
            return fillDBItem(new odemeTipiItem());
        }

        /**
         * The three strings are decoded. The int code goes to the Value setter unchecked.
         */
        public odemeTipiItem fillDBItem(odemeTipiItem item) throws Exception {
            item.setKodu(htmlDecode(kodu));
            item.setAdi(htmlDecode(adi));
            item.setAciklama(htmlDecode(aciklama));
            item.setOdemeTipiValue(odemeTipi);
            return item;
        }

    }

    /**
     * A discount rule: a rate applied between a minimum and a maximum price for one payment type,
     * with an int application mode.
     */
    public class iskontoTanim {

        @SerializedName("uid")
        public String uid;

        @SerializedName("odeme_tipi")
        public int odemeTipi;

        @SerializedName("iskonto_orani")
        public double iskontoOrani;

        @SerializedName("min_fiyat")
        public double minFiyat;

        @SerializedName("max_fiyat")
        public double maxFiyat;

        @SerializedName("uygulama")
        public int uygulama;

        public iskontoItem getDBItem() throws Exception {
            return fillDBItem(new iskontoItem());
        }

        /**
         * There are no text fields to decode. Both int codes go to Value setters as received, and
         * absent bounds become 0.0.
         */
        public iskontoItem fillDBItem(iskontoItem item) throws Exception {
            item.setIskontoOrani(iskontoOrani);
            item.setMinFiyat(minFiyat);
            item.setMaxFiyat(maxFiyat);
            item.setOdemeTipiValue(odemeTipi);
            item.setUygulamaValue(uygulama);
            return item;
        }

    }

    /**
     * An expense definition with a code and a name.
     */
    public class masraf {

        @SerializedName("uid")
        public String uid;

        @SerializedName("masraf_kodu")
        public String masrafKodu;

        @SerializedName("masraf_adi")
        public String masrafAdi;

        public masrafItem getDBItem() throws Exception {
            return fillDBItem(new masrafItem());
        }

        /**
         * Both strings are decoded; the uid is not written here.
         */
        public masrafItem fillDBItem(masrafItem item) throws Exception {
            item.setMasrafKodu(htmlDecode(masrafKodu));
            item.setMasrafAdi(htmlDecode(masrafAdi));
            return item;
        }

    }
    /**
     * A bank definition with a code and a name.
     */
    public class banka {

        @SerializedName("uid")
        public String uid;

        @SerializedName("banka_kodu")
        public String bankaKodu;

        @SerializedName("banka_adi")
        public String bankaAdi;

        public bankaItem getDBItem() throws Exception {
            return fillDBItem(new bankaItem());
        }

        /**
         * Both strings are decoded, the same pattern as masraf.
         */
        public bankaItem fillDBItem(bankaItem item) throws Exception {
            item.setBankaKodu(htmlDecode(bankaKodu));
            item.setBankaAdi(htmlDecode(bankaAdi));
            return item;
        }

    }

    /**
     * One stop in a plasiyer's route calendar: customer code, order position sira and date string.
     */
    public class plasiyerRotaTakvim {

        @SerializedName("uid")
        public String uid;

        @SerializedName("plasiyer_kodu")
        public String plasiyerKodu;

        @SerializedName("cari_kodu")
        public String cariKodu;

        @SerializedName("sira")
        public int sira;

        @SerializedName("tarih")
        public String tarih;

        public plasiyerRotaTakvimItem getDBItem() throws Exception {
            return fillDBItem(new plasiyerRotaTakvimItem());
        }

        /**
         * Only the customer code is decoded. The plasiyer code and date are copied raw.
         */
        public plasiyerRotaTakvimItem fillDBItem(plasiyerRotaTakvimItem item) throws Exception {
            item.setPlasiyerKodu(plasiyerKodu);
            item.setCariKodu(htmlDecode(cariKodu));
            item.setSira(sira);
            item.setTarih(tarih);
            return item;
        }

    }

    /**
     * A customer meeting note with a plasiyer code, a customer code, a date and a free-text
     * description.
     */
    public class cariGorusme {

        @SerializedName("uid")
        public String uid;

        @SerializedName("plasiyer_kodu")
        public String plasiyerKodu;

        @SerializedName("cari_kodu")
        public String cariKodu;

        @SerializedName("tarih")
        public String tarih;

        @SerializedName("aciklama")
        public String aciklama;

        public cariGorusmeItem getDBItem() throws Exception {
            return fillDBItem(new cariGorusmeItem());
        }

        /**
         * The uid is copied and nothing is decoded. A description containing "&amp;" therefore
         * reaches the item literally.
         */
        public cariGorusmeItem fillDBItem(cariGorusmeItem item) throws Exception {
            item.setUID(uid);
            item.setTarih(tarih);
            item.setAciklama(aciklama);
            item.setCariKodu(cariKodu);
            item.setPlasiyerKodu(plasiyerKodu);
            return item;
        }

    }

    /**
     * One stock line of a campaign, linked by kampanya_uid. It holds a quantity and base quantity,
     * a unit and unit index, a unit and base price, and six discount rates.
     */
    public class kampanyaDetay {

        @SerializedName("uid")
        public String uid;

        @SerializedName("kampanya_uid")
        public String kampanyaUID;

        @SerializedName("stok_kodu")
        public String stokKodu;

        @SerializedName("miktar")
        public double miktar;

        @SerializedName("temel_miktar")
        public double temelMiktar;

        @SerializedName("birim_sira")
        public int birimSira;

        @SerializedName("birim")
        public String birim;

        @SerializedName("birim_fiyat")
        public double birimFiyat;

        @SerializedName("temel_fiyat")
        public double temelFiyat;

        @SerializedName("iskonto1")
        public double iskonto1;

        @SerializedName("iskonto2")
        public double iskonto2;

        @SerializedName("iskonto3")
        public double iskonto3;

        @SerializedName("iskonto4")
        public double iskonto4;

        @SerializedName("iskonto5")
        public double iskonto5;

        @SerializedName("iskonto6")
        public double iskonto6;

        public kampanyaDetayItem getDBItem() throws Exception {
            return fillDBItem(new kampanyaDetayItem());
        }

        /**
         * Only the stock code is decoded. birim is copied as sent here, while siparisDetay and
         * sevkEmriDetay decode their unit text.
         */
        public kampanyaDetayItem fillDBItem(kampanyaDetayItem item) throws Exception {
            item.setKampanyaUID(kampanyaUID);
            item.setStokKodu(htmlDecode(stokKodu));
            item.setMiktar(miktar);
            item.setTemelMiktar(temelMiktar);
            item.setBirim(birim);
            item.setBirimSira(birimSira);
            item.setBirimFiyat(birimFiyat);
            item.setTemelFiyat(temelFiyat);
            item.setIskonto1(iskonto1);
            item.setIskonto2(iskonto2);
            item.setIskonto3(iskonto3);
            item.setIskonto4(iskonto4);
            item.setIskonto5(iskonto5);
            item.setIskonto6(iskonto6);
            return item;
        }

    }

    /**
     * A campaign header. It holds text fields, start and end dates, several int flags and type
     * codes, price and quantity limits for the condition and for the promotion, and an image
     * string.
     */
    public class kampanya {

        @SerializedName("uid")
        public String uid;

        @SerializedName("kodu")
        public String kodu;

        @SerializedName("adi")
        public String adi;

        @SerializedName("plasiyer")
        public String plasiyer;

        @SerializedName("aciklama")
        public String aciklama;

        @SerializedName("baslangic")
        public String baslangic;

        @SerializedName("bitis")
        public String bitis;

        @SerializedName("satista_kullan")
        public int satistaKullan;

        @SerializedName("sipariste_kullan")
        public int siparisteKullan;

        @SerializedName("fatura_bazli")
        public int faturaBazli;

        @SerializedName("kosul_cari_tipi")
        public int kosulCariTipi;

        @SerializedName("kosul_cari_kodu")
        public String kosulCariKodu;

        @SerializedName("kosul_stok_tipi")
        public int kosulStokTipi;

        @SerializedName("kosul_stok_kodu")
        public String kosulStokKodu;

        @SerializedName("min_fiyat")
        public double minFiyat;

        @SerializedName("min_miktar")
        public double minMiktar;

        @SerializedName("max_miktar")
        public double maxMiktar;

        @SerializedName("stok_birim_fiyat")
        public double stokBirimFiyat;

        @SerializedName("birim_sira")
        public int birimSira;

        @SerializedName("promosyon_min_fiyat")
        public double promosyonMinFiyat;

        @SerializedName("promosyon_max_fiyat")
        public double promosyonMaxFiyat;

        @SerializedName("promosyon_min_miktar")
        public double promosyonMinMiktar;

        @SerializedName("promosyon_max_miktar")
        public double promosyonMaxMiktar;

        @SerializedName("tum_urunler")
        public int tumUrunler;

        @SerializedName("kart_iskonto_gecerli")
        public int kartIskontoGecerli;

        @SerializedName("promosyon_tipi")
        public int promosyonTipi;

        @SerializedName("katlamali")
        public int katlamali;

        @SerializedName("image")
        public String image;

        public kampanyaItem getDBItem() throws Exception {
            return fillDBItem(new kampanyaItem());
        }

        /**
         * The code, name, plasiyer, description and the two condition codes are decoded. The dates
         * and image are copied raw. Each int flag or type goes to its Value setter as received, so
         * an absent key hands over 0.
         */
        public kampanyaItem fillDBItem(kampanyaItem item) throws Exception {
            item.setKodu(htmlDecode(kodu));
            item.setAdi(htmlDecode(adi));
            item.setPlasiyer(htmlDecode(plasiyer));
            item.setAciklama(htmlDecode(aciklama));
            item.setBaslangic(baslangic);
            item.setBitis(bitis);
            item.setSatistaKullanValue(satistaKullan);
            item.setSiparisteKullanValue(siparisteKullan);
            item.setFaturaBazliValue(faturaBazli);

            item.setKosulCariTipiValue(kosulCariTipi);
            item.setKosulCariKodu(htmlDecode(kosulCariKodu));
            item.setKosulStokTipiValue(kosulStokTipi);
            item.setKosulStokKodu(htmlDecode(kosulStokKodu));
            item.setMinFiyat(minFiyat);
            item.setMinMiktar(minMiktar);
            item.setMaxMiktar(maxMiktar);

            item.setStokBirimFiyat(stokBirimFiyat);
            item.setBirimSira(birimSira);
            item.setPromosyonMinFiyat(promosyonMinFiyat);
            item.setPromosyonMaxFiyat(promosyonMaxFiyat);
            item.setPromosyonMinMiktar(promosyonMinMiktar);
            item.setPromosyonMaxMiktar(promosyonMaxMiktar);
            item.setTumUrunlerValue(tumUrunler);
            item.setKartIskontoGecerliValue(kartIskontoGecerli);
            item.setPromosyonTipiValue(promosyonTipi);
            item.setKatlamaliValue(katlamali);
            item.setImage(image);

            return item;
        }

    }

    /**
     * One question of a visit survey. anket_uid links it to the survey, and ust_soru_uid with
     * ust_soru_cevap names a parent question and the answer it depends on.
     */
    public class ziyaretKontrolTipi {

        @SerializedName("uid")
        public String uid;

        @SerializedName("anket_uid")
        public String anketUID;

        @SerializedName("sira")
        public int sira;

        @SerializedName("baslik")
        public String baslik;

        @SerializedName("veri_tipi")
        public int veriTipi;

        @SerializedName("veri_kaynak")
        public String veriKaynak;

        @SerializedName("zorunlu")
        public int zorunlu;

        @SerializedName("ust_soru_uid")
        public String ustSoruUID;

        @SerializedName("ust_soru_cevap")
        public String ustSoruCevap;

        public ziyaretKontrolTipleriItem getDBItem() throws Exception {
            return fillDBItem(new ziyaretKontrolTipleriItem());
        }

        /**
         * Only the title is decoded. The data source, the parent question uid and the parent
         * answer are copied raw. A parent answer compared against a decoded value could therefore
         * differ if it contains an entity.
         */
        public ziyaretKontrolTipleriItem fillDBItem(ziyaretKontrolTipleriItem item) throws Exception {
            item.setAnketUID(anketUID);
            item.setSira(sira);
            item.setBaslik(htmlDecode(baslik));
            item.setVeriTipiValue(veriTipi);
            item.setVeriKaynak(veriKaynak);
            item.setZorunlu(zorunlu);
            item.setUstSoruUID(ustSoruUID);
            item.setUstSoruCevap(ustSoruCevap);
            item.setIslendi(1);

            return item;
        }

    }

    /**
     * A survey definition tied to a plasiyer and to a customer condition given by a type string
     * and a code string.
     */
    public class ziyaretAnketi {

        @SerializedName("uid")
        public String uid;

        @SerializedName("plasiyer_kodu")
        public String plasiyerKodu;

        @SerializedName("cari_sarti_tipi")
        public String cariSartiTipi;

        @SerializedName("cari_sarti_kodu")
        public String cariSartiKodu;

        @SerializedName("adi")
        public String adi;

        public ziyaretAnketiItem getDBItem() throws Exception {
            return fillDBItem(new ziyaretAnketiItem());
        }

        /**
         * All four text fields are decoded, including the condition type string.
         */
        public ziyaretAnketiItem fillDBItem(ziyaretAnketiItem item) throws Exception {
            item.setAdi(htmlDecode(adi));
            item.setPlasiyerKodu(htmlDecode(plasiyerKodu));
            item.setCariSartiTipi(htmlDecode(cariSartiTipi));
            item.setCariSartiKodu(htmlDecode(cariSartiKodu));
            return item;
        }

    }

    /**
     * A visit record, linked to a route stop and a shift by uid. It has start and end strings, an
     * end-of-visit type and note, coordinates, and int start and finish modes.
     */
    public class ziyaret {

        @SerializedName("uid")
        public String uid;

        @SerializedName("rota_takvim_uid")
        public String rotaTakvimUID;

        @SerializedName("vardiya_uid")
        public String vardiyaUID;

        @SerializedName("cari_kodu")
        public String cariKodu;

        @SerializedName("plasiyer_kodu")
        public String plasiyerKodu;

        @SerializedName("baslangic")
        public String baslangic;

        @SerializedName("bitis")
        public String bitis;

        @SerializedName("belge_no")
        public String belgeNo;

        @SerializedName("ziyaret_sonu_tipi_uid")
        public String ziyaretSonuTipiUID;

        @SerializedName("ziyaret_sonu_notu")
        public String ziyaretSonuNotu;

        @SerializedName("enlem")
        public double enlem;

        @SerializedName("boylam")
        public double boylam;

        @SerializedName("baslama_tipi")
        public int baslamaTipi;

        @SerializedName("bitirme_tipi")
        public int bitirmeTipi;

        @SerializedName("kayit_tarihi")
        public String kayitTarihi;

        public ziyaretItem getDBItem() throws Exception {
            return fillDBItem(new ziyaretItem());
        }

        /**
         * The customer code, plasiyer code and document number are decoded. The links, dates and
         * the end-of-visit note are copied raw. Absent coordinates become 0.0 and absent mode ints
         * become 0 before reaching the Value setters.
         */
        public ziyaretItem fillDBItem(ziyaretItem item) throws Exception {
            item.setRotaTakvimUid(rotaTakvimUID);
            item.setVardiyaUID(vardiyaUID);
            item.setCariKodu(htmlDecode(cariKodu));
            item.setPlasiyerKodu(htmlDecode(plasiyerKodu));
            item.setBaslangic(baslangic);
            item.setBitis(bitis);
            item.setBelgeNo(htmlDecode(belgeNo));
            item.setZiyaretSonuTipiUid(ziyaretSonuTipiUID);
            item.setZiyaretSonuNotu(ziyaretSonuNotu);
            item.setEnlem(enlem);
            item.setBoylam(boylam);
            item.setBaslamaTipiValue(baslamaTipi);
            item.setBitirmeTipiValue(bitirmeTipi);
            item.setKayitTarihi(kayitTarihi);
            item.setIslendi(1);
            return item;
        }

    }

    /**
     * One answer to a visit survey question: the visit uid, the question uid, the question title
     * and the answer value.
     */
    public class ziyaretKontrol {

        @SerializedName("uid")
        public String uid;

        @SerializedName("ziyaret_uid")
        public String ziyaretUID;

        @SerializedName("kontrol_uid")
        public String kontrolUID;

        @SerializedName("baslik")
        public String baslik;

        @SerializedName("deger")
        public String deger;

        public ziyaretKontrolItem getDBItem() throws Exception {
            return fillDBItem(new ziyaretKontrolItem());
        }

        /**
         * The title and answer are decoded, and the two uid links are copied raw.
         */
        public ziyaretKontrolItem fillDBItem(ziyaretKontrolItem item) throws Exception {
            item.setZiyaretUID(ziyaretUID);
            item.setKontrolUID(kontrolUID);
            item.setBaslik(htmlDecode(baslik));
            item.setDeger(htmlDecode(deger));
            item.setIslendi(1);
            return item;
        }

    }

    /**
     * A visit outcome type, which holds only a name besides its uid.
     */
    public class ziyaretSonuTipi {

        @SerializedName("uid")
        public String uid;

        @SerializedName("adi")
        public String adi;

        public ziyaretSonuTipleriItem getDBItem() throws Exception {
            return fillDBItem(new ziyaretSonuTipleriItem());
        }

        /**
         * Only the decoded name and islendi are written to the item.
         */
        public ziyaretSonuTipleriItem fillDBItem(ziyaretSonuTipleriItem item) throws Exception {
            item.setAdi(htmlDecode(adi));
            item.setIslendi(1);
            return item;
        }

    }

    /**
     * A custom field definition for a screen. It carries string screen and data type values, int
     * visibility, required and writable flags, a hint, a source and a default value.
     */
    public class ozelAlan {

        @SerializedName("uid")
        public String uid;

        @SerializedName("ekran")
        public String ekran;

        @SerializedName("veri_tipi")
        public String veriTipi;

        @SerializedName("alan")
        public String alan;

        @SerializedName("gorunum")
        public int gorunum;

        @SerializedName("zorunlu")
        public int zorunlu;

        @SerializedName("ipucu")
        public String ipucu;

        @SerializedName("kaynak")
        public String kaynak;

        @SerializedName("yazilabilir")
        public int yazilabilir;

        @SerializedName("varsayilan")
        public String varsayilan;

        public ozelAlanItem getDBItem() throws Exception {
            return fillDBItem(new ozelAlanItem());
        }

        /**
         * Every string is decoded, including ekran and veri_tipi before they reach their Value
         * setters. The three ints are handed over unchecked.
         */
        public ozelAlanItem fillDBItem(ozelAlanItem item) throws Exception {
            item.setEkranValue(htmlDecode(ekran));
            item.setVeriTipiValue(htmlDecode(veriTipi));
            item.setAlan(htmlDecode(alan));
            item.setGorunumValue(gorunum);
            item.setZorunluValue(zorunlu);
            item.setIpucu(htmlDecode(ipucu));
            item.setKaynak(htmlDecode(kaynak));
            item.setYazilabilirValue(yazilabilir);
            item.setVarsayilan(htmlDecode(varsayilan));
            return item;
        }

    }

    /**
     * An order or document header. It holds links to visit, shift, campaign and shipping, movement
     * and document type ints, coordinates, party codes, dates, discounts, ten descriptions, five
     * custom fields, totals, delivery note data and e-invoice values.
     */
    public class siparis {

        @SerializedName("uid")
        public String uid;

        @SerializedName("ziyaret_uid")
        public String ziyaretUID;

        @SerializedName("vardiya_uid")
        public String vardiyaUID;

        @SerializedName("kampanya_uid")
        public String kampanyaUID;

        @SerializedName("shipping_uid")
        public String shippingUID;

        @SerializedName("shipping_cost")
        public double shippingCost;

        @SerializedName("tip")
        public int tip;

        @SerializedName("belge_turu")
        public int belgeTuru;

        @SerializedName("enlem")
        public double enlem;

        @SerializedName("boylam")
        public double boylam;

        @SerializedName("plasiyer_kodu")
        public String plasiyerKodu;

        @SerializedName("cari_kodu")
        public String cariKodu;

        @SerializedName("sube_kodu")
        public String subeKodu;

        @SerializedName("tedarikci_kodu")
        public String tedarikciKodu;

        @SerializedName("tarih")
        public String tarih;

        @SerializedName("sevk_tarihi")
        public String sevkTarihi;

        @SerializedName("vade_tarihi")
        public String vadeTarihi;

        @SerializedName("vade_gunu")
        public int vadeGunu;

        @SerializedName("belge_no")
        public String belgeNo;

        @SerializedName("depo_kodu")
        public String depoKodu;

        @SerializedName("iskonto")
        public double iskonto;

        @SerializedName("iskonto2")
        public double iskonto2;

        @SerializedName("iskonto3")
        public double iskonto3;

        @SerializedName("odeme_iskonto")
        public double odemeIskonto;

        @SerializedName("kampanya_iskonto")
        public double kampanyaIskonto;

        @SerializedName("aciklama1")
        public String aciklama1;

        @SerializedName("aciklama2")
        public String aciklama2;

        @SerializedName("aciklama3")
        public String aciklama3;

        @SerializedName("aciklama4")
        public String aciklama4;

        @SerializedName("aciklama5")
        public String aciklama5;

        @SerializedName("aciklama6")
        public String aciklama6;

        @SerializedName("aciklama7")
        public String aciklama7;

        @SerializedName("aciklama8")
        public String aciklama8;

        @SerializedName("aciklama9")
        public String aciklama9;

        @SerializedName("aciklama10")
        public String aciklama10;

        /**
         * The five custom fields and yazdirildi are boxed types. An absent key therefore leaves
         * null here instead of 0, and that null is passed on to the item's setter as is.
         */
        @SerializedName("ozel_alan1")
        public Integer ozelAlan1;

        @SerializedName("ozel_alan2")
        public Integer ozelAlan2;

        @SerializedName("ozel_alan3")
        public Integer ozelAlan3;

        @SerializedName("ozel_alan4")
        public Double ozelAlan4;

        @SerializedName("ozel_alan5")
        public Double ozelAlan5;

        @SerializedName("yazdirildi")
        public Integer yazdirildi;

        @SerializedName("ara_toplam")
        public double araToplam;

        @SerializedName("satir_toplami")
        public double satirToplami;

        @SerializedName("iade_matrahi")
        public double iadeMatrahi;

        @SerializedName("iade_toplami")
        public double iadeToplami;

        @SerializedName("genel_toplam")
        public double genelToplam;

        @SerializedName("odenecek_tutar")
        public double odenecekTutar;

        @SerializedName("kayit_tarihi")
        public String kayitTarihi;

        @SerializedName("irsaliye_no")
        public String irsaliyeNo;

        @SerializedName("irsaliye_tarihi")
        public String irsaliyeTarihi;

        @SerializedName("odeme_tipi_kodu")
        public String odemeTipiKodu;

        @SerializedName("evrak_tipi_kodu")
        public String evrakTipiKodu;

        @SerializedName("efatura")
        public int efatura;

        @SerializedName("efatura_senaryosu")
        public int efaturaSenaryosu;

        @SerializedName("belge_durumu")
        public int belgeDurumu;

        @SerializedName("kayit_yeri")
        public String kayitYeri;

        public siparisItem getDBItem() throws Exception {
            return fillDBItem(new siparisItem());
        }

        /**
         * The plasiyer, customer, branch and supplier codes, the document number and the ten
         * descriptions are decoded. The uid links, dates, warehouse code, delivery note fields,
         * payment and document type codes and kayitYeri are copied raw. The int tip goes to
         * setHareketTipiValue.
         */
        public siparisItem fillDBItem(siparisItem item) throws Exception {

            item.setZiyaretUID(ziyaretUID);
            item.setVardiyaUID(vardiyaUID);
            item.setKampanyaUID(kampanyaUID);
            item.setShippingUID(shippingUID);
            item.setShippingCost(shippingCost);

            item.setHareketTipiValue(tip);
            item.setBelgeTuruValue(belgeTuru);
            item.setEnlem(enlem);
            item.setBoylam(boylam);
            item.setPlasiyerKodu(htmlDecode(plasiyerKodu));
            item.setCariKodu(htmlDecode(cariKodu));
            item.setSubeKodu(htmlDecode(subeKodu));
            item.setTedarikciKodu(htmlDecode(tedarikciKodu));
            item.setTarih(tarih);
            item.setSevkTarihi(sevkTarihi);
            item.setVadeTarihi(vadeTarihi);
            item.setVadeGunu(vadeGunu);
            item.setBelgeNo(htmlDecode(belgeNo));
            item.setDepoKodu(depoKodu);
            item.setIskonto(iskonto);
            item.setIskonto2(iskonto2);
            item.setIskonto3(iskonto3);
            item.setOdemeIskonto(odemeIskonto);
            item.setKampanyaIskonto(kampanyaIskonto);
            item.setAciklama1(htmlDecode(aciklama1));
            item.setAciklama2(htmlDecode(aciklama2));
            item.setAciklama3(htmlDecode(aciklama3));
            item.setAciklama4(htmlDecode(aciklama4));
            item.setAciklama5(htmlDecode(aciklama5));
            item.setAciklama6(htmlDecode(aciklama6));
            item.setAciklama7(htmlDecode(aciklama7));
            item.setAciklama8(htmlDecode(aciklama8));
            item.setAciklama9(htmlDecode(aciklama9));
            item.setAciklama10(htmlDecode(aciklama10));
            // The boxed custom fields and yazdirildi are passed without unboxing, so a null stays
            // null on the way to the item.
            item.setOzelAlan1(ozelAlan1);
            item.setOzelAlan2(ozelAlan2);
            item.setOzelAlan3(ozelAlan3);
            item.setOzelAlan4(ozelAlan4);
            item.setOzelAlan5(ozelAlan5);
            item.setYazdirildi(yazdirildi);
            item.setAraToplam(araToplam);
            item.setSatirToplami(satirToplami);
            item.setIadeMatrahi(iadeMatrahi);
            item.setIadeToplami(iadeToplami);
            item.setGenelToplam(genelToplam);
            item.setOdenecekTutar(odenecekTutar);
            item.setKayitTarihi(kayitTarihi);
            item.setIrsaliyeNo(irsaliyeNo);
            item.setIrsaliyeTarihi(irsaliyeTarihi);
            item.setOdemeTipiKodu(odemeTipiKodu);
            item.setEvrakTipiKodu(evrakTipiKodu);
            item.setEFaturaValue(efatura);
            item.setEFaturaSenaryosuValue(efaturaSenaryosu);
            item.setBelgeDurumu(belgeDurumu);
            item.setKayitYeri(kayitYeri);
            item.setIslendi(1);
            return item;
        }

    }

    /**
     * One line of a siparis, linked by siparis_uid. It has campaign links, a movement type,
     * quantities, a unit and unit index, prices, six discounts, VAT, totals and a warehouse code.
     */
    public class siparisDetay {

        @SerializedName("uid")
        public String uid;

        @SerializedName("siparis_uid")
        public String siparisUID;

        @SerializedName("vardiya_uid")
        public String vardiyaUID;

        @SerializedName("kampanya_uid")
        public String kampanyaUID;

        @SerializedName("kampanya_grup_uid")
        public String kampanyaGrupUID;

        @SerializedName("tip")
        public int tip;

        @SerializedName("belge_no")
        public String belgeNo;

        @SerializedName("barkod")
        public String barkod;

        @SerializedName("device_id")
        public String deviceId;

        @SerializedName("stok_kodu")
        public String stokKodu;

        @SerializedName("miktar")
        public double miktar;

        @SerializedName("temel_miktar")
        public double temelMiktar;

        @SerializedName("birim")
        public String birim;

        @SerializedName("birim_sira")
        public int birimSira;

        @SerializedName("birim_fiyat")
        public double birimFiyat;

        @SerializedName("temel_fiyat")
        public double temelFiyat;

        @SerializedName("iskonto1")
        public double iskonto1;

        @SerializedName("iskonto2")
        public double iskonto2;

        @SerializedName("iskonto3")
        public double iskonto3;

        @SerializedName("kdv_oran")
        public double kdvOran;

        @SerializedName("aciklama")
        public String aciklama;

        @SerializedName("satir_toplami")
        public double satirToplami;

        @SerializedName("satir_ara_toplami")
        public double satirAraToplami;

        @SerializedName("depo_kodu")
        public String depoKodu;

        @SerializedName("kayit_tarihi")
        public String kayitTarihi;

        @SerializedName("iskonto4")
        public double iskonto4;

        @SerializedName("iskonto5")
        public double iskonto5;

        @SerializedName("iskonto6")
        public double iskonto6;

        public siparisDetayItem getDBItem() throws Exception {
            return fillDBItem(new siparisDetayItem());
        }

        /**
         * The barcode, unit, description and warehouse code are decoded. The stock code and
         * document number are copied raw, as are all uid links. tip goes to setHareketTipiValue
         * unchecked.
         */
        public siparisDetayItem fillDBItem(siparisDetayItem item) throws Exception {
            item.setHareketTipiValue(tip);
            item.setSiparisUID(siparisUID);
            item.setVardiyaUID(vardiyaUID);
            item.setKampanyaUID(kampanyaUID);
            item.setKampanyaGrupUID(kampanyaGrupUID);
            item.setBelgeNo(belgeNo);
            item.setBarkod(htmlDecode(barkod));
            item.setStokKodu(stokKodu);
            item.setMiktar(miktar);
            item.setTemelMiktar(temelMiktar);
            item.setBirim(htmlDecode(birim));
            item.setBirimSira(birimSira);
            item.setBirimFiyat(birimFiyat);
            item.setTemelFiyat(temelFiyat);
            item.setIskonto1(iskonto1);
            item.setIskonto2(iskonto2);
            item.setIskonto3(iskonto3);
            item.setKdvOran(kdvOran);
            item.setAciklama(htmlDecode(aciklama));
            item.setSatirToplami(satirToplami);
            item.setSatirAraToplami(satirAraToplami);
            item.setDepoKodu(htmlDecode(depoKodu));
            item.setKayitTarihi(kayitTarihi);
            item.setIskonto4(iskonto4);
            item.setIskonto5(iskonto5);
            item.setIskonto6(iskonto6);
            item.setIslendi(1);
            return item;
        }

    }

    /**
     * An extra movement attached to an order line: stock code, extra code, fixed and dynamic
     * warehouse codes, a direction int, a quantity, an expiry date, a unit and a base quantity.
     */
    public class siparisDetayExtra {

        @SerializedName("uid")
        public String uid;

        @SerializedName("siparis_uid")
        public String siparisUID;

        @SerializedName("siparis_detay_uid")
        public String siparisDetayUID;

        @SerializedName("stok_kodu")
        public String stokKodu;

        @SerializedName("extra_kod")
        public String extraKod;

        @SerializedName("depo_kodu")
        public String depoKodu;

        @SerializedName("dinamik_depo_kodu")
        public String dinamikDepoKodu;

        @SerializedName("hareket_yonu")
        public int hareketYonu;

        @SerializedName("miktar")
        public double miktar;

        @SerializedName("son_kullanma_tarihi")
        public String sonKullanmaTarihi;

        @SerializedName("birim")
        public String birim;

        @SerializedName("temel_miktar")
        public double temelMiktar;


        public siparisDetayExtraItem getDBItem() throws Exception {
            return fillDBItem(new siparisDetayExtraItem());
        }

        /**
         * Nothing is decoded in this method. hareket_yonu is passed as a plain int to
         * setHareketYonu, and is 0 when absent.
         */
        public siparisDetayExtraItem fillDBItem(siparisDetayExtraItem item) throws Exception {
            item.setSiparisUID(siparisUID);
            item.setSiparisDetayUID(siparisDetayUID);

            item.setStokKodu(stokKodu);
            item.setExtraKod(extraKod);
            item.setDepoKodu(depoKodu);
            item.setDinamikDepoKodu(dinamikDepoKodu);
            item.setHareketYonu(hareketYonu);
            item.setMiktar(miktar);
            item.setSonKullanmaTarihi(sonKullanmaTarihi);
            item.setBirim(birim);
            item.setTemelMiktar(temelMiktar);
            item.setIslendi(1);

            return item;
        }

    }

    /**
     * Extra data for an order or payment, reached through baglanti_uid. It holds an int operation
     * type, a date and an imza string.
     */
    public class siparisOdemeEkstra {

        @SerializedName("uid")
        public String uid;

        @SerializedName("baglanti_uid")
        public String baglantiUid;

        @SerializedName("islem_tipi")
        public int islemTipi;

        @SerializedName("tarih")
        public String tarih;

        @SerializedName("imza")
        public String imza;

        public siparisOdemeEkstraItem getDBItem() throws Exception {
            return fillDBItem(new siparisOdemeEkstraItem());
        }

        /**
         * The uid is copied along with the other fields. The imza string is passed through without
         * decoding.
         */
        public siparisOdemeEkstraItem fillDBItem(siparisOdemeEkstraItem item) throws Exception {

            item.setUID(uid);
            item.setImza(imza);
            item.setBaglantiUid(baglantiUid);
            item.setIslemTipi( islemTipi);
            item.setTarih(tarih);
            item.setIslendi(1);

            return item;
        }

    }

    /**
     * A payment or collection. It has links to visit, shift and order, movement and payment type
     * ints, a kasa code, an amount, and receipt, bank and cheque fields. It also has a sub-type
     * int.
     */
    public class odeme {

        @SerializedName("uid")
        public String uid;

        @SerializedName("ziyaret_uid")
        public String ziyaretUID;

        @SerializedName("vardiya_uid")
        public String vardiyaUID;

        @SerializedName("siparis_uid")
        public String siparisUID;

        @SerializedName("hareket_tipi")
        public int hareketTipi;

        @SerializedName("plasiyer_kodu")
        public String plasiyerKodu;

        @SerializedName("cari_kodu")
        public String cariKodu;

        @SerializedName("kasa_kodu")
        public String kasaKodu;

        @SerializedName("odeme_tipi")
        public int odemeTipi;

        @SerializedName("tarih")
        public String tarih;

        @SerializedName("tutar")
        public double tutar;

        @SerializedName("fis_no")
        public String fisNo;

        /**
         * The JSON key ba feeds the field BA, which holds a string value and is copied without
         * decoding.
         */
        @SerializedName("ba")
        public String BA;

        @SerializedName("asil_borclu")
        public String asilBorclu;

        @SerializedName("vade_tarihi")
        public String vadeTarihi;

        @SerializedName("odeme_tarihi")
        public String odemeTarihi;

        @SerializedName("banka_kodu")
        public String bankaKodu;

        @SerializedName("banka")
        public String banka;

        @SerializedName("sube")
        public String sube;

        @SerializedName("hesap_no")
        public String hesapNo;

        @SerializedName("iban")
        public String iban;

        @SerializedName("belge_no")
        public String belgeNo;

        @SerializedName("kapatildi")
        public int kapatildi;

        @SerializedName("taksit_sayisi")
        public int taksitSayisi;

        @SerializedName("aciklama1")
        public String aciklama1;

        @SerializedName("aciklama2")
        public String aciklama2;

        @SerializedName("aciklama3")
        public String aciklama3;

        @SerializedName("odeme_alt_tipi")
        public int odemeAltTipi;

        @SerializedName("device_id")
        public String deviceId;

        public odemeItem getDBItem() throws Exception {
            return fillDBItem(new odemeItem());
        }

        /**
         * The codes, bank data, debtor, document number and descriptions are decoded. The uid
         * links, dates, receipt number and BA are copied raw.
         */
        public odemeItem fillDBItem(odemeItem item) throws Exception {

            item.setZiyaretUID(ziyaretUID);
            item.setVardiyaUID(vardiyaUID);
            item.setSiparisUID(siparisUID);

            item.setHareketTipiValue(hareketTipi);
            item.setPlasiyerKodu(htmlDecode(plasiyerKodu));
            item.setCariKodu(htmlDecode(cariKodu));
            item.setKasaKodu(htmlDecode(kasaKodu));
            item.setOdemeTipiValue(odemeTipi);
            item.setTarih(tarih);
            item.setTutar(tutar);
            item.setFisNo(fisNo);
            item.setBA(BA);
            item.setAsilBorclu(htmlDecode(asilBorclu));
            item.setVadeTarih(vadeTarihi);
            item.setOdemeTarihi(odemeTarihi);
            item.setBankaKodu(htmlDecode(bankaKodu));
            item.setBanka(htmlDecode(banka));
            item.setSube(htmlDecode(sube));
            item.setHesapNo(htmlDecode(hesapNo));
            item.setIBAN(htmlDecode(iban));
            item.setBelgeNo(htmlDecode(belgeNo));
            item.setKapatildi(kapatildi);
            item.setTaksitSayisi(taksitSayisi);
            item.setAciklama1(htmlDecode(aciklama1));
            item.setAciklama2(htmlDecode(aciklama2));
            item.setAciklama3(htmlDecode(aciklama3));
            // The only place in this class where an int is converted before reaching the item:
            // Global.OdemeAltTipi.ToEnum receives the raw odeme_alt_tipi. An absent key passes 0
            // to it.
            item.setOdemeAltTipi(Global.OdemeAltTipi.ToEnum(odemeAltTipi));

            item.setIslendi(1);

            return item;

        }

    }

    /**
     * A favourite menu entry: a menu key string and an int position.
     */
    public class favoriMenu {

        @SerializedName("menu_key")
        public String menuKey;

        @SerializedName("menu_sira")
        public int menuSira;


        public favoriMenuItem getDBItem() throws Exception {
            return fillDBItem(new favoriMenuItem());
        }

        public favoriMenuItem fillDBItem(favoriMenuItem item) throws Exception {
            item.setKey(htmlDecode(menuKey));
            item.setSira(menuSira);
            // The plasiyer code is not part of the JSON. It is read from CustomSettings each time
            // this method runs, so the item belongs to whichever plasiyer is current at conversion
            // time rather than at download time.
            item.setPlasiyerKodu(CustomSettings.getPlasiyerKodu());
            return item;
        }

    }

    /**
     * Company-wide settings. Decimal counts for price, discount and stock are ints that default to
     * 0 when absent. Two yes/no style settings arrive as strings, not ints.
     */
    public class parameter {

        @SerializedName("company_type")
        public int companyType;

        @SerializedName("company_name")
        public String companyName;

        @SerializedName("adress")
        public String adress;

        @SerializedName("city")
        public String city;

        @SerializedName("country")
        public String country;

        @SerializedName("auto_calc_balance")
        public int autoCalcBalance;

        @SerializedName("integrated_program")
        public int integratedProgram;

        @SerializedName("price_decimal")
        public int priceDecimal;

        @SerializedName("discount_decimal")
        public int discountDecimal;

        @SerializedName("stock_decimal")
        public int stockDecimal;

        @SerializedName("perakende_varsayilan_fiyat_alani")
        public int perakendeVarsayilanFiyatAlani;

        @SerializedName("iskonto_hesap_sekli")
        public int iskontoHesapSekli;

        @SerializedName("pb_kodu")
        public String paraBirimiKodu;

        @SerializedName("pb_adi")
        public String paraBirimiAdi;

        @SerializedName("pb_simge")
        public String paraBirimiSimgesi;

        @SerializedName("efatura_mukellefi")
        public int efaturaMukellefi;

        @SerializedName("eirsaliye_mukellefi")
        public int eirsaliyeMukellefi;

        @SerializedName("last_aggrement_uid")
        public String lastAggrementUID;

        @SerializedName("cwb_url")
        public String cwbUrl;

        @SerializedName("odemede_kullanici_bazli_fisno_takibi_yapilsin")
        public String odemedeKullaniciBazliFisnoTakibiYapilsin;

        @SerializedName("efis_kullanilsin")
        public String efisKullanilsin;

        @SerializedName("fis_kesim_limiti")
        public int fisKesimLimiti;

        @SerializedName("logo")
        public String logo;

        public parameterItem getDBItem() throws Exception {
            return fillDBItem(new parameterItem());
        }

        /**
         * Assigns the item's public fields directly instead of calling setters, and decodes no
         * text. A company name sent as "A&amp;B" is therefore stored in that form.
         */
        public parameterItem fillDBItem(parameterItem item) throws Exception {
            item.companyType = companyType;
            item.companyName = companyName;
            item.adress = adress;
            item.city = city;
            item.country = country;
            item.autoCalcBalance = autoCalcBalance;
            item.integratedProgram = integratedProgram;
            item.priceDecimal = priceDecimal;
            item.discountDecimal = discountDecimal;
            item.stockDecimal = stockDecimal;
            item.perakendeVarsayilanFiyatAlani = perakendeVarsayilanFiyatAlani;
            item.iskontoHesapSekli = iskontoHesapSekli;
            item.paraBirimiKodu = paraBirimiKodu;
            item.paraBirimiAdi = paraBirimiAdi;
            item.paraBirimiSimgesi = paraBirimiSimgesi;
            item.efaturaMukellefi = efaturaMukellefi;
            item.eirsaliyeMukellefi = eirsaliyeMukellefi;
            item.lastAggrementUID = lastAggrementUID;
            item.cwbUrl = cwbUrl;
            item.odemedeKullaniciBazliFisnoTakibiYapilsin = odemedeKullaniciBazliFisnoTakibiYapilsin;
            item.efisKullanilsin = efisKullanilsin;
            item.fisKesimLimiti = fisKesimLimiti;
            item.logo = logo;
            return item;
        }

    }

    /**
     * A user login record with parent uid, plasiyer code, name, password string, permission int,
     * role code, code prefixes for stock and customer, a minimum sale amount and an email.
     */
    public class login {

        @SerializedName("uid")
        public String uid;

        @SerializedName("parent_uid")
        public String parentUID;

        @SerializedName("plasiyer_kodu")
        public String plasiyerKodu;

        @SerializedName("adi_soyadi")
        public String adiSoyadi;

        @SerializedName("sifre")
        public String sifre;

        @SerializedName("yetki_kodu")
        public int yetkiKodu;

        @SerializedName("rol_kodu")
        public String rolKodu;

        @SerializedName("stok_kodu_baslangic")
        public String stokKoduBaslangic;

        @SerializedName("cari_kodu_baslangic")
        public String cariKoduBaslangic;

        @SerializedName("min_satis_tutari")
        public double minSatisTutari;

        @SerializedName("email")
        public String email;

        /**
         * Unlike every other getDBItem here, the uid goes into the item's constructor rather than
         * through a setter. Neither method in this class declares a checked exception.
         */
        public loginItem getDBItem() {
            return fillDBItem(new loginItem(this.uid));
        }

        /**
         * fillDBItem never touches the uid, so filling an existing loginItem keeps its original
         * uid.
         */
        public loginItem fillDBItem(loginItem item) {
            item.setParentUID(parentUID);
            item.setPlasiyerKodu(htmlDecode(plasiyerKodu));
            item.setAdiSoyadi(htmlDecode(adiSoyadi));
            // The password string is HTML-decoded like the other text fields, so an "&amp;" sent
            // by the server is stored as "&".
            item.setSifre(htmlDecode(sifre));
            item.setYetkiKodu(yetkiKodu);
            // The role code, both code prefixes and the email are copied as sent, without
            // decoding.
            item.setRolKodu(rolKodu);
            item.setStokKoduBaslangic(stokKoduBaslangic);
            item.setCariKoduBaslangic(cariKoduBaslangic);
            item.setMinSatisTutari(minSatisTutari);
            item.setEmail(email);
            return item;
        }

    }

}
