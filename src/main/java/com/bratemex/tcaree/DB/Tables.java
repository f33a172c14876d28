/*
 * Holds the table and column identifiers of a relational schema as String constants, with one
 * public static nested class per table. Each nested class has a tableName field holding the
 * table's identifier, and its other fields hold that table's column identifiers. Every nested
 * class except parametreler, log and favoriMenu also declares a uid field. There are no methods,
 * instances or mutable state, so nothing depends on call order, and fields are read by qualified
 * name such as Tables.cari.cariKodu. Each field is static final and initialised from a literal, so
 * its value is copied into any class that reads it when that class is compiled.
 */
package com.bratemex.tcaree.DB;

/**
 * Acts only as a namespace. The outer class declares no fields of its own, and every nested class
 * is static, so any constant can be reached without creating an instance of Tables or of a nested
 * class. Since the values are compile-time constants, changing one here has no effect on a class
 * that read it until that class is recompiled too.
 */
public class Tables {
    /**
     * Identifiers for the cari table. The cari_kodu literal is also written out separately in
     * siparis, odeme, cariKosul, ziyaret, sevkEmriDetay, cariGorusme and plasiyerRotaTakvim. Those
     * are independent literals, not references to this field, so renaming the column means editing
     * each of them.
     */
    public static class cari {
        public final static String tableName = "cari";
        public final static String uid = "uid";
        /**
         * Its value, ust_cari_kodu, differs from the cariKodu value only by the ust_ prefix. The
         * two are separate columns of the same table.
         */
        public final static String ustCariKodu = "ust_cari_kodu";
        public final static String cariKodu = "cari_kodu";

        public final static String cariAdi = "cari_adi";
        public final static String cariUnvani = "cari_unvani";
        public final static String tabelaUnvani = "tabela_unvani";
        public final static String bakiye = "bakiye";
        public final static String vergiDaire = "vergi_daire";
        public final static String vergiNo = "vergi_no";
        public final static String telefon = "telefon";
        public final static String gsm = "gsm";
        public final static String ulke = "ulke";
        public final static String aktif = "aktif";

        public final static String il = "il";
        public final static String ilce = "ilce";
        public final static String adres = "adres";
        public final static String aciklama = "aciklama";
        /**
         * The value is the single word updatetime with no underscore, even though the field name
         * is camel case. The same literal is declared again in most of the other nested classes,
         * so each copy has to change on its own.
         */
        public final static String updateTime = "updatetime";

        /**
         * The first discount column is the unnumbered iskonto, followed by iskonto2 and iskonto3.
         * siparis and cariKosul follow the same pattern, while siparisDetay, stok and
         * kampanyaDetay start their series at iskonto1. Code that builds these names from a number
         * must treat the first one specially in this class.
         */
        public final static String iskonto = "iskonto";
        public final static String kosulKodu = "kosul_kodu";
        /**
         * The group columns run from the unnumbered grup_kod through grup_kod5, giving six in all.
         * stok uses the same six literals, and cariKosul uses them with a stok_ prefix.
         */
        public final static String grupKod = "grup_kod";
        public final static String grupKod1 = "grup_kod1";
        public final static String grupKod2 = "grup_kod2";

        public final static String grupKod3 = "grup_kod3";
        public final static String grupKod4 = "grup_kod4";
        public final static String grupKod5 = "grup_kod5";
        public final static String fiyatListeKodu = "fiyat_liste_kodu";
        public final static String yasliBorc = "yasli_borc";
        public final static String enlem = "enlem";
        public final static String boylam = "boylam";
        public final static String riskLimiti = "risk_limiti";
        public final static String postaKodu = "posta_kodu";
        /**
         * Holds plasiyer_kodu, a literal repeated in siparis, odeme, login, plasiyerDepo,
         * plasiyerKasa, vardiya, ziyaret, sayim and many later classes.
         */
        public final static String plasiyerKodu = "plasiyer_kodu";

        public final static String faturaTipi = "fatura_tipi";
        public final static String iskonto2 = "iskonto2";
        public final static String iskonto3 = "iskonto3";
        public final static String yetkili1AdiSoyadi = "yetkili1_adi_soyadi";
        public final static String yetkili1Telefon = "yetkili1_telefon";
        public final static String yetkili1Email = "yetkili1_email";
        public final static String yetkili2AdiSoyadi = "yetkili2_adi_soyadi";
        public final static String yetkili2Telefon = "yetkili2_telefon";
        public final static String yetkili2Email = "yetkili2_email";
        public final static String telefon2 = "telefon2";

        public final static String telefon3 = "telefon3";
        public final static String efaturaSenaryosu = "efatura_senaryosu";
        public final static String vadeGunu = "vade_gunu";
        /**
         * Same naming as iskonto: the unnumbered max_iskonto, then max_iskonto2 and, further down,
         * max_iskonto3.
         */
        public final static String maxIskonto = "max_iskonto";
        public final static String maxIskonto2 = "max_iskonto2";
        public final static String tedarikci = "tedarikci";
        public final static String islendi = "islendi";
        public final static String efaturaMukellefi = "efatura_mukellefi";
        public final static String fax = "fax";
        public final static String email = "email";
        /**
         * Declared away from maxIskonto and maxIskonto2. The order of declarations inside a nested
         * class has no effect on any value.
         */
        public final static String maxIskonto3 = "max_iskonto3";
        /**
         * The field name and the column differ in style only: tagID versus tag_id.
         */
        public final static String tagID = "tag_id";
        /**
         * These three fields map to columns named quality_visit_min_minute,
         * quality_visit_opt_minute and quality_visit_max_minute. The column names share no word
         * with the field names, so searching the code for the column text will not lead to these
         * field names.
         */
        public final static String minimumZiyaretSuresi = "quality_visit_min_minute";
        public final static String optimumZiyaretSuresi = "quality_visit_opt_minute";
        public final static String maximumZiyaretSuresi = "quality_visit_max_minute";
        public final static String calismaTipi = "calisma_tipi";

        /**
         * eBelgeTipi starts with a lower-case e followed by a capital, and its value is
         * ebelge_tipi with no underscore after the e.
         */
        public final static String eBelgeTipi = "ebelge_tipi";
    }

