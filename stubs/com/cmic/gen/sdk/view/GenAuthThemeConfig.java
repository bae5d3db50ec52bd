/*
 * The builder keeps only the content view and the login and back-press listeners; each other
 * setter ignores its arguments and returns the builder, so no page styling is stored.
 */
package com.cmic.gen.sdk.view;

/**
 * Stand-in for the CMCC quick-login SDK's page theme (not served by any registry). The stand-in
 * shows no authorization page, so the builder keeps only the app's content view and listeners.
 */
public class GenAuthThemeConfig {
    public final android.view.View contentView;
    public final GenLoginClickListener loginClickListener;
    public final GenBackPressedListener backPressedListener;

    private GenAuthThemeConfig(Builder b) {
        contentView = b.contentView;
        loginClickListener = b.loginClickListener;
        backPressedListener = b.backPressedListener;
    }

    public static class Builder {
        private android.view.View contentView;
        private GenLoginClickListener loginClickListener;
        private GenBackPressedListener backPressedListener;

        public Builder setAppLanguageType(int a) {
            return this;
        }

        public Builder setAuthContentView(android.view.View v) {
            this.contentView = v;
            return this;
        }

        public Builder setAuthPageActIn(String in, String out) {
            return this;
        }

        public Builder setAuthPageActOut(String in, String out) {
            return this;
        }

        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) {
            return this;
        }

        public Builder setCheckBoxLocation(int location) {
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            return this;
        }

        public Builder setClauseColor(int base, int clause) {
            return this;
        }

        public Builder setFitsSystemWindows(boolean fits) {
            return this;
        }

        public Builder setLogBtn(int width, int height) {
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            return this;
        }

        public Builder setLogBtnMargin(int left, int right) {
            return this;
        }

        public Builder setLogBtnOffsetY(int y) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setNavTextColor(int color) {
            return this;
        }

        public Builder setNumFieldOffsetY(int y) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumberOffsetX(int x) {
            return this;
        }

        public Builder setNumberSize(int size, boolean bold) {
            return this;
        }

        public Builder setPrivacyAlignment(String text, String name1, String url1, String name2, String url2, String name3, String url3, String name4, String url4) {
            return this;
        }

        public Builder setPrivacyBookSymbol(boolean symbol) {
            return this;
        }

        public Builder setPrivacyMargin(int left, int right) {
            return this;
        }

        public Builder setPrivacyOffsetY_B(int y) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setPrivacyText(int size, int textColor, int clauseColor, boolean gravityCenter, boolean bold) {
            return this;
        }

        public Builder setStatusBar(int color, boolean lightText) {
            return this;
        }

        public Builder setUncheckedImgPath(String path) {
            return this;
        }

        public Builder setLogBtnClickListener(GenLoginClickListener listener) {
            this.loginClickListener = listener;
            return this;
        }

        public Builder setGenBackPressedListener(GenBackPressedListener listener) {
            this.backPressedListener = listener;
            return this;
        }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig(this);
        }
    }
}
