/*
 * Connection phases; UrlReadyHandler skips a new connect while Open or Connecting.
 */
package app.socket;

enum SocketState {
    Connecting,
    Open,
    Closing,
    Closed,
    Canceled
}
