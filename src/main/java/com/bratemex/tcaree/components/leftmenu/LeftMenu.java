/*
 * Builds the app's left navigation menu as an AndroidTreeView, and turns a string key into a
 * MenuItem with its icon, label and colour. prepare puts four fixed top-level groups under an
 * unnamed root, each made by a private builder that nests nodes two or three levels deep, and adds
 * a CWB node when a CWB url is set. Every node carries a MenuItem from getMenuItem and a view
 * holder chosen by its depth: MainMenuHolder at the top, HeaderHolder below it, MenuItemHolder for
 * third-level leaves. The favourites group is read from Collection.favoriMenu each time prepare
 * runs, so the tree shows the stored favourites as they were at build time. getDefaultCenterMenu
 * and getAll use the same factory to produce flat lists.
 */
package com.bratemex.tcaree.components.leftmenu;

import android.content.Context;
import android.view.View;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.favoriMenuItem;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.Settings;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own, so every call builds new TreeNode, holder and MenuItem objects.
 */
public class LeftMenu {

    /**
     * Returns the root view of a newly built tree. clickListener becomes the default for every
     * node because no node here sets its own, so it receives clicks on group rows as well as on
     * leaves.
     */
    public static View prepare(final Context context, final TreeNode.TreeNodeClickListener clickListener) {
        TreeNode root = TreeNode.root();

        // Each builder returns a whole subtree and creates a new holder for every node, so no
        // holder instance is shared between rows.
        TreeNode tanimlar = getTanimlar(context);
        TreeNode islemler = getIslemler(context);
        TreeNode raporlar = getRaporlar(context);
        TreeNode favor = getFavorites(context);

        // This order is the top-level display order: Tanimlar, Islemler, Raporlar, then Favoriler.
        root.addChildren(tanimlar, islemler, raporlar, favor);

        // The CWB url is read only when the tree is built, so a changed url takes effect on the
        // next prepare call. When present, the node always comes after Favoriler. getAll applies
        // the same check, so the flat list and the tree agree on whether CWB is offered.
        if (!Settings.getCwbUrl().isEmpty())
            root.addChild(getCwbTanim(context));

        AndroidTreeView tView = new AndroidTreeView(context, root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
        tView.setDefaultNodeClickListener(clickListener);

        return tView.getView();
    }

    /**
     * Builds the Tanimlar group: a MainMenuHolder row with five direct children, all HeaderHolder
     * leaves, in the order added.
     */
    private static TreeNode getTanimlar(Context context) {
        TreeNode maingroup = new TreeNode(getMenuItem(MenuItem.Keys.Tanimlar)).setViewHolder(new MainMenuHolder(context));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.StokTanim)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.CariTanim)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.StokGrup)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.CariGrup)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.CariLokasyon)).setViewHolder(new HeaderHolder(context)));
        return maingroup;
    }

    /**
     * A single top-level leaf rendered by MainMenuHolder, so it is styled like a group row
     * although getMenuItem gives its MenuItem group false.
     */
    private static TreeNode getCwbTanim(Context context) {
        return new TreeNode(getMenuItem(MenuItem.Keys.Cwb)).setViewHolder(new MainMenuHolder(context));
    }

    private static TreeNode getPromosyonKoduTanim(Context context) {
        return new TreeNode(getMenuItem(MenuItem.Keys.DavetEt)).setViewHolder(new MainMenuHolder(context));
    }

    /**
     * Builds Islemler, the only group three levels deep. SatisIslemleri and TransferTalepleri are
     * HeaderHolder subgroups whose children use MenuItemHolder, and the other eight children are
     * HeaderHolder leaves around them. The order of the addChild calls is the display order.
     */
    private static TreeNode getIslemler(Context context) {
        TreeNode maingroup = new TreeNode(getMenuItem(MenuItem.Keys.Islemler)).setViewHolder(new MainMenuHolder(context));
        TreeNode sgroup = new TreeNode(getMenuItem(MenuItem.Keys.SatisIslemleri)).setViewHolder(new HeaderHolder(context));
        // Children of this subgroup use MenuItemHolder, the third-level row style, unlike the
        // direct children of a top-level group.
        sgroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.SatisFaturasi)).setViewHolder(new MenuItemHolder(context)));
        sgroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.SatisSiparisi)).setViewHolder(new MenuItemHolder(context)));
        sgroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.SatisIrsaliye)).setViewHolder(new MenuItemHolder(context)));
        sgroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.SatisTeklif)).setViewHolder(new MenuItemHolder(context)));
        sgroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.SatistanIade)).setViewHolder(new MenuItemHolder(context)));
        sgroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.HizliSatis)).setViewHolder(new MenuItemHolder(context)));
        // Adding the subgroup before the Alis rows keeps it as the first child of Islemler.
        maingroup.addChild(sgroup);
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.AlisFaturasi)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.AlisIrsaliye)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.Tahsilat)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.Odeme)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.UrunBul)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.Kasa)).setViewHolder(new HeaderHolder(context)));

        // The TransferTalepleri key is shown with the depo_islemleri label from getMenuItem. It
        // groups the next three MenuItemHolder leaves.
        TreeNode depogroup = new TreeNode(getMenuItem(MenuItem.Keys.TransferTalepleri)).setViewHolder(new HeaderHolder(context));
        depogroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.UrunYuklemeTalebi)).setViewHolder(new MenuItemHolder(context)));
        depogroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.UrunBosaltmaTalebi)).setViewHolder(new MenuItemHolder(context)));
        depogroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.SevkEmriYukleme)).setViewHolder(new MenuItemHolder(context)));
        maingroup.addChild(depogroup);

        // Sayim and SevkIrsaliyesi follow the transfer subgroup as the last two children.
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.Sayim)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.SevkIrsaliyesi)).setViewHolder(new HeaderHolder(context)));

        return maingroup;
    }

    /**
     * Builds the Raporlar group: nine HeaderHolder leaves in display order, with no nested
     * subgroups.
     */
    private static TreeNode getRaporlar(Context context) {
        TreeNode maingroup = new TreeNode(getMenuItem(MenuItem.Keys.Raporlar)).setViewHolder(new MainMenuHolder(context));

        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.KasaHareketleri)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.CekHareketleri)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.StokHareketleri)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.CariHareketleri)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.StokListesi)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.CariListesi)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.PlasiyerGunSonu)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.GunSonu)).setViewHolder(new HeaderHolder(context)));
        maingroup.addChild(new TreeNode(getMenuItem(MenuItem.Keys.KumulatifStokHareketleri)).setViewHolder(new HeaderHolder(context)));

        return maingroup;
    }

    /**
     * Builds the favourites group with one HeaderHolder leaf per stored entry, in list order. An
     * empty list still adds the group row to the root, just with no children.
     */
    private static TreeNode getFavorites(Context context) {
        TreeNode maingroup = new TreeNode(getMenuItem(MenuItem.Keys.Favoriler)).setViewHolder(new MainMenuHolder(context));

        // Stored keys go through getMenuItem, which returns null for any string that matches no
        // Keys constant.
        List<favoriMenuItem> menuItems = Collection.favoriMenu.getMenuItems();

        if (menuItems.size() > 0) {
            for (favoriMenuItem i : menuItems) {
                // The single-argument getMenuItem sets favorite to false even here, so membership
                // in this group comes from the node's position, not from the flag.
                maingroup.addChild(new TreeNode(getMenuItem(i.getKey())).setViewHolder(new HeaderHolder(context)));
            }
        }
        return maingroup;
    }

    /**
     * Returns a fixed list of 16 items, each built with favorite true, in the order added. Besides
     * entries from the tree it includes Settings, Synchronize, About and Ticket, which no node in
     * prepare's tree uses. A new list is built on each call.
     */
    public static List<MenuItem> getDefaultCenterMenu() {
        List<MenuItem> menuItems = new ArrayList<>();

        menuItems.add(getMenuItem(MenuItem.Keys.StokTanim, true));
        menuItems.add(getMenuItem(MenuItem.Keys.CariTanim, true));
        menuItems.add(getMenuItem(MenuItem.Keys.CariLokasyon, true));
        menuItems.add(getMenuItem(MenuItem.Keys.SatisFaturasi, true));
        menuItems.add(getMenuItem(MenuItem.Keys.AlisFaturasi, true));
        menuItems.add(getMenuItem(MenuItem.Keys.Settings, true));
        menuItems.add(getMenuItem(MenuItem.Keys.Tahsilat, true));
        menuItems.add(getMenuItem(MenuItem.Keys.Synchronize, true));
        menuItems.add(getMenuItem(MenuItem.Keys.Odeme, true));
        menuItems.add(getMenuItem(MenuItem.Keys.Sayim, true));
        menuItems.add(getMenuItem(MenuItem.Keys.Kasa, true));
        menuItems.add(getMenuItem(MenuItem.Keys.KasaHareketleri, true));
        menuItems.add(getMenuItem(MenuItem.Keys.GunSonu, true));
        menuItems.add(getMenuItem(MenuItem.Keys.UrunBul, true));
        menuItems.add(getMenuItem(MenuItem.Keys.About, true));
        menuItems.add(getMenuItem(MenuItem.Keys.Ticket, true));

        return menuItems;
    }

    /**
     * Lists a MenuItem for every key that getAllKeys returns, skipping Cwb when no CWB url is set.
     * With includeGroups false it also drops the six group keys (Tanimlar, Islemler,
     * SatisIslemleri, TransferTalepleri, Raporlar, Favoriler). Example: of the 46 constants
     * declared in Keys, an empty CWB url and includeGroups false leave 46 - 1 - 6 = 39 items. The
     * order follows getDeclaredFields, which reflection does not guarantee.
     */
    public static List<MenuItem> getAll(boolean includeGroups) {
        List<MenuItem> menuItems = new ArrayList<>();
        for (String i : MenuItem.Keys.getAllKeys()) {
            // The CWB entry is only offered when a CWB url is configured
            if (i == MenuItem.Keys.Cwb && Settings.getCwbUrl().isEmpty())
                continue;
            // Every declared key needs a case in getMenuItem. A key without one yields null here,
            // and reading menuItem.group below would then throw NullPointerException.
            MenuItem menuItem = getMenuItem(i);
            if (includeGroups)
                menuItems.add(menuItem);
            else if (!menuItem.group)
                menuItems.add(menuItem);
        }
        return menuItems;
    }

    /**
     * Shorthand that builds the item with favorite false. The tree builders and getAll use it.
     */
    public static MenuItem getMenuItem(String key) {
        return getMenuItem(key, false);
    }

    /**
     * Maps a key to a new MenuItem holding an icon string resource, a label string resource and a
     * colour tag. The six group keys use the six-argument constructor with group true; all other
     * keys leave group false. Each call creates a new object, so changing its public fields
     * affects no other caller. A null key throws NullPointerException from the string switch, and
     * any other unmatched string returns null.
     */
    public static MenuItem getMenuItem(String key, boolean isFavorite) {
        switch (key) {
            case MenuItem.Keys.Tanimlar:
                return new MenuItem(R.string.fa_puzzle_piece, key, R.string.tanimlar, MenuItem.Colors.None, isFavorite, true);
            case MenuItem.Keys.StokTanim:
                return new MenuItem(R.string.fa_cube, key, R.string.stok_tanim, MenuItem.Colors.BlueGrey, isFavorite);
            case MenuItem.Keys.CariTanim:
                return new MenuItem(R.string.fa_user, key, R.string.cari_tanim, MenuItem.Colors.BlueGrey, isFavorite);
            case MenuItem.Keys.StokGrup:
                return new MenuItem(R.string.fa_cubes, key, R.string.stok_grup, MenuItem.Colors.BlueGrey, isFavorite);
            case MenuItem.Keys.CariGrup:
                return new MenuItem(R.string.fa_users, key, R.string.cari_grup, MenuItem.Colors.BlueGrey, isFavorite);
            case MenuItem.Keys.CariLokasyon:
                return new MenuItem(R.string.fa_street_view, key, R.string.cari_lokasyon, MenuItem.Colors.BlueGrey, isFavorite);
            case MenuItem.Keys.Islemler:
                return new MenuItem(R.string.fa_gears, key, R.string.islemler, MenuItem.Colors.None, isFavorite, true);
            case MenuItem.Keys.SatisIslemleri:
                return new MenuItem(R.string.fa_opencart, key, R.string.satis_islemleri, MenuItem.Colors.None, isFavorite, true);
            case MenuItem.Keys.SatisFaturasi:
                return new MenuItem(R.string.fa_file_text_o, key, R.string.satis_faturasi, MenuItem.Colors.DarkDeepOrange, isFavorite);
            case MenuItem.Keys.SatisSiparisi:
                return new MenuItem(R.string.fa_file_text_o, key, R.string.satis_siparisi, MenuItem.Colors.Orange, isFavorite);
            case MenuItem.Keys.SatisIrsaliye:
                return new MenuItem(R.string.fa_file_text_o, key, R.string.satis_irsaliye, MenuItem.Colors.DarkOrange, isFavorite);
            case MenuItem.Keys.SatisTeklif:
                return new MenuItem(R.string.fa_paper_plane, key, R.string.satis_teklif, MenuItem.Colors.Yellow, isFavorite);
            case MenuItem.Keys.SatistanIade:
                return new MenuItem(R.string.fa_file_text, key, R.string.satis_iade, MenuItem.Colors.Lime, isFavorite);
            case MenuItem.Keys.HizliSatis:
                return new MenuItem(R.string.fa_shopping_basket, key, R.string.hizli_satis, MenuItem.Colors.Purple, isFavorite);
            case MenuItem.Keys.AlisFaturasi:
                return new MenuItem(R.string.fa_file_text_o, key, R.string.alis_faturasi, MenuItem.Colors.DarkTeal, isFavorite);
            case MenuItem.Keys.AlisIrsaliye:
                return new MenuItem(R.string.fa_file_text_o, key, R.string.alis_irsaliye, MenuItem.Colors.DarkCyan, isFavorite);
            // AlisIade, AlisSiparis and Register have cases here but no node in prepare's tree.
            // They reach the flat list through getAll, or come back from here when a stored
            // favourite key matches.
            case MenuItem.Keys.AlisIade:
                return new MenuItem(R.string.fa_file_text_o, key, R.string.alis_iade, MenuItem.Colors.LightAmber, isFavorite);
            case MenuItem.Keys.AlisSiparis:
                return new MenuItem(R.string.fa_file_text_o, key, R.string.alis_siparis, MenuItem.Colors.LightTeal, isFavorite);
            case MenuItem.Keys.Tahsilat:
                return new MenuItem(R.string.fa_briefcase, key, R.string.tahsilat, MenuItem.Colors.Red, isFavorite);
            case MenuItem.Keys.Odeme:
                return new MenuItem(R.string.fa_cc_visa, key, R.string.odeme, MenuItem.Colors.Green, isFavorite);
            case MenuItem.Keys.UrunBul:
                return new MenuItem(R.string.fa_search, key, R.string.urun_bul, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.Kasa:
                return new MenuItem(R.string.fa_university, key, R.string.kasa, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.TransferTalepleri:
                // This key's label comes from the depo_islemleri resource, not from a resource
                // named after the key.
                return new MenuItem(R.string.fa_truck, key, R.string.depo_islemleri, MenuItem.Colors.None, isFavorite, true);
            case MenuItem.Keys.UrunYuklemeTalebi:
                return new MenuItem(R.string.fa_ambulance, key, R.string.urun_yukleme_talebi, MenuItem.Colors.Brown, isFavorite);
            case MenuItem.Keys.UrunBosaltmaTalebi:
                return new MenuItem(R.string.fa_truck, key, R.string.urun_bosaltma_talebi, MenuItem.Colors.Amber, isFavorite);
            case MenuItem.Keys.SevkEmriYukleme:
                return new MenuItem(R.string.fa_tasks, key, R.string.sevk_emri_yukleme, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.Sayim:
                return new MenuItem(R.string.fa_list_ol, key, R.string.sayim, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.SevkIrsaliyesi:
                return new MenuItem(R.string.fa_list, key, R.string.sevk_irsaliyesi, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.Raporlar:
                return new MenuItem(R.string.fa_line_chart, key, R.string.raporlar, MenuItem.Colors.None, isFavorite, true);
            case MenuItem.Keys.Favoriler:
                return new MenuItem(R.string.fa_star, key, R.string.favorites, MenuItem.Colors.None, isFavorite, true);
            case MenuItem.Keys.KasaHareketleri:
                return new MenuItem(R.string.fa_list_alt, key, R.string.kasa_hareketleri, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.CekHareketleri:
                return new MenuItem(R.string.fa_list_alt, key, R.string.cek_hareketleri, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.StokHareketleri:
                return new MenuItem(R.string.fa_list_alt, key, R.string.stok_hareketleri, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.CariHareketleri:
                return new MenuItem(R.string.fa_list_alt, key, R.string.cari_hareketleri, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.StokListesi:
                return new MenuItem(R.string.fa_list, key, R.string.stok_listesi, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.CariListesi:
                return new MenuItem(R.string.fa_list, key, R.string.cari_listesi, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.PlasiyerGunSonu:
                return new MenuItem(R.string.fa_moon_o, key, R.string.plasiyer_gun_sonu, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.GunSonu:
                return new MenuItem(R.string.fa_moon_o, key, R.string.gun_sonu, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.KumulatifStokHareketleri:
                return new MenuItem(R.string.fa_list_alt, key, R.string.kumulatif_stok_hareketleri, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.Synchronize:
                return new MenuItem(R.string.fa_refresh, key, R.string.menu_sync, MenuItem.Colors.Pink, isFavorite);
            case MenuItem.Keys.About:
                return new MenuItem(R.string.fa_info_circle, key, R.string.menu_about, MenuItem.Colors.LightBlue, isFavorite);
            // Colors.None here falls to the lightBluePrimaryDark fallback in MenuItem.getColorRes.
            case MenuItem.Keys.Cwb:
                return new MenuItem(R.string.fa_cwb, key, R.string.cwb, MenuItem.Colors.None, isFavorite);
            case MenuItem.Keys.Ticket:
                return new MenuItem(R.string.fa_ticket, key, R.string.support, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.Settings:
                return new MenuItem(R.string.fa_gear, key, R.string.menu_settings, MenuItem.Colors.LightBlue, isFavorite);
            case MenuItem.Keys.DavetEt:
                return new MenuItem(R.string.fa_plus, key, R.string.davet_et, MenuItem.Colors.None, isFavorite);
            case MenuItem.Keys.Register:
                return new MenuItem(R.string.fa_edit, key, R.string.menu_registration, MenuItem.Colors.LightBlue, isFavorite);
            // Unknown keys return null instead of throwing, so callers must check the result
            // before using its fields.
            default:
                return null;
        }
    }
}
