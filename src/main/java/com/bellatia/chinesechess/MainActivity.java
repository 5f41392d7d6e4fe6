/*
 * Hosts a Chinese chess game screen that switches between a menu panel and a board panel, with a
 * settings drawer, banner ads and level selection. onCreate applies first-run theme defaults,
 * window flags, view wiring and the drawer menu, and it stores the activity and board view in
 * static fields. The static result dialog and the level sheet reach the board through those static
 * fields, so onCreate must run before either is used. onStop writes the AI level, side to move and
 * board to a private file.
 */
package com.bellatia.chinesechess;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import base.settings.helper.ViewHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import shared.ui.DismissListener;
import shared.ui.DrawerCallback;
import shared.ui.ExitClickListener;
import shared.ui.GameFragment;
import shared.ui.IconRes;
import shared.ui.ItemCallback;
import shared.ui.StringRes;
import shared.ui.adapter.MenuAdapter;
import shared.ui.model.MenuItem;
import ui.sheet.ActionSheet;
import shared.ui.widget.dialog.AlertDialog;

public class MainActivity extends Activity implements View.OnClickListener {
        /**
         * Set in onCreate and read by the static dialog code and the ad callback, so it holds the
         * most recently created instance.
         */
        public static Activity currentActivity;
        public DrawerLayout drawerLayout;
        public LinearLayout menuLayout;
        public Button levelOneButton;
        public Button levelTwoButton;
        public Button levelThreeButton;
        public int level = 0;
        public RelativeLayout gameLayout;
        /**
         * Stays null until the banner's onAdLoaded callback creates and loads it.
         */
        public InterstitialAd interstitialAd;

        @Override
        public void onBackPressed() {
                // Back presses are handled in a fixed order: an open drawer is closed first, then
                // a visible game returns to the menu, and only from the menu does the app offer to
                // exit.
                if(drawerLayout.isDrawerOpen(Gravity.START)){
                        drawerLayout.closeDrawers();
                }else{
                        if(gameLayout.getVisibility() == View.VISIBLE){
                               // Going back from the board keeps the game and reveals the resume
                               // button, so the player can return to the same position.
                               showLayout(menuLayout);
                                findViewById(R.id.btResume).setVisibility(View.VISIBLE);
                        }else{
                                Activity activity = MainActivity.currentActivity;
                                // With exit confirmation turned off in settings, the activity
                                // finishes at once without a dialog.
                                if(ViewHelper.isExitConfirmEnabled(activity)){
                                        AlertDialog exitDialog = new AlertDialog(activity);
                                        exitDialog.dontShowAgainListener = new DismissListener(activity);
                                        exitDialog.dontShowAgainText = activity.getString(StringRes.dontShowThisAgain);
                                        exitDialog.show();
                                        exitDialog.showError(activity.getString(StringRes.confirmExitMessage), activity.getString(StringRes.cancel), activity.getString(StringRes.ok), new ExitClickListener(activity));
                                        Button dontShowAgainButton = exitDialog.dontShowAgainButton;
                                        // The don't-show-again button is made visible only when it
                                        // exists and is GONE, so the user can turn the
                                        // confirmation off from this dialog.
                                        if(dontShowAgainButton != null && dontShowAgainButton.getVisibility() == View.GONE){
                                                dontShowAgainButton.setVisibility(View.VISIBLE);
                                        }
                                }else{
                                        activity.finish();
                                }
                        }
                }
        }


