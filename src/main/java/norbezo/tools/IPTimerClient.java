package norbezo.tools;

/**
 * Receives the events of the timers started for it with IPTimer.
 */
public interface IPTimerClient {
    public void timerEvent(int id);
}