    /**
     * Identifiers for the siparis table. Its uid is matched by the siparis_uid literal declared in
     * siparisDetay, odeme and siparisDetayExtra, and it carries the vardiya_uid, ziyaret_uid,
     * kampanya_uid and shipping_uid literals that name the uid of other tables listed here.
     */
    public static class siparis {
        public final static String tableName = "siparis";
        public final static String uid = "uid";
        public final static String siparisKodu = "siparis_kodu";
        public final static String belgeNo = "belge_no";
        public final static String subeKodu = "sube_kodu";
        public final static String cariKodu = "cari_kodu";
        public final static String depoKodu = "depo_kodu";
        public final static String plasiyerKodu = "plasiyer_kodu";
        public final static String odemeTipiKodu = "odeme_tipi_kodu";
        /**
         * Ten numbered aciklama columns run from aciklama1 to aciklama10. Nothing here generates
         * them, so an eleventh would need its own field.
         */
        public final static String aciklama1 = "aciklama1";
        public final static String aciklama2 = "aciklama2";
        public final static String aciklama3 = "aciklama3";
        public final static String aciklama4 = "aciklama4";
        public final static String aciklama5 = "aciklama5";
        public final static String aciklama6 = "aciklama6";
        public final static String aciklama7 = "aciklama7";
        public final static String aciklama8 = "aciklama8";
        public final static String aciklama9 = "aciklama9";
        public final static String aciklama10 = "aciklama10";
        /**
         * Five numbered ozel_alan columns. Like the aciklama series, they are separate literals
         * rather than a generated list.
         */
        public final static String ozelAlan1 = "ozel_alan1";
        public final static String ozelAlan2 = "ozel_alan2";
        public final static String ozelAlan3 = "ozel_alan3";
        public final static String ozelAlan4 = "ozel_alan4";
        public final static String ozelAlan5 = "ozel_alan5";
        public final static String belgeTuru = "belge_turu";
        public final static String tip = "tip";
        public final static String belgeDurumu = "belge_durumu";
        public final static String tarih = "tarih";
        public final static String sevkTarihi = "sevk_tarihi";
        public final static String iadeToplami = "iade_toplami";
        /**
         * The discounts follow the cari pattern: the unnumbered iskonto, then iskonto2 and
         * iskonto3. The three discount columns are interleaved with iade_matrahi, but declaration
         * order does not matter.
         */
        public final static String iskonto = "iskonto";
        public final static String iskonto2 = "iskonto2";
        public final static String iadeMatrahi = "iade_matrahi";
        public final static String iskonto3 = "iskonto3";
        public final static String kampanyaIskonto = "kampanya_iskonto";
        public final static String odemeIskonto = "odeme_iskonto";
        public final static String araToplam = "ara_toplam";
        public final static String satirToplami = "satir_toplami";
        public final static String kampanyaUID = "kampanya_uid";
        public final static String genelToplam = "genel_toplam";
        public final static String odenecekTutar = "odenecek_tutar";
        public final static String irsaliyeNo = "irsaliye_no";
        public final static String irsaliyeTarihi = "irsaliye_tarihi";
        public final static String efaturaSenaryosu = "efatura_senaryosu";
        public final static String enlem = "enlem";
        public final static String boylam = "boylam";
        public final static String kayitYeri = "kayit_yeri";
        /**
         * Unlike the other fields, this one is named in underscore style. It is read as
         * Tables.siparis.kayit_tarihi, while siparisDetay, ziyaret, sayim and others spell the
         * same literal kayitTarihi.
         */
        public final static String kayit_tarihi = "kayit_tarihi";
        public final static String vadeTarihi = "vade_tarihi";
        public final static String vadeGunu = "vade_gunu";
        public final static String islendi = "islendi";
        public final static String evrakTipiKodu = "evrak_tipi_kodu";     // Satis, Teklif vs...
        /**
         * vardiya_uid matches the name of the uid kept in the vardiya class, and the same literal
         * appears in siparisDetay, odeme, ziyaret and sayim.
         */
        public final static String vardiyaUID = "vardiya_uid";
        public final static String efatura = "efatura";
        public final static String updateTime = "updatetime";
        public final static String tedarikciKodu = "tedarikci_kodu";
        public final static String ziyaretUID = "ziyaret_uid";
        public final static String yazdirildi = "yazdirildi";
        /**
         * shipping_uid is also the column name declared in shippingPrices, next to the uid of the
         * shipping class.
         */
        public final static String shippingUID = "shipping_uid";
        /**
         * shipping_cost is the only cost column in siparis and has no counterpart in
         * shippingPrices, whose price column is ship_price.
         */
        public final static String shippingCost = "shipping_cost";
    }

    /**
     * Identifiers for the siparis_detay table. Each row carries siparis_uid as well as its own
     * uid. Here the six discounts run from iskonto1 to iskonto6, unlike the unnumbered first
     * discount of siparis.
     */
    public static class siparisDetay {
        public final static String tableName = "siparis_detay";
        public final static String uid = "uid";
        public final static String belgeNo = "belge_no";
        public final static String vardiyaUID = "vardiya_uid";
        public final static String siparisUID = "siparis_uid";
        public final static String miktar = "miktar";
        /**
         * temel_miktar is also declared in sayim, kampanyaDetay, depoTransferTalepDetay and
         * siparisDetayExtra, as independent literals.
         */
        public final static String temelMiktar = "temel_miktar";    //girilenMiktar * temelMiktarCarpani
        public final static String birimFiyat = "birim_fiyat";
        public final static String temelFiyat = "temel_fiyat";      // Mal bazında temel fiyat
        public final static String iskonto1 = "iskonto1";
        public final static String iskonto2 = "iskonto2";
        public final static String iskonto3 = "iskonto3";
        public final static String iskonto4 = "iskonto4";
        public final static String iskonto5 = "iskonto5";
        public final static String iskonto6 = "iskonto6";
        /**
         * satir_ara_toplami and satir_toplami are distinct columns. siparis reuses the
         * satir_toplami literal for its own column, next to ara_toplam and genel_toplam.
         */
        public final static String satirAraToplami = "satir_ara_toplami";
        public final static String kdvOran = "kdv_oran";
        public final static String barkod = "barkod";
        public final static String satirToplami = "satir_toplami";
        public final static String tip = "tip";                 // Ürün, Alani Aciklama satiri, imalat agaci
        public final static String stokKodu = "stok_kodu";
        public final static String aciklama = "aciklama";
        public final static String kayitTarihi = "kayit_tarihi";
        public final static String islendi = "islendi";
        public final static String birim = "birim";
        /**
         * birim_sira appears again in sayim, kampanya, kampanyaDetay and depoTransferTalepDetay,
         * so the same text names a column in each of those tables.
         */
        public final static String birimSira = "birim_sira";
        public final static String depoKodu = "depo_kodu";
        public final static String kampanyaUID = "kampanya_uid";
        /**
         * kampanya_grup_uid has no matching nested class here, unlike kampanya_uid on the line
         * above.
         */
        public final static String kampanyaGrupUID = "kampanya_grup_uid";
        public final static String updateTime = "updatetime";
    }

