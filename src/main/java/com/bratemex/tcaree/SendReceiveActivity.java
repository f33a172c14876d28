/*
 * Offers two buttons that run a SyncTask, one sending only and one receiving only. Each runs after
 * controlLink confirms that a remote link is configured and, by default, that an internet
 * connection is available. Both tasks share one listener that plays a sound and closes the screen
 * when synchronization finishes. The static controlLink checks can also be called from other
 * screens.
 */
package com.bratemex.tcaree;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.SyncTask;

public class SendReceiveActivity extends BaseActivity {
    private final String TAG = "tcaree." + this.getClass().getSimpleName();
    private Button btnSend, btnReceive;

    /**
     * Same as the three-argument form with the internet check turned on.
     */
    public static boolean controlLink(Context context, boolean showMessage) {
        return controlLink(context, showMessage, true);
    }

    /**
     * Returns false at the first failed check, in this order: an empty remote link, then a failed
     * connection test, which runs only when checkInternetConnection is true. A toast names the
     * failed check only when showMessage is true.
     */
    public static boolean controlLink(Context context, boolean showMessage, boolean checkInternetConnection) {
        // Uzak bağlantı ayarları yapıldı mı kontrol et
        if (Settings.getRemoteLink().equals("")) {
            if (showMessage)
                Toast.makeText(context, context.getString(R.string.uzak_baglanti_ayarlari_yapilmali), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (checkInternetConnection) {
            if (!Global.CheckInternetConnection(context, true)) {
                if (showMessage)
                    Toast.makeText(context, context.getString(R.string.internet_baglantinizi_kontrol_ediniz), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private void initializeComponents() {
        btnSend = (Button) findViewById(R.id.btnSend);
        btnReceive = (Button) findViewById(R.id.btnReceive);

        // One listener serves both directions. onFinished plays the twinkle sound and finishes the
        // activity, so the screen closes after either sync.
        Global.SynchronizationListener synchronizationListener = new Global.SynchronizationListener() {
            @Override
            public void onFinished() {
                PlayMP3(R.raw.twinkle);
                finish();
            }
        };

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link and connection are checked again on every click, since either may
                // change after onCreate.
                if (controlLink(SendReceiveActivity.this, true)) {
                    SyncTask.CreateNewTask(SendReceiveActivity.this)
                            .setDialogVisible(true)
                            .setSyncType(SyncTask.SyncTypes.SendOnly)
                            .setSynchronizationListener(synchronizationListener)
                            .executeTask();
                }
            }
        });
        btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlLink(SendReceiveActivity.this, true)) {
                    SyncTask.CreateNewTask(SendReceiveActivity.this)
                            .setDialogVisible(true)
                            .setSyncType(SyncTask.SyncTypes.ReceiveOnly)
                            .setSynchronizationListener(synchronizationListener)
                            .executeTask();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_receive);

        // The result is ignored here; this call only warns with a toast on opening. The buttons
        // are wired anyway, and each click repeats its own check.
        controlLink(this, true);

        initializeComponents();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_send_recieve, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item opens the settings screen; every other item goes to the base class.
        if (id == R.id.menu_settings) {
            Global.openSettingsActivity(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
