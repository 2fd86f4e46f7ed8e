/*
 * Checks in the background whether the app's store listing shows a newer version than the
 * installed one and, if so, offers an update dialog. doInBackground scrapes the version string off
 * the listing page; onPostExecute, on the UI thread, hands it to compareVersions, which shows the
 * dialog only when the listed version is higher.
 */
package com.lge.cam.status;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.lge.cam.R;
import com.lge.cam.fota.SystemUtil;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class UpdateChecker extends AsyncTask {
  final Context context;
  String packageName;

  public UpdateChecker(Context context) {
    this.context = context;
    this.packageName = context.getPackageName();
  }

  @Override
  protected Object doInBackground(Object[] vars) {
    return this.fetchLatestVersion();
  }

  @Override
  protected void onPostExecute(Object result) {
    compareVersions((String) result);
  }

  private void showUpdateDialog(String newVersion, String oldVersion) {
    String message = context.getString(R.string.sc_update_manager_version, context.getString(R.string.sc_peer_360cam)) + "\n\n"
      + context.getString(R.string.sc_cur_version, oldVersion) + "\n"
      + context.getString(R.string.sc_update_new_version, newVersion);

    AlertDialog dialog = new AlertDialog.Builder(context)
      .setMessage(message)
      .setTitle(context.getString(R.string.sc_app_name))
      .setNegativeButton(R.string.sc_cancel, new DismissListener(this))
      .setPositiveButton(R.string.sc_update, new UpdateListener(this))
      .create();

    dialog.setOnShowListener(new UpdateDialogListener(this));

    dialog.show();
  }

  protected String fetchLatestVersion(String... vars) {
    try {
      // The base URL can be overridden with the store.url system property; the package name is
      // appended to it.
      Document doc = Jsoup.connect(System.getProperty("store.url", "https://play.google.com/store/apps/details?id=") + this.packageName).get();
      Elements versionElements = doc.select(".content");

      // Returns the trimmed text of the first .content element whose itemprop is softwareVersion;
      // no match or a network error yields null.
      for (Element element : versionElements) {
        if (element.attr("itemprop").equals("softwareVersion")) {
          return element.text().trim();
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  protected void compareVersions(String newestVersion) {
    String installedVersion = SystemUtil.getVersionName(context, packageName);
    try {
      if (newestVersion == null || installedVersion == null) {
        return;
      }

      String[] installedParts = installedVersion.split("\\.");
      String[] newestParts = newestVersion.split("\\.");

      int versionDiff = 0;
      // Parts are compared left to right up to the shorter length, and the first nonzero
      // difference decides. Example: installed 1.2.9 against 1.3.0 stops at index 1 with diff 1
      // and shows the dialog; 1.2 against 1.2.1 compares two equal parts and shows nothing.
      for (int i = 0, end = Math.min(installedParts.length, newestParts.length); i < end; i++) {
        versionDiff = Integer.parseInt(newestParts[i]) - Integer.parseInt(installedParts[i]);
      if (versionDiff != 0) {
          break;
        }
      }
      if (versionDiff > 0) {
        showUpdateDialog(newestVersion, installedVersion);
      }

      return;
    }
    catch(NumberFormatException e) {
        e.printStackTrace();
    }
  }
}
