package com.dradario.rhy.CX.v3.util.Event;

/**
 * Posted when the user signs in (true) or the login ends (false).
 */
public class LoginEvent {
    private boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