    /**
     * Identifiers for the odeme table. It shares siparis_uid with siparisDetay and
     * siparisDetayExtra, and ziyaret_uid and vardiya_uid with siparis. Its own odeme_tipi column
     * uses the same literal as odemeTipi, cariKosul and iskontoTanim, while siparis uses
     * odeme_tipi_kodu instead.
     */
    public static class odeme {
        public final static String tableName = "odeme";
        public final static String uid = "uid";
        public final static String vardiyaUID = "vardiya_uid";
        public final static String ziyaretUID = "ziyaret_uid";
        public final static String belgeNo = "belge_no";
        public final static String cariKodu = "cari_kodu";
        public final static String plasiyerKodu = "plasiyer_kodu";
        public final static String bankaKodu = "banka_kodu";
        public final static String hareketTipi = "hareket_tipi";
        public final static String siparisUID = "siparis_uid";
        public final static String odemeTipi = "odeme_tipi";
        public final static String odemeAltTipi = "odeme_alt_tipi";
        /**
         * The field name ba has no underscore, but its value b_a does.
         */
        public final static String ba = "b_a";
        public final static String kasaKodu = "kasa_kodu";
        public final static String tarih = "tarih";
        public final static String tutar = "tutar";
        public final static String aciklama1 = "aciklama1";
        public final static String aciklama2 = "aciklama2";
        public final static String aciklama3 = "aciklama3";
        public final static String taksitSayisi = "taksit_sayisi";
        public final static String vadeTarihi = "vade_tarihi";
        public final static String asilBorclu = "asil_borclu";
        public final static String sube = "sube";
        /**
         * Named in underscore style, so it is read as Tables.odeme.hesap_no. It sits beside iban,
         * banka and sube, which are separate columns.
         */
        public final static String hesap_no = "hesap_no";
        public final static String iban = "iban";
        public final static String banka = "banka";
        /**
         * Unlike every other value in this class, this one is camel-case text rather than lower
         * case with underscores. It is written exactly as the column is spelled in this constant.
         */
        public final static String fisNo = "fisNo";
        public final static String odemeTarihi = "odeme_tarihi";
        public final static String masrafKodu = "masraf_kodu";
        public final static String kapatildi = "kapatildi";
        public final static String islendi = "islendi";
        public final static String yazdirildi = "yazdirildi";
        public final static String updateTime = "updatetime";
    }

    /**
     * Identifiers for the siparis_odeme_ekstra table. It has a generic baglanti_uid column plus
     * islem_tipi and imza, and none of its fields names which other table the uid belongs to.
     */
    public static class siparisOdemeEkstra {
        public final static String tableName = "siparis_odeme_ekstra";
        public final static String uid = "uid";
        public final static String baglantiUid = "baglanti_uid";
        public final static String islemTipi = "islem_tipi";
        public final static String tarih = "tarih";
        public final static String imza = "imza";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";
    }

    /**
     * Identifiers for the stok table. It keeps several parallel numbered series: birim with birim2
     * to birim6, a katsayi column for units 2 to 6, barkod with barkod2 to barkod6, birim_fiyat
     * with birim_fiyat2 to birim_fiyat6, iskonto1 to iskonto6, alis_iskonto1 to alis_iskonto6,
     * max_isk1 to max_isk6, and grup_kod with grup_kod1 to grup_kod5.
     */
    public static class stok {
        public final static String tableName = "stok";
        public final static String uid = "uid";
        public final static String stokKodu = "stok_kodu";
        public final static String barkod = "barkod";
        public final static String stokAdi = "stok_adi";
        public final static String merkezAciklama = "merkez_aciklama";
        public final static String grupKod = "grup_kod";
        /**
         * The price series starts with the unnumbered birim_fiyat and continues with birim_fiyat2
         * to birim_fiyat6 further down. siparisDetay and kampanyaDetay reuse the birim_fiyat
         * literal.
         */
        public final static String birimFiyat = "birim_fiyat";
        /**
         * The stok_durum literal is also the value of aracYukleme.miktar, so the same column name
         * appears in two tables under different field names.
         */
        public final static String stokDurum = "stok_durum";
        public final static String birim = "birim";
        public final static String birim2 = "birim2";
        /**
         * Its value is birim2_katsayi, distinct from birim1_2_katsayi, which is held by
         * birim12Katsayi below. The two field names differ only by the digit 1, so they are easy
         * to confuse.
         */
        public final static String birim2Katsayi = "birim2_katsayi";
        public final static String kdvOran = "kdv_oran";
        public final static String aktif = "aktif";
        public final static String updateTime = "updatetime";
        public final static String birim3 = "birim3";
        public final static String birim3Katsayi = "birim3_katsayi";
        public final static String iskonto1 = "iskonto1";
        public final static String iskonto2 = "iskonto2";
        public final static String iskonto3 = "iskonto3";
        public final static String iskonto4 = "iskonto4";
        public final static String iskonto5 = "iskonto5";
        public final static String iskonto6 = "iskonto6";
        public final static String grupKod1 = "grup_kod1";
        public final static String grupKod2 = "grup_kod2";
        public final static String grupKod3 = "grup_kod3";
        public final static String grupKod4 = "grup_kod4";
        public final static String grupKod5 = "grup_kod5";
        public final static String barkod2 = "barkod2";
        public final static String barkod3 = "barkod3";
        public final static String varsayilanBirim = "varsayilan_birim";
        public final static String birimFiyat2 = "birim_fiyat2";
        public final static String birimFiyat3 = "birim_fiyat3";
        public final static String birimFiyat4 = "birim_fiyat4";
        public final static String birimFiyat5 = "birim_fiyat5";
        public final static String birimFiyat6 = "birim_fiyat6";
        public final static String birim4 = "birim4";
        public final static String birim4Katsayi = "birim4_katsayi";
        public final static String birim5 = "birim5";
        public final static String birim5Katsayi = "birim5_katsayi";
        public final static String birim6 = "birim6";
        public final static String birim6Katsayi = "birim6_katsayi";
        public final static String barkod4 = "barkod4";
        public final static String barkod5 = "barkod5";
        public final static String barkod6 = "barkod6";
        public final static String alisFiyati = "alis_fiyati";
        public final static String alisKdvOran = "alis_kdv_oran";
        public final static String alisIskonto1 = "alis_iskonto1";
        public final static String alisIskonto2 = "alis_iskonto2";
        public final static String minSatisFiyati = "min_satis_fiyati";
        public final static String alisIskonto3 = "alis_iskonto3";
        public final static String alisIskonto4 = "alis_iskonto4";
        public final static String alisIskonto5 = "alis_iskonto5";
        public final static String alisIskonto6 = "alis_iskonto6";
        /**
         * The five birim1_N_katsayi columns, for N from 2 to 6, are a separate series from
         * birimN_katsayi. The field names drop the underscore between the digits, so
         * birim12Katsayi means birim1_2_katsayi, not a twelfth unit.
         */
        public final static String birim12Katsayi = "birim1_2_katsayi";
        public final static String birim13Katsayi = "birim1_3_katsayi";
        public final static String birim14Katsayi = "birim1_4_katsayi";
        public final static String birim15Katsayi = "birim1_5_katsayi";
        public final static String birim16Katsayi = "birim1_6_katsayi";
        public final static String agirlik = "agirlik";
        /**
         * sira_grup_kod is a stok column, while stokSiraGrup keeps its own code in a column simply
         * named kod.
         */
        public final static String siraGrupKod = "sira_grup_kod";
        /**
         * marka_kodu is declared again in plasiyerMarka and stokMarkaTanim.
         */
        public final static String markaKodu = "marka_kodu";
        public final static String maxIsk1 = "max_isk1";
        public final static String maxIsk2 = "max_isk2";
        public final static String maxIsk3 = "max_isk3";
        public final static String maxIsk4 = "max_isk4";
        public final static String maxIsk5 = "max_isk5";
        public final static String maxIsk6 = "max_isk6";
        public final static String teraziUrunu = "terazi_urunu";
        public final static String varyantTuru = "varyant_turu";                    // Basit, Varyantli, Varyantli anaStok
        public final static String islendi = "islendi";
    }

