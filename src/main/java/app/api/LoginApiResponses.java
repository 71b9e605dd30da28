/*
 * Static predicates over a LoginApiResponse that test its type and, for LOGIN, its flag. Each
 * throws on a null argument through Intrinsics.checkNotNullParameter before it reads any field.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

/**
 * LOGIN with the flag and LOGIN without it never overlap, and a LOGOUT response matches neither.
 */
public final class LoginApiResponses {
    public static final boolean isLogout(LoginApiResponse loginApiResponse) {
        Intrinsics.checkNotNullParameter(loginApiResponse, "<this>");
        return loginApiResponse.type == LoginApiResponseType.LOGOUT;
    }

    public static final boolean isLoginWithFlag(LoginApiResponse loginApiResponse) {
        Intrinsics.checkNotNullParameter(loginApiResponse, "<this>");
        return loginApiResponse.type == LoginApiResponseType.LOGIN && loginApiResponse.flag;
    }

    public static final boolean isLoginWithoutFlag(LoginApiResponse loginApiResponse) {
        Intrinsics.checkNotNullParameter(loginApiResponse, "<this>");
        // Within LOGIN, this negates the flag and isLoginWithFlag does not, so one of the two is
        // true for every LOGIN response.
        return loginApiResponse.type == LoginApiResponseType.LOGIN && !loginApiResponse.flag;
    }
}
