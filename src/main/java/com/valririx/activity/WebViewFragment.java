/*
 * Runs a web game page in a WebView, driven entirely by the fragment's argument Bundle.
 * onCreateView wires the views, saves and changes the orientation and fullscreen state, and enters
 * the loading state before calling loadPage. loadPage either loads the URL at once or, on a worker
 * thread, downloads and extracts each zip into packageDir and then posts the load back to the UI
 * thread. PageClient answers matching requests from packageDir or the assets, and each finished
 * page switches to the loaded state. Between onStart and onStop the fragment takes EventBus events
 * that run scripts, and onDestroyView restores the saved window state.
 */
package com.valririx.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callenia.controller.Webview2Helper;
import com.lppq62.cs.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import net.lingala.zip4j.ZipFile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/** The full-screen web page, set up by the arguments that Webview2Helper's settings give it. */
public class WebViewFragment extends Fragment {
    private static final String TAG = "WebViewFragment";
    private Bundle args;
    private WebView webView;
    private View loadingView;
    private View buttonBar;
    private View backButton;
    private View exitButton;
    private ProgressBar progressBar;
    private TextView percentView;
    /**
     * A folder under the app's files dir named after the host argument; unpack extracts into it
     * and PageClient reads from it, so both rely on the same host value.
     */
    private File packageDir;
    private AssetManager assets;
    /**
     * Set true in onCreateView and false on each onPageFinished; drag() and showLoading use it to
     * choose between the loading-time and loaded-time argument keys.
     */
    private boolean loading;
    /**
     * Both values are saved before onCreateView changes them and are put back in onDestroyView.
     */
    private int previousOrientation;
    private int previousWindowFlags;
    /**
     * The scaled touch slop in pixels, which a finger must move past before the button bar starts
     * to follow it.
     */
    private int touchSlop;
    /**
     * The offset from the finger's raw position to the bar's position at ACTION_DOWN, which keeps
     * the bar at the same place under the finger. For example, with the bar at x=100 and the
     * finger at raw x=150, dragX is -50, so a finger at 180 puts the bar at 130.
     */
    private float dragX;
    private float dragY;
    /**
     * Reset on every ACTION_DOWN. Once set, it stays true for the rest of that gesture.
     */
    private boolean dragged;

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        args = getArguments();
        Activity activity = getActivity();
        View root = inflater.inflate(R.layout.web_view_fragment, container, false);
        webView = root.findViewById(R.id.web_view);
        loadingView = root.findViewById(R.id.loading_view);
        progressBar = root.findViewById(R.id.progress_bar);
        percentView = root.findViewById(R.id.loading_percent);
        buttonBar = root.findViewById(R.id.button_bar);
        backButton = root.findViewById(R.id.button_back);
        exitButton = root.findViewById(R.id.button_exit);
        packageDir = new File(activity.getFilesDir(), "web_package/" + args.getString("host"));
        assets = activity.getAssets();
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A missing or empty agent keeps the WebView's default user agent.
        String agent = args.getString("agent");
        if (agent != null && !agent.isEmpty()) {
            settings.setUserAgentString(agent);
        }
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                percentView.setText(progress + "%");
            }
        });

        String logo = args.getString("logo");
        // decodeFile yields null for a file it cannot read, and in that case the layout's own logo
        // image stays.
        Bitmap logoBitmap = logo == null ? null : BitmapFactory.decodeFile(logo);
        if (logoBitmap != null) {
            ((ImageView) root.findViewById(R.id.loading_logo)).setImageBitmap(logoBitmap);
        }
        ((TextView) root.findViewById(R.id.loading_name)).setText(args.getString("name"));
        // The percent text's visibility is set only once here, while showLoading turns the
        // progress bar on and off with the loading state.
        setShown(percentView, args.getBoolean("loadingProgressVisible"));
        if (args.getBoolean("loadNormalBgTrans")) {
            loadingView.setBackgroundColor(Color.TRANSPARENT);
        }

        backButton.setOnClickListener(v -> {
            // Back steps through the page history first, and only on the first page does it close
            // the web view.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                Webview2Helper.onClose();
            }
        });
        exitButton.setOnClickListener(v -> exit());
        // Both buttons share one drag handler that moves the whole bar. Because the handler
        // consumes the up event of a drag, a drag does not also count as a click.
        backButton.setOnTouchListener(this::drag);
        exitButton.setOnTouchListener(this::drag);

        // The orientation is saved before it may be forced to portrait.
        previousOrientation = activity.getRequestedOrientation();
        if (args.getBoolean("portrait")) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        previousWindowFlags = activity.getWindow().getAttributes().flags;
        // A status value of 0 hides the status bar with FLAG_FULLSCREEN, and any other value shows
        // it. A missing key reads as 0 and so also hides it.
        if (args.getInt("status") == 0) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The loading state is applied before loadPage starts, so the page's own onPageFinished is
        // what ends it.
        showLoading(true);
        loadPage();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so scripts arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** Runs a script that the game sends ({"method":"script","script":...}) in the page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject event) {
        if ("script".equals(event.optString("method"))) {
            // ThreadMode.MAIN delivers the event on the UI thread, which is where
            // evaluateJavascript has to be called.
            webView.evaluateJavascript(event.optString("script"), null);
        }
    }

    @Override
    public void onDestroyView() {
        Activity activity = getActivity();
        activity.setRequestedOrientation(previousOrientation);
        // Using FLAG_FULLSCREEN as the mask copies back only that bit from the saved flags, and
        // every other window flag keeps its current value.
        activity.getWindow().setFlags(previousWindowFlags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        webView.destroy();
        super.onDestroyView();
    }

    /** Applies the settings of the loading page (true) or of the loaded one (false). */
    private void showLoading(boolean isLoading) {
        loading = isLoading;
        // Each key pair has a loading-time form and a loaded-time form. A missing int key reads as
        // 0, which hides that button.
        setShown(backButton, args.getInt(isLoading ? "backLoading" : "back") != 0);
        setShown(exitButton, args.getInt(isLoading ? "exitLoading" : "exit") != 0);
        // The loading overlay and the progress bar can only show while loading, and then only if
        // their flags are set.
        setShown(loadingView, isLoading && args.getBoolean("loadingVisible"));
        setShown(progressBar, isLoading && args.getBoolean("progressBarVisible"));
        View decorView = getActivity().getWindow().getDecorView();
        // The light-status-bar bit is cleared first and set again only if the current state's key
        // is true, so moving from one state to the other can also turn it off.
        int flags = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        boolean light = args.getBoolean(isLoading ? "loadModeLightStatusBar" : "finishModeLightStatusBar");
        decorView.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
    }

    private static void setShown(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private void exit() {
        // When the flag is false or missing, exit closes at once with no dialog.
        if (!args.getBoolean("closeSecondConfirmation")) {
            Webview2Helper.onClose();
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.close_confirm)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> Webview2Helper.onClose())
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /** Moves the button bar with a finger that drags one of its buttons, when dragging is on. */
    private boolean drag(View button, MotionEvent event) {
        // With dragging off for the current state, it returns false so the buttons handle touches
        // and clicks as usual.
        if (!args.getBoolean(loading ? "dragLoading" : "drag")) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragX = buttonBar.getX() - event.getRawX();
                dragY = buttonBar.getY() - event.getRawY();
                dragged = false;
                // It returns false so the button still receives the down event and can show as
                // pressed and later click.
                return false;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() + dragX;
                float y = event.getRawY() + dragY;
                // The distance from the bar's current position equals the distance from the start
                // until the bar first moves. With a slop of 16, a move of (10, 10) gives about
                // 14.1 and the bar stays put, while a move of (12, 12) gives about 17.0 and the
                // bar moves.
                dragged |= Math.hypot(x - buttonBar.getX(), y - buttonBar.getY()) > touchSlop;
                if (dragged) {
                    buttonBar.setX(x);
                    buttonBar.setY(y);
                }
                return dragged;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    // This clears the pressed look left over from the down event. Returning true
                    // consumes the up event, so no click fires.
                    button.setPressed(false);
                }
                return dragged;
            default:
                return false;
        }
    }

    /** Loads the page, after filling the package folder from the built-in and update zips when there are any. */
    private void loadPage() {
        final String url = args.getString("url");
        // The built-in package comes first and the update packages follow in list order, all
        // extracted into the same packageDir.
        final List<String> zipUrls = new ArrayList<>();
        String buildInPackageUrl = args.getString("buildInPackageURL");
        if (buildInPackageUrl != null && !buildInPackageUrl.isEmpty()) {
            zipUrls.add(buildInPackageUrl);
        }
        List<String> updatePackageUrls = args.getStringArrayList("listForUpdatePackageURL");
        if (updatePackageUrls != null) {
            zipUrls.addAll(updatePackageUrls);
        }
        // With no zips, the URL loads straight away on the calling thread.
        if (zipUrls.isEmpty()) {
            webView.loadUrl(url);
            return;
        }
        final File cacheDir = getActivity().getCacheDir();
        // Downloads run one after another off the UI thread. A failing zip is only logged, and the
        // page still loads after the loop ends.
        new Thread(() -> {
            for (String zipUrl : zipUrls) {
                unpack(zipUrl, cacheDir);
            }
            // post moves loadUrl back onto the UI thread, where WebView calls must run.
            webView.post(() -> webView.loadUrl(url));
        }).start();
    }

    private void unpack(String zipUrl, File cacheDir) {
        File zip = null;
        try {
            // The download goes to a temporary file in the cache dir, which the finally block
            // deletes whether extraction succeeded or not.
            zip = File.createTempFile("package", ".zip", cacheDir);
            HttpURLConnection connection = (HttpURLConnection) new URL(zipUrl).openConnection();
            if (connection instanceof HttpsURLConnection && !args.getBoolean("isSSLVerifyEnable")) {
                ((HttpsURLConnection) connection).setHostnameVerifier(new TrustAllHostnameVerifier());
            }
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            String password = args.getString("password");
            // With no password or an empty one, the zip is opened without a password.
            try (ZipFile zipFile = password == null || password.isEmpty() ? new ZipFile(zip) : new ZipFile(zip, password.toCharArray())) {
                zipFile.extractAll(packageDir.getPath());
            }
        } catch (IOException e) {
            Log.e(TAG, "package " + zipUrl + ": " + e);
        } finally {
            if (zip != null) {
                zip.delete();
            }
        }
    }

    private class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // This fires for every finished page, including later navigations, and each time it
            // reapplies the loaded-state settings.
            showLoading(false);
        }

        /** Answers a request for the host under relativePath from the package folder, else from the assets folder. */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String host = args.getString("host");
            String relativePath = args.getString("relativePath", "");
            String path = uri.getPath();
            // Returning null lets the WebView fetch the request over the network. Only URLs whose
            // host equals the host argument and whose path starts with relativePath are answered
            // locally.
            if (host == null || !host.equals(uri.getHost()) || path == null || !path.startsWith(relativePath)) {
                return null;
            }
            // With relativePath "/game", the path "/game/js/a.js" gives the name "js/a.js". With
            // an empty relativePath, "/index.html" gives "index.html".
            String name = path.substring(relativePath.length()).replaceFirst("^/+", "");
            File file = new File(packageDir, name);
            try {
                // An extracted file in packageDir takes precedence over the one in the asset
                // folder named by the asset argument.
                InputStream in = file.isFile() ? new FileInputStream(file) : assets.open(args.getString("asset") + "/" + name);
                // The MIME type is guessed from the file extension, and the encoding is left null.
                return new WebResourceResponse(URLConnection.guessContentTypeFromName(name), null, in);
            } catch (IOException e) {
                // A name found in neither place falls back to a normal network load.
                return null;
            }
        }
    }
}