    /**
     * Identifiers for the stok_resim table. Only uid and stok_kodu are declared, with no islendi
     * or updatetime field.
     */
    public static class stokResim {
        public final static String tableName = "stok_resim";
        public final static String uid = "uid";
        public final static String stokKodu = "stok_kodu";
    }

    /**
     * Identifiers for the stok_varyant table. Like stokResim, it has no islendi or updatetime
     * field.
     */
    public static class stokVaryant {
        public final static String tableName = "stok_varyant";
        public final static String uid = "uid";
        public final static String stokKodu = "stok_kodu";
        public final static String varyantKodu = "varyant_kodu";
        public final static String varyantAdi = "varyant_adi";
    }

    /**
     * The class name is tedarikciStok, but the table literal reverses the order to stok_tedarikci,
     * so searching the code by the table text will not find this class name.
     */
    public static class tedarikciStok {
        public final static String tableName = "stok_tedarikci";
        public final static String uid = "uid";
        public final static String stokKodu = "stok_kodu";
        public final static String tedarikciKodu = "tedarikci_kodu";
        /**
         * tedarikci_stok_kodu is a separate column from stok_kodu in the same table.
         */
        public final static String tedarikciStokKodu = "tedarikci_stok_kodu";
    }

    /**
     * Identifiers for the deleted_rows table. Note that tableName holds deleted_rows, while
     * tabloAdi holds the column literal table_name.
     */
    public static class deletedRows {               //Keep deleted rows in this table to synchronize deleted records in other devices
        public final static String tableName = "deleted_rows";
        public final static String uid = "uid";
        /**
         * The field is tabloAdi, but its value is the column name table_name. It is not the same
         * as the tableName field on the line above; mixing the two gives deleted_rows in one place
         * and table_name in another.
         */
        public final static String tabloAdi = "table_name";
        public final static String islemZamani = "islem_zamani";
    }

    /**
     * Identifiers for the cari_grup table. Apart from the table name, its fields and values match
     * stokGrup exactly: uid, grup_no, kod, isim, islendi and updatetime.
     */
    public static class cariGrup {
        public final static String tableName = "cari_grup";
        public final static String uid = "uid";
        public final static String grupNo = "grup_no";
        public final static String kod = "kod";
        public final static String isim = "isim";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";
    }

    /**
     * Identifiers for the stok_sira_grup table. It has a sira column but no islendi or updatetime
     * field.
     */
    public static class stokSiraGrup {
        public final static String tableName = "stok_sira_grup";
        public final static String uid = "uid";
        public final static String kod = "kod";
        public final static String isim = "isim";
        public final static String sira = "sira";
    }

    /**
     * Identifiers for the stok_grup table, with the same column literals as cariGrup. The two
     * classes are separate, so a change to one does not carry over to the other.
     */
    public static class stokGrup {
        public final static String tableName = "stok_grup";
        public final static String uid = "uid";
        public final static String grupNo = "grup_no";
        public final static String kod = "kod";
        public final static String isim = "isim";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";
    }

    /**
     * Identifiers for the login table. plasiyer_kodu and email reuse literals that cari also
     * declares. parent_uid names another uid without pointing to any class here.
     */
    public static class login {
        public final static String tableName = "login";
        public final static String uid = "uid";
        public final static String adiSoyadi = "adi_soyadi";
        public final static String plasiyerKodu = "plasiyer_kodu";
        public final static String cariKoduBaslangic = "cari_kodu_baslangic";
        public final static String stokKoduBaslangic = "stok_kodu_baslangic";
        public final static String parentUID = "parent_uid";
        public final static String rolKodu = "rol_kodu";
        public final static String yetkiKodu = "yetki_kodu";
        public final static String email = "email";
        public final static String sifre = "sifre";
        public final static String minSatisTutari = "min_satis_tutari";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";
    }

    /**
     * The class is named odemeTipi, but the table literal is odeme_tipi_tanim. It also has a
     * column field called odemeTipi, so Tables.odemeTipi.odemeTipi is the column odeme_tipi, not
     * the table name.
     */
    public static class odemeTipi {
        public final static String tableName = "odeme_tipi_tanim";
        public final static String uid = "uid";
        public final static String kodu = "kodu";
        public final static String adi = "adi";
        public final static String odemeTipi = "odeme_tipi";
        public final static String aciklama = "aciklama";
    }

    /**
     * Identifiers for the plasiyer_depo table. Its varsayilan literal is also declared in
     * plasiyerMarka, ozelAlan and evrakTipi.
     */
    public static class plasiyerDepo {
        public final static String tableName = "plasiyer_depo";
        public final static String uid = "uid";
        public final static String depoKodu = "depo_kodu";
        public final static String plasiyerKodu = "plasiyer_kodu";
        public final static String varsayilan = "varsayilan";
    }

    /**
     * The class is depo, but the table literal is depo_tanim. depo_kodu is declared again in
     * siparis, siparisDetay, aracYukleme, sayim, depoTransferTalep and siparisDetayExtra.
     */
    public static class depo {
        public final static String tableName = "depo_tanim";
        public final static String uid = "uid";
        public final static String depoKodu = "depo_kodu";                      // Depo Kodu
        public final static String depoAdi = "depo_adi";
        public final static String aktif = "aktif";                             // Aktif mi
        /**
         * Four separate flag columns follow: satista_kullan, iadede_kullan, alista_kullan and
         * sipariste_kullan. kampanya reuses the satista_kullan and sipariste_kullan literals for
         * its own columns.
         */
        public final static String satistaKullan = "satista_kullan";
        public final static String iadedeKullan = "iadede_kullan";
        public final static String alistaKullan = "alista_kullan";
        public final static String siparisteKullan = "sipariste_kullan";        //Siparis formunda kullan
    }

    /**
     * Identifiers for the plasiyer_kasa table. Its kasa_kodu and hesap_tipi literals are the same
     * text as in kasa.
     */
    public static class plasiyerKasa {
        public final static String tableName = "plasiyer_kasa";
        public final static String uid = "uid";
        public final static String kasaKodu = "kasa_kodu";          //Banka kodu veya kasa kodu
        public final static String plasiyerKodu = "plasiyer_kodu";
        public final static String hesapTipi = "hesap_tipi";        //Kasa, Banka
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";
    }

    /**
     * The class is kasa, but the table literal is kasa_tanim. Its banka_kodu literal matches the
     * column in banka and odeme.
     */
    public static class kasa {
        public final static String tableName = "kasa_tanim";
        public final static String uid = "uid";
        public final static String kasaKodu = "kasa_kodu";
        public final static String kasaAdi = "kasa_adi";
        public final static String hesapTipi = "hesap_tipi";    //Nakit, Banka, P.O.S
        public final static String bankaKodu = "banka_kodu";    //Hesap tipi banka ise banka kodu bağlanır
        public final static String bankaHesapNo = "banka_hesap_no";
        public final static String durum = "durum";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";
    }

