/*
 * Session close-click listener holding a LoginView; it adds no behaviour.
 */
package app.auth.login;

import app.auth.core.Session;

public class BeautyDialog implements Session.CloseClickListener {
    public final LoginView view;
    public BeautyDialog(LoginView view) {
        this.view = view;
    }

}
