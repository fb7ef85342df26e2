// Stand-in for EaseUI's EaseCustomChatRowProvider (the chat view draws plain rows; type only).
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