        @Override
        public void onClick(View view) {
                switch (view.getId()){
                        // There is no break, so a new game falls through to the resume case and
                        // the board layout is shown after the reset.
                        case R.id.btNew:
                                chessboardView.newGame();
                        case R.id.btResume:
                                showLayout(gameLayout);
                                break;
                        // Each level button only opens a confirmation sheet; the level changes
                        // only if the user confirms.
                        case R.id.btLevel1:
                                changeLevel(1);
                                break;
                        case R.id.btLevel2:
                                changeLevel(2);
                                break;

                        case R.id.btLevel3:
                                changeLevel(3);
                                break;
                        case R.id.btSettings:{
                                // Opening settings without a start-gravity drawer fails in
                                // openDrawer with a clear IllegalArgumentException instead of a
                                // null dereference further on.
                                drawerLayout.openDrawer(Gravity.START);
                                break;
                        }
                }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                currentActivity = this;
                // A stored theme of 0 is treated as a first run: theme 1 and a dark brown color
                // are saved as both the current and the default app color.
                if(ViewHelper.getAppTheme(MainActivity.this) == 0){
                        ViewHelper.saveInt(this, "appTheme", 1);
                        int color = Color.parseColor("#3c3327");
                        ViewHelper.saveInt(this, "appColor", color);
                        ViewHelper.saveInt(this, "appDefaultColor", color);
                }
                // The full-screen flag must be set before setContentView so that it applies to the
                // window the layout is inflated into.
                if(ViewHelper.isFullScreen(this)){
                        getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // A light theme gets a white status bar, and on Android M and later the
                        // light-status-bar flag switches the icons to dark so they stay visible;
                        // other themes tint the bar with the saved app color.
                        if(ViewHelper.isLightTheme(this)){
                                window.setStatusBarColor(Color.WHITE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                                }
                        }else{
                                window.setStatusBarColor(ViewHelper.getAppColor(this));
                        }
                }
                setContentView(R.layout.activity_main);
                drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
                menuLayout = (LinearLayout) findViewById(R.id.layoutMenu);
                gameLayout = (RelativeLayout) findViewById(R.id.layoutGame);
                levelOneButton = (Button) findViewById(R.id.btLevel1);
                levelTwoButton = (Button) findViewById(R.id.btLevel2);
                levelThreeButton = (Button) findViewById(R.id.btLevel3);
                // The board is stored in a static field so that the static showResultDialog can
                // start a new game without an instance.
                chessboardView = (ChessboardView) findViewById(R.id.chessboardView);
                TextView textView = (TextView) findViewById(R.id.tvInfo);
                chessboardView.setInfoTextview(textView);
                findViewById(R.id.btNew).setOnClickListener(this);
                findViewById(R.id.btResume).setOnClickListener(this);
                findViewById(R.id.btSettings).setOnClickListener(this);
                levelOneButton.setOnClickListener(this);
                levelTwoButton.setOnClickListener(this);
                levelThreeButton.setOnClickListener(this);
                View leftLayout = findViewById(R.id.layoutLeft);
                View header = findViewById(R.id.header);
                DrawerCallback drawerCallback = new DrawerCallback() {
                };

                ItemCallback itemCallback = new ItemCallback() {
                };
                ViewHelper.setupDrawer(MainActivity.this, leftLayout);
                ArrayList<MenuItem> menuItems = new ArrayList<>();
                // Rows with icon 0 serve as section headers (app name and developer section); the
                // full-screen and confirm-exit rows are toggles whose last argument is the current
                // saved setting.
                menuItems.add(new MenuItem(0, ViewHelper.getAppName(this), "", true, false, false, false));
                menuItems.add(new MenuItem(IconRes.ic_heart, getString(StringRes.selectTheme), "", false, false, false, false));
                menuItems.add(new MenuItem(IconRes.ic_color, getString(StringRes.selectColor), "", false, false, false, false));
                menuItems.add(new MenuItem(IconRes.ic_expand, getString(StringRes.fullScreen), "", false, false, true, ViewHelper.isFullScreen(this)));
                menuItems.add(new MenuItem(IconRes.ic_power, getString(StringRes.confirmExit), "", false, false, true, ViewHelper.isExitConfirmEnabled(this)));
                menuItems.add(new MenuItem(IconRes.ic_star, getString(StringRes.rateApp), "", false, false, false, false));
                menuItems.add(new MenuItem(IconRes.ic_share, getString(StringRes.shareApp), "", false, false, false, false));
                menuItems.add(new MenuItem(0, getString(StringRes.fromDeveloper), "", true, false, false, false));
                menuItems.add(new MenuItem(IconRes.ic_download, getString(StringRes.moreApps), "", false, false, false, false));
                menuItems.add(new MenuItem(IconRes.ic_email, getString(StringRes.contactUs), "", false, false, false, false));
                MenuAdapter adapter = new MenuAdapter(this, menuItems);
                // The list view is looked up by its resource name, not by an R.id constant.
                ListView listView = (ListView) leftLayout.findViewById(getResources().getIdentifier("lvLeft", "id", getPackageName()));
                listView.setAdapter(adapter);
                // The item click listener gets the menu list, the adapter and the drawer views, so
                // one handler serves every drawer row.
                listView.setOnItemClickListener(new GameFragment(itemCallback, menuItems, adapter,MainActivity.this, header, leftLayout, drawerCallback, "ExampleDev"));

        }

