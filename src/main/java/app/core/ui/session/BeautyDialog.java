/*
 * One holder is created lazily. On the first getAccount it builds one Account from USERID in SpApi
 * and caches it until clear(), so a stored id written later isn't seen before then.
 */
package app.core.ui.session;

import app.data.local.prefs.SpApi;

/** The session holder (despite its name): the signed-in account, read from the stored USERID. */
public class BeautyDialog {
    private static BeautyDialog instance;
    private Account account;

    public static synchronized BeautyDialog getInstance() {
        if (instance == null) {
            instance = new BeautyDialog();
        }
        return instance;
    }

    public Account getAccount() {
        if (account == null) {
            // A missing USERID gives an account with an empty id, and that account is cached too.
            account = new Account(SpApi.getInstance().getString("USERID", ""));
        }
        return account;
    }

    /** Drops the session; the next getInstance() reads the stored account again. */
    public static synchronized void clear() {
        // Only the static reference is dropped; a caller still holding the old instance keeps its
        // cached account.
        instance = null;
    }

    public static class Account {
        private final String id;

        Account(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
