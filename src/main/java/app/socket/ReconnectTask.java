/*
 * Timer body posted by RobotWebSocket.scheduleReconnect: it reconnects with the stored robot and
 * listener unless the user closed the socket or it is already Open.
 */
package app.socket;

/**
 * 断线重连任务
 */
class ReconnectTask implements Runnable {
    final RobotWebSocket owner;

    ReconnectTask(RobotWebSocket owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.log("Timer callback");
        if (owner.closedByUser) {
            // 手动关闭的，不再重连
            return;
        }

        if (owner.state != SocketState.Open) {
            owner.connect(owner.robotInfo, owner.messageListener);
        }
    }
}
