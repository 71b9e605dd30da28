package login;

/** Store of login data. */
public final class LoginStore {
}
