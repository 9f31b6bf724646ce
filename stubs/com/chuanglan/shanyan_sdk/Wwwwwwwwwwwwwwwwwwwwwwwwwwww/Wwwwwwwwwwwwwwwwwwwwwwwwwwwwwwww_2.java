// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk, named as the code calls it): one-key
// login is a carrier sign-in service that is not rebuilt, so this is the look of its auth page, built by the nested
// builder; only the text, links, colours and custom views the app sets are kept.
package com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwww;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwww;

import java.util.ArrayList;
import java.util.List;

public class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    private final Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 builder;

    private Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 builder) {
        this.builder = builder;
    }

    public String getLoginText() {
        return builder.loginText;
    }

    /**
     * Returns the builder's own list, so views added to the builder after build() also appear
     * here.
     */
    public List<View> getCustomViews() {
        return builder.customViews;
    }

    public static class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
        boolean fullScreen;
        Drawable background;
        Drawable logo;
        int logoWidth;
        int logoHeight;
        int logoOffsetY;
        boolean logoHidden;
        int numberColor;
        int numberSize;
        int numberOffsetY;
        int sloganColor;
        int sloganOffsetY;
        String loginText;
        int loginTextColor;
        Drawable loginBackground;
        int loginOffsetY;
        View loadingView;
        Drawable uncheckedImage;
        Drawable checkedImage;
        int privacyOffsetY;
        String agreementName;
        String agreementUrl;
        String privacyName;
        String privacyUrl;
        int privacyBaseColor;
        int privacyColor;
        final List<View> customViews = new ArrayList<>();
        final List<Wwwwwwwwwwwwwwwwwwwwwwwwww> customListeners = new ArrayList<>();

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Drawable background) {
            this.background = background;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Drawable logo) {
            this.logo = logo;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwww(int logoWidth) {
            this.logoWidth = logoWidth;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwww(int logoHeight) {
            this.logoHeight = logoHeight;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwww(int logoOffsetY) {
            this.logoOffsetY = logoOffsetY;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwww(boolean logoHidden) {
            this.logoHidden = logoHidden;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwww(int numberColor) {
            this.numberColor = numberColor;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwww(int numberSize) {
            this.numberSize = numberSize;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwww(int numberOffsetY) {
            this.numberOffsetY = numberOffsetY;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Kkkkkkkkkk(int sloganColor) {
            this.sloganColor = sloganColor;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Kkkkkkkkkkk(int sloganOffsetY) {
            this.sloganOffsetY = sloganOffsetY;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(String loginText) {
            this.loginText = loginText;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(int loginTextColor) {
            this.loginTextColor = loginTextColor;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Drawable loginBackground) {
            this.loginBackground = loginBackground;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(int loginOffsetY) {
            this.loginOffsetY = loginOffsetY;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(View loadingView) {
            this.loadingView = loadingView;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwww(Drawable uncheckedImage) {
            this.uncheckedImage = uncheckedImage;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Drawable checkedImage) {
            this.checkedImage = checkedImage;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Kkkkkkkkkkkkkkkkkkkkkkk(int privacyOffsetY) {
            this.privacyOffsetY = privacyOffsetY;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(String name, String url) {
            this.agreementName = name;
            this.agreementUrl = url;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(String name, String url) {
            this.privacyName = name;
            this.privacyUrl = url;
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(int baseColor, int color) {
            this.privacyBaseColor = baseColor;
            this.privacyColor = color;
            return this;
        }

        /**
         * The two flags are dropped and only the view and its listener are kept, so nothing here
         * makes the view clickable, calls the listener or closes the page on a click as the SDK
         * would.
         */
        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(View view, boolean clickable, boolean finishOnClick, Wwwwwwwwwwwwwwwwwwwwwwwwww listener) {
            customViews.add(view);
            customListeners.add(listener);
            return this;
        }

        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
            return new Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2(this);
        }
    }
}
