package norbezo.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import javax.swing.Timer;

/**
 * Timers identified by client and id, which call the client's timerEvent on the AWT event thread.
 */
public class IPTimer {
    static Hashtable clients = new Hashtable();

    /**
     * Calls client.timerEvent(id) after delay ms, and every delay ms after that while repeat.
     * Starting an id that runs restarts it.
     */
    public static synchronized void startTimer(final IPTimerClient client, final int id, long delay,
					       boolean repeat) {
	stopTimer(client, id);
	Timer t = new Timer((int) delay, new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		client.timerEvent(id);
	    }
	});
	t.setRepeats(repeat);
	Hashtable timers = (Hashtable) clients.get(client);
	if (timers == null) {
	    timers = new Hashtable();
	    clients.put(client, timers);
	}
	timers.put(Integer.valueOf(id), t);
	t.start();
    }
    public static synchronized void stopTimer(IPTimerClient client, int id) {
	Hashtable timers = (Hashtable) clients.get(client);
	if (timers != null) {
	    Timer t = (Timer) timers.remove(Integer.valueOf(id));
	    if (t != null) {
		t.stop();
	    }
	}
    }
}
