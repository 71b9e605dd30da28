/*
 * Immutable value pairing a required login URL with a return URL that may be null; equality, hash
 * and text form all cover both fields.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

public final class LoginUrlWithOptionalOverriddenReturnUrl {
    public final String loginUrl;
    public final String overriddenReturnUrl;

    public LoginUrlWithOptionalOverriddenReturnUrl(String loginUrl, String overriddenReturnUrl) {
        // A null loginUrl is rejected here, which is why hashCode can call loginUrl.hashCode()
        // without a check.
        Intrinsics.checkNotNullParameter(loginUrl, "loginUrl");
        this.loginUrl = loginUrl;
        this.overriddenReturnUrl = overriddenReturnUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoginUrlWithOptionalOverriddenReturnUrl)) {
            return false;
        } else {
            LoginUrlWithOptionalOverriddenReturnUrl that = (LoginUrlWithOptionalOverriddenReturnUrl)other;
            if (!Intrinsics.areEqual(this.loginUrl, that.loginUrl)) {
                return false;
            } else {
                // Two instances with the same login URL whose return URLs are both null are equal.
                return Intrinsics.areEqual(this.overriddenReturnUrl, that.overriddenReturnUrl);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines both fields as 31 times the login URL hash plus the return URL hash, with 0 for
        // null; for a login URL hash of 2 and no return URL the result is 62.
        int result = this.loginUrl.hashCode() * 31;
        String returnUrl = this.overriddenReturnUrl;
        int returnUrlHash;
        if (returnUrl == null) {
            returnUrlHash = 0;
        } else {
            returnUrlHash = returnUrl.hashCode();
        }

        return result + returnUrlHash;
    }

    @Override
    public final String toString() {
        return "LoginUrlWithOptionalOverriddenReturnUrl(loginUrl=" + this.loginUrl + ", overriddenReturnUrl=" + this.overriddenReturnUrl + ')';
    }
}