    /**
     * Identifiers for the arac_yukleme table, with tarih, stok_kodu, depo_kodu and a quantity
     * column.
     */
    public static class aracYukleme {
        public final static String tableName = "arac_yukleme";
        public final static String uid = "uid";
        public final static String tarih = "tarih";
        public final static String stokKodu = "stok_kodu";
        /**
         * The field is named miktar, but it resolves to the column stok_durum, the same text as
         * stok.stokDurum. Code reading Tables.aracYukleme.miktar therefore works with stok_durum.
         */
        public final static String miktar = "stok_durum";       //Secili günde yuklenmis urunun stok_kodu itibari ile toplam miktarı
        public final static String depoKodu = "depo_kodu";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";
    }

    /**
     * Identifiers for the cari_kosul table. It uses the unnumbered iskonto followed by iskonto2 to
     * iskonto6, and stok_grup_kod followed by stok_grup_kod1 to stok_grup_kod5, which mirror the
     * stok group columns with a stok_ prefix.
     */
    public static class cariKosul {
        public final static String tableName = "cari_kosul";
        public final static String uid = "uid";
        public final static String cariKodu = "cari_kodu";
        public final static String kosulKodu = "kosul_kodu";
        public final static String stokKodu = "stok_kodu";
        public final static String odemeTipi = "odeme_tipi";
        public final static String iskonto = "iskonto";
        public final static String iskonto2 = "iskonto2";
        public final static String iskonto3 = "iskonto3";
        public final static String iskonto4 = "iskonto4";
        public final static String iskonto5 = "iskonto5";
        public final static String iskonto6 = "iskonto6";
        public final static String kdvOran = "kdv_oran";
        public final static String stokGrupKod = "stok_grup_kod";
        public final static String stokGrupKod1 = "stok_grup_kod1";
        public final static String stokGrupKod2 = "stok_grup_kod2";
        public final static String stokGrupKod3 = "stok_grup_kod3";
        public final static String stokGrupKod4 = "stok_grup_kod4";
        public final static String stokGrupKod5 = "stok_grup_kod5";
        /**
         * fiyat and fiyat_liste_kodu are separate columns. cari also declares fiyat_liste_kodu.
         */
        public final static String fiyat = "fiyat";
        public final static String fiyatListeKodu = "fiyat_liste_kodu";
        public final static String minMiktar = "min_miktar";
        public final static String maxMiktar = "max_miktar";
        /**
         * baslangic and bitis also appear in vardiya, ziyaret and kampanya as their own literals.
         */
        public final static String baslangic = "baslangic";
        public final static String bitis = "bitis";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";
    }

    /**
     * Identifiers for the islem_dokumleri table. It has a template number, printer type and
     * document type, followed by page size and margin columns: en, boy, ust_bosluk, sol_bosluk,
     * sag_bosluk and alt_bosluk.
     */
    public static class islemDokumleri {
        public final static String tableName = "islem_dokumleri";
        public final static String uid = "uid";
        public final static String ekran = "ekran";
        public final static String yazdirmaKodu = "yazdirma_kodu";
        public final static String gorunenAdi = "gorunen_adi";
        public final static String sablonNo = "sablon_no";
        public final static String yaziciTipi = "yazici_tipi";
        public final static String belgeTuru = "belge_turu";
        public final static String sayfaNoGoster = "sayfa_no_goster";
        public final static String surekliForm = "surekli_form";
        public final static String gorunum = "gorunum";
        public final static String yon = "yon";
        /**
         * The field en holds the column literal en, and boy on the next line holds boy.
         */
        public final static String en = "en";
        public final static String boy = "boy";
        public final static String ustBosluk = "ust_bosluk";
        public final static String solBosluk = "sol_bosluk";
        public final static String sagBosluk = "sag_bosluk";
        public final static String altBosluk = "alt_bosluk";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";
    }

    /**
     * Unlike most classes here, it declares no uid, islendi or updatetime field. Its time column
     * is update_timestamp, a different literal from the updatetime used elsewhere.
     */
    public static class parametreler {    // Tek satırdan olusan bir tablodur
        public final static String tableName = "parametreler";
        public final static String companyName = "company_name";
        public final static String companyAddress = "company_address";
        public final static String companyCity = "company_city";
        public final static String companyCountry = "company_country";
        public final static String paraBirimiAdi = "para_birimi_adi";
        public final static String paraBirimiSimgesi = "para_birimi_simge";
        public final static String paraBirimiKodu = "para_birimi_kodu";
        public final static String fisKesimLimiti = "fis_kesim_limiti";
        public final static String currentVersion = "current_version";
        /**
         * discount_decimal, stock_decimal and price_decimal are three separate columns.
         */
        public final static String discountDecimal = "discount_decimal";
        public final static String stockDecimal = "stock_decimal";
        public final static String priceDecimal = "price_decimal";
        public final static String updateTimeStamp = "update_timestamp";
        /**
         * This field's name and its literal value have the same length and wording, just in camel
         * case versus underscore style.
         */
        public final static String odemedeKullaniciBazliFisnoTakibiYapilsin = "odemede_kullanici_bazli_fisno_takibi_yapilsin";
        public final static String companyType = "company_type";
        public final static String logo = "logo";
        public final static String cwbUrl = "cwb_url";
        public final static String efisKullanilsin = "efis_kullanilsin";
        public final static String eirsaliyeMukellefi = "eirsaliye_mukellefi";
        public final static String efaturaMukellefi = "efatura_mukellefi";
        public final static String autoCalcBalance = "auto_calc_balance";
        public final static String integratedProgram = "integrated_program";
        public final static String perakendeVarsayilanFiyatAlani = "perakende_varsayilan_fiyat_alani";
        public final static String iskontoHesapSekli = "iskonto_hesap_sekli";
    }

    /**
     * The class is ozelAlan, but the table literal is the plural ozel_alanlar. Unlike most
     * classes, it has no islendi or updatetime field.
     */
    public static class ozelAlan {  //Cari, stok, siparis_detay, siparis gibi ekranlara eklenen ozel alanların ayarları
        public final static String tableName = "ozel_alanlar";
        public final static String uid = "uid";
        public final static String ekran = "ekran";
        public final static String veriTipi = "veri_tipi";
        public final static String alan = "alan";
        public final static String gorunum = "gorunum";
        public final static String ipucu = "ipucu";
        public final static String zorunlu = "zorunlu";
        public final static String yazilabilir = "yazilabilir";
        public final static String varsayilan = "varsayilan";
        public final static String kaynak = "kaynak";   //Tablo adı, NULL ya da bos olabilir

    }

