/*
 * Cannot be instantiated; only its Class object is used, as a monitor.
 */
package app.chat.db;

/**
 * Lock object for creating the ChatDatabase singleton: ChatDatabase synchronizes on this class.
 */
final class ChatDatabaseLock {

    private ChatDatabaseLock() {
    }
}
