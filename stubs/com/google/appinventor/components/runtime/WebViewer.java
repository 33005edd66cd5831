// Stand-in for the component runtime's WebViewer: an android.webkit.WebView in its form's layout.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

public class WebViewer implements Component {
    final WebView view;
    private String homeUrl = "";
    private boolean promptForPermission = true;

    public WebViewer(Form container) {
        view = new WebView(container);
        container.layout.addView(view);
    }

    public void HomeUrl(String url) {
        homeUrl = url;
        view.loadUrl(url);
    }

    public String HomeUrl() {
        return homeUrl;
    }

    public String CurrentUrl() {
        String url = view.getUrl();
        return url == null ? "" : url;
    }

    public void GoBack() {
        if (view.canGoBack()) {
            view.goBack();
        }
    }

    /**
     * Only stored in this stub; the real WebViewer consults it when a page requests location.
     */
    public void PromptforPermission(boolean prompt) {
        promptForPermission = prompt;
    }

    public void ZoomDisplay(boolean display) {
        view.getSettings().setDisplayZoomControls(display);
    }
}
