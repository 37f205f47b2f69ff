/*
 * Hosts the bingo game's single screen, owning the window setup, the ad SDKs, the dialogs and the
 * saving of player data. onCreate binds the shared GameBean application object to this activity
 * and gives it a main-looper Handler. Game code posts numbered messages to that Handler, and
 * handleMessage turns each one into a dialog, an intent, an ad action or a re-hide of the system
 * bars. onResume starts the CoreController thread and reloads the save file. onPause stops that
 * thread and writes the same fields back in the same order.
 */
package com.game.wifibingo;

import display.WindowHelper;

import insets.InsetsHelper;

import bingo.GameListener;
import bingo.LevelDialog;
import bingo.AdListener;
import bingo.GameEntry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.EditText;

import com.facebook.ads.AdSettings;
import com.game.core.CoreController;
import com.game.core.GameBean;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.P7;
import com.google.android.gms.internal.ads.ab;
import com.google.android.gms.internal.ads.n8;
import com.google.android.gms.internal.ads.vn;

import g0.F0_2;
import g0.G0_2;
import g0.r_2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import k0.b_2;
import k0.g_2;

import text.GameText;

public class MainActivity extends Activity implements Handler.Callback,
		GameListener {

	public static final int INITIAL_VALUE = 0;

	/**
	 * Created on the main looper with this activity as its callback, so every message runs
	 * handleMessage on the UI thread, even when it is posted from the core thread.
	 */
	public Handler handler;

	/**
	 * Game view taken from the layout; it is also a Runnable that onResume starts on a new thread
	 * and onPause stops by clearing running.
	 */
	public CoreController core;

	/**
	 * Kept as a field so the OK listener reads the edit box of the most recently built nickname
	 * dialog.
	 */
	public EditText nicknameEdit;

	public InterstitialAd interstitialAd;
	public final AdListener adListener = new AdListener(this);

	public GameBean gameBean;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		handler = new Handler(Looper.myLooper(), this);

		// The application object is a GameBean, so game state shared across activities lives there
		// and not in this activity.
		gameBean = (GameBean) getApplicationContext();
		gameBean.activity = this;

		// 檢查目前狀態
		int state = gameBean.state;
		// States -1 and -2 cause a full initialize; any other state only sets targetState, e.g.
		// state -4 gives targetState 2 and state 0 gives -3.
		if (state == -1 || state == -2) {
			gameBean.initialize();
		} else {
			gameBean.targetState = (state == -4) ? 2 : -3;
		}

		// Set after the state check, so game code that posts messages reaches this activity's
		// handler.
		gameBean.handler = handler;

		setContentView(R.layout.bingo);

		final View decorView = getWindow().getDecorView();

		// On API 30 and above, inset changes are watched through the insets controller; older
		// versions use the deprecated visibility listener instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			final WindowInsetsController windowInsetsController = getWindow()
					.getInsetsController();

			if (windowInsetsController != null) {
				InsetsHelper.configureBars(windowInsetsController);
			}
			decorView
					.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {

						public WindowInsets onApplyWindowInsets(View v,
								final WindowInsets insets) {
							// Posting message 11 instead of calling hideSystemUi directly defers
							// the re-hide until after the current layout pass.
							handler.sendEmptyMessage(11);

							// Consuming the insets keeps child views from padding themselves
							// around the bars.
							return WindowInsets.CONSUMED;
						}
					});

		} else {
			decorView
					.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
						public void onSystemUiVisibilityChange(int visibility) {
							handler.sendEmptyMessage(11);
						}
					});
		}

		hideSystemUi();

		core = findViewById(R.id.core);

		// facebook Ads SDK Setting
		AdSettings.addTestDevice("44371e1b-4c36-4731-b89c-cb9452fc743f");
		AdSettings.addTestDevice("5e062d75-ed46-4a04-a968-cbc3f3dc4984");
		AdSettings.addTestDevice("c5884f7f-3e93-491a-84a5-6ca31f77d8b3");
		AdSettings.addTestDevice("8ab0cac5-b75f-4d8b-bce6-19b87ec3d126");
		AdSettings.addTestDevice("6479662b-639c-41a2-b6b0-e27111cdebd7");
		AdSettings.addTestDevice("fdd6eb0d-e5fd-4b1e-8065-c88fb4a23390");

		// google Ads SDK Setting
		G0_2 adsManager = G0_2.c();
		// Labelled block, so the break below can skip the whole ad initialization when it has
		// already run or started.
		initAds: {
			// 只初始化一次
			synchronized (adsManager.a) {
				// Flags c and d are checked and c is set under the same lock on field a, so two
				// calls cannot both pass this check.
				if (adsManager.c || adsManager.d) {
					break initAds;
				}
				adsManager.c = true;
			}
			synchronized (adsManager.e) {
				try {
					adsManager.b(this);
					adsManager.f.M2(new vn(1, adsManager));
					adsManager.f.N1(new ab());
				} catch (RemoteException e) {
					g_2.j("MobileAdsSettingManager initialization failed", e);
				}
				P7.a(this);
				// Picks one of three paths: two hand initialization to an executor through F0_2,
				// differing in executor and in the last argument 0 or 1; the third runs it on the
				// calling thread.
				if ((Boolean) n8.a.s() && (Boolean) r_2.d.c.a(P7.ya)) {
					g_2.d("Initializing on bg thread");
					b_2.a.execute(new F0_2(adsManager, this, 0));
				} else if ((Boolean) n8.b.s() && (Boolean) r_2.d.c.a(P7.ya)) {
					b_2.b.execute(new F0_2(adsManager, this, 1));
				} else {
					g_2.d("Initializing on calling thread");
					adsManager.a(this);
				}
			}
		}
		List<String> testDeviceIds = Arrays
				.asList("94000E8AD573060C806100047195BF2A",
						"D26EDDCC4B51EEFCC410942D90FF8FAD",
						"AEF7953C9AB0AAF48243B33A6EB813BE",
						"4BB46284FC0A3139ECBDD18041A1DF54",
						"F55E7D5D45280C614CF36C4C78925EB7",
						"93BC2D077FFE012094BEEBFEE3B49006",
						"1CD86A9183E6D7303BEE8A527B30951F",
						"156336D0C78180F51969B4F0B0730EBA",
						"22ECBC52DAAC3C51003068E2C7D89EA3",
						"76BCEADEC06DF544C39EBC88BF725EB5");
		ArrayList<String> deviceIds = new ArrayList<>(testDeviceIds);
		// Builds the request configuration from the device id list and applies it through
		// MobileAds to later ad requests.
		MobileAds.setRequestConfiguration(new RequestConfiguration(deviceIds));
	}

	// 隱藏系統列
	public final void hideSystemUi() {
		final Window window = getWindow();
		// From API 28, the navigation bar is made translucent and the cutout mode is set, so
		// content can draw under the bars and the notch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			WindowHelper.setCutoutMode(window.getAttributes());
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			final WindowInsetsController windowInsetsController = getWindow()
					.getInsetsController();

			if (windowInsetsController != null) {
				windowInsetsController.hide(WindowInsets.Type.statusBars()
						| WindowInsets.Type.navigationBars());
			}
		} else {
			// Before API 30, immersive flags hide both bars; they come back on a swipe, and the
			// visibility listener then posts message 11 to hide them again.
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							// Hide the nav bar and status bar
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE);

		}
	}

	// 顯示Dialog
	public final void showGameDialog(int id) {
		AlertDialog.Builder builder = null;

		// The id matches the handleMessage code that forwards to it; ids other than 2, 3, 4 and 6
		// show nothing.
		switch (id) {
		case 3: {
			final View nicknameLayout = LayoutInflater.from(this).inflate(
					R.layout.nickname_dialog, null);
			nicknameEdit = nicknameLayout.findViewById(R.id.username_edit);
			// Pre-fills the current nickname, so pressing OK without edits leaves it unchanged.
			nicknameEdit.setText(gameBean.nickname);

			builder = new AlertDialog.Builder(this);
			builder.setIcon(R.mipmap.alert_dialog_icon);
			builder.setTitle(GameText.TITLE_NICKNAME);
			builder.setView(nicknameLayout);
			builder.setPositiveButton(R.string.dialog_ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The new nickname is only kept in memory here; it reaches the save
							// file at the next onPause.
							gameBean.nickname = nicknameEdit.getText().toString();
						}
					});
			builder.setNegativeButton(R.string.dialog_cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			builder.create();
			builder.show();
			break;
		}
		case 4: {
			final View quitLayout = LayoutInflater.from(this).inflate(
					R.layout.quit_dialog, null);

			builder = new AlertDialog.Builder(this);
			builder.setIcon(R.mipmap.alert_dialog_icon);
			builder.setTitle(R.string.alert_dialog_quit);
			builder.setView(quitLayout);

			builder.setPositiveButton(R.string.dialog_ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Finishing the activity fires onPause, which writes the save file
							// before the app closes.
							finish();
						}
					});
			builder.setNegativeButton(R.string.dialog_cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
						}
					});

			builder.create();
			builder.show();
			break;
		}
		case 2: {
			final View socketErrorLayout = LayoutInflater.from(this).inflate(
					R.layout.socket, null);

			builder = new AlertDialog.Builder(this);
			builder.setIcon(R.mipmap.alert_dialog_icon);
			builder.setTitle(R.string.dialog_error);
			// The error dialog has only a cancel button, so it is purely informational.
			builder.setNegativeButton(R.string.dialog_cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			builder.setView(socketErrorLayout);
			builder.create().show();
			break;
		}
		case 6: {
			final View connectionLayout = LayoutInflater.from(this).inflate(
					R.layout.question, null);

			// This dialog has no buttons; it closes only on back or an outside touch.
			builder = new AlertDialog.Builder(this);
			builder.setIcon(R.mipmap.alert_dialog_icon);
			builder.setTitle(R.string.dialog_connect);
			builder.setView(connectionLayout);
			builder.create();
			builder.show();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public final void onLevelChanged(int level) {
		// Stores the level first so the current state object sees it when it handles event 5.
		gameBean.level = level;
		gameBean.stateMachine.getState(gameBean.state).changeState(5);
	}

	@Override
	public final boolean handleMessage(Message msg) {
		Uri uri = null;
		Intent intent = null;

		// Message codes are shared with game code that posts to this handler; unknown codes are
		// consumed without action.
		switch (msg.what) {
		case 5:
			LevelDialog ld = new LevelDialog(this);
			ld.listener = this;
			ld.level = gameBean.level;
			ld.show();
			break;

		case 4:
			showGameDialog(4);
			break;
		case 11: // full-screen
			hideSystemUi();
			break;

		case 13:
			startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
			break;
		case 2:
			showGameDialog(2);
			break;
		case 3:
			showGameDialog(3);
			break;
		case 6:
			showGameDialog(6);
			break;
		case 10:
			uri = Uri.parse("https://www.youtube.com/channel/UCexampleChannel00000000");
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			break;
		case 9:
			try {
				// Throws when the package is not installed; the catch then falls through to the
				// web page below.
				getPackageManager().getPackageInfo("com.facebook.katana", 0);
				uri = Uri.parse("fb://page/100000000000000");
				intent = new Intent(Intent.ACTION_VIEW, uri);
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);
					// Breaking here skips the web fallback; if no activity resolves the app link,
					// control falls through to the web page.
					break;
				}
			} catch (Exception e) {
				Log.v("TEST", "getFacebookIntent e:" + e.toString());
			}
			uri = Uri.parse("https://www.facebook.com/ExampleGames");
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			break;
		case 1:
			uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleGames");
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
			break;
		case 7:
			// Loads only when no ad is held; the loaded ad or the error is reported to adListener.
			if (interstitialAd == null) {
				InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
						new AdRequest(new AdRequest.Builder()), adListener);
			}
			break;
		case 8:
			if (interstitialAd != null) {
				// Clearing the reference after showing means each loaded ad is shown at most once,
				// and the next code 8 starts a new load.
				interstitialAd.show(this);
				interstitialAd = null;
			} else {
				// With no ad ready, code 8 becomes a load request; nothing is shown on this call.
				handler.sendEmptyMessage(7);
			}
			break;
		default:
			return true;
		}
		return true;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, so the system never finishes the activity; quitting goes
		// through the game's own states.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GameBean bean = core.gameBean;
			int state = bean.state;

			// The state's onBack runs only once the current state has reached targetState, so
			// presses during a transition are ignored.
			if (state == bean.targetState)
				core.stateMachine.getState(state).onBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public final void onPause() {
		// Clearing running stops the core thread's loop, and onResume starts a fresh thread.
		core.running = false;

		// 儲存遊戲資料
		FileOutputStream stream = null;
		try {
			// Mode 0 is MODE_PRIVATE, which overwrites the file. The layout is: nickname as UTF,
			// level as int, every records cell row by row, the entry count, then value, name and
			// info for each entry.
			stream = gameBean.activity.openFileOutput("WIFI_BINGO", 0);
			DataOutputStream out = new DataOutputStream(stream);
			out.writeUTF(gameBean.nickname);
			out.writeInt(gameBean.level);
			for (int i = 0; i < gameBean.records.length; i++) {
				int[] row = gameBean.records[i];
				for (int j = 0; j < row.length; j++) {
					out.writeInt(row[j]);
				}
			}
			// The count goes before the entries so onResume knows how many to read.
			out.writeInt(gameBean.entries.size());
			for (GameEntry entry : gameBean.entries.values()) {
				out.writeInt(entry.value);
				out.writeUTF(entry.name);
				out.writeUTF(entry.info);
			}
		} catch (FileNotFoundException e) {
			Log.v("TEST", "FileNotFoundException:" + e);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		super.onPause();
	}

	@Override
	public final void onResume() {
		// The running check stops a second thread from starting if onResume runs while the loop is
		// still active.
		if (!core.running) {
			core.running = true;
			new Thread(core).start();
		}

		// 讀取遊戲資料，失敗時重設
		FileInputStream stream = null;
		try {
			// Reads fields in the exact order onPause wrote them; changing either method without
			// the other shifts every later field.
			stream = gameBean.activity.openFileInput("WIFI_BINGO");
			DataInputStream in = new DataInputStream(stream);
			gameBean.nickname = in.readUTF();
			gameBean.level = in.readInt();
			// Fills the existing records arrays in place, so their sizes must match what was
			// saved; a shorter file raises an EOFException and leads to reset.
			for (int i = 0; i < gameBean.records.length; i++) {
				int[] row = gameBean.records[i];
				for (int j = 0; j < row.length; j++) {
					row[j] = in.readInt();
				}
			}
			int count = in.readInt();
			// A new map replaces the old one, so entries loaded earlier do not pile up.
			gameBean.entries = new ConcurrentSkipListMap<>();
			for (int i = 0; i < count; i++) {
				GameEntry entry = new GameEntry();
				// Ids are renumbered 0 to count-1 in the order read, and the same number is the
				// map key, e.g. three saved entries become keys 0, 1 and 2.
				entry.id = i;
				entry.value = in.readInt();
				entry.name = in.readUTF();
				entry.info = in.readUTF();
				gameBean.entries.put(i, entry);
			}
		} catch (FileNotFoundException e) {
			Log.v("TEST", "FileNotFoundException:" + e);
			// A missing file, as on first launch, resets the bean to defaults.
			gameBean.reset();
		} catch (IOException e) {
			Log.v("TEST", "restoreGameBean IOException:" + e);
			// A truncated or corrupt file also resets, replacing any fields already read partway.
			gameBean.reset();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		super.onResume();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus returns after dialogs and app switches, and the system bars may be visible again,
		// so they are hidden once more.
		if (hasFocus) {
			hideSystemUi();
		}
	}

}
