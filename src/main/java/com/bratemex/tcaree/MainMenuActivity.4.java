package com.bratemex.tcaree;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import com.bratemex.tcaree.components.downloadmanager.DownloadManagerListener;
import com.bratemex.tcaree.components.snackbar.SnackBar;
import com.bratemex.tcaree.dialogs.InputBoxDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.BaseWindowObject;
import com.bratemex.tcaree.utils.PermissionItem;
import com.bratemex.tcaree.utils.SearchCardDialog;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.SyncTask;

/**
 * Main menu screen. It maps side-menu keys to screens. Most launchers ask Global.allowAction2 for
 * a PermissionItem and, on refusal, show that item's message as a toast instead of opening
 * anything.
 */
public class MainMenuActivity extends BaseActivity implements InputBoxDialog.Communicater, SearchCardDialog.Communicater, BaseWindowObject.NFCCommunicater {

    // Opens the screen for the selected menu key and closes the side menu
    private void menuItemClicked(String item) {
        // A null item would throw NullPointerException from the string switch. An unknown key
        // matches no case, so nothing opens and the side menu stays open. In every case the screen
        // is launched first and the menu is closed afterwards, even when the launch is refused.
        switch (item) {
            case "satis_faturasi":
                SatisFaturasi_Clicked();
                closeLeftMenu();
                break;
            case "satis_siparisi":
                SatisSiparisi_Clicked();
                closeLeftMenu();
                break;
            case "satistan_iade":
                SatistanIade_Clicked();
                closeLeftMenu();
                break;
            case "tahsilat":
                Tahsilat_Clicked();
                closeLeftMenu();
                break;
            case "odeme":
                Odeme_Clicked();
                closeLeftMenu();
                break;
            case "satis_teklif":
                SatisTeklifi_Clicked();
                closeLeftMenu();
                break;
            case "satis_irsaliye":
                SatisIrsaliye_Clicked();
                closeLeftMenu();
                break;
            case "alis_faturasi":
                AlisFaturasi_Clicked();
                closeLeftMenu();
                break;
            case "alis_irsaliye":
                AlisIrsaliye_Clicked();
                closeLeftMenu();
                break;
            case "alis_iade":
                AlisIade_Clicked();
                closeLeftMenu();
                break;
            case "alis_siparis":
                AlisSiparis_Clicked();
                closeLeftMenu();
                break;
            case "urun_bul":
                UrunBul_Clicked();
                closeLeftMenu();
                break;
            case "stok_tanim":
                StokTanim_Clicked();
                closeLeftMenu();
                break;
            case "cwb":
                Cwb_Clicked();
                closeLeftMenu();
                break;
            case "davet_et":
                DavetEt_Clicked();
                closeLeftMenu();
                break;
            case "cari_tanim":
                CariTanim_Clicked();
                closeLeftMenu();
                break;
            case "stok_grup":
                StokGrup_Clicked();
                closeLeftMenu();
                break;
            case "cari_grup":
                CariGrup_Clicked();
                closeLeftMenu();
                break;
            case "cari_lokasyon":
                CariLokasyonGuncelle_Clicked();
                closeLeftMenu();
                break;
            case "sayim":
                Sayim_Clicked();
                closeLeftMenu();
                break;
            case "sevk_emri_yukleme":
                SevkEmriYukleme_Clicked();
                closeLeftMenu();
                break;
            case "sevk_irsaliyesi":
                SevkIrsaliyesi_Clicked();
                closeLeftMenu();
                break;
            case "hizli_satis":
                HizliSatis_Clicked();
                closeLeftMenu();
                break;
            case "kasa":
                Kasa_Clicked();
                closeLeftMenu();
                break;
            case "urun_yukleme_talebi":
                UrunYuklemeTalebi_Clicked();
                closeLeftMenu();
                break;
            case "urun_bosaltma_talebi":
                UrunBosaltmaTalebi_Clicked();
                closeLeftMenu();
                break;
            case "kasa_hareketleri":
                KasaHareketleri_Clicked();
                closeLeftMenu();
                break;
            case "cek_hareketleri":
                CekHareketleri_Clicked();
                closeLeftMenu();
                break;
            case "stok_hareketleri":
                StokHareketleri_Clicked();
                closeLeftMenu();
                break;
            case "cari_hareketleri":
                CariHareketleri_Clicked();
                closeLeftMenu();
                break;
            case "stok_listesi":
                StokListesi_Clicked();
                closeLeftMenu();
                break;
            case "cari_listesi":
                CariListesi_Clicked();
                closeLeftMenu();
                break;
            case "plasiyer_gun_sonu":
                PlasiyerGunSonu_Clicked();
                closeLeftMenu();
                break;
            // The key is matched literally as "gun_sone". The menu entry must send this exact text
            // or the tap is ignored.
            case "gun_sone":
                GunSonu_Clicked();
                closeLeftMenu();
                break;
            case "kumulatif_stok_hareketleri":
                KumulatifStokHareketleri_Clicked();
                closeLeftMenu();
                break;
            case "synchronize":
                Synchronize_Clicked();
                closeLeftMenu();
                break;
            // Settings, registration, about and ticket screens open with no permission or shift
            // check here.
            case "settings":
                Global.openSettingsActivity(this);
                closeLeftMenu();
                break;
            case "register":
                Global.openRegistrationActivity(this);
                closeLeftMenu();
                break;
            case "about":
                Global.openAboutActivity(this);
                closeLeftMenu();
                break;
            case "ticket":
                Global.openTicketActivity(this);
                closeLeftMenu();
                break;
        }
    }

