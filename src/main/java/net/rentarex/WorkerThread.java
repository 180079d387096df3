package net.rentarex;

public class WorkerThread extends Thread {
    // Reads the flag so NetworkConfig is initialized together with this class
    static {
        boolean debug = NetworkConfig.DEBUG;
    }

    public void cancel() {
        throw null;
    }
}
