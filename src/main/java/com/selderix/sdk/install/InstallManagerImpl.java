/*
 * Starts package installs and uninstalls through one of two device APIs, chosen by SDK level, and
 * reports each outcome later to an InstallApkListener. On API 23 and below, a lazily created
 * ApplicationManager takes the request and an OnFinishObserver is registered after it has been
 * issued. Above API 23, a new DeviceManager is created per call and receives a binder observer
 * stub together with the request. On every path the result is logged and mapped to a message
 * before the listener is called. If that first listener call throws, the listener is called once
 * more with code -1000.
 */
package com.selderix.sdk.install;

import android.content.Context;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.device.DeviceManager;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import com.udroid.content.pm.ApplicationManager;
import com.udroid.content.pm.OnFinishObserver;
import com.selderix.file.logfile;
import com.selderix.sdk.install.listener.InstallApkListener;
import com.selderix.sdk.install.utils.InstallAppCodeConstant;

public class InstallManagerImpl {
    private static final String TAG = InstallManagerImpl.class.getSimpleName();

    /**
     * Static, so every instance shares it, and each constructor call overwrites it, including
     * calls made outside getInstance.
     */
    private static Context mContext;
    /**
     * Public singleton slot that getInstance fills on its first call.
     */
    public static InstallManagerImpl mSystemManager = null;
    /**
     * Created by the first install or uninstall that takes the API 23-or-lower path, then reused
     * by later calls on this instance.
     */
    ApplicationManager am = null;

    /**
     * Only the first call builds the instance; later calls return that instance and ignore their
     * context argument.
     */
    public static InstallManagerImpl getInstance(Context context) {
        if (mSystemManager == null) {
            mSystemManager = new InstallManagerImpl(context);
        }
        return mSystemManager;
    }

    public InstallManagerImpl(Context context) {
        mContext = context;
    }

    /**
     * Returns once the install has been started, not when it has finished. An exception thrown
     * while starting is printed below and rethrown to the caller, and the observer is then never called.
     */
    public void install(String apkPath, final InstallApkListener observer) throws Exception {
        logfile.printLog(TAG + "===install, apkPath: " + apkPath);
        try {
            // True on API 23 and on every older level, which are all served by ApplicationManager.
            boolean isAndroid6 = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
            if (isAndroid6) {
                if (am == null) {
                    am = new ApplicationManager(mContext);
                }
                // The flag 2 is passed on unchanged; the outcome arrives later through the
                // observer registered next.
                am.installPackage(mContext, apkPath, 2);
                // Registered after installPackage has been issued. Its packageDeleted branch only
                // logs, so an install reaches the listener only through packageInstalled.
                am.setOnInstalledPackaged(new OnFinishObserver() {
                    @Override
                    public void packageInstalled(String packageName, int returnCode) {
                        logfile.printLog(TAG + "===packageInstalled, packageName："
                                + packageName + ", returnCode: " + returnCode);
                        try {
                            // returnRspMsg turns the platform return code into the text handed to
                            // the listener together with the raw code.
                            observer.onInstallFinished(packageName, returnCode,
                                    InstallAppCodeConstant.returnRspMsg(returnCode));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "packageInstalled："+e.getMessage());
                            // Second listener call, made only when the first one threw; an
                            // exception from this call is not caught here.
                            observer.onInstallFinished(packageName, -1000,
                                    "Install Failed:"+e.getMessage());
                        }
                    }

                    @Override
                    public void packageDeleted(String packageName, int returnCode) {
                        logfile.printLog(TAG + "===packageDeleted, packageName: "
                                + packageName + ", returnCode: " + returnCode);
                    }
                });
            } else {
                DeviceManager deviceManager = new DeviceManager();
                // The replace flag is fixed to true on this path.
                boolean isReplace = true;
                // The observer travels with the request itself, so this path has no separate
                // registration step after the call.
                deviceManager.installApplication(apkPath, isReplace, new IPackageInstallObserver.Stub() {
                    @Override
                    public void packageInstalled(String packageName, int returnCode) throws RemoteException {
                        logfile.printLog(TAG + "===packageInstalled, packageName："
                                + packageName + ", returnCode: " + returnCode);
                        try {
                            observer.onInstallFinished(packageName, returnCode, InstallAppCodeConstant.returnRspMsg(returnCode));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "packageInstalled："+e.getMessage());
                            observer.onInstallFinished(packageName, -1000,
                                    "Install failed:"+e.getMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Works like install: it returns once removal has been requested, and the listener learns the
     * result later. Errors while starting are printed and rethrown, and in that case no callback
     * follows.
     */
    public void uninstall(String packageName, final InstallApkListener observer) throws Exception {
        logfile.printLog(TAG + "===uninstall, packageName: " + packageName);
        try {
            boolean isAndroid6 = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
            if (isAndroid6) {
                if (am == null) {
                    am = new ApplicationManager(mContext);
                }
                // The flag 1 is passed on unchanged; the observer registered next carries the
                // result.
                am.deletePackage(packageName, 1);
                // On this path packageInstalled only logs, and the listener is driven from
                // packageDeleted.
                am.setOnInstalledPackaged(new OnFinishObserver() {
                    @Override
                    public void packageInstalled(String packageName, int returnCode) {
                        logfile.printLog(TAG + "===packageInstalled, packageName："
                                + packageName + ", returnCode: " + returnCode);
                    }

                    @Override
                    public void packageDeleted(String packageName, int returnCode) {
                        logfile.printLog(TAG + "===packageDeleted, packageName: "
                                + packageName + ", returnCode: " + returnCode);
                        try {
                            // Only returnCode 1 is reported as success. For example, 0 or a
                            // negative code yields "Uninstall failed", while the raw code is still
                            // passed along.
                            observer.onUnInstallFinished(packageName, returnCode,
                                    returnCode == 1 ? "Uninstall successfully" : "Uninstall failed");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "packageInstalled："+e.getMessage());
                            observer.onUnInstallFinished(packageName, -1000,
                                    "Uninstall Failed:"+e.getMessage());
                        }
                    }
                });
            } else {

                DeviceManager deviceManager = new DeviceManager();
                // The boolean false is passed as-is, and the stub reports with the same rule that
                // 1 means success, as the older path does.
                deviceManager.uninstallApplication(packageName, false, new IPackageDeleteObserver.Stub() {
                    @Override
                    public void packageDeleted(String packageName, int returnCode) throws RemoteException {
                        logfile.printLog(TAG + "===packageDeleted, packageName: "
                                + packageName + ", returnCode: " + returnCode);
                        try {
                            observer.onUnInstallFinished(packageName, returnCode,
                                    returnCode == 1 ? "Uninstall successfully" : "Uninstall failed");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "packageInstalled："+e.getMessage());
                            observer.onUnInstallFinished(packageName, -1000,
                                    "Uninlstall failed:"+e.getMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