    /**
     * The three paths are exclusive and checked in this order. With send-receive on, the dedicated
     * screen opens and no background sync runs. An empty company code only shows a toast.
     * Otherwise a sync task runs, and only if controlLink returns true.
     */
    private void Synchronize_Clicked() {
        if (Settings.getSendReceiveOn())
            Global.openSendReceiveActivity(this);
        else if (Settings.getCompanyCode().isEmpty())
            notice.showShortToast(R.string.bu_ekrani_kullanma_yetkiniz_yoktur);
        else if (SendReceiveActivity.controlLink(MainMenuActivity.this, true, false)) {
            // The sync runs with a visible dialog and SendReceive type, and only changed images
            // are requested.
            SyncTask.CreateNewTask(this)
                    .setDialogVisible(true)
                    .setImagesDownloadType(SyncTask.ImagesDownloadTypes.OnlyChanges)
                    .setImageDownloadManagerListener(new DownloadManagerListener() {
                        // The image download listener only logs start, finish and completion.
                        // Pause, rebuild, lost connection and progress events are ignored.
                        @Override
                        public void OnDownloadStarted(long taskId) {
                            Log.i(TAG, "Download Started Task ID: " + taskId);
                        }

                        @Override
                        public void OnDownloadPaused(long taskId) {

                        }

                        @Override
                        public void OnDownloadFinished(long taskId) {
                            Log.i(TAG, "Download Finished Task ID: " + taskId);
                        }

                        @Override
                        public void OnDownloadRebuildStart(long taskId) {

                        }

                        @Override
                        public void OnDownloadRebuildFinished(long taskId) {

                        }

                        @Override
                        public void connectionLost(long taskId) {

                        }

                        @Override
                        public void onDownloadProcess(long taskId, double percent, long downloadedLength) {

                        }

                        @Override
                        public void OnDownloadCompleted(long taskId) {
                            Log.i(TAG, "Download Completed Task ID: " + taskId);
                        }
                    })
                    .setSyncType(SyncTask.SyncTypes.SendReceive)
                    .setSynchronizationListener(new Global.SynchronizationListener() {
                        @Override
                        public void onFinished() {
                            // Parameters are reloaded before the route list and favourite menu are
                            // rebuilt, so both are built after the reload. The sound and
                            // Vibrate(500) signal that sync has finished.
                            Global.loadParameters();
                            refreshRotaList();
                            loadFavoriMenu();
                            PlayMP3(R.raw.twinkle);
                            Vibrate(500);
                        }
                    })

                    .executeTask();
        }
    }