    /**
     * Identifiers for the vardiya table. Its uid is the value named by the vardiya_uid literal in
     * siparis, siparisDetay, odeme, ziyaret and sayim.
     */
    public static class vardiya {  //Plasiyerlerin gun sonu mutabakatı için kullandıgı tablo
        public final static String tableName = "vardiya";
        public final static String uid = "uid";
        public final static String deviceID = "device_id";
        public final static String plasiyerKodu = "plasiyer_kodu";
        public final static String baslangic = "baslangic";
        public final static String bitis = "bitis";
        /**
         * baslangic_km and bitis_km are separate from the baslangic and bitis columns above.
         * sevkEmri reuses baslangic_km for its own column.
         */
        public final static String baslangicKM = "baslangic_km";
        public final static String bitisKM = "bitis_km";
        public final static String mutabakatYapan = "mutabakat_yapan";
        public final static String mutabakatTarihi = "mutabakat_tarihi";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";

    }

    /**
     * Identifiers for the ziyaret table. Its uid corresponds to the ziyaret_uid literal in
     * siparis, odeme and ziyaretKontrol. Here kayit_tarihi is held under the camel-case field
     * kayitTarihi.
     */
    public static class ziyaret {  //Plasiyerlerin musteri ziyarelerini kaydetmek için kullandıgı tablo.
        public final static String tableName = "ziyaret";
        public final static String uid = "uid";
        public final static String vardiyaUID = "vardiya_uid";
        public final static String plasiyerKodu = "plasiyer_kodu";
        public final static String cariKodu = "cari_kodu";
        public final static String kayitTarihi = "kayit_tarihi";
        public final static String baslangic = "baslangic";
        public final static String bitis = "bitis";
        public final static String enlem = "enlem";
        public final static String boylam = "boylam";
        public final static String belgeNo = "belge_no";
        public final static String baslamaTipi = "baslama_tipi";    //Cariden, QR, NFC, ...
        public final static String bitirmeTipi = "bitirme_tipi";    //Cariden, QR, NFC, ...
        public final static String ziyaretSonuTipiUid = "ziyaret_sonu_tipi_uid";    //Randevu alindi, satıs yapildi,...
        public final static String ziyaretSonuNotu = "ziyaret_sonu_notu";       //Kısa açıklama
        /**
         * rota_takvim_uid is the only reference here toward plasiyerRotaTakvim, whose own fields
         * do not include a ziyaret column.
         */
        public final static String rotaTakvimUid = "rota_takvim_uid";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";

    }

    /**
     * Identifiers for the ziyaret_kontrol table. Each row has its own uid plus ziyaret_uid and
     * kontrol_uid.
     */
    public static class ziyaretKontrol { //Ziyaret sonunda yapılan ankete karsılık gelen kayitlar

        public final static String tableName = "ziyaret_kontrol";
        public final static String uid = "uid";
        public final static String ziyaretUID = "ziyaret_uid";
        public final static String kontrolUID = "kontrol_uid";
        public final static String baslik = "baslik";
        public final static String veriTipi = "veri_tipi";
        public final static String deger = "deger";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";
        /**
         * Declared after updateTime, but declaration order has no effect on the values.
         */
        public final static String resimGonderildi = "resim_gonderildi";
    }

    /**
     * Identifiers for the ziyaret_sonu_tipleri table. It has only uid, adi, islendi and
     * updatetime, and its uid matches the name ziyaret_sonu_tipi_uid declared in ziyaret.
     */
    public static class ziyaretSonuTipleri {

        public final static String tableName = "ziyaret_sonu_tipleri";
        public final static String uid = "uid";
        public final static String adi = "adi";

        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";
    }

    /**
     * Identifiers for the ziyaret_anketi table. It has no islendi or updatetime field, and its uid
     * is named by the anket_uid literal in ziyaretKontrolTipleri.
     */
    public static class ziyaretAnketi {
        public final static String tableName = "ziyaret_anketi";
        public final static String uid = "uid";
        public final static String adi = "adi";
        public final static String cariSartiTipi = "cari_sarti_tipi";
        public final static String cariSartiKodu = "cari_sarti_kodu";
        public final static String plasiyerKodu = "plasiyer_kodu";


    }

    /**
     * Identifiers for the ziyaret_kontrol_tipleri table. sira orders the rows, while ust_soru_uid
     * and ust_soru_cevap hold a uid and an answer value in the same row.
     */
    public static class ziyaretKontrolTipleri {
        public final static String tableName = "ziyaret_kontrol_tipleri";
        public final static String uid = "uid";
        public final static String anketUID = "anket_uid";
        public final static String sira = "sira";
        public final static String baslik = "baslik";
        public final static String veriTipi = "veri_tipi";
        public final static String veriKaynak = "veri_kaynak";
        public final static String ustSoruUID = "ust_soru_uid";
        public final static String ustSoruCevap = "ust_soru_cevap";
        public final static String zorunlu = "zorunlu";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";
    }

    /**
     * Identifiers for the sayim table. Like siparisDetay, it has miktar, birim, birim_sira and
     * temel_miktar columns.
     */
    public static class sayim {  //Depolarda sayim yapmak için kullanılan tablo
        public final static String tableName = "sayim";
        public final static String uid = "uid";
        public final static String vardiyaUID = "vardiya_uid";  //O an açık olan vardiya bilgisi
        public final static String barkod = "barkod";
        public final static String stokKodu = "stok_kodu";      //Barkoda baglanarak stok koduna ulasilir
        public final static String miktar = "miktar";           //Girilen miktar ( varsa tartı verisi )
        public final static String depoKodu = "depo_kodu";      //Sayım yapılan depo bilgisi
        public final static String plasiyerKodu = "plasiyer_kodu";//Sayım yapan plasiyer bilgisi
        public final static String birim = "birim";
        public final static String birimSira = "birim_sira";    //Seçilen birimin bulundugu siradır
        public final static String temelMiktar = "temel_miktar";
        public final static String tarih = "tarih";             // Sayım kaydının başlangıç tarihi
        public final static String kayitTarihi = "kayit_tarihi";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";
    }

    /**
     * Identifiers for the kampanya table. It has three pairs of range columns
     * (promosyon_min_miktar and promosyon_max_miktar, promosyon_min_fiyat and promosyon_max_fiyat,
     * min_miktar and max_miktar) plus a lone min_fiyat. The kampanya_uid literal in kampanyaDetay,
     * siparis and siparisDetay names its uid.
     */
    public static class kampanya {
        public final static String tableName = "kampanya";
        public final static String uid = "uid";
        public final static String kodu = "kodu";
        public final static String adi = "adi";
        public final static String aciklama = "aciklama";
        public final static String image = "image";
        public final static String baslangic = "baslangic";
        public final static String bitis = "bitis";
        /**
         * The column is plasiyer, not plasiyer_kodu as in most other classes.
         */
        public final static String plasiyer = "plasiyer";
        public final static String tumUrunler = "tum_urunler";
        public final static String promosyonTipi = "promosyon_tipi";
        public final static String birimSira = "birim_sira";            //1-2-3
        public final static String promosyonMinMiktar = "promosyon_min_miktar";
        public final static String promosyonMaxMiktar = "promosyon_max_miktar";
        public final static String promosyonMinFiyat = "promosyon_min_fiyat";
        public final static String promosyonMaxFiyat = "promosyon_max_fiyat";
        public final static String satistaKullan = "satista_kullan";
        public final static String siparisteKullan = "sipariste_kullan";
        public final static String kartIskontoGecerli = "kart_iskonto_gecerli";
        public final static String katlamali = "katlamali";
        public final static String minMiktar = "min_miktar";
        public final static String maxMiktar = "max_miktar";
        public final static String minFiyat = "min_fiyat";
        public final static String stokBirimFiyat = "stok_birim_fiyat";
        public final static String kosulStokTipi = "kosul_stok_tipi";
        public final static String kosulStokKodu = "kosul_stok_kodu";   //Stok, Alt stok, stok grup kodu...
        public final static String kosulCariTipi = "kosul_cari_tipi";   // Kimlere uygulanacak
        public final static String kosulCariKodu = "kosul_cari_kodu";   //Uygulanacak cariler kodu veya grupları
        public final static String faturaBazli = "fatura_bazli";
    }

