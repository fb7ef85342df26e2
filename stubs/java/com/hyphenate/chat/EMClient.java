// Stand-in for the Hyphenate chat SDK's EMClient: accounts kept in memory, one logged-in user.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final int USER_NOT_FOUND = 204;
    private static final int WRONG_PASSWORD = 202;
    private static EMClient instance;

    private final Map<String, String> passwords = new HashMap<>();
    private int createAccountError;
    private EMChatManager chatManager = new EMChatManager();
    String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /** Starts the chat service with no accounts, conversations or logged-in user. */
    public synchronized void init(Context context) {
        passwords.clear();
        createAccountError = 0;
        chatManager = new EMChatManager();
        currentUser = null;
    }

    /** Makes the next createAccount fail with the error code a run sets, as an unreachable chat server does. */
    public static void failNextCreateAccount(int errorCode) {
        EMClient client = getInstance();
        synchronized (client) {
            client.createAccountError = errorCode;
        }
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        int error = createAccountError;
        createAccountError = 0;
        if (error != 0) {
            throw new HyphenateException(error, "account not created: " + username);
        }
        if (passwords.containsKey(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exists: " + username);
        }
        passwords.put(username, password);
    }

    /**
     * The callback runs on the calling thread before login returns, unlike Hyphenate, which logs
     * in asynchronously and calls back from another thread.
     */
    public void login(String username, String password, EMCallBack callBack) {
        String known;
        synchronized (this) {
            known = passwords.get(username);
            if (known != null && known.equals(password)) {
                currentUser = username;
            }
        }
        if (known == null) {
            callBack.onError(USER_NOT_FOUND, "user not found: " + username);
        } else if (!known.equals(password)) {
            callBack.onError(WRONG_PASSWORD, "wrong password");
        } else {
            callBack.onSuccess();
        }
    }

    /**
     * The unbindToken argument is ignored in this stub, whereas Hyphenate uses it to unbind the
     * device's push token from the account.
     */
    public synchronized void logout(boolean unbindToken) {
        currentUser = null;
    }

    public synchronized EMChatManager chatManager() {
        return chatManager;
    }
}
