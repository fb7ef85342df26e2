// Stand-in for the Hyphenate chat SDK's EMChatManager: conversations kept in memory per account.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /**
     * Conversations live only in this object, so init or a restart drops them; the SDK keeps them
     * in its local database.
     */
    private final Map<String, Hashtable<String, EMConversation>> byAccount = new Hashtable<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Conversations live in memory from the start; nothing to load. */
    public void loadAllConversations() {
    }

    /** The logged-in account's conversations by peer id; empty when nobody is logged in. */
    public Map<String, EMConversation> getAllConversations() {
        String me = EMClient.getInstance().currentUser;
        return me == null ? new Hashtable<String, EMConversation>() : conversations(me);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String me = EMClient.getInstance().currentUser;
        if (me == null || id == null) {
            return null;
        }
        return createIfNotExists ? conversation(me, id) : conversations(me).get(id);
    }

    /**
     * Delivers a message from the logged-in account: it joins the sender's conversation and, unread,
     * the recipient's; the sender's listeners see its state change, the recipient's (when logged in
     * here) receive it.
     */
    public void sendMessage(EMMessage message) {
        String me = EMClient.getInstance().currentUser;
        if (me == null) {
            return;
        }
        conversation(me, message.getTo()).add(message, false);
        if (!me.equals(message.getTo())) {
            conversation(message.getTo(), me).add(message, true);
        }
        for (EMMessageListener listener : listeners) {
            listener.onMessageChanged(message, null);
            if (me.equals(message.getTo())) {
                listener.onMessageReceived(Collections.singletonList(message));
            }
        }
    }

    private synchronized Hashtable<String, EMConversation> conversations(String account) {
        Hashtable<String, EMConversation> table = byAccount.get(account);
        if (table == null) {
            table = new Hashtable<>();
            byAccount.put(account, table);
        }
        return table;
    }

    private synchronized EMConversation conversation(String account, String peer) {
        Hashtable<String, EMConversation> table = conversations(account);
        EMConversation conversation = table.get(peer);
        if (conversation == null) {
            conversation = new EMConversation();
            table.put(peer, conversation);
        }
        return conversation;
    }
}
