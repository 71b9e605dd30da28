package app.api;

/**
 * LOGIN with the flag and LOGIN without it never overlap, and a LOGOUT response matches neither.
 */
public final class LoginStateKt {
    public static final boolean isLogout(LoginApiResponse loginApiResponse) {
        v4.k_2.e(loginApiResponse, "<this>");
        return loginApiResponse.type == LoginApiResponse.LoginApiResponseType.LOGOUT;
    }

    public static final boolean isLoginWithFlag(LoginApiResponse loginApiResponse) {
        v4.k_2.e(loginApiResponse, "<this>");
        return loginApiResponse.type == LoginApiResponse.LoginApiResponseType.LOGIN && loginApiResponse.flag;
    }

    public static final boolean isLoginWithoutFlag(LoginApiResponse loginApiResponse) {
        v4.k_2.e(loginApiResponse, "<this>");
        return loginApiResponse.type == LoginApiResponse.LoginApiResponseType.LOGIN && !loginApiResponse.flag;
    }
}