    /**
     * Identifiers for the kampanya_detay table. Its price, quantity and discount columns use the
     * same literals as siparisDetay, including iskonto1 to iskonto6 and temel_fiyat.
     */
    public static class kampanyaDetay {
        public final static String tableName = "kampanya_detay";
        public final static String uid = "uid";
        public final static String kampanyaUID = "kampanya_uid";
        public final static String stokKodu = "stok_kodu";
        public final static String birim = "birim";
        public final static String miktar = "miktar";
        public final static String iskonto1 = "iskonto1";
        public final static String iskonto2 = "iskonto2";
        public final static String iskonto3 = "iskonto3";
        public final static String iskonto4 = "iskonto4";
        public final static String iskonto5 = "iskonto5";
        public final static String iskonto6 = "iskonto6";
        public final static String birimFiyat = "birim_fiyat";
        public final static String temelFiyat = "temel_fiyat";
        public final static String temelMiktar = "temel_miktar";
        public final static String birimSira = "birim_sira";
    }

    /**
     * Identifiers for the depo_transfer_talep table. Its uid is named by the talep_uid literal in
     * depoTransferTalepDetay.
     */
    public static class depoTransferTalep {
        public final static String tableName = "depo_transfer_talep";
        public final static String uid = "uid";
        public final static String tarih = "tarih"; //local dovice tarihine gore
        public final static String kayitTarihi = "kayit_tarihi"; //server kaydettiği tarih
        public final static String plasiyerKodu = "plasiyer_kodu"; //talebi oluşturan personel
        public final static String depoKodu = "depo_kodu";      //sevk edilecek eksik edilen depo kodu
        public final static String aciklama = "aciklama";
        public final static String islemTipi = "islem_tipi";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";   //Son guncelleme tarihi
    }

    /**
     * Identifiers for the depo_transfer_talep_detay table. It has the same miktar, birim,
     * birim_sira and temel_miktar set as siparisDetay and sayim.
     */
    public static class depoTransferTalepDetay {
        public final static String tableName = "depo_transfer_talep_detay";
        public final static String uid = "uid";
        public final static String talepUID = "talep_uid";
        public final static String stokKodu = "stok_kodu";
        public final static String barkod = "barkod";
        public final static String miktar = "miktar";       //İlk-Ikinci-Ucuncu secilen birim miktarı
        public final static String birim = "birim";         //istenen mal birimi
        public final static String birimSira = "birim_sira";//Mala ait yukarıdaki kacıncı siradaki birim 1-2-3
        public final static String temelMiktar = "temel_miktar"; //1.birim bazında hesaplanmış aldigi miktar temel miktar
        public final static String kayitTarihi = "kayit_tarihi"; //server kaydettiği tarih
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";   //son guncelleme zamanı
    }

    /**
     * Identifiers for the sevk_emri table. Its uid is named by the sevk_emri_uid literal in
     * sevkEmriDetay, and it reuses baslangic_km from vardiya.
     */
    public static class sevkEmri {
        public final static String tableName = "sevk_emri";
        public final static String uid = "uid";
        public final static String tarih = "tarih"; //local dovice tarihine gore
        public final static String plasiyerKodu = "plasiyer_kodu"; //talebi oluşturan personel
        public final static String aciklama = "aciklama";       //Sevk emri aciklamasi
        public final static String turu = "turu";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";   //Son guncelleme tarihi
        /**
         * The field is listelemeTipi, but the column literal is the shorter liste_tipi.
         */
        public final static String listelemeTipi = "liste_tipi";  // İrsaliyeleştirilmiş / İrsaliyeleştirilmemiş
        public final static String aracPlakasi = "arac_plakasi";
        public final static String baslangicKm = "baslangic_km";
        public final static String baslangicSaat = "baslangic_saat";
        public final static String status = "status";
        public final static String loadUserCode = "load_user_code";// yüklemeyi gerçekleştiren personel kodu
        public final static String loadTime = "load_time";
        public final static String deliveryType = "delivery_type";// verilen emrin teslim alma tipi
    }

    /**
     * Identifiers for the sevk_emri_detay table. Its quantity column is stok_miktar rather than
     * the miktar used by the other detail tables.
     */
    public static class sevkEmriDetay {
        public final static String tableName = "sevk_emri_detay";
        public final static String uid = "uid";
        public final static String sevkEmriUID = "sevk_emri_uid";
        public final static String stokKodu = "stok_kodu";
        public final static String cariKodu = "cari_kodu"; // Muşteri bilgileri
        public final static String stokMiktar = "stok_miktar";
        public final static String birim = "birim";         //Mal birimi
        public final static String yuklemeSirasi = "yukleme_sirasi";
    }

    /**
     * Identifiers for the shipping table. It shares the status literal with sevkEmri and
     * bankaHesapTanimlari.
     */
    public static class shipping {
        public final static String tableName = "shipping";
        public final static String uid = "uid";
        public final static String orderNo = "order_no";
        public final static String status = "status";
        public final static String shippingName = "shipping_name";
    }

    /**
     * Identifiers for the shipping_prices table. min_sales_amount and max_sales_amount form a
     * range column pair, and ship_price is the price.
     */
    public static class shippingPrices {
        public final static String tableName = "shipping_prices";
        public final static String uid = "uid";
        public final static String shippingUID = "shipping_uid";
        public final static String minSalesAmount = "min_sales_amount";
        public final static String maxSalesAmount = "max_sales_amount";
        public final static String shipPrice = "ship_price";
    }

    /**
     * Identifiers for the belge_no_takip table. It shares belge_turu with siparis and
     * islemDokumleri.
     */
    public static class belgeNoTakip {
        public final static String tableName = "belge_no_takip";
        public final static String uid = "uid";
        public final static String belgeTuru = "belge_turu";
        /**
         * The field is belgeNo, but the column is son_belge_no. This differs from the belge_no
         * literal used by belgeNo in siparis, siparisDetay, odeme and ziyaret.
         */
        public final static String belgeNo = "son_belge_no";
        public final static String plasiyerKodu = "plasiyer_kodu";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";
    }

