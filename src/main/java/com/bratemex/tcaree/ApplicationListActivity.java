package com.bratemex.tcaree;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bratemex.tcaree.utils.ApplicationAdapter;
import com.bratemex.tcaree.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchable installed applications; a tap returns RESULT_OK with the package name in
 * SELECTED_PACKAGE_NAME (the Wi-Fi printing application in the settings).
 */
public class ApplicationListActivity extends BaseActivity {

    public static final String SELECTED_PACKAGE_NAME = "SELECTED_PACKAGE_NAME";

    private ApplicationAdapter adapter;

    private List<ApplicationInfo> getLaunchableApplications() {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> result = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(PackageManager.GET_META_DATA)) {
            if (pm.getLaunchIntentForPackage(info.packageName) != null)
                result.add(info);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_list);
        setTitle(R.string.uygulama_secin);

        ListView lstApplications = (ListView) findViewById(R.id.lstApplications);
        adapter = new ApplicationAdapter(this, R.layout.application_list_row, getLaunchableApplications());
        lstApplications.setAdapter(adapter);
        lstApplications.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra(SELECTED_PACKAGE_NAME, adapter.getItem(position).packageName);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