        @Override
        public void onResume() {
                AdView adView = (AdView)findViewById(R.id.adView);
                // The anonymous listener captures adView, which works because the local variable
                // is never reassigned.
                AdListener adListener = new AdListener()
                {
                        // Shows the banner and loads an interstitial ad
                        @Override
                        public void onAdLoaded()
                        {
                                adView.setVisibility(View.VISIBLE);
                                // A new interstitial is created and loaded each time the banner
                                // reports a load, replacing any earlier one.
                                interstitialAd = new InterstitialAd(currentActivity);
                                interstitialAd.setAdUnitId(getString(R.string.adsIdInterstitial));
                                interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                };
                // The Mobile Ads SDK is initialized on every resume, before the banner request is
                // sent.
                MobileAds.initialize(currentActivity);
                adView.loadAd(new AdRequest.Builder().build());
                adView.setAdListener(adListener);
                super.onResume();
        }

        @Override
        public void onStop() {
                super.onStop();
                // Persist the game state
                try {
                        // The file is written in this order: int AI level, int side to move, then
                        // the board's own serialized data. Any reader must use the same order.
                        FileOutputStream fileStream = chessboardView.context.openFileOutput("bundledata.txt", Context.MODE_PRIVATE);
                        DataOutputStream dataStream = new DataOutputStream(fileStream);
                        dataStream.writeInt(chessboardView.aiLevel);
                        dataStream.writeInt(chessboardView.sideToMove);
                        chessboardView.gameBoard.write(dataStream);
                        dataStream.close();
                        fileStream.close();
                } catch (FileNotFoundException exception) {
                        exception.printStackTrace();
                } catch (IOException exception) {
                        exception.printStackTrace();
                }
        }
        public static void showResultDialog(boolean isWin) {
                // The lost message is the default, and it is replaced only when isWin is true.
                String textToShow = currentActivity.getString(R.string.textviewNotificationLost);
                if (isWin) {
                        textToShow = currentActivity.getString(R.string.textviewNotificationWin);
                }
                AlertDialog notifyDialog = new AlertDialog(currentActivity);
                notifyDialog.show();
                // The dialog's confirm button starts a new game on the shared board and closes the
                // dialog. notifyDialog can be used inside the listener because it is never
                // reassigned.
                notifyDialog.showError(textToShow, currentActivity.getString(R.string.details), currentActivity.getString(R.string.buttonNewGame), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                chessboardView.newGame();
                                notifyDialog.dialog.dismiss();
                        }
                });
        }

        /**
         * Only the two known panels are handled, and any other view is ignored. INVISIBLE rather
         * than GONE keeps the hidden panel's space in the layout.
         */
        public void showLayout(View view){
                if(view == gameLayout){
                        menuLayout.setVisibility(View.INVISIBLE);
                        gameLayout.setVisibility(View.VISIBLE);
                }else  if(view == menuLayout){
                        menuLayout.setVisibility(View.VISIBLE);
                        gameLayout.setVisibility(View.INVISIBLE);
                }
        }

        /**
         * Maps the menu level to an AI strength and marks the chosen button with the option_2
         * background, which happens only after the user confirms in the sheet.
         */
        public final void changeLevel(final int newLevel) {
                ActionSheet changeLevelDialog = new ActionSheet(currentActivity);
                changeLevelDialog.addTitle(getString(R.string.textviewConfirmChangeLevel));
                changeLevelDialog.addOkButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                                // The board is reset before the switch, so any confirmation, even
                                // with an unknown level, ends the current game.
                                chessboardView.newGame();
                                switch (newLevel) {
                                        // Menu levels map to AI levels by adding 2. For example,
                                        // changeLevel(2) sets AI level 4, gives button one
                                        // option_1 and button two option_2, then breaks out so the
                                        // line after the switch resets button three to option_1.
                                        case 1:
                                                chessboardView.setAILevel(3);
                                                levelOneButton.setBackgroundResource(R.drawable.chinesechess_bg_bt_option_2);
                                                levelTwoButton.setBackgroundResource(R.drawable.chinesechess_bg_bt_option_1);

                                                break;
                                        case 2:
                                                chessboardView.setAILevel(4);
                                                levelOneButton.setBackgroundResource(R.drawable.chinesechess_bg_bt_option_1);
                                                levelTwoButton.setBackgroundResource(R.drawable.chinesechess_bg_bt_option_2);

                                                break;

                                        // Level 3 sets the third button itself and returns,
                                        // skipping the reset after the switch that would undo its
                                        // highlight.
                                        case 3:
                                                chessboardView.setAILevel(5);
                                                levelOneButton.setBackgroundResource(R.drawable.chinesechess_bg_bt_option_1);
                                                levelTwoButton.setBackgroundResource(R.drawable.chinesechess_bg_bt_option_1);

                                                levelThreeButton.setBackgroundResource(R.drawable.chinesechess_bg_bt_option_2);
                                                return;
                                        // Any other value returns after the reset, without
                                        // changing the AI level or any button background.
                                        default:
                                                return;
                                }
                                // Reached only from cases 1 and 2, so button three is cleared
                                // whenever a lower level is chosen.
                                levelThreeButton.setBackgroundResource(R.drawable.chinesechess_bg_bt_option_1);
                        }
                });
                changeLevelDialog.show();
        }
       /**
        * Assigned in onCreate and shared across instances because the static showResultDialog
        * needs it. It stays null until an activity has been created.
        */
       public static ChessboardView chessboardView;


}