    /**
     * Identifiers for the siparis_detay_extra table. Each row carries both siparis_detay_uid and
     * siparis_uid.
     */
    public static class siparisDetayExtra { //Seri , partinumaralarını takip için eklenmis tablo
        public final static String tableName = "siparis_detay_extra";
        public final static String uid = "uid";
        public final static String siparisDetayUID = "siparis_detay_uid";   //Sipariş detay UID
        public final static String siparisUID = "siparis_uid";   //Sipariş UID
        public final static String stokKodu = "stok_kodu";
        public final static String extraKod = "extra_kod";  // Seri, parti kodu gibi
        public final static String miktar = "miktar";
        public final static String temelMiktar = "temel_miktar";
        public final static String birim = "birim";
        public final static String depoKodu = "depo_kodu";
        /**
         * dinamik_depo_kodu is a separate column from depo_kodu on the line above.
         */
        public final static String dinamikDepoKodu = "dinamik_depo_kodu";
        public final static String sonKullanmaTarihi = "son_kullanma_tarihi";
        public final static String hareketYonu = "hareket_yonu";
        public final static String islendi = "islendi";
        public final static String updateTime = "updatetime";

    }

    /**
     * Identifiers for the banka_hesap_tanimlari table. Its column names are in English (bank_uid,
     * account_no and so on), unlike the banka_kodu and iban literals of odeme and kasa.
     */
    public static class bankaHesapTanimlari { //Plasiyerin kullanyacağı cariler icin banka hesap no'lari
        public final static String tableName = "banka_hesap_tanimlari";
        public final static String uid = "uid";
        public final static String bankUid = "bank_uid";
        public final static String iban = "iban";
        public final static String accountNo = "account_no";
        public final static String accountName = "account_name";
        public final static String branchName = "branch_name";
        public final static String status = "status";
        public final static String apiUid = "api_uid";

    }

    /**
     * Identifiers for the log table. It has no uid. Besides plasiyer_kodu and updatetime, its
     * columns are rtable, rtime, rtype and rdata, none of which match their field names.
     */
    public static class log {
        public final static String tableName = "log";
        /**
         * tabloAdi here holds rtable, while deletedRows.tabloAdi holds table_name, so the same
         * field name maps to different columns in the two classes.
         */
        public final static String tabloAdi = "rtable"; //Ilgili islemin yapildigi tablo
        public final static String plasiyerKodu = "plasiyer_kodu"; //Hangi plasiyer kaydediyor
        public final static String tarih = "rtime";     //Kayit Tarihi, lokal tarih bilgisi
        public final static String updateTime = "updatetime";
        public final static String islem = "rtype";
        public final static String veri = "rdata";

    }


    /**
     * Identifiers for the plasiyer_marka table. It has the same shape as plasiyerDepo, with
     * marka_kodu in place of depo_kodu.
     */
    public static class plasiyerMarka {
        public final static String tableName = "plasiyer_marka";
        public final static String uid = "uid";
        public final static String markaKodu = "marka_kodu";
        public final static String plasiyerKodu = "plasiyer_kodu";
        public final static String varsayilan = "varsayilan";
    }

    /**
     * Identifiers for the stok_marka_tanim table, with the same marka_kodu literal as stok and
     * plasiyerMarka.
     */
    public static class stokMarkaTanim {
        public final static String tableName = "stok_marka_tanim";
        public final static String uid = "uid";
        public final static String markaKodu = "marka_kodu";
        public final static String markaAdi = "marka_adi";

    }

    /**
     * Identifiers for the cari_gorusme table. okundu is its only flag column, and there is no
     * islendi or updatetime field.
     */
    public static class cariGorusme {
        public final static String tableName = "cari_gorusme";
        public final static String uid = "uid";
        public final static String plasiyerKodu = "plasiyer_kodu";
        public final static String tarih = "tarih";
        public final static String cariKodu = "cari_kodu";
        public final static String aciklama = "aciklama";
        public final static String okundu = "okundu";
    }

    /**
     * Identifiers for the plasiyer_rota_takvim table. Its columns are uid, plasiyer_kodu,
     * cari_kodu, tarih and sira.
     */
    public static class plasiyerRotaTakvim {    //Plasiyerin gidecegi günlere göre hangi musteriye gidecegi sırası ile belirlenir
        public final static String tableName = "plasiyer_rota_takvim";
        public final static String uid = "uid";
        public final static String plasiyerKodu = "plasiyer_kodu";
        public final static String cariKodu = "cari_kodu";              //Hangi müşteri
        public final static String tarih = "tarih";                     //Ziyaret tarihi
        public final static String sira = "sira";                       //Hangi sırada gideceği bilgisini taşır
    }

    /**
     * The class is banka, but the table literal is banka_tanim. Its banka_kodu is the same text as
     * in odeme and kasa.
     */
    public static class banka {
        public final static String tableName = "banka_tanim";
        public final static String uid = "uid";
        public final static String bankaKodu = "banka_kodu";
        public final static String bankaAdi = "banka_adi";

    }

    /**
     * The class is masraf, but the table literal is masraf_tanim. odeme declares the same
     * masraf_kodu literal.
     */
    public static class masraf {
        public final static String tableName = "masraf_tanim";
        public final static String uid = "uid";
        public final static String masrafKodu = "masraf_kodu";
        public final static String masrafAdi = "masraf_adi";

    }

    /**
     * The class is evrakTipi, but the table literal is evrak_tipleri. Its evrak_tipi_kodu text is
     * also declared in siparis.
     */
    public static class evrakTipi {
        public final static String tableName = "evrak_tipleri";
        public final static String uid = "uid";
        public final static String evrakTipiKodu = "evrak_tipi_kodu";
        public final static String evrakTipiAdi = "evrak_tipi_adi";
        public final static String ekran = "ekran";
        public final static String varsayilan = "varsayilan";
    }

    /**
     * Identifiers for the iskonto_tanim table. It has a min_fiyat and max_fiyat range, an
     * iskonto_orani value, and odeme_tipi, which is the same literal as in odeme, odemeTipi and
     * cariKosul.
     */
    public static class iskontoTanim {
        public final static String tableName = "iskonto_tanim";
        public final static String uid = "uid";
        public final static String minFiyat = "min_fiyat";
        public final static String maxFiyat = "max_fiyat";
        public final static String iskontoOrani = "iskonto_orani";
        public final static String uygulama = "uygulama";
        public final static String odemeTipi = "odeme_tipi";
    }

    /**
     * Identifiers for the favori_menu table. Along with parametreler and log, it is one of the
     * classes here with no uid field; its rows are described by plasiyer_kodu, menu_key, menu_sira
     * and islendi.
     */
    public static class favoriMenu {
        public final static String tableName = "favori_menu";
        public final static String plasiyerKodu = "plasiyer_kodu";
        public final static String menuKey = "menu_key";
        public final static String menuSira = "menu_sira";
        public final static String islendi = "islendi";
    }

}
