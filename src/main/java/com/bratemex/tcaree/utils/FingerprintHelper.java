package com.bratemex.tcaree.utils;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.bratemex.tcaree.Notice;
import com.bratemex.tcaree.R;

/**
 * Fingerprint login: tells whether the device can be used for it and listens for a finger.
 */
public class FingerprintHelper {

    private final FingerprintManagerCompat fingerprintManager;
    private final Notice notice;
    private CancellationSignal cancellationSignal = null;

    public FingerprintHelper(Context context, Notice notice) {
        this.fingerprintManager = FingerprintManagerCompat.from(context);
        this.notice = notice;
    }

    /**
     * False, with a toast saying why, when the device has no sensor or no enrolled finger.
     */
    public boolean checkUsable() {
        if (!fingerprintManager.isHardwareDetected()) {
            notice.showLongToast(R.string.parmak_izi_okuyucu_yok);
            return false;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            notice.showLongToast(R.string.kayitli_parmak_izi_yok);
            return false;
        }
        return true;
    }

    /**
     * Listens until a finger is recognised or stopListening is called. An unknown finger only
     * shows a toast and listening goes on.
     */
    public void startListening(final Runnable onAuthenticated) {
        stopListening();
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                cancellationSignal = null;
                onAuthenticated.run();
            }

            @Override
            public void onAuthenticationFailed() {
                notice.showShortToast(R.string.parmak_izi_taninmadi);
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (cancellationSignal == signal)
                    cancellationSignal = null;
                if (errMsgId != android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_CANCELED && errString != null)
                    notice.showShortToast(errString.toString());
            }
        }, null);
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