    /**
     * Sale and purchase document launchers share one pattern: permission first, then isShiftOK.
     * When isShiftOK is false, nothing starts and this method shows no message of its own.
     */
    private void SatisFaturasi_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenSalesActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                // OrderActivity serves every sale and purchase document in this class. "BelgeTuru"
                // is the only difference between these launchers, so each must pass its own
                // document type.
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.SatisFaturasi.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else
            notice.showShortToast(pi.getMessage());

    }


    private void SatisSiparisi_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenOrderActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.SatisSiparis.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    private void SatistanIade_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenReturnFromSale);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.SatisIade.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    private void SatisTeklifi_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenSalesOffer);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.SatisTeklifi.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);

                // This uses this instead of MainMenuActivity.this. Here both refer to the same
                // activity instance.
                this.startActivity(intent);
            }
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    private void SatisIrsaliye_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenSalesDispatch);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.SatisIrsaliye.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else
            notice.showShortToast(pi.getMessage());
    }

    /**
     * Purchase invoice. The rules and the "BelgeTuru" key are the same as for sales.
     */
    private void AlisFaturasi_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenBuyingActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.AlisFatura.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    private void AlisIrsaliye_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenPurchaseDispatch);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.AlisIrsaliye.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    private void AlisIade_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenPurchaseRefundActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.AlisIade.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else
            notice.showShortToast(pi.getMessage());
    }

    private void AlisSiparis_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenPurchaseOrderActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.AlisSiparisi.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else
            notice.showShortToast(pi.getMessage());
    }

    /**
     * Payment and collection both open PaymentActivity. "OdemeHareketTipi" alone tells them apart.
     */
    private void Odeme_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenPaymentActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("OdemeHareketTipi", Global.OdemeHareketTipi.Odeme.getValue());
                Intent intent = new Intent(MainMenuActivity.this, PaymentActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else
            notice.showShortToast(pi.getMessage());
    }

    /**
     * Collection requires the collecting permission and an open shift, just as payment does.
     */
    private void Tahsilat_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenCollectingActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("OdemeHareketTipi", Global.OdemeHareketTipi.Tahsilat.getValue());
                Intent intent = new Intent(MainMenuActivity.this, PaymentActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    /**
     * Product lookup has no permission or shift check. It opens the definition screen with
     * ScreenType set to ReadOnly.
     */
    private void UrunBul_Clicked() {
        Intent intent = new Intent(MainMenuActivity.this, ProductDefinitionActivity.class);
        intent.putExtra("ScreenType", Global.ScreenStatus.ReadOnly.getValue());
        MainMenuActivity.this.startActivity(intent);
    }

    /**
     * Location update checks permission only and does not need an open shift.
     */
    private void CariLokasyonGuncelle_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenCustomerLocationSetterActivity);
        if (pi.getAllow()) {
            Intent intent = new Intent(this, CustomerLocationSetterActivity.class);
            this.startActivity(intent);
        } else
            notice.showShortToast(pi.getMessage());
    }

    /**
     * Stock definition checks permission only. The bundle is empty, so it adds no extras.
     */
    private void StokTanim_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenStockActivity);
        if (pi.getAllow()) {
            Bundle bundle = new Bundle();

            Intent intent = new Intent(MainMenuActivity.this, ProductListActivity.class);
            intent.putExtras(bundle);
            MainMenuActivity.this.startActivity(intent);
        } else
            notice.showShortToast(pi.getMessage());
    }

    /**
     * This screen opens with no permission or shift check.
     */
    private void Cwb_Clicked() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(MainMenuActivity.this, com.bratemex.tcaree.CwbBrowserActu131vity.class);
        intent.putExtras(bundle);
        MainMenuActivity.this.startActivity(intent);
    }

    /**
     * The invite screen opens with no checks and no extras.
     */
    private void DavetEt_Clicked() {
        Intent intent = new Intent(MainMenuActivity.this, DavetEtActivity.class);
        MainMenuActivity.this.startActivity(intent);
    }

    /**
     * Customer definition checks permission only, with no shift check.
     */
    private void CariTanim_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenCustomerActivity);
        if (pi.getAllow()) {
            Bundle bundle = new Bundle();

            Intent intent = new Intent(MainMenuActivity.this, com.bratemex.tcaree.CustomerListActivity.class);
            intent.putExtras(bundle);
            MainMenuActivity.this.startActivity(intent);
        } else
            notice.showShortToast(pi.getMessage());
    }

    /**
     * Stock and customer groups share GroupListActivity. "Tip" selects which definition type is
     * listed.
     */
    private void StokGrup_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenStockGroupActivity);
        if (pi.getAllow()) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(MainMenuActivity.this, GroupListActivity.class);
            bundle.putInt("Tip", Global.DefinitionTypes.Stok.getValue());
            intent.putExtras(bundle);
            MainMenuActivity.this.startActivity(intent);
        } else
            notice.showShortToast(pi.getMessage());


    }

    /**
     * Same as stock groups, but "Tip" is set to Cari.
     */
    private void CariGrup_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenCustomerGroupActivity);
        if (pi.getAllow()) {
            Bundle bundle = new Bundle();

            Intent intent = new Intent(MainMenuActivity.this, GroupListActivity.class);
            bundle.putInt("Tip", Global.DefinitionTypes.Cari.getValue());
            intent.putExtras(bundle);

            MainMenuActivity.this.startActivity(intent);
        } else
            notice.showShortToast(pi.getMessage());
    }

    /**
     * Counting requires both permission and an open shift.
     */
    private void Sayim_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenCountActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Intent intent = new Intent(MainMenuActivity.this, CountActivity.class);
                MainMenuActivity.this.startActivity(intent);
            }
        } else
            notice.showShortToast(pi.getMessage());
    }

    /**
     * The cash definition screen requires both permission and an open shift.
     */
    private void Kasa_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenCash);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Intent intent1 = new Intent(MainMenuActivity.this, CashDefinitionActivity.class);
                MainMenuActivity.this.startActivity(intent1);
            }
        } else
            notice.showShortToast(pi.getMessage());
    }

    /**
     * Loading order requires both permission and an open shift.
     */
    private void SevkEmriYukleme_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenLoadingOrder);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Intent intent = new Intent(MainMenuActivity.this, LoadingOrderActivity.class);
                MainMenuActivity.this.startActivity(intent);
            }
        } else
            notice.showShortToast(pi.getMessage());
    }

    /**
     * Loading request, unloading request and dispatch all open RequestStockTransferActivity. They
     * differ only by the "ScrrenType" value. The key is spelled as it stands and must match what
     * that screen reads. None of the three checks the shift.
     */
    private void UrunYuklemeTalebi_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.AllowStockLoadingRequest);
        if (pi.getAllow()) {
            Bundle bundle = new Bundle();
            bundle.putInt("ScrrenType", Global.EkranTipleri.DepoYuklemeTalebi.getValue());
            Intent intent = new Intent(MainMenuActivity.this, RequestStockTransferActivity.class);
            intent.putExtras(bundle);
            MainMenuActivity.this.startActivity(intent);
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    private void UrunBosaltmaTalebi_Clicked() {
        // The unloading request checks its own permission code, separate from the loading request.
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.AllowStockUnLoadingRequest);
        if (pi.getAllow()) {
            Bundle bundle = new Bundle();
            bundle.putInt("ScrrenType", Global.EkranTipleri.DepoBosaltmaTalebi.getValue());
            Intent intent = new Intent(MainMenuActivity.this, RequestStockTransferActivity.class);
            intent.putExtras(bundle);
            MainMenuActivity.this.startActivity(intent);
        } else
            notice.showShortToast(pi.getMessage());

    }

    /**
     * Dispatch uses the same screen and key with the SevkIrsaliyesi type.
     */
    private void SevkIrsaliyesi_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenDispatch);
        if (pi.getAllow()) {
            Bundle bundle = new Bundle();
            bundle.putInt("ScrrenType", Global.EkranTipleri.SevkIrsaliyesi.getValue());
            Intent intent = new Intent(MainMenuActivity.this, RequestStockTransferActivity.class);
            intent.putExtras(bundle);
            MainMenuActivity.this.startActivity(intent);
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    /**
     * Quick sale checks in this order: permission, default retail customer, default cash, then
     * shift. Only the first failing check reports.
     */
    private void HizliSatis_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenRetailSaleActivity);
        if (pi.getAllow()) {
            // With no default retail customer, the sale does not open. The alert's action opens
            // settings so the customer can be chosen.
            if (Settings.getDefaultRetailSaleCustomer().isEmpty()) {
                new SnackBar.Builder(MainMenuActivity.this)
                        .withMessageId(R.string.retail_sale_customer_not_selected)
                        .withActionMessageId(R.string.ayarlari_ac)
                        .withStyle(SnackBar.Style.ALERT)
                        .withDuration((short) 0).withOnClickListener(
                        new SnackBar.OnMessageClickListener() {
                            @Override
                            public void onMessageClick(Parcelable token) {
                                Global.openSettingsActivity(MainMenuActivity.this);
                            }
                        }).show();
            } else if (!Global.allowAction(Global.ActionCodes.AllowShowEditCenterCash) && Settings.getDefaultRetailSaleCash().isEmpty()) {
                // The cash requirement applies only to users without AllowShowEditCenterCash.
                // Those users must have a default retail cash set. Users with that permission skip
                // this check. This check uses allowAction, which returns a plain boolean, rather
                // than allowAction2.
                new SnackBar.Builder(MainMenuActivity.this)
                        .withMessageId(R.string.retail_sale_main_cash_not_permitted)
                        .withActionMessageId(R.string.ayarlari_ac)
                        .withStyle(SnackBar.Style.ALERT)
                        .withDuration((short) 0).withOnClickListener(
                        new SnackBar.OnMessageClickListener() {
                            @Override
                            public void onMessageClick(Parcelable token) {
                                Global.openSettingsActivity(MainMenuActivity.this);
                            }
                        }).show();
            } else {
                // The shift check comes last, so it runs only once the customer and cash settings
                // pass.
                if (isShiftOK()) {
                    Intent intent = new Intent(MainMenuActivity.this, RetailSaleActivity.class);
                    MainMenuActivity.this.startActivity(intent);
                }
            }
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

}
