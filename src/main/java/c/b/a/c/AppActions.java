/*
 * Static helpers that build dialogs and intents from the passed context and start them at once,
 * keeping no state between calls. The rating dialog's submit button leads into rateApp, and the
 * promo dialog's close button writes MainActivity.dataID under the "promo" key in SharedPrefs.
 * Store, share, mail and developer-page actions are plain implicit intents, while the policy
 * dialog reads an HTML asset into a WebView. Theme choice reads the "darkmode" flag, and the
 * update check hands string resources to an update builder that runs a task.
 */
package c.b.a.c;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import c.b.a.g.SharedPrefs;

import c.d.a.a.j;

import com.galtario.suaraburungperkutut.Activity.MainActivity;
import com.galtario.suaraburungperkutut.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AppActions {
    /**
     * Close finishes the whole activity rather than only dismissing the dialog; submit opens the
     * store listing through rateApp and leaves the dialog open.
     */
    public static void showDialog(final Activity context, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // Inflated without a parent because the dialog supplies the window, so the root's own
        // layout parameters are not applied.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_rating, null);

        TextView message_dialog = (TextView) view.findViewById(R.id.message_dialog);
        RatingBar rantingBar  = (RatingBar) view.findViewById(R.id.rantingBar);
        LinearLayout submit_dialog = (LinearLayout) view.findViewById(R.id.submit_dialog);
        LinearLayout close_dialog = (LinearLayout) view.findViewById(R.id.close_dialog);

        // Set the message text
        message_dialog.setText(message);
        rantingBar.setRating(5.0f);

        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });

        submit_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp(context);
            }
        });

        alertDialogBuilder.setView(view)
                .show();
    }

    /**
     * img is loaded with Picasso, falling back to the account icon on error; the install button
     * opens dataUrl with ACTION_VIEW, which throws ActivityNotFoundException when no app handles
     * that URI, and leaves the dialog open.
     */
    public static void showPromoAds(final Activity context, String message, String img, final String dataUrl) {
        final Dialog dialog = new Dialog(context);

        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_promo, null);

        TextView message_dialog = (TextView) view.findViewById(R.id.message_promo);
        LinearLayout submit_dialog = (LinearLayout) view.findViewById(R.id.installNow);
        RoundedImageView imgPromo = (RoundedImageView) view.findViewById(R.id.imgPromo);
        LinearLayout close_dialog = (LinearLayout) view.findViewById(R.id.close_dialog);

        dialog.setContentView(view);

        message_dialog.setText(message);

        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closing records the promo id; tapping install does not change the stored
                // value.
                SharedPrefs.saveInteger("promo", MainActivity.dataID, context);
                dialog.dismiss();
            }
        });

        RequestCreator createrequest = Picasso.get().load(img);
        createrequest.error(R.drawable.ic_account_circle_black_24dp);
        createrequest.into(imgPromo, null);

        submit_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentMarket = new Intent(Intent.ACTION_VIEW);
                intentMarket.setData(Uri.parse(dataUrl));
                context.startActivity(intentMarket);
            }
        });

        // Starts from the window's current attributes so only width and height change; the
        // transparent window background leaves just the layout's own background visible.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();
    }

    /**
     * Addresses the mail to the email string resource with the package name as subject. Of the
     * activities that accept the intent, the last one whose package ends in ".gm" or whose class
     * name contains "gmail" is targeted explicitly; with no match the system resolves the intent
     * as usual.
     */
    public static void sendApp(Context context) {
        //send email to developer
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ context.getResources().getString(R.string.email) });
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getPackageName());
        intent.setType("text/plain");

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        ResolveInfo best = null;
        for(final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
        if (best != null)
            intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        // Throws ActivityNotFoundException when no activity handles a text/plain ACTION_SEND.
        context.startActivity(intent);
    }

    /**
     * The shared text is the notifshare string, a colon and the store page address built from this
     * package name, offered through a chooser titled "Share now".
     */
    public static void shareApp(Activity activity) {
        // Share app
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                activity.getResources().getString(R.string.notifshare) + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        shareIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(shareIntent, "Share now"));
    }

    /**
     * The developer page address ends with the more_app string resource, so that resource must
     * hold the store's developer id.
     */
    public static void moreApp(Context context) {
        //more apps
        String urlmore = "https://play.google.com/store/apps/developer?id=" + context.getResources().getString(R.string.more_app);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlmore));
        context.startActivity(browserIntent);
    }

    /**
     * The market: scheme needs an installed store app; when no activity handles it, the same
     * listing opens through its web address instead.
     */
    public static void rateApp(Context context) {
        //rate app to store
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Shows file/police.html from assets in a WebView inside an alert whose single button,
     * labelled with nav_exit, only dismisses it.
     */
    public static void dialogPolice(Context context) {
        //policy with html
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("PRIVACY POLICY");
        // dialog icon
        alertDialogBuilder.setIcon(R.drawable.ic_policy);

        WebView wv = new WebView(context);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setUseWideViewPort(false);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setSupportZoom(false);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setDisplayZoomControls(false);

        try {
            InputStream input = context.getAssets().open("file/police.html");
            // The buffer is sized from available() and filled by one read, then decoded with the
            // platform default charset; if opening or reading throws, the trace is printed and the
            // dialog shows an empty WebView.
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            String text = new String(buffer);
            wv.loadData(text, "text/html", "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        alertDialogBuilder.setView(wv);
        alertDialogBuilder.setPositiveButton("" + context.getResources().getString(R.string.nav_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * setTheme affects only views inflated afterwards, so this must run before the activity sets
     * its content view.
     */
    public static void getDarkMode(Context context) {
        boolean darkMode = SharedPrefs.getBoolean("darkmode", context);
        if (darkMode) {
            context.setTheme(R.style.DarkMode);
        } else {
            context.setTheme(R.style.AppTheme);
        }
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each one-letter builder field gets one string resource and l is set to null; the assignment
     * inside the parentheses stores the new j task in p before execute starts it with an empty
     * Void array.
     */
    public static void checkUpdateApp(Context context) {
        c.d.a.a.b_2 updateAppBuilder = new c.d.a.a.b_2(context);
        updateAppBuilder.h = context.getResources().getString(R.string.updatetitle);
        updateAppBuilder.i = context.getResources().getString(R.string.updatemessage);
        updateAppBuilder.l = null;
        updateAppBuilder.k = context.getResources().getString(R.string.updatebuttonnow);
        updateAppBuilder.j = context.getResources().getString(R.string.updatebuttonlater);

        updateAppBuilder.m = context.getResources().getString(R.string.noupdatetitle);
        updateAppBuilder.n = context.getResources().getString(R.string.noupdatemessage);
        // run the update check in the background
        (updateAppBuilder.p = new j(updateAppBuilder.a, Boolean.FALSE, updateAppBuilder.d, null,
                new c.d.a.a.a_2(updateAppBuilder))).execute(new Void[0]);
    }
}
