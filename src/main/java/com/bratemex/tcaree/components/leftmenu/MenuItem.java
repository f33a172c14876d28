/*
 * Holds the data behind one menu entry in public, mutable fields: an icon string resource, a
 * string key, a label string resource, a colour tag, and favourite and group flags. Colors is a
 * colour tag that getColorRes turns into an Android colour resource. Keys defines the string
 * constants that LeftMenu switches on and that getAllKeys enumerates by reflection.
 */
package com.bratemex.tcaree.components.leftmenu;

import com.bratemex.tcaree.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuItem {

    /**
     * The field initializers below run before each constructor body, so this form leaves favorite
     * and group false.
     */
    public MenuItem(int i, String key, int stringres, Colors color) {
        icon = i;
        this.key = key;
        text = stringres;
        this.color = color;
        favorite = false;
    }

    public MenuItem(int i, String key, int stringres, Colors color, boolean isFavorite) {
        icon = i;
        this.key = key;
        text = stringres;
        this.color = color;
        favorite = isFavorite;
    }

    /**
     * Only this form can set group. LeftMenu uses the flag for group rows, and getAll uses it to
     * filter those rows out.
     */
    public MenuItem(int i, String key, int stringres, Colors color, boolean isFavorite, boolean isGroup) {
        icon = i;
        this.key = key;
        text = stringres;
        this.color = color;
        favorite = isFavorite;
        this.group = isGroup;
    }

    /**
     * icon and text are resource ids. icon names a string resource whose text PrintView draws as
     * the glyph, and text names the label string resource.
     */
    public int icon;
    /**
     * key is the identifier that getMenuItem switches on and that stored favourite entries are
     * matched against.
     */
    public String key;
    public int text;
    public Colors color;
    public boolean favorite = false;
    public boolean group = false;

    public int getColorRes() {
        return getColorRes(color);
    }

    /**
     * Maps each tag to a PrimaryDark colour resource, except LightAmber, which maps to
     * amberPrimaryLight. None, and any value not listed, falls through to lightBluePrimaryDark, so
     * Colors.None and Colors.LightBlue both return R.color.lightBluePrimaryDark. A null color
     * throws NullPointerException in the enum switch.
     */
    public static int getColorRes(Colors color) {
        switch (color) {
            case Pink:
                return R.color.pinkPrimaryDark;
            case DarkDeepOrange:
                return R.color.darkDeepOrangePrimaryDark;
            case Orange:
                return R.color.orangePrimaryDark;
            case Teal:
                return R.color.tealPrimaryDark;
            case LightBlue:
                return R.color.lightBluePrimaryDark;
            case Amber:
                return R.color.amberPrimaryDark;
            case DarkOrange:
                return R.color.darkOrangePrimaryDark;
            case Lime:
                return R.color.limePrimaryDark;
            case Brown:
                return R.color.brownPrimaryDark;
            case DarkTeal:
                return R.color.darkTealPrimaryDark;
            case DarkCyan:
                return R.color.darkCyanPrimaryDark;
            case Yellow:
                return R.color.yellowPrimaryDark;
            case LightGreen:
                return R.color.lightGreenPrimaryDark;
            case Purple:
                return R.color.purplePrimaryDark;
            case Red:
                return R.color.redPrimaryDark;
            case Green:
                return R.color.greenPrimaryDark;
            case BlueGrey:
                return R.color.blueGreyPrimaryDark;
            case LightAmber:
                return R.color.amberPrimaryLight;
            case LightTeal:
                return R.color.lightTealPrimaryDark;
            default:
                break;
        }
        return R.color.lightBluePrimaryDark;
    }

    /**
     * None marks entries with no specific colour; getColorRes gives it the light blue fallback.
     */
    public enum Colors {
        None,
        LightBlue,
        Pink,
        Teal,
        DarkOrange,
        Amber,
        DarkDeepOrange,
        Orange,
        Lime,
        Brown,
        DarkTeal,
        DarkCyan,
        Yellow,
        LightGreen,
        Purple,
        Red,
        Green,
        BlueGrey,
        LightAmber,
        LightTeal
    }

    /**
     * Every field added here is picked up by getAllKeys without further changes, so it also needs
     * a case in getMenuItem. A duplicate value would not compile, because getMenuItem's switch
     * would have a duplicate case label. Changing a value changes which stored favourite keys
     * still match.
     */
    public static class Keys {
        public static final String Tanimlar = "tanimlar";
        public static final String StokTanim = "stok_tanim";
        public static final String CariTanim = "cari_tanim";
        public static final String StokGrup = "stok_grup";
        public static final String CariGrup = "cari_grup";
        public static final String CariLokasyon = "cari_lokasyon";

        public static final String Islemler = "islemler";
        public static final String SatisIslemleri = "satis_islemleri";
        public static final String SatisFaturasi = "satis_faturasi";
        public static final String SatisSiparisi = "satis_siparisi";
        public static final String SatisIrsaliye = "satis_irsaliye";
        public static final String SatisTeklif = "satis_teklif";
        public static final String SatistanIade = "satistan_iade";
        public static final String HizliSatis = "hizli_satis";

        public static final String AlisFaturasi = "alis_faturasi";
        public static final String AlisIrsaliye = "alis_irsaliye";
        public static final String AlisSiparis = "alis_siparis";
        public static final String AlisIade = "alis_iade";

        public static final String Tahsilat = "tahsilat";
        public static final String Odeme = "odeme";
        public static final String Kasa = "kasa";
        public static final String UrunBul = "urun_bul";

        public static final String TransferTalepleri = "transfer_talepleri";
        public static final String Sayim = "sayim";
        public static final String SevkIrsaliyesi = "sevk_irsaliyesi";
        public static final String SevkEmriYukleme = "sevk_emri_yukleme";
        public static final String UrunBosaltmaTalebi = "urun_bosaltma_talebi";
        public static final String UrunYuklemeTalebi = "urun_yukleme_talebi";

        public static final String Raporlar = "raporlar";
        public static final String KasaHareketleri = "kasa_hareketleri";
        public static final String CekHareketleri = "cek_hareketleri";
        public static final String StokHareketleri = "stok_hareketleri";
        public static final String CariHareketleri = "cari_hareketleri";
        public static final String StokListesi = "stok_listesi";
        public static final String CariListesi = "cari_listesi";
        public static final String KumulatifStokHareketleri = "kumulatif_stok_hareketleri";
        public static final String PlasiyerGunSonu = "plasiyer_gun_sonu";
        public static final String GunSonu = "gun_sone";

        public static final String Settings = "settings";
        public static final String Favoriler = "favorites";

        public static final String Synchronize = "synchronize";
        public static final String DavetEt = "davet_et";
        public static final String Ticket = "ticket";
        public static final String Cwb = "cwb";
        public static final String Register = "register";
        public static final String About = "about";

        // Collects the values of all key constants declared in this class via reflection
        public static final String[] getAllKeys() {
            // getDeclaredFields returns only this class's own fields, in no guaranteed order.
            // get(null) works because each of them is static.
            List<Field> fields = new ArrayList<>(Arrays.asList(Keys.class.getDeclaredFields()));
            List<String> keyList=new ArrayList<>();
            for (Field i : fields) {
                try {
                    // A field whose read fails is logged and skipped, so the array can be shorter
                    // than the number of fields instead of the whole call failing.
                    keyList.add(i.get(null).toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // toArray fills the presized array and returns it; an empty key list gives a
            // zero-length array.
            String[] arr = new String[keyList.size()];
            arr = keyList.toArray(arr);
            return arr;
        }
    }
}
